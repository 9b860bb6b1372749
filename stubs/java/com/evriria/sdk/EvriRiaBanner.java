// A plain stand-in for the ad SDK, an ad service that is not rebuilt here: no network, no ads.
package com.evriria.sdk;

import android.content.Context;
import android.util.Log;
import android.widget.FrameLayout;

public class EvriRiaBanner extends FrameLayout {
	private EvriRiaConfig config;

	public EvriRiaBanner(Context context) { super(context); }

	public EvriRiaBanner configure(EvriRiaConfig config) {
		this.config = config;
		return this;
	}

	public void show() {
		Log.i("EvriRiaSdk", "banner show " + config);
		config.report(EvriRiaEvent.AD_LOADED);
	}

	public void kill() {
		Log.i("EvriRiaSdk", "banner kill");
	}
}
