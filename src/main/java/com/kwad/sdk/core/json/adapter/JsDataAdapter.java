/*
 * Transfers JsDataPayload.data between the model and a JSONObject as one string. Reading gives ""
 * for a missing key or a JSON null. Writing skips data that is null or empty, so in both cases the
 * key is left out.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.components.core.webview.jshandler.data.JsDataPayload;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class JsDataAdapter implements JsonConverter {
	@Override
	public final void parseJson(JsonModel model, JSONObject json) {
		readFields((JsDataPayload) model, json);
	}

	@Override
	public final JSONObject toJson(JsonModel model, JSONObject json) {
		return writeFields((JsDataPayload) model, json);
	}

	private static void readFields(JsDataPayload jsDataPayload, JSONObject json) {
		// With null input, the model keeps whatever data it already had.
		if (json == null) {
			return;
		}

		jsDataPayload.data = json.optString(StringDecoder.decode("", ""));
		// optString turns a JSON null into the text "null", so that is mapped back to "" here.
		if (JSONObject.NULL.toString().equals(jsDataPayload.data)) {
			jsDataPayload.data = "";
		}
	}

	private static JSONObject writeFields(JsDataPayload jsDataPayload, JSONObject json) {
		JSONObject jsonObject = json;
		if (json == null) {
			jsonObject = new JSONObject();
		}

		// Empty data is not written, and reading the absent key gives "" again.
		if (jsDataPayload.data != null && !jsDataPayload.data.equals("")) {
			JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), jsDataPayload.data);
		}

		return jsonObject;
	}
}
