/*
 * Copies three numeric fields between an AdMatrixInfo.AggregationCardInfo and a JSONObject in both
 * directions, using keys returned by StringDecoder.decode. parseJson reads a missing or
 * non-numeric counter as 0 but gives the interval a default. toJson leaves out zero counters and
 * always writes the interval, so its output parses back to the same three values.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.model.AdMatrixInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class AggregationCardInfoParser implements JsonConverter {
	@Override
	public final void parseJson(JsonModel jsonModel, JSONObject jsonObject) {
		AdMatrixInfo.AggregationCardInfo aggregationCardInfo = (AdMatrixInfo.AggregationCardInfo) jsonModel;
		if (jsonObject == null) {
			return;
		}
		aggregationCardInfo.changeTime = jsonObject.optInt(StringDecoder.decode("", ""));
		// Java evaluates arguments first, so the default interval is built by Long's String
		// constructor on every call, even when the key is present. Text that is not a decimal long
		// would throw NumberFormatException here.
		aggregationCardInfo.maxTimesPerDay = jsonObject.optInt(StringDecoder.decode("", ""));
		// falls back to a default interval when the key is missing
		aggregationCardInfo.intervalTime = jsonObject.optLong(StringDecoder.decode("", ""), new Long(StringDecoder.decode("", "")).longValue());
	}

	@Override
	public final JSONObject toJson(JsonModel jsonModel, JSONObject jsonObject) {
		AdMatrixInfo.AggregationCardInfo aggregationCardInfo = (AdMatrixInfo.AggregationCardInfo) jsonModel;
		if (jsonObject == null) {
			jsonObject = new JSONObject();
		}
		int changeTime = aggregationCardInfo.changeTime;
		if (changeTime != 0) {
			JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), changeTime);
		}
		int maxTimesPerDay = aggregationCardInfo.maxTimesPerDay;
		if (maxTimesPerDay != 0) {
			JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), maxTimesPerDay);
		}
		// the interval is always written, even when zero
		JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), aggregationCardInfo.intervalTime);
		// Writing a zero interval matters because, if it were omitted, parsing the output would
		// give the default instead of 0.
		return jsonObject;
	}
}
