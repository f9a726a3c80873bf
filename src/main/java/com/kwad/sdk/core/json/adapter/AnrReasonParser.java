/*
 * Maps the three text fields of an AnrReason to and from a JSONObject whose keys come from
 * StringDecoder.decode. parseJson turns missing keys and JSON nulls into "". toJson writes only
 * the non-empty fields into the given object, or into a new one when it is null, and returns that
 * object.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.crash.model.message.AnrReason;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class AnrReasonParser implements JsonConverter {
	@Override
	public final void parseJson(JsonModel jsonModel, JSONObject jsonObject) {
		// The cast throws ClassCastException for any other JsonModel. A null jsonObject leaves
		// every field as it was rather than clearing it.
		AnrReason anrReason = (AnrReason) jsonModel;
		if (jsonObject == null) {
			return;
		}
		// optString yields the text "null" for JSON nulls; store an empty string instead
		anrReason.mTag = jsonObject.optString(StringDecoder.decode("", ""));
		if (JSONObject.NULL.toString().equals(anrReason.mTag)) {
			anrReason.mTag = "";
		}
		anrReason.mShortMsg = jsonObject.optString(StringDecoder.decode("", ""));
		if (JSONObject.NULL.toString().equals(anrReason.mShortMsg)) {
			anrReason.mShortMsg = "";
		}
		anrReason.mLongMsg = jsonObject.optString(StringDecoder.decode("", ""));
		if (JSONObject.NULL.toString().equals(anrReason.mLongMsg)) {
			anrReason.mLongMsg = "";
		}
	}

	@Override
	public final JSONObject toJson(JsonModel jsonModel, JSONObject jsonObject) {
		AnrReason anrReason = (AnrReason) jsonModel;
		if (jsonObject == null) {
			jsonObject = new JSONObject();
		}
		// Null and empty fields are both skipped, so an mTag of null comes back as "" after toJson
		// and then parseJson.
		String tag = anrReason.mTag;
		if (tag != null && !tag.equals("")) {
			JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), anrReason.mTag);
		}
		String shortMsg = anrReason.mShortMsg;
		if (shortMsg != null && !shortMsg.equals("")) {
			JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), anrReason.mShortMsg);
		}
		String longMsg = anrReason.mLongMsg;
		if (longMsg != null && !longMsg.equals("")) {
			JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), anrReason.mLongMsg);
		}
		return jsonObject;
	}
}
