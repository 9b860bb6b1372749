/*
 * Builds interstitials from a placement, a listener and JSON settings, and either shows one at
 * once or keeps preloaded ones for later. Preloaded ads sit in a static map keyed by placement,
 * and the latest one is also held for showInterstitial(). Both are shared by every instance and
 * guarded by one lock. Showing by either path removes the ad from both the map and that slot, so
 * each preloaded ad is shown at most once.
 */
package com.evriria.sdk.plugins.unity;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.evriria.sdk.EvriRiaConfig;
import com.evriria.sdk.EvriRiaInterstitial;

import java.util.HashMap;
import java.util.Map;

public class EvriRiaInterstitialAdapter {
	
	/**
	 * A second preload for the same plc replaces the earlier entry.
	 */
	private static Map<String, EvriRiaInterstitial> preloadedInterstitials = new HashMap<String, EvriRiaInterstitial>();
	
	/**
	 * Holds only the most recent preload across all placements; older ones stay reachable only
	 * through the map.
	 */
	private static EvriRiaInterstitial preloadedInterstitial = null;

	private static final Object lock = new Object();

	public void preloadInterstitial(Activity activity, String plc, EvriRiaNativeEventListener asEventListener, String configJsonStr){
		EvriRiaConfig config = new EvriRiaConfig(activity, plc)
	  		.setEventListener(asEventListener)
	  		.setDebug(true)
	  		.setPreload(true);		
		
		// Runs after setDebug(true), so a debug key in the JSON overrides it, while the preload
		// flag stays set because configure() does not touch it.
		EvriRiaSdkAdapter.configure(config, configJsonStr);
		
		// The map and the latest-ad slot are updated under the same lock, so the show methods
		// never see one changed without the other.
		synchronized (lock){
			preloadedInterstitial = new EvriRiaInterstitial(config);
			
			preloadedInterstitials.put(plc, preloadedInterstitial);
		}
	}
	
	public void showInterstitial(){
		synchronized (lock){
			if (preloadedInterstitial != null){
				preloadedInterstitial.show();
				
				// Cleared after showing, and dropped from the per-plc map, so neither a repeat call
				// nor showInterstitialForPlc() shows it again.
				preloadedInterstitials.values().remove(preloadedInterstitial);
				preloadedInterstitial = null;	
			}
		}
	}
	
	public void showInterstitialForPlc(String plc){
		if (TextUtils.isEmpty(plc)){
			Log.i("EvriRiaInterstitialAdapter", "Cannot show intersitital.  PLC is empty.");
			return;
		}
		
		EvriRiaInterstitial interstitial = null;
		
		synchronized (lock){
			// remove() both fetches and drops the entry, so a repeat call for the same plc logs
			// instead of showing again.
			interstitial= preloadedInterstitials.remove(plc);
			
			if (interstitial != null){
				Log.v("EvriRiaInterstitialAdapter", "Showing interstitial for PLC " + plc);
				interstitial.show();
				if (interstitial == preloadedInterstitial)
					preloadedInterstitial = null;
			}
			
			else
				Log.d("EvriRiaInterstitialAdapter", "'interstitial' was null!");
		}
	}
	
	/**
	 * Creates and shows an interstitial at once without storing it; this method sets neither debug
	 * nor preload, so only the JSON can change them.
	 */
	public void loadInterstitial(Activity activity, String plc, EvriRiaNativeEventListener asEventListener, String configJsonStr){
		EvriRiaConfig config = new EvriRiaConfig(activity, plc)
        	.setEventListener(asEventListener);
	
		EvriRiaSdkAdapter.configure(config, configJsonStr);
	
		EvriRiaInterstitial interstitial = new EvriRiaInterstitial(config);
	
		interstitial.show();
	}
}
