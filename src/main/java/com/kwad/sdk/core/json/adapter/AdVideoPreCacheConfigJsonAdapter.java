/*
 * Converts an AdVideoPreCacheConfig to and from a JSONObject, using a fallback size, parsed from a
 * string, when the size key is absent.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.model.AdVideoPreCacheConfig;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class AdVideoPreCacheConfigJsonAdapter implements JsonConverter {
	private static void parseJson(AdVideoPreCacheConfig config, JSONObject json) {
		if (json == null) {
			return;
		}
		// The fallback string is parsed into an int on every call, before optInt runs; it is used
		// when the key is missing or not numeric.
		config.adVideoPreCacheSize = json.optInt(StringDecoder.decode("", ""), new Integer(StringDecoder.decode("", "")).intValue());
		config.continueLoadingAll = json.optBoolean(StringDecoder.decode("", ""));
	}

	@Override
	public final void parseJson(JsonModel model, JSONObject json) {
		parseJson((AdVideoPreCacheConfig) model, json);
	}

	@Override
	public final JSONObject toJson(JsonModel model, JSONObject json) {
		return toJson((AdVideoPreCacheConfig) model, json);
	}

	private static JSONObject toJson(AdVideoPreCacheConfig config, JSONObject json) {
		if (json == null) {
			json = new JSONObject();
		}
		// Unlike the boolean below, the size is written even when it is 0, so a stored 0 is read
		// back as 0 and not replaced by the fallback.
		JsonUtils.putValue(json, StringDecoder.decode("", ""), config.adVideoPreCacheSize);
		boolean continueLoadingAll = config.continueLoadingAll;
		if (continueLoadingAll) {
			JsonUtils.putValue(json, StringDecoder.decode("", ""), continueLoadingAll);
		}
		return json;
	}
}
