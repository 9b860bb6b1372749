// A plain stand-in for the ad SDK, an ad service that is not rebuilt here: no network, no ads.
package com.evriria.sdk;

import android.util.Log;

public class EvriRiaInterstitial {
	private final EvriRiaConfig config;

	public EvriRiaInterstitial(EvriRiaConfig config) {
		this.config = config;
		if (config.isPreload())
			config.report(EvriRiaEvent.PRELOAD_READY);
	}

	public void show() {
		Log.i("EvriRiaSdk", "interstitial show " + config);
		config.report(EvriRiaEvent.AD_LOADED);
	}
}
