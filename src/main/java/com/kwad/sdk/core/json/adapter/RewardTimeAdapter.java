/*
 * Converts the rewardTime int of a JsRewardPayload to and from a JSONObject. readFields leaves the
 * model unchanged for null input, and otherwise reads 0 for a missing or non-numeric value.
 * writeFields omits 0 and returns the filled object.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.components.core.webview.bridge.model.JsRewardPayload;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class RewardTimeAdapter implements JsonConverter {
	@Override
	public final void parseJson(JsonModel model, JSONObject json) {
		readFields((JsRewardPayload) model, json);
	}

	@Override
	public final JSONObject toJson(JsonModel model, JSONObject json) {
		return writeFields((JsRewardPayload) model, json);
	}

	private static void readFields(JsRewardPayload jsRewardPayload, JSONObject json) {
		if (json == null) {
			return;
		}

		// Non-integer numbers are truncated by optInt, so 15.9 becomes 15.
		jsRewardPayload.rewardTime =
				json.optInt(StringDecoder.decode("", ""));
	}

	private static JSONObject writeFields(JsRewardPayload jsRewardPayload, JSONObject json) {
		JSONObject jsonObject = json;
		if (json == null) {
			jsonObject = new JSONObject();
		}

		// A rewardTime of 0 is not written, and reading the absent key gives 0 back.
		if (jsRewardPayload.rewardTime != 0) {
			JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), jsRewardPayload.rewardTime);
		}

		return jsonObject;
	}
}
