// A plain stand-in for the ad SDK, an ad service that is not rebuilt here: no network, no ads.
package com.evriria.sdk;

import android.content.Context;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public class EvriRiaConfig {
	private static String platformId;

	private final String plc;
	private EvriRiaEventListener listener;
	private boolean debug, verbose, preload, staging;
	private Boolean precache;
	private String userId, baseUrl;
	private Integer timeout;
	private Map<String, String> pubKeys;
	private List<String> keywords;

	public EvriRiaConfig(Context context, String plc) { this.plc = plc; }

	public static void setPlatformId(String id) { platformId = id; }

	public EvriRiaConfig setEventListener(EvriRiaEventListener listener) { this.listener = listener; return this; }
	public EvriRiaConfig setDebug(boolean debug) { this.debug = debug; return this; }
	public EvriRiaConfig setVerbose(boolean verbose) { this.verbose = verbose; return this; }
	public EvriRiaConfig setPreload(boolean preload) { this.preload = preload; return this; }
	public EvriRiaConfig setUserId(String userId) { this.userId = userId; return this; }
	public EvriRiaConfig setBaseUrl(String baseUrl) { this.baseUrl = baseUrl; return this; }
	public EvriRiaConfig setStagingBaseUrl() { this.staging = true; return this; }
	public EvriRiaConfig setTimeout(int timeout) { this.timeout = timeout; return this; }
	public EvriRiaConfig setPrecache(boolean precache) { this.precache = precache; return this; }
	public EvriRiaConfig setPubKeys(Map<String, String> pubKeys) { this.pubKeys = pubKeys; return this; }
	public EvriRiaConfig setKeywords(List<String> keywords) { this.keywords = keywords; return this; }

	boolean isPreload() { return preload; }

	/** Tells the listener, if there is one, of an event without arguments. */
	void report(EvriRiaEvent event) {
		if (listener != null)
			listener.onEvriRiaEvent(event, Collections.emptyList());
	}

	@Override
	public String toString() {
		return "plc=" + plc + " platformId=" + platformId + " debug=" + debug + " verbose=" + verbose
				+ " preload=" + preload + " userId=" + userId + " staging=" + staging + " baseUrl=" + baseUrl
				+ " timeout=" + timeout + " precache=" + precache + " pubKeys=" + pubKeys + " keywords=" + keywords;
	}
}
