/*
 * Converts the single data string of a JsTextPayload to and from a JSONObject via readFields and
 * writeFields. A missing key or a JSON null reads as "". Null or empty text is not written, so it
 * round-trips as "".
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.components.core.webview.jshandler.text.JsTextPayload;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class JsTextAdapter implements JsonConverter {
	@Override
	public final void parseJson(JsonModel model, JSONObject json) {
		readFields((JsTextPayload) model, json);
	}

	@Override
	public final JSONObject toJson(JsonModel model, JSONObject json) {
		return writeFields((JsTextPayload) model, json);
	}

	private static void readFields(JsTextPayload jsTextPayload, JSONObject json) {
		if (json == null) {
			return;
		}

		jsTextPayload.data = json.optString(StringDecoder.decode("", ""));
		// The text "null" that optString produces for a JSON null is replaced by "".
		if (JSONObject.NULL.toString().equals(jsTextPayload.data)) {
			jsTextPayload.data = "";
		}
	}

	private static JSONObject writeFields(JsTextPayload jsTextPayload, JSONObject json) {
		JSONObject jsonObject = json;
		if (json == null) {
			jsonObject = new JSONObject();
		}

		// Testing for null before equals avoids a NullPointerException when data was never
		// assigned.
		if (jsTextPayload.data != null && !jsTextPayload.data.equals("")) {
			JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), jsTextPayload.data);
		}

		return jsonObject;
	}
}
