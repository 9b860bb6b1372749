/*
 * Adds one banner view on top of an activity's content and removes it again. show() stores the
 * activity and, on the UI thread, removes the current banner, sizes a new one from dp to pixels,
 * and anchors it at the top or bottom center. It then builds the banner's config from the
 * placement, listener and JSON string and shows it. kill() reaches the UI thread through the
 * stored activity, so it does nothing before the first show().
 */
package com.evriria.sdk.plugins.unity;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.evriria.sdk.EvriRiaBanner;
import com.evriria.sdk.EvriRiaConfig;

/**
 * Hosts one banner at a time; show() kills and detaches any banner still shown before adding the
 * new one, and kill() detaches whichever banner is current.
 */
public class EvriRiaBannerAdapter {
	private Activity activity;
	private EvriRiaBanner banner;
	
	/**
	 * Scales by display density and truncates toward zero; for example, 50 dp at density 2.75
	 * gives 137.5, returned as 137.
	 */
	public int convertDpToPixels(int dp, Context ctx){
	    Resources r = ctx.getResources();
	    float px = dp * (r.getDisplayMetrics().density);
	    return (int) px;
	}

	public void show(
		final Activity activity, 
		final String plc, 
		final int width, 
		final int height, 
		final int position, 
		final EvriRiaNativeEventListener asNativeAdListener,
		final String configJsonStr) {
		this.activity = activity;
		this.activity.runOnUiThread(new Runnable() { 
			public void run() {
				// On the UI thread, runOnUiThread runs kill()'s task at once, so the old banner is
				// removed before the field below points at the new one.
				kill();
				banner = new EvriRiaBanner(activity);			
				FrameLayout.LayoutParams params = 
					new FrameLayout.LayoutParams(convertDpToPixels(width, activity), convertDpToPixels(height, activity));
				// Only 0 selects the top; any other value, including negative ones, anchors the
				// banner to the bottom.
				if (position == 0)
					params.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
				else
					params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
				activity.addContentView(banner, params);
				
				EvriRiaConfig config = new EvriRiaConfig(activity, plc)
			  		.setEventListener(asNativeAdListener)
			  		.setDebug(false)
			  		.setVerbose(false);
				// JSON settings are applied after the defaults above, so a debug or verbose key in
				// configJsonStr overrides the false set here.
				EvriRiaSdkAdapter.configure(config, configJsonStr);
			
				banner
					.configure(config)
					.show();
			}
		});
	}
	
	public void kill() {
		if (activity == null)
			return;
		activity.runOnUiThread(new Runnable() { 
			public void run() {
				if (banner == null)
					return;
				banner.kill();
				((ViewGroup) banner.getParent()).removeView(banner);
				// Clearing the field makes a later kill() stop at the null check.
				banner = null;
			}
		});
	}
}
