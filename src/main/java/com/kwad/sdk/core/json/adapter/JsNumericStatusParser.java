/*
 * Maps the double value and int status of a JsNumericStatusInfo to and from a JSONObject keyed by
 * StringDecoder.decode results, writing only fields that are non-zero.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.components.core.webview.jshandler.JsAppInfoHandler.JsNumericStatusInfo;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class JsNumericStatusParser implements JsonConverter {
	@Override
	public final void parseJson(JsonModel jsonModel, JSONObject jsonObject) {
		JsNumericStatusInfo jsNumericStatusInfo = (JsNumericStatusInfo) jsonModel;
		if (jsonObject == null) {
			return;
		}
		// optDouble returns NaN, not 0, when the key is missing or not numeric, so a missing value
		// does not read back as 0.
		jsNumericStatusInfo.value = jsonObject.optDouble(StringDecoder.decode("", ""));
		jsNumericStatusInfo.status = jsonObject.optInt(StringDecoder.decode("", ""));
	}

	@Override
	public final JSONObject toJson(JsonModel jsonModel, JSONObject jsonObject) {
		JsNumericStatusInfo jsNumericStatusInfo = (JsNumericStatusInfo) jsonModel;
		if (jsonObject == null) {
			jsonObject = new JSONObject();
		}
		double value = jsNumericStatusInfo.value;
		if (value != 0.0d) {
			JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), value);
		}
		int status = jsNumericStatusInfo.status;
		if (status != 0) {
			JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), status);
		}
		return jsonObject;
	}
}
