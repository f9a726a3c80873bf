/*
 * Moves JsContentPayload.data, a single string, between the model and a JSONObject. readFields
 * turns a missing key or a JSON null into "". writeFields omits data that is null or empty, so an
 * empty payload serialises to an object without that key.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.components.core.webview.jshandler.content.JsContentPayload;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class JsContentAdapter implements JsonConverter {
	@Override
	public final void parseJson(JsonModel model, JSONObject json) {
		readFields((JsContentPayload) model, json);
	}

	@Override
	public final JSONObject toJson(JsonModel model, JSONObject json) {
		return writeFields((JsContentPayload) model, json);
	}

	private static void readFields(JsContentPayload jsContentPayload, JSONObject json) {
		if (json == null) {
			return;
		}

		jsContentPayload.data = json.optString(StringDecoder.decode("", ""));
		// optString returns "null" for a JSON null value, so comparing against
		// JSONObject.NULL.toString() maps it to "".
		if (JSONObject.NULL.toString().equals(jsContentPayload.data)) {
			jsContentPayload.data = "";
		}
	}

	private static JSONObject writeFields(JsContentPayload jsContentPayload, JSONObject json) {
		JSONObject jsonObject = json;
		if (json == null) {
			jsonObject = new JSONObject();
		}

		// The null check comes first so that equals is never called on null.
		if (jsContentPayload.data != null && !jsContentPayload.data.equals("")) {
			JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), jsContentPayload.data);
		}

		return jsonObject;
	}
}
