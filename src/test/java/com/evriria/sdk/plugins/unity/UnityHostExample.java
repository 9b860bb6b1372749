/*
 * Runs one session through every adapter in the order a game would: init for a zone, show and kill
 * a banner, then preload two interstitials. It shows one by placement and one as the latest, then
 * loads a third, which shows at once.
 */
package com.evriria.sdk.plugins.unity;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * The start: plays Unity's part, on an Activity from Robolectric, and calls the plug-in as a game's
 * scripts would. Run it with mvn -q test -Dtest=UnityHostExample.
 */
@RunWith(RobolectricTestRunner.class)
public class UnityHostExample {
	@Test
	public void playTheGame() {
		// Copies every log line to standard output, so the SDK calls and game events of the run
		// can be followed on the console.
		ShadowLog.stream = System.out;
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		// Plain quoted JSON; the same options are applied to every ad below.
		String json = "{\"debug\":true,\"userId\":\"player-1\",\"timeoutMillis\":5000,\"keywords\":[\"puzzle\"]}";

		EvriRiaNativeEventListener listener = new EvriRiaNativeEventListener(activity);
		new EvriRiaSdkAdapter().init(activity, "zone-42");

		EvriRiaBannerAdapter banner = new EvriRiaBannerAdapter();
		banner.show(activity, "banner-plc", 320, 50, 1, listener, json);
		banner.kill();

		EvriRiaInterstitialAdapter interstitials = new EvriRiaInterstitialAdapter();
		interstitials.preloadInterstitial(activity, "level-end", listener, json);
		interstitials.preloadInterstitial(activity, "shop", listener, json);
		interstitials.showInterstitialForPlc("level-end");
		// Per the tests, this shows the most recent preload still held, here shop.
		interstitials.showInterstitial();
		interstitials.loadInterstitial(activity, "bonus", listener, json);
	}
}
