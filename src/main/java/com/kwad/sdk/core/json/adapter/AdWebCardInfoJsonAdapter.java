/*
 * Maps an AdStyleInfo.PlayEndInfo.AdWebCardInfo to and from a JSONObject. Parsing reads two type
 * values and two times as longs and the play count as an int, each 0 when missing. A "null" text
 * in the card URL or data becomes an empty string. Writing leaves out zeros and empty strings, so
 * only fields that were set appear in the output.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.model.AdStyleInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class AdWebCardInfoJsonAdapter implements JsonConverter {
	/**
	 * Every field is reset from json, even when its key is missing; only a null json leaves info
	 * unchanged.
	 */
	private static void parseJson(AdStyleInfo.PlayEndInfo.AdWebCardInfo info, JSONObject json) {
		if (json == null) {
			return;
		}
		// optLong also accepts a number sent as a string or as a double, so a value such as 3.9 is
		// stored as 3.
		info.typeLandscape = json.optLong(StringDecoder.decode("", ""));
		info.typePortrait = json.optLong(StringDecoder.decode("", ""));
		info.cardUrl = json.optString(StringDecoder.decode("", ""));
		// cardUrl and cardData both turn a "null" text into an empty string, so neither is left
		// holding the word null.
		if (JSONObject.NULL.toString().equals(info.cardUrl)) {
			info.cardUrl = "";
		}
		info.cardData = json.optString(StringDecoder.decode("", ""));
		if (JSONObject.NULL.toString().equals(info.cardData)) {
			info.cardData = "";
		}
		info.cardShowPlayCount = json.optInt(StringDecoder.decode("", ""));
		info.cardShowTime = json.optLong(StringDecoder.decode("", ""));
		info.cardDelayTime = json.optLong(StringDecoder.decode("", ""));
	}

	@Override
	public final void parseJson(JsonModel model, JSONObject json) {
		parseJson((AdStyleInfo.PlayEndInfo.AdWebCardInfo) model, json);
	}

	@Override
	public final JSONObject toJson(JsonModel model, JSONObject json) {
		return toJson((AdStyleInfo.PlayEndInfo.AdWebCardInfo) model, json);
	}

	/**
	 * Returns the given json with fields added, or a new object when json is null.
	 */
	private static JSONObject toJson(AdStyleInfo.PlayEndInfo.AdWebCardInfo info, JSONObject json) {
		if (json == null) {
			json = new JSONObject();
		}
		long typeLandscape = info.typeLandscape;
		// A typeLandscape of 0 is omitted and parses back to 0, so a 0 cannot be told apart from
		// an absent key.
		if (typeLandscape != 0) {
			JsonUtils.putValue(json, StringDecoder.decode("", ""), typeLandscape);
		}
		long typePortrait = info.typePortrait;
		if (typePortrait != 0) {
			JsonUtils.putValue(json, StringDecoder.decode("", ""), typePortrait);
		}
		String cardUrl = info.cardUrl;
		if (cardUrl != null && !cardUrl.equals("")) {
			JsonUtils.putValue(json, StringDecoder.decode("", ""), info.cardUrl);
		}
		String cardData = info.cardData;
		if (cardData != null && !cardData.equals("")) {
			JsonUtils.putValue(json, StringDecoder.decode("", ""), info.cardData);
		}
		int cardShowPlayCount = info.cardShowPlayCount;
		if (cardShowPlayCount != 0) {
			JsonUtils.putValue(json, StringDecoder.decode("", ""), cardShowPlayCount);
		}
		long cardShowTime = info.cardShowTime;
		if (cardShowTime != 0) {
			JsonUtils.putValue(json, StringDecoder.decode("", ""), cardShowTime);
		}
		long cardDelayTime = info.cardDelayTime;
		if (cardDelayTime != 0) {
			JsonUtils.putValue(json, StringDecoder.decode("", ""), cardDelayTime);
		}
		return json;
	}
}
