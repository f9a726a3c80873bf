/*
 * Converts the integer id and status of a JsStatusInfo to and from a JSONObject keyed by
 * StringDecoder.decode results. Absent keys read as 0, and zero fields are not written.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.components.core.webview.jshandler.JsStatusHandler.JsStatusInfo;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class JsStatusInfoParser implements JsonConverter {
	@Override
	public final void parseJson(JsonModel jsonModel, JSONObject jsonObject) {
		JsStatusInfo jsStatusInfo = (JsStatusInfo) jsonModel;
		if (jsonObject == null) {
			return;
		}
		jsStatusInfo.id = jsonObject.optInt(StringDecoder.decode("", ""));
		jsStatusInfo.status = jsonObject.optInt(StringDecoder.decode("", ""));
	}

	@Override
	public final JSONObject toJson(JsonModel jsonModel, JSONObject jsonObject) {
		JsStatusInfo jsStatusInfo = (JsStatusInfo) jsonModel;
		if (jsonObject == null) {
			jsonObject = new JSONObject();
		}
		// For example, id 0 with status 2 produces only the status key, and parsing that object
		// gives id 0 again.
		int id = jsStatusInfo.id;
		if (id != 0) {
			JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), id);
		}
		int status = jsStatusInfo.status;
		if (status != 0) {
			JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), status);
		}
		return jsonObject;
	}
}
