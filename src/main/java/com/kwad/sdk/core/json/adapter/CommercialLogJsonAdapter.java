/*
 * Converts a CommercialLog to and from a JSONObject, with three int fields and two string fields.
 * Parsing reads each field with an opt getter, giving 0 or an empty string when a key is missing,
 * and maps a "null" text to an empty string. Writing leaves out zero ints and empty strings.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class CommercialLogJsonAdapter implements JsonConverter {
	/**
	 * The model type is fully qualified here because it lives in a different package from the
	 * other models and is not imported.
	 */
	private static void parseJson(com.kwad.sdk.commercial.model.CommercialLog log, JSONObject json) {
		if (json == null) {
			return;
		}
		// Every field is overwritten, so a missing key resets it; a null json leaves log
		// untouched.
		log.status = json.optInt(StringDecoder.decode("", ""));
		log.code = json.optInt(StringDecoder.decode("", ""));
		log.message = json.optString(StringDecoder.decode("", ""));
		if (JSONObject.NULL.toString().equals(log.message)) {
			log.message = "";
		}
		log.extra = json.optString(StringDecoder.decode("", ""));
		if (JSONObject.NULL.toString().equals(log.extra)) {
			log.extra = "";
		}
		log.type = json.optInt(StringDecoder.decode("", ""));
	}

	@Override
	public final void parseJson(JsonModel model, JSONObject json) {
		parseJson((com.kwad.sdk.commercial.model.CommercialLog) model, json);
	}

	@Override
	public final JSONObject toJson(JsonModel model, JSONObject json) {
		// Throws ClassCastException if the model is not a CommercialLog.
		return toJson((com.kwad.sdk.commercial.model.CommercialLog) model, json);
	}

	/**
	 * Uses the caller's json when given, otherwise a new object, and returns it.
	 */
	private static JSONObject toJson(com.kwad.sdk.commercial.model.CommercialLog log, JSONObject json) {
		if (json == null) {
			json = new JSONObject();
		}
		int status = log.status;
		// For example, status 0 with code 5 and an empty message produces only the code key;
		// parsing that gives status 0 and message "" again.
		if (status != 0) {
			JsonUtils.putValue(
					json,
					StringDecoder.decode("", ""),
					status
			);
		}
		int code = log.code;
		if (code != 0) {
			JsonUtils.putValue(
					json,
					StringDecoder.decode("", ""),
					code
			);
		}
		String message = log.message;
		if (message != null && !message.equals("")) {
			JsonUtils.putValue(
					json,
					StringDecoder.decode("", ""),
					log.message
			);
		}
		String extra = log.extra;
		if (extra != null && !extra.equals("")) {
			JsonUtils.putValue(
					json,
					StringDecoder.decode("", ""),
					log.extra
			);
		}
		int type = log.type;
		// type is written last, only when non-zero, and the same json instance is returned.
		if (type != 0) {
			JsonUtils.putValue(
					json,
					StringDecoder.decode("", ""),
					type
			);
		}
		return json;
	}
}
