/*
 * Converts an AdTrackLog to and from a JSONObject through the shared JsonConverter interface. The
 * public parseJson and toJson cast the JsonModel and pass it to private static overloads that do
 * the field work. Parsing uses org.json's opt getters, so a missing key becomes 0 or an empty
 * string, and the text "null" in a string field becomes an empty string. Writing skips any field
 * still at 0 or empty, so default values are left out and read back as the same defaults.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.report.AdTrackLog;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class AdTrackLogJsonAdapter implements JsonConverter {
	/**
	 * Fills log in place, and every field is overwritten with the parsed value or its default;
	 * only a null json leaves log unchanged.
	 */
	private static void parseJson(AdTrackLog log, JSONObject json) {
		if (json == null) {
			return;
		}
		log.templateId = json.optString(StringDecoder.decode("", ""));
		// optString returns the text "null" for a JSON null, so this check stores an empty string
		// instead, which toJson then leaves out.
		if (JSONObject.NULL.toString().equals(log.templateId)) {
			log.templateId = "";
		}
		log.sceneId = json.optString(StringDecoder.decode("", ""));
		if (JSONObject.NULL.toString().equals(log.sceneId)) {
			log.sceneId = "";
		}
		// optInt gives 0 when the key is absent or its value is not numeric, so 0 stands for "not
		// sent" in each int field below.
		log.preLandingPageSwitch = json.optInt(StringDecoder.decode("", ""));
		log.preLandingPageShowType = json.optInt(StringDecoder.decode("", ""));
		log.adLiveSwitch = json.optInt(StringDecoder.decode("", ""));
		log.adTkLiveSwitch = json.optInt(StringDecoder.decode("", ""));
		log.adLiveComponentReady = json.optInt(StringDecoder.decode("", ""));
		log.serverCheckSwitch = json.optInt(StringDecoder.decode("", ""));
		log.rewardAdvanceSwitch = json.optInt(StringDecoder.decode("", ""));
		log.rewardSkipShowTime = json.optInt(StringDecoder.decode("", ""));
		log.isPlugin = json.optInt(StringDecoder.decode("", ""));
		log.apiSdkVersion = json.optString(StringDecoder.decode("", ""));
		if (JSONObject.NULL.toString().equals(log.apiSdkVersion)) {
			log.apiSdkVersion = "";
		}
		log.rewardDetailStatusBarHeight = json.optInt(StringDecoder.decode("", ""));
		log.rewardDetailCallPositionY = json.optInt(StringDecoder.decode(
				"",
				""
		));
		log.screenOrientation = json.optInt(StringDecoder.decode("", ""));
	}

	@Override
	public final void parseJson(JsonModel model, JSONObject json) {
		// Throws ClassCastException if the model is not an AdTrackLog.
		parseJson((AdTrackLog) model, json);
	}

	@Override
	public final JSONObject toJson(JsonModel model, JSONObject json) {
		return toJson((AdTrackLog) model, json);
	}

	/**
	 * Writes into the caller's json when one is given, so its other keys stay, and returns that
	 * same object; a null json gets a new empty object.
	 */
	private static JSONObject toJson(AdTrackLog log, JSONObject json) {
		if (json == null) {
			json = new JSONObject();
		}
		String templateId = log.templateId;
		// Null and empty strings are both left out, so an empty templateId round-trips as an
		// absent key and parses back to an empty string.
		if (templateId != null && !templateId.equals("")) {
			JsonUtils.putValue(
					json,
					StringDecoder.decode("", ""),
					log.templateId
			);
		}
		String sceneId = log.sceneId;
		if (sceneId != null && !sceneId.equals("")) {
			JsonUtils.putValue(
					json,
					StringDecoder.decode("", ""),
					log.sceneId
			);
		}
		// For example, a log with only templateId set and every int field at 0 serializes to an
		// object with just one key.
		if (log.preLandingPageSwitch != 0) {
			JsonUtils.putValue(
					json,
					StringDecoder.decode("", ""),
					log.preLandingPageSwitch
			);
		}
		if (log.preLandingPageShowType != 0) {
			JsonUtils.putValue(
					json,
					StringDecoder.decode("", ""
					),
					log.preLandingPageShowType
			);
		}
		if (log.adLiveSwitch != 0) {
			JsonUtils.putValue(
					json,
					StringDecoder.decode("", ""),
					log.adLiveSwitch
			);
		}
		if (log.adTkLiveSwitch != 0) {
			JsonUtils.putValue(
					json,
					StringDecoder.decode("", ""),
					log.adTkLiveSwitch
			);
		}
		if (log.adLiveComponentReady != 0) {
			JsonUtils.putValue(
					json,
					StringDecoder.decode(
							"",
							""
					),
					log.adLiveComponentReady
			);
		}
		if (log.serverCheckSwitch != 0) {
			JsonUtils.putValue(
					json,
					StringDecoder.decode("", ""),
					log.serverCheckSwitch
			);
		}
		if (log.rewardAdvanceSwitch != 0) {
			JsonUtils.putValue(
					json,
					StringDecoder.decode("", ""),
					log.rewardAdvanceSwitch
			);
		}
		if (log.rewardSkipShowTime != 0) {
			JsonUtils.putValue(
					json,
					StringDecoder.decode("", ""),
					log.rewardSkipShowTime
			);
		}
		if (log.isPlugin != 0) {
			JsonUtils.putValue(
					json,
					StringDecoder.decode("", ""),
					log.isPlugin
			);
		}
		String apiSdkVersion = log.apiSdkVersion;
		if (apiSdkVersion != null && !apiSdkVersion.equals("")) {
			JsonUtils.putValue(
					json,
					StringDecoder.decode("", ""),
					log.apiSdkVersion
			);
		}
		if (log.rewardDetailStatusBarHeight != 0) {
			JsonUtils.putValue(
					json,
					StringDecoder.decode(
							"",
							""
					),
					log.rewardDetailStatusBarHeight
			);
		}
		if (log.rewardDetailCallPositionY != 0) {
			JsonUtils.putValue(
					json,
					StringDecoder.decode(
							"",
							""
					),
					log.rewardDetailCallPositionY
			);
		}
		if (log.screenOrientation != 0) {
			JsonUtils.putValue(
					json,
					StringDecoder.decode("", ""),
					log.screenOrientation
			);
		}
		return json;
	}
}
