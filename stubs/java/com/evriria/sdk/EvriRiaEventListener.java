// A plain stand-in for the ad SDK, an ad service that is not rebuilt here: no network, no ads.
package com.evriria.sdk;

import java.util.List;

public interface EvriRiaEventListener {
	void onEvriRiaEvent(EvriRiaEvent event, List<Object> args);
}
