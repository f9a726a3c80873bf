/*
 * Converts a URLPackage's page number and identity string to and from a JSONObject with keys from
 * StringDecoder.decode. Page 0 and an empty identity are skipped on write.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.scene.URLPackage;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class UrlPackageParser implements JsonConverter {
	@Override
	public final void parseFields(JsonModel jsonModel, JSONObject jsonObject) {
		parseFields((URLPackage) jsonModel, jsonObject);
	}

	@Override
	public final JSONObject toJsonFields(JsonModel jsonModel, JSONObject paramJSONObject) {
		return toJsonFields((URLPackage) jsonModel, paramJSONObject);
	}

	private static void parseFields(URLPackage uRLPackage, JSONObject jSONObject) {
		if (jSONObject == null) {
			return;
		}
		uRLPackage.page = jSONObject.optInt(StringDecoder.decode("", ""));
		uRLPackage.identity = jSONObject.optString(StringDecoder.decode("", ""));
		// Text equal to "null" is normalized to "", so the identity is treated as unset and
		// omitted on write.
		if (JSONObject.NULL.toString().equals(uRLPackage.identity)) {
			uRLPackage.identity = "";
		}
	}

	private static JSONObject toJsonFields(URLPackage uRLPackage, JSONObject jSONObject) {
		if (jSONObject == null) {
			jSONObject = new JSONObject();
		}
		if (uRLPackage.page != 0) {
			JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), uRLPackage.page);
		}
		// Both null and "" are skipped; after parsing, identity is never null, because optString
		// returns a String.
		if (uRLPackage.identity != null && !uRLPackage.identity.equals("")) {
			JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), uRLPackage.identity);
		}
		return jSONObject;
	}
}
