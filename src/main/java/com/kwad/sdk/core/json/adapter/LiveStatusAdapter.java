/*
 * Converts the showLiveStatus and showLiveStyle ints of a JsLiveStatusPayload to and from a
 * JSONObject. readFields sets each field to 0 when its key is absent or not numeric. writeFields
 * writes only non-zero fields into the given or newly created object. For example, status 1 with
 * style 0 writes a single key, and reading it back restores 1 and 0.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.components.core.webview.jshandler.live.JsLiveStatusPayload;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class LiveStatusAdapter implements JsonConverter {
	@Override
	public final void parseJson(JsonModel model, JSONObject json) {
		readFields((JsLiveStatusPayload) model, json);
	}

	@Override
	public final JSONObject toJson(JsonModel model, JSONObject json) {
		return writeFields((JsLiveStatusPayload) model, json);
	}

	private static void readFields(JsLiveStatusPayload jsLiveStatusPayload, JSONObject json) {
		// Null input leaves both fields at whatever they held before.
		if (json == null) {
			return;
		}

		jsLiveStatusPayload.showLiveStatus =
				json.optInt(StringDecoder.decode("", ""));
		jsLiveStatusPayload.showLiveStyle =
				json.optInt(StringDecoder.decode("", ""));
	}

	private static JSONObject writeFields(JsLiveStatusPayload jsLiveStatusPayload, JSONObject json) {
		// The same object that was passed in is returned when it is not null.
		JSONObject jsonObject = json;
		if (json == null) {
			jsonObject = new JSONObject();
		}

		if (jsLiveStatusPayload.showLiveStatus != 0) {
			JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), jsLiveStatusPayload.showLiveStatus);
		}
		if (jsLiveStatusPayload.showLiveStyle != 0) {
			JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), jsLiveStatusPayload.showLiveStyle);
		}

		return jsonObject;
	}
}
