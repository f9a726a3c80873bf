/*
 * Converts an AdInfo.AdvertiserInfo to and from a JSONObject. It holds one long id, seven strings,
 * one boolean and one int count. Parsing reads each with an opt getter, so a missing key yields 0,
 * false or an empty string, and a "null" text in any string field becomes an empty string. Writing
 * emits only non-zero numbers, non-empty strings and a true flag, so an object in its default
 * state serializes to an empty JSONObject and parses back to the same defaults.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class AdvertiserInfoJsonAdapter implements JsonConverter {
	/**
	 * All ten fields are reassigned, so keys missing from json clear earlier values instead of
	 * keeping them.
	 */
	private static void parseJson(AdInfo.AdvertiserInfo advertiserInfo, JSONObject json) {
		if (json == null) {
			return;
		}
		advertiserInfo.userId = json.optLong(StringDecoder.decode("", ""));
		advertiserInfo.userName = json.optString(StringDecoder.decode("", ""));
		// Each string field gets the same check, so the text "null" never stays in the model.
		if (JSONObject.NULL.toString().equals(advertiserInfo.userName)) {
			advertiserInfo.userName = "";
		}
		advertiserInfo.rawUserName = json.optString(StringDecoder.decode("", ""));
		if (JSONObject.NULL.toString().equals(advertiserInfo.rawUserName)) {
			advertiserInfo.rawUserName = "";
		}
		advertiserInfo.userGender = json.optString(StringDecoder.decode("", ""));
		if (JSONObject.NULL.toString().equals(advertiserInfo.userGender)) {
			advertiserInfo.userGender = "";
		}
		advertiserInfo.portraitUrl = json.optString(StringDecoder.decode("", ""));
		if (JSONObject.NULL.toString().equals(advertiserInfo.portraitUrl)) {
			advertiserInfo.portraitUrl = "";
		}
		advertiserInfo.adAuthorText = json.optString(StringDecoder.decode("", ""));
		if (JSONObject.NULL.toString().equals(advertiserInfo.adAuthorText)) {
			advertiserInfo.adAuthorText = "";
		}
		advertiserInfo.authorIconGuide = json.optString(StringDecoder.decode("", ""));
		if (JSONObject.NULL.toString().equals(advertiserInfo.authorIconGuide)) {
			advertiserInfo.authorIconGuide = "";
		}
		// optBoolean is true only for a boolean true or the string "true" in any case; anything
		// else, including an absent key, gives false.
		advertiserInfo.followed = json.optBoolean(StringDecoder.decode("", ""));
		// fansCount is read with optInt, so a count sent as a string of digits is still parsed,
		// and a value that cannot be read gives 0.
		advertiserInfo.fansCount = json.optInt(StringDecoder.decode("", ""));
		advertiserInfo.brief = json.optString(StringDecoder.decode("", ""));
		if (JSONObject.NULL.toString().equals(advertiserInfo.brief)) {
			advertiserInfo.brief = "";
		}
	}

	@Override
	public final void parseJson(JsonModel model, JSONObject json) {
		// Throws ClassCastException if the model is not an AdInfo.AdvertiserInfo.
		parseJson((AdInfo.AdvertiserInfo) model, json);
	}

	@Override
	public final JSONObject toJson(JsonModel model, JSONObject json) {
		return toJson((AdInfo.AdvertiserInfo) model, json);
	}

	/**
	 * Writes into the given json and returns it, or builds a new object when json is null.
	 */
	private static JSONObject toJson(AdInfo.AdvertiserInfo advertiserInfo, JSONObject json) {
		if (json == null) {
			json = new JSONObject();
		}
		long userId = advertiserInfo.userId;
		// A userId of 0 is left out, matching the 0 that parseJson stores for a missing id.
		if (userId != 0) {
			JsonUtils.putValue(json, StringDecoder.decode("", ""), userId);
		}
		String userName = advertiserInfo.userName;
		if (userName != null && !userName.equals("")) {
			JsonUtils.putValue(json, StringDecoder.decode("", ""), advertiserInfo.userName);
		}
		String rawUserName = advertiserInfo.rawUserName;
		if (rawUserName != null && !rawUserName.equals("")) {
			JsonUtils.putValue(json, StringDecoder.decode("", ""), advertiserInfo.rawUserName);
		}
		String userGender = advertiserInfo.userGender;
		if (userGender != null && !userGender.equals("")) {
			JsonUtils.putValue(json, StringDecoder.decode("", ""), advertiserInfo.userGender);
		}
		String portraitUrl = advertiserInfo.portraitUrl;
		if (portraitUrl != null && !portraitUrl.equals("")) {
			JsonUtils.putValue(json, StringDecoder.decode("", ""), advertiserInfo.portraitUrl);
		}
		String adAuthorText = advertiserInfo.adAuthorText;
		if (adAuthorText != null && !adAuthorText.equals("")) {
			JsonUtils.putValue(json, StringDecoder.decode("", ""), advertiserInfo.adAuthorText);
		}
		String authorIconGuide = advertiserInfo.authorIconGuide;
		if (authorIconGuide != null && !authorIconGuide.equals("")) {
			JsonUtils.putValue(json, StringDecoder.decode("", ""), advertiserInfo.authorIconGuide);
		}
		boolean followed = advertiserInfo.followed;
		// followed is written only when true, so false and absent look the same after a round
		// trip.
		if (followed) {
			JsonUtils.putValue(json, StringDecoder.decode("", ""), followed);
		}
		int fansCount = advertiserInfo.fansCount;
		if (fansCount != 0) {
			JsonUtils.putValue(json, StringDecoder.decode("", ""), fansCount);
		}
		String brief = advertiserInfo.brief;
		// brief is checked last, and like every other string here is left out when null or empty.
		if (brief != null && !brief.equals("")) {
			JsonUtils.putValue(json, StringDecoder.decode("", ""), advertiserInfo.brief);
		}
		return json;
	}
}
