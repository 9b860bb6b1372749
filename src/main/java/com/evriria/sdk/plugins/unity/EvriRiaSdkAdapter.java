/*
 * Starts the SDK for a zone and turns the JSON settings string used by the banner and interstitial
 * adapters into EvriRiaConfig values. configure() first sets the platform id and then parses the
 * string. It always applies debug, verbose and user id, and applies the remaining settings only
 * when their keys are present.
 */
package com.evriria.sdk.plugins.unity;

import android.app.Activity;
import android.util.Log;

import com.evriria.sdk.EvriRiaConfig;
import com.evriria.sdk.EvriRiaSdk;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class EvriRiaSdkAdapter {
	
	public void init(Activity activity, String zone){		
		EvriRiaSdk.init(activity, zone);
	}
	
	public static void configure(EvriRiaConfig config, String configJsonStr){
		
		try
		{
			// set the platform ID
			EvriRiaConfig.setPlatformId("1");
			
			// A null or malformed string throws here and the catch logs it; the platform id is
			// already set, but none of the setters below run.
			JSONObject json = new JSONObject(configJsonStr);
		
			// Missing keys fall back to false, false and an empty user id, so these three always
			// overwrite values the caller set earlier.
			config
        		.setDebug(json.optBoolean("debug", false))
        		.setVerbose(json.optBoolean("verbose", false))
        		.setUserId(json.optString("userId", ""));
			
			// "staging" environment
			if (json.has("env") && "staging".equals(json.optString("env")))
				config.setStagingBaseUrl();
			
			// optionally set base url
			if (json.has("baseUrl"))
				config.setBaseUrl(json.optString("baseUrl", "http://ads.adnetwork.example/as/sdk/v1/"));
			
			// optionally set timeout
			if (json.has("timeoutMillis"))
				config.setTimeout(json.optInt("timeoutMillis", 15000));
			
			// optionally set precache
			if (json.has("precache"))
				config.setPrecache(json.optBoolean("precache", true));
			
			// optionally set pubkeys
			if (json.has("pubKeys"))
			{
				// A pubKeys value that is not an object makes optJSONObject return null, so
				// setPubKeys still receives an empty map.
				Map<String, String> pubkeys = new HashMap<String,String>();
				
				JSONObject jsonPubkeys = json.optJSONObject("pubKeys");
					
				if (jsonPubkeys != null)
				{
					Iterator<?> it = jsonPubkeys.keys();
					
					while (it.hasNext())
					{
						Object key = it.next();
						
						if (key != null)
						{
							String pubKey = key.toString();
							
							// Values are read with optString, so a number such as 5 is stored as
							// "5".
							pubkeys.put(pubKey, jsonPubkeys.optString(pubKey));
						}
					}
				}
				
				config.setPubKeys(pubkeys);
			}
			
			// optionally set keywords
			if (json.has("keywords"))
			{
				// As with pubKeys, a keywords value that is not an array gives an empty list;
				// otherwise the array order is kept.
				List<String> keywords = new ArrayList<String>();
				
				JSONArray jsonKeywords = json.optJSONArray("keywords");
				
				if (jsonKeywords != null)
				{
					for (int i = 0; i < jsonKeywords.length(); i++)
					{
						keywords.add(jsonKeywords.optString(i));
					}
				}
				
				config.setKeywords(keywords);
			}
		}
		
		catch (Exception e)
		{
			Log.e("EvriRiaInterstitialAdapter", "Error parsing config JSON string into EvriRiaConfig object: " + e.getMessage());
		}
	}
}
