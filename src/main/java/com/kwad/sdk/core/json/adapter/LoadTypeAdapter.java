/*
 * Converts the loadType int of a JsLoadTypePayload to and from a JSONObject. readFields sets it to
 * 0 if the key is missing or not numeric. writeFields omits it when it is 0, so 0 and an absent
 * key are equivalent.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.components.core.webview.jshandler.load.JsLoadTypePayload;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class LoadTypeAdapter implements JsonConverter {
	@Override
	public final void parseJson(JsonModel model, JSONObject json) {
		readFields((JsLoadTypePayload) model, json);
	}

	@Override
	public final JSONObject toJson(JsonModel model, JSONObject json) {
		return writeFields((JsLoadTypePayload) model, json);
	}

	private static void readFields(JsLoadTypePayload jsLoadTypePayload, JSONObject json) {
		if (json == null) {
			return;
		}

		// optInt also coerces numeric strings and doubles; a value of 2.7, for instance, reads as
		// 2.
		jsLoadTypePayload.loadType =
				json.optInt(StringDecoder.decode("", ""));
	}

	private static JSONObject writeFields(JsLoadTypePayload jsLoadTypePayload, JSONObject json) {
		JSONObject jsonObject = json;
		if (json == null) {
			jsonObject = new JSONObject();
		}

		// Only non-zero types are written.
		if (jsLoadTypePayload.loadType != 0) {
			JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), jsLoadTypePayload.loadType);
		}

		return jsonObject;
	}
}
