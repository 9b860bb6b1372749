/*
 * Forwards SDK events to native code loaded from the evriria-sdk-unity library. Each callback is
 * posted to the activity's UI thread. There the event is mapped to a fixed integer id and a string
 * payload and passed to the native onEvriRiaEvent(int, String) overload. Failures send their first
 * one or two arguments joined by a pipe, and virtual currency events send four pipe-joined fields.
 * Events with no case are dropped, and any exception while mapping or calling native code is
 * logged instead of propagating.
 */
package com.evriria.sdk.plugins.unity;

import android.app.Activity;
import android.util.Log;

import com.evriria.sdk.EvriRiaEvent;
import com.evriria.sdk.EvriRiaEventListener;
import com.evriria.sdk.EvriRiaVirtualCurrency;

import java.util.List;

public class EvriRiaNativeEventListener implements EvriRiaEventListener {
	/**
	 * These ids are what the native side receives, independent of the EvriRiaEvent ordinals; id 6
	 * is never sent.
	 */
	private static final int AD_FAILED = 0;
	private static final int AD_LOADED = 1;
	private static final int AD_COMPLETED = 2;
	private static final int AD_CLICKED = 3;
	private static final int AD_DISMISSED = 4;
	private static final int PRELOAD_READY = 5;
	private static final int VC_READY = 7;
	private static final int VC_REWARDED = 8;
	
	private Activity activity;
	
	static {
		// Runs once when the class is initialized, so a missing library makes loading this class
		// fail before any listener can be built.
		System.loadLibrary("evriria-sdk-unity");
	}
	
	public EvriRiaNativeEventListener(Activity activity){
		this.activity = activity;
	}
	
    /**
     * Private overload taking the mapped id; it shares the interface callback's name but differs
     * in parameter types.
     */
    private native void onEvriRiaEvent(int eventId, String data);
	
	@Override
	public void onEvriRiaEvent(final EvriRiaEvent event, final List<Object> args) {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				try {
					// Case labels name EvriRiaEvent constants, while the values passed on are this
					// class's int fields of the same names.
					switch (event) {
						case AD_FAILED:
						{
							// Two or more args send "first|second" and ignore the rest, for
							// example "404|No fill". One arg is sent alone, and with no args
							// nothing is sent.
							if (args.size() > 1)
								onEvriRiaEvent(AD_FAILED, String.format("%s|%s", args.get(0).toString(), args.get(1).toString()));
							
							else if (args.size() > 0)
								onEvriRiaEvent(AD_FAILED, args.get(0).toString());
						}
						
						break;
						
						case AD_LOADED:
						{
							// Events without data send a string holding one NUL character as the
							// payload.
							onEvriRiaEvent(AD_LOADED, "\0");
						}
						
						break;
					
						case AD_COMPLETED:
						{
							onEvriRiaEvent(AD_COMPLETED, "\0");
						}
						
						break;
						
						case AD_CLICKED:
						{
							onEvriRiaEvent(AD_CLICKED, "\0");
						}
						
						break;
						
						case AD_DISMISSED:
						{
							onEvriRiaEvent(AD_DISMISSED, "\0");
						}
						
						break;
						
						case PRELOAD_READY:
						{
							onEvriRiaEvent(PRELOAD_READY, "\0");
						}
						
						break;
						
						case VC_READY:
						{
							// Expects args.get(0) to be an EvriRiaVirtualCurrency; empty args or
							// another type throws, and the catch below logs it.
							EvriRiaVirtualCurrency vc = (EvriRiaVirtualCurrency) args.get(0);
							
							// Missing buyer fields become N/A; for example, name coins, amount 10
							// and no buyer give "coins|10|N/A|N/A".
							String vcData = vc.getName() + "|" +
									vc.getAmount().toString() + "|" +
									(vc.getBuyerName() != null ? vc.getBuyerName() : "N/A") + "|" +
									(vc.getBuyerPrice() != null ? vc.getBuyerPrice().toString() : "N/A");
						
							onEvriRiaEvent(VC_READY, vcData);
						}	
						
						break;
						
						case VC_REWARDED:
						{
							EvriRiaVirtualCurrency vc = (EvriRiaVirtualCurrency) args.get(0);
							
							String vcData = vc.getName() + "|" +
									vc.getAmount().toString() + "|" +
									(vc.getBuyerName() != null ? vc.getBuyerName() : "N/A") + "|" +
									(vc.getBuyerPrice() != null ? vc.getBuyerPrice().toString() : "N/A");
						
							onEvriRiaEvent(VC_REWARDED, vcData);
						}
					
						break;
					
						default:	
					
						break;
					}
				} catch(Throwable t) {
					// Catching Throwable also covers errors from the native call, so none of them
					// leave this task.
					Log.e("EvriRiaNativeEventListener", "Error firing EvriRia event " + event.name() + ": " + t.getMessage());
				}
			}
		});		
	}
}
