/*
 * Maps the three int fields of an AdInfo.UnDownloadRegionConf to and from a JSONObject using keys
 * from StringDecoder.decode. Reading sets each field from optInt, so a missing key becomes 0.
 * Writing emits only nonzero fields, which keeps the two directions consistent.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class UnDownloadRegionConfParser implements JsonConverter {
	@Override
	public final void parseFields(JsonModel jsonModel, JSONObject jsonObject) {
		parseFields((AdInfo.UnDownloadRegionConf) jsonModel, jsonObject);
	}

	@Override
	public final JSONObject toJsonFields(JsonModel jsonModel, JSONObject paramJSONObject) {
		return toJsonFields((AdInfo.UnDownloadRegionConf) jsonModel, paramJSONObject);
	}

	private static void parseFields(AdInfo.UnDownloadRegionConf unDownloadRegionConf, JSONObject jSONObject) {
		if (jSONObject == null) {
			// A null object returns early and leaves the three fields unchanged.
			return;
		}
		unDownloadRegionConf.materialJumpType = jSONObject.optInt(StringDecoder.decode("", ""));
		unDownloadRegionConf.actionBarType = jSONObject.optInt(StringDecoder.decode("", ""));
		unDownloadRegionConf.describeBarType = jSONObject.optInt(StringDecoder.decode("", ""));
	}

	private static JSONObject toJsonFields(AdInfo.UnDownloadRegionConf unDownloadRegionConf, JSONObject jSONObject) {
		if (jSONObject == null) {
			// Keys are added to a supplied object, which is then returned, or else to a new one.
			jSONObject = new JSONObject();
		}
		// For example, materialJumpType 0 and actionBarType 2 produce a single key, the one for
		// actionBarType.
		if (unDownloadRegionConf.materialJumpType != 0) {
			JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), unDownloadRegionConf.materialJumpType);
		}
		if (unDownloadRegionConf.actionBarType != 0) {
			JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), unDownloadRegionConf.actionBarType);
		}
		if (unDownloadRegionConf.describeBarType != 0) {
			JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), unDownloadRegionConf.describeBarType);
		}
		return jSONObject;
	}
}
