/*
 * Converts the string key and int value of a KeyValuePair to and from a JSONObject. The key reads
 * as "" when missing or JSON null, and it is not written when null or empty. The value reads as 0
 * when absent and is written only when non-zero. For example, a key of "" with a value of 5 yields
 * an object that holds only the value.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.ranger.data.model.KeyValuePair;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class KeyValueAdapter implements JsonConverter {
	@Override
	public final void parseJson(JsonModel model, JSONObject json) {
		readFields((KeyValuePair) model, json);
	}

	@Override
	public final JSONObject toJson(JsonModel model, JSONObject json) {
		return writeFields((KeyValuePair) model, json);
	}

	private static void readFields(KeyValuePair keyValuePair, JSONObject json) {
		if (json == null) {
			return;
		}

		keyValuePair.key = json.optString(StringDecoder.decode("", ""));
		// Maps the "null" text that optString returns for a JSON null back to "".
		if (JSONObject.NULL.toString().equals(keyValuePair.key)) {
			keyValuePair.key = "";
		}
		// A missing or non-numeric value reads as 0.
		keyValuePair.value = json.optInt(StringDecoder.decode("", ""));
	}

	private static JSONObject writeFields(KeyValuePair keyValuePair, JSONObject json) {
		JSONObject jsonObject = json;
		if (json == null) {
			jsonObject = new JSONObject();
		}

		if (keyValuePair.key != null && !keyValuePair.key.equals("")) {
			JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), keyValuePair.key);
		}
		// Zero is skipped, matching the 0 that optInt returns for the absent key.
		if (keyValuePair.value != 0) {
			JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), keyValuePair.value);
		}

		return jsonObject;
	}
}
