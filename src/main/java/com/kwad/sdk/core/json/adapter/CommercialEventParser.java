/*
 * Serialises a CommercialEventInfo to and from a JSONObject keyed by StringDecoder.decode results.
 * The event holds a status, five strings (url, extra, download id, log id, log extra), three long
 * timings, a retry count and an error code. parseJson and toJson visit the fields in the same
 * order. Reading turns a missing number into 0 and a missing or null string into "". Writing
 * leaves out those same defaults, so non-default values survive a round trip unchanged.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.sdk.commercial.event.CommercialEventInfo;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class CommercialEventParser implements JsonConverter {
	@Override
	public final void parseJson(JsonModel jsonModel, JSONObject jsonObject) {
		// The cast fails with ClassCastException for another model type. A null jsonObject returns
		// at once and leaves the existing field values in place.
		CommercialEventInfo commercialEventInfo = (CommercialEventInfo) jsonModel;
		if (jsonObject == null) {
			return;
		}
		// optInt coerces numeric strings and truncates doubles, so "3" or 3.9 both give 3.
		// Anything non-numeric gives 0, which cannot be told apart from an explicit 0.
		commercialEventInfo.status = jsonObject.optInt(StringDecoder.decode("", ""));
		// optString yields the text "null" for JSON nulls; store an empty string instead
		commercialEventInfo.url = jsonObject.optString(StringDecoder.decode("", ""));
		if (JSONObject.NULL.toString().equals(commercialEventInfo.url)) {
			commercialEventInfo.url = "";
		}
		commercialEventInfo.extra = jsonObject.optString(StringDecoder.decode("", ""));
		if (JSONObject.NULL.toString().equals(commercialEventInfo.extra)) {
			commercialEventInfo.extra = "";
		}
		commercialEventInfo.downloadId = jsonObject.optString(StringDecoder.decode("", ""));
		if (JSONObject.NULL.toString().equals(commercialEventInfo.downloadId)) {
			commercialEventInfo.downloadId = "";
		}
		commercialEventInfo.logId = jsonObject.optString(StringDecoder.decode("", ""));
		if (JSONObject.NULL.toString().equals(commercialEventInfo.logId)) {
			commercialEventInfo.logId = "";
		}
		commercialEventInfo.logExtra = jsonObject.optString(StringDecoder.decode("", ""));
		if (JSONObject.NULL.toString().equals(commercialEventInfo.logExtra)) {
			commercialEventInfo.logExtra = "";
		}
		// A missing timestamp, download time or duration reads as 0, the same value toJson treats
		// as absent.
		commercialEventInfo.timestamp = jsonObject.optLong(StringDecoder.decode("", ""));
		commercialEventInfo.downloadTime = jsonObject.optLong(StringDecoder.decode("", ""));
		commercialEventInfo.duration = jsonObject.optLong(StringDecoder.decode("", ""));
		commercialEventInfo.retryCount = jsonObject.optInt(StringDecoder.decode("", ""));
		commercialEventInfo.errorCode = jsonObject.optInt(StringDecoder.decode("", ""));
	}

	@Override
	public final JSONObject toJson(JsonModel jsonModel, JSONObject jsonObject) {
		CommercialEventInfo commercialEventInfo = (CommercialEventInfo) jsonModel;
		if (jsonObject == null) {
			jsonObject = new JSONObject();
		}
		// Zero is the default on both sides, so it is not written. For example, status 0 with
		// errorCode 5 yields an object holding only the error code key, and parsing it restores
		// status as 0.
		int status = commercialEventInfo.status;
		if (status != 0) {
			JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), status);
		}
		// Strings are written only when non-null and non-empty, so a null url becomes "" after
		// toJson followed by parseJson.
		String url = commercialEventInfo.url;
		if (url != null && !url.equals("")) {
			JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), commercialEventInfo.url);
		}
		String extra = commercialEventInfo.extra;
		if (extra != null && !extra.equals("")) {
			JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), commercialEventInfo.extra);
		}
		String downloadId = commercialEventInfo.downloadId;
		if (downloadId != null && !downloadId.equals("")) {
			JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), commercialEventInfo.downloadId);
		}
		String logId = commercialEventInfo.logId;
		if (logId != null && !logId.equals("")) {
			JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), commercialEventInfo.logId);
		}
		String logExtra = commercialEventInfo.logExtra;
		if (logExtra != null && !logExtra.equals("")) {
			JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), commercialEventInfo.logExtra);
		}
		long timestamp = commercialEventInfo.timestamp;
		if (timestamp != 0) {
			JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), timestamp);
		}
		long downloadTime = commercialEventInfo.downloadTime;
		if (downloadTime != 0) {
			JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), downloadTime);
		}
		long duration = commercialEventInfo.duration;
		if (duration != 0) {
			JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), duration);
		}
		int retryCount = commercialEventInfo.retryCount;
		if (retryCount != 0) {
			JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), retryCount);
		}
		int errorCode = commercialEventInfo.errorCode;
		if (errorCode != 0) {
			JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), errorCode);
		}
		return jsonObject;
	}
}
