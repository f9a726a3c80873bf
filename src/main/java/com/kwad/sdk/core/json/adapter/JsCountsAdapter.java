/*
 * Converts the showCount, clickCount and closeCount integers of a JsCountsPayload to and from a
 * JSONObject. readFields sets each count to 0 when its key is missing or not numeric. writeFields
 * puts only the non-zero counts. For example, counts 3, 0, 1 produce an object with two keys, and
 * parsing that object back restores 3, 0, 1.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.components.core.webview.jshandler.state.JsCountsPayload;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class JsCountsAdapter implements JsonConverter {
	@Override
	public final void parseJson(JsonModel model, JSONObject json) {
		readFields((JsCountsPayload) model, json);
	}

	@Override
	public final JSONObject toJson(JsonModel model, JSONObject json) {
		return writeFields((JsCountsPayload) model, json);
	}

	private static void readFields(JsCountsPayload jsCountsPayload, JSONObject json) {
		if (json == null) {
			return;
		}

		// Each count is read on its own, so a missing key zeroes only that one count.
		jsCountsPayload.showCount = json.optInt(StringDecoder.decode("", ""));
		jsCountsPayload.clickCount = json.optInt(StringDecoder.decode("", ""));
		jsCountsPayload.closeCount = json.optInt(StringDecoder.decode("", ""));
	}

	private static JSONObject writeFields(JsCountsPayload jsCountsPayload, JSONObject json) {
		// The passed object is filled in place and returned; a null one is replaced by a fresh
		// JSONObject.
		JSONObject jsonObject = json;
		if (json == null) {
			jsonObject = new JSONObject();
		}

		if (jsCountsPayload.showCount != 0) {
			JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), jsCountsPayload.showCount);
		}
		if (jsCountsPayload.clickCount != 0) {
			JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), jsCountsPayload.clickCount);
		}
		if (jsCountsPayload.closeCount != 0) {
			JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), jsCountsPayload.closeCount);
		}

		return jsonObject;
	}
}
