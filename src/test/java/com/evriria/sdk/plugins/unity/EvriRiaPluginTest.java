/*
 * Checks the Unity plug-in adapters under Robolectric by reading their output back from the
 * Android log. SDK calls are logged under EvriRiaSdk, messages bound for the game under
 * evriria-sdk-unity, and adapter errors under the adapter's own class name. Each test drives one
 * adapter path from fresh instance fields, then compares the logged messages in order. Events
 * reach the game log as a numeric id followed by its arguments, each after a |.
 */
package com.evriria.sdk.plugins.unity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.evriria.sdk.EvriRiaBanner;
import com.evriria.sdk.EvriRiaConfig;
import com.evriria.sdk.EvriRiaEvent;
import com.evriria.sdk.EvriRiaVirtualCurrency;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class EvriRiaPluginTest {
	/**
	 * JUnit makes a new instance for every test, so each test gets its own Activity, listener and
	 * adapter, and the listener is bound to this Activity.
	 */
	private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
	private final EvriRiaNativeEventListener listener = new EvriRiaNativeEventListener(activity);
	/**
	 * Keeping the interstitial adapter per instance means preloads made in one test never reach
	 * another.
	 */
	private final EvriRiaInterstitialAdapter interstitials = new EvriRiaInterstitialAdapter();

	/**
	 * Returns the texts logged under the tag in logging order. Robolectric resets the log between
	 * tests, so the lists hold only the current test's output.
	 */
	private static List<String> logs(String tag) {
		List<String> messages = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag))
			messages.add(item.msg);
		return messages;
	}

	private static List<String> sdk() { return logs("EvriRiaSdk"); }

	/**
	 * An event with no arguments appears here as its id, a | and a NUL character.
	 */
	private static List<String> game() { return logs("evriria-sdk-unity"); }

	@Test
	public void initialisesTheSdkForAZone() {
		new EvriRiaSdkAdapter().init(activity, "zone-7");
		assertEquals(Arrays.asList("init zone zone-7"), sdk());
	}

	@Test
	public void configureAppliesEveryOptionAndResetsAbsentOnes() {
		EvriRiaConfig config = new EvriRiaConfig(activity, "p");
		// Keys are unquoted and strings single-quoted. keywords mixes a string with a number, and
		// the number is expected back as the text 2.
		EvriRiaSdkAdapter.configure(config, "{debug:true, verbose:true, userId:'u', env:'staging', baseUrl:'http://b/',"
				+ " timeoutMillis:900, precache:false, pubKeys:{k:'v'}, keywords:['a', 2]}");
		assertEquals("plc=p platformId=1 debug=true verbose=true preload=false userId=u staging=true baseUrl=http://b/"
				+ " timeout=900 precache=false pubKeys={k=v} keywords=[a, 2]", config.toString());

		// Options left out are expected to reset: debug and verbose to false, and userId from x to
		// empty. pubKeys given as a number and keywords given as an object become empty
		// collections. staging stays true because the config has no setter that clears it.
		EvriRiaSdkAdapter.configure(config.setUserId("x"), "{env:'prod', pubKeys:1, keywords:{}}");
		assertTrue(config.toString(), config.toString().startsWith("plc=p platformId=1 debug=false verbose=false preload=false userId= staging=true"));
		assertTrue(config.toString(), config.toString().endsWith("pubKeys={} keywords=[]"));
	}

	@Test
	public void aMalformedConfigIsLoggedAndKeepsWhatWasSet() {
		// The JSON is cut off, so the parse error is logged once, but the placement is still
		// expected to be preloaded and shown.
		interstitials.preloadInterstitial(activity, "malformed", listener, "{debug:");
		interstitials.showInterstitialForPlc("malformed");
		assertEquals(1, logs("EvriRiaInterstitialAdapter").stream().filter(m -> m.startsWith("Error parsing config JSON")).count());
		// The first SDK message is the show, because preloading logs nothing under EvriRiaSdk.
		assertTrue(sdk().get(0), sdk().get(0).contains(" debug=true "));
	}

	/**
	 * Returns the last child of the content view, where the adapter is expected to have added the
	 * banner.
	 */
	private EvriRiaBanner showBanner(EvriRiaBannerAdapter adapter, int position) {
		adapter.show(activity, "b", 33, 50, position, listener, "{}");
		ViewGroup content = activity.findViewById(android.R.id.content);
		return (EvriRiaBanner) content.getChildAt(content.getChildCount() - 1);
	}

	/**
	 * Under hdpi the density is 1.5, so 33 by 50 becomes 49.5 by 75. The expected 49 shows that
	 * the fraction is dropped, not rounded. Position 0 places the banner top centre and 2 bottom
	 * centre.
	 */
	@Test
	@Config(qualifiers = "hdpi")
	public void aBannerIsSizedPlacedAndShown() {
		FrameLayout.LayoutParams top = (FrameLayout.LayoutParams) showBanner(new EvriRiaBannerAdapter(), 0).getLayoutParams();
		assertEquals(Arrays.asList(49, 75, Gravity.TOP | Gravity.CENTER_HORIZONTAL), Arrays.asList(top.width, top.height, top.gravity));
		assertEquals(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, ((FrameLayout.LayoutParams) showBanner(new EvriRiaBannerAdapter(), 2).getLayoutParams()).gravity);
		assertTrue(sdk().get(0), sdk().get(0).startsWith("banner show plc=b "));
		// Each show reports AD_LOADED, id 1, with no arguments.
		assertEquals(Arrays.asList("1|\0", "1|\0"), game());
	}

	@Test
	public void killDetachesTheBanner() {
		EvriRiaBannerAdapter adapter = new EvriRiaBannerAdapter();
		EvriRiaBanner banner = showBanner(adapter, 0);
		adapter.kill();
		assertEquals(null, banner.getParent());
		assertEquals("banner kill", sdk().get(1));
		// Killing again, or killing an adapter that never showed a banner, must log nothing, so
		// the SDK count stays at 2.
		adapter.kill();
		new EvriRiaBannerAdapter().kill();
		assertEquals(2, sdk().size());
	}

	@Test
	public void aPreloadedInterstitialIsShownOnceForItsPlacement() {
		interstitials.preloadInterstitial(activity, "level", listener, "{}");
		// Preloading reports PRELOAD_READY, id 5, at once, which shows the adapter marks the
		// config for preload.
		assertEquals(Arrays.asList("5|\0"), game());
		interstitials.showInterstitialForPlc("level");
		interstitials.showInterstitialForPlc("level");
		// The second show finds the entry already taken, and an empty PLC is refused with a log
		// line, so only one show reaches the SDK.
		interstitials.showInterstitialForPlc("");
		assertEquals(1, sdk().size());
		assertTrue(sdk().get(0), sdk().get(0).startsWith("interstitial show plc=level "));
		assertEquals(Arrays.asList("5|\0", "1|\0"), game());
		assertTrue(logs("EvriRiaInterstitialAdapter").contains("Cannot show intersitital.  PLC is empty."));
	}

	@Test
	public void showInterstitialShowsTheLatestPreloadOnce() {
		interstitials.preloadInterstitial(activity, "first", listener, "{}");
		interstitials.preloadInterstitial(activity, "latest", listener, "{}");
		// Takes the most recent preload, not the first, and a second call finds nothing left.
		interstitials.showInterstitial();
		interstitials.showInterstitial();
		assertEquals(1, sdk().size());
		assertTrue(sdk().get(0), sdk().get(0).startsWith("interstitial show plc=latest "));
	}

	@Test
	public void loadInterstitialShowsAtOnceAndStoresNothing() {
		// Called with nothing preloaded; the log is then cleared so that only the load's output is
		// checked.
		interstitials.showInterstitial();
		ShadowLog.clear();
		interstitials.loadInterstitial(activity, "now", listener, "{}");
		interstitials.showInterstitial();
		interstitials.showInterstitialForPlc("now");
		assertEquals(1, sdk().size());
		assertTrue(sdk().get(0), sdk().get(0).startsWith("interstitial show plc=now "));
		// Only AD_LOADED arrives, with no PRELOAD_READY. So a loaded interstitial is not marked
		// for preload, and the show calls above find nothing stored.
		assertEquals(Arrays.asList("1|\0"), game());
	}

	@Test
	public void eventsReachTheNativeSideWithTheirIdsAndPayloads() {
		// AD_FAILED passes its string arguments through, but with an empty list it is expected to
		// send nothing at all.
		listener.onEvriRiaEvent(EvriRiaEvent.AD_FAILED, Arrays.<Object>asList("a", "b"));
		listener.onEvriRiaEvent(EvriRiaEvent.AD_FAILED, Arrays.<Object>asList("a"));
		listener.onEvriRiaEvent(EvriRiaEvent.AD_FAILED, Collections.emptyList());
		for (EvriRiaEvent event : Arrays.asList(EvriRiaEvent.AD_LOADED, EvriRiaEvent.AD_COMPLETED, EvriRiaEvent.AD_CLICKED,
				EvriRiaEvent.AD_DISMISSED, EvriRiaEvent.PRELOAD_READY))
			listener.onEvriRiaEvent(event, Collections.emptyList());
		listener.onEvriRiaEvent(EvriRiaEvent.VC_READY, Arrays.<Object>asList(new EvriRiaVirtualCurrency("gold", BigDecimal.TEN, null, null)));
		listener.onEvriRiaEvent(EvriRiaEvent.VC_REWARDED,
				Arrays.<Object>asList(new EvriRiaVirtualCurrency("gem", new BigDecimal("2.5"), "shop", new BigDecimal("0.99"))));
		// Ids are not the enum ordinals: VC_READY, ordinal 6, goes out as 7, and VC_REWARDED as 8.
		// A currency becomes name, amount, buyer name and buyer price, with null buyer fields as
		// N/A and BigDecimal.TEN as 10.
		assertEquals(Arrays.asList("0|a|b", "0|a", "1|\0", "2|\0", "3|\0", "4|\0", "5|\0", "7|gold|10|N/A|N/A", "8|gem|2.5|shop|0.99"), game());
	}

	@Test
	public void aWrongArgumentTypeIsLoggedNotThrown() {
		// VC_REWARDED expects a currency object, so a plain string must be caught and logged with
		// the event name, and nothing goes to the game.
		listener.onEvriRiaEvent(EvriRiaEvent.VC_REWARDED, Arrays.<Object>asList("gold"));
		assertEquals(Collections.emptyList(), game());
		assertTrue(logs("EvriRiaNativeEventListener").get(0).startsWith("Error firing EvriRia event VC_REWARDED: "));
	}
}
