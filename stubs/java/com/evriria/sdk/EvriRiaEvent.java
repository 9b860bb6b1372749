// A plain stand-in for the ad SDK, an ad service that is not rebuilt here: no network, no ads.
package com.evriria.sdk;

public enum EvriRiaEvent {
	AD_FAILED, AD_LOADED, AD_COMPLETED, AD_CLICKED, AD_DISMISSED, PRELOAD_READY, VC_READY, VC_REWARDED
}
