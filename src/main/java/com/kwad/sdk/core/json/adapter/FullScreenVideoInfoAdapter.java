/*
 * Converts the fullScreenEndCardSwitch flag of an AdInfo.FullScreenVideoInfo to and from a
 * JSONObject. readFields leaves the model untouched when the input is null. writeFields writes
 * into the given object, or into a new one if none is given, and returns it.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class FullScreenVideoInfoAdapter implements JsonConverter {
	@Override
	public final void parseJson(JsonModel model, JSONObject json) {
		readFields((AdInfo.FullScreenVideoInfo) model, json);
	}

	@Override
	public final JSONObject toJson(JsonModel model, JSONObject json) {
		return writeFields((AdInfo.FullScreenVideoInfo) model, json);
	}

	private static void readFields(AdInfo.FullScreenVideoInfo fullScreenVideoInfo, JSONObject json) {
		if (json == null) {
			return;
		}

		// optBoolean gives false when the key is absent or its value cannot be read as a boolean.
		fullScreenVideoInfo.fullScreenEndCardSwitch =
				json.optBoolean(StringDecoder.decode("", ""));
	}

	private static JSONObject writeFields(AdInfo.FullScreenVideoInfo fullScreenVideoInfo, JSONObject json) {
		JSONObject jsonObject = json;
		if (json == null) {
			jsonObject = new JSONObject();
		}

		// Only true is written. False is left out, and reading the missing key gives false again,
		// so the flag survives a round trip.
		if (fullScreenVideoInfo.fullScreenEndCardSwitch) {
			JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), fullScreenVideoInfo.fullScreenEndCardSwitch);
		}

		return jsonObject;
	}
}
