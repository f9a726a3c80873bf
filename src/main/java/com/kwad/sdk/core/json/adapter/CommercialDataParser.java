/*
 * Converts the dataKey and dataValue strings of a CommercialDataInfo to and from a JSONObject,
 * with keys from StringDecoder.decode. Reading maps absent keys and JSON nulls to "". Writing
 * skips null or empty strings, so either case reads back as "".
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.sdk.commercial.data.CommercialDataInfo;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class CommercialDataParser implements JsonConverter {
	@Override
	public final void parseJson(JsonModel jsonModel, JSONObject jsonObject) {
		CommercialDataInfo commercialDataInfo = (CommercialDataInfo) jsonModel;
		if (jsonObject == null) {
			return;
		}
		// optString yields the text "null" for JSON nulls; store an empty string instead
		commercialDataInfo.dataKey = jsonObject.optString(StringDecoder.decode("", ""));
		if (JSONObject.NULL.toString().equals(commercialDataInfo.dataKey)) {
			commercialDataInfo.dataKey = "";
		}
		commercialDataInfo.dataValue = jsonObject.optString(StringDecoder.decode("", ""));
		if (JSONObject.NULL.toString().equals(commercialDataInfo.dataValue)) {
			commercialDataInfo.dataValue = "";
		}
	}

	@Override
	public final JSONObject toJson(JsonModel jsonModel, JSONObject jsonObject) {
		CommercialDataInfo commercialDataInfo = (CommercialDataInfo) jsonModel;
		// A passed-in object is filled and returned as the same instance, keeping whatever entries
		// it already held. A new object is made only when the argument is null.
		if (jsonObject == null) {
			jsonObject = new JSONObject();
		}
		String dataKey = commercialDataInfo.dataKey;
		if (dataKey != null && !dataKey.equals("")) {
			JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), commercialDataInfo.dataKey);
		}
		String dataValue = commercialDataInfo.dataValue;
		if (dataValue != null && !dataValue.equals("")) {
			JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), commercialDataInfo.dataValue);
		}
		return jsonObject;
	}
}
