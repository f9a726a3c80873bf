/*
 * Handles an AdInfo.UnDownloadConf, whose only mapped field is a nested
 * AdInfo.UnDownloadRegionConf stored as a JSON object under a key from StringDecoder.decode. The
 * nested model does its own field mapping.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class UnDownloadConfParser implements JsonConverter {
	@Override
	public final void parseFields(JsonModel jsonModel, JSONObject jsonObject) {
		parseFields((AdInfo.UnDownloadConf) jsonModel, jsonObject);
	}

	@Override
	public final JSONObject toJsonFields(JsonModel jsonModel, JSONObject paramJSONObject) {
		return toJsonFields((AdInfo.UnDownloadConf) jsonModel, paramJSONObject);
	}

	private static void parseFields(AdInfo.UnDownloadConf unDownloadConf, JSONObject jSONObject) {
		if (jSONObject == null) {
			return;
		}
		// A fresh region config is created on every parse, so values from an earlier parse never
		// carry over; optJSONObject gives null when the key is missing or is not an object.
		unDownloadConf.unDownloadRegionConf = new AdInfo.UnDownloadRegionConf();
		unDownloadConf.unDownloadRegionConf.parseJson(jSONObject.optJSONObject(StringDecoder.decode("", "")));
	}

	private static JSONObject toJsonFields(AdInfo.UnDownloadConf unDownloadConf, JSONObject jSONObject) {
		if (jSONObject == null) {
			jSONObject = new JSONObject();
		}
		JsonUtils.putModel(jSONObject, StringDecoder.decode("", ""), unDownloadConf.unDownloadRegionConf);
		return jSONObject;
	}
}
