/*
 * Converts a RangerConfigInfo to and from a JSONObject: title, subtitle and url strings, an
 * enabled flag, and two nested models, a RangerConfigItem and another RangerConfigInfo. The nested
 * models parse and write themselves through their own parseJson and JsonUtils.putModel. Because a
 * RangerConfigInfo contains a RangerConfigInfo, a nested JSON object produces one more instance
 * for each level.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.ranger.model.RangerConfigInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class RangerConfigParser implements JsonConverter {
	@Override
	public final void parseJson(JsonModel jsonModel, JSONObject jsonObject) {
		RangerConfigInfo rangerConfigInfo = (RangerConfigInfo) jsonModel;
		if (jsonObject == null) {
			return;
		}
		// optString yields the text "null" for JSON nulls; store an empty string instead
		rangerConfigInfo.title = jsonObject.optString(StringDecoder.decode("", ""));
		if (JSONObject.NULL.toString().equals(rangerConfigInfo.title)) {
			rangerConfigInfo.title = "";
		}
		rangerConfigInfo.subtitle = jsonObject.optString(StringDecoder.decode("", ""));
		if (JSONObject.NULL.toString().equals(rangerConfigInfo.subtitle)) {
			rangerConfigInfo.subtitle = "";
		}
		// optBoolean gives false for a missing key and also accepts the strings "true" and
		// "false". toJson writes the flag only when true, so false survives a round trip by being
		// absent.
		rangerConfigInfo.enabled = jsonObject.optBoolean(StringDecoder.decode("", ""));
		rangerConfigInfo.url = jsonObject.optString(StringDecoder.decode("", ""));
		if (JSONObject.NULL.toString().equals(rangerConfigInfo.url)) {
			rangerConfigInfo.url = "";
		}
		// Both nested models are replaced by fresh instances on every parse, even when their key
		// is absent. optJSONObject then hands null to their parseJson when the value is missing or
		// not an object.
		RangerConfigInfo.RangerConfigItem rangerConfigItem = new RangerConfigInfo.RangerConfigItem();
		rangerConfigInfo.configItem = rangerConfigItem;
		rangerConfigItem.parseJson(jsonObject.optJSONObject(StringDecoder.decode("", "")));
		RangerConfigInfo config = new RangerConfigInfo();
		rangerConfigInfo.config = config;
		config.parseJson(jsonObject.optJSONObject(StringDecoder.decode("", "")));
	}

	@Override
	public final JSONObject toJson(JsonModel jsonModel, JSONObject jsonObject) {
		RangerConfigInfo rangerConfigInfo = (RangerConfigInfo) jsonModel;
		if (jsonObject == null) {
			jsonObject = new JSONObject();
		}
		String title = rangerConfigInfo.title;
		if (title != null && !title.equals("")) {
			JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), rangerConfigInfo.title);
		}
		String subtitle = rangerConfigInfo.subtitle;
		if (subtitle != null && !subtitle.equals("")) {
			JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), rangerConfigInfo.subtitle);
		}
		boolean enabled = rangerConfigInfo.enabled;
		if (enabled) {
			JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), enabled);
		}
		String url = rangerConfigInfo.url;
		if (url != null && !url.equals("")) {
			JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), rangerConfigInfo.url);
		}
		// Unlike the scalar fields, the nested models go to JsonUtils.putModel without a null or
		// empty check.
		JsonUtils.putModel(jsonObject, StringDecoder.decode("", ""), rangerConfigInfo.configItem);
		JsonUtils.putModel(jsonObject, StringDecoder.decode("", ""), rangerConfigInfo.config);
		return jsonObject;
	}
}
