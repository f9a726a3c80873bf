/*
 * Converts the value string of a JsValuePayload to and from a JSONObject through readFields and
 * writeFields. Reading falls back to "" for a missing key or a JSON null. Writing leaves out a
 * value that is null or empty, so the output object may have no key at all.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.components.core.webview.jshandler.state.JsValuePayload;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class JsValueAdapter implements JsonConverter {
	@Override
	public final void parseJson(JsonModel model, JSONObject json) {
		readFields((JsValuePayload) model, json);
	}

	@Override
	public final JSONObject toJson(JsonModel model, JSONObject json) {
		return writeFields((JsValuePayload) model, json);
	}

	private static void readFields(JsValuePayload jsValuePayload, JSONObject json) {
		if (json == null) {
			return;
		}

		jsValuePayload.value = json.optString(StringDecoder.decode("", ""));
		// optString yields "null" for a JSON null; this comparison turns it, and any literal
		// "null" string, into "".
		if (JSONObject.NULL.toString().equals(jsValuePayload.value)) {
			jsValuePayload.value = "";
		}
	}

	private static JSONObject writeFields(JsValuePayload jsValuePayload, JSONObject json) {
		JSONObject jsonObject = json;
		if (json == null) {
			jsonObject = new JSONObject();
		}

		// A null value fails the first test and is never dereferenced.
		if (jsValuePayload.value != null && !jsValuePayload.value.equals("")) {
			JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), jsValuePayload.value);
		}

		return jsonObject;
	}
}
