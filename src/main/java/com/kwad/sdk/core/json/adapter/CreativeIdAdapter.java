/*
 * Converts a JsCreativePayload's creativeId to and from a JSONObject through readFields and
 * writeFields. Unlike the adapters here that skip zero values, writing always puts creativeId, so
 * 0 is emitted too.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.components.core.webview.jshandler.creative.JsCreativePayload;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class CreativeIdAdapter implements JsonConverter {
	@Override
	public final void parseJson(JsonModel model, JSONObject json) {
		readFields((JsCreativePayload) model, json);
	}

	@Override
	public final JSONObject toJson(JsonModel model, JSONObject json) {
		return writeFields((JsCreativePayload) model, json);
	}

	private static void readFields(JsCreativePayload jsCreativePayload, JSONObject json) {
		if (json == null) {
			return;
		}

		// The fallback for a missing or non-numeric value is a decoded string parsed by the Long
		// constructor. That constructor throws NumberFormatException if the string is not a valid
		// long, and it is evaluated on every call, even when the key is present.
		jsCreativePayload.creativeId = json.optLong(StringDecoder.decode("", ""), new Long(StringDecoder.decode("", "")).longValue());
	}

	private static JSONObject writeFields(JsCreativePayload jsCreativePayload, JSONObject json) {
		JSONObject jsonObject = json;
		if (json == null) {
			jsonObject = new JSONObject();
		}

		JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), jsCreativePayload.creativeId);

		return jsonObject;
	}
}
