// A plain stand-in for the ad SDK, an ad service that is not rebuilt here: no network, no ads.
package com.evriria.sdk;

import android.app.Activity;
import android.util.Log;

public class EvriRiaSdk {
	public static void init(Activity activity, String zone) {
		Log.i("EvriRiaSdk", "init zone " + zone);
	}
}
