/*
 * Converts an AdMatrixInfo.ActionBarInfoNew to and from a JSONObject. parseJson and toJson cast
 * the model and pass it to readFields or writeFields, which look up each key through
 * StringDecoder.decode at the point of use. Reading fills maxTimeOut and cardType, and writing
 * puts only the non-zero ones, so a zero field and an absent key mean the same thing.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.response.model.AdMatrixInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class ActionBarInfoNewAdapter implements JsonConverter {
	@Override
	public final void parseJson(JsonModel model, JSONObject json) {
		// The cast throws ClassCastException if any other JsonModel is passed in.
		readFields((AdMatrixInfo.ActionBarInfoNew) model, json);
	}

	@Override
	public final JSONObject toJson(JsonModel model, JSONObject json) {
		return writeFields((AdMatrixInfo.ActionBarInfoNew) model, json);
	}

	private static void readFields(AdMatrixInfo.ActionBarInfoNew actionBarInfoNew, JSONObject json) {
		if (json == null) {
			return;
		}

		// optLong yields 0 when the key is missing or not numeric, which matches writeFields
		// leaving zero out.
		actionBarInfoNew.maxTimeOut =
				json.optLong(StringDecoder.decode("", ""));
		actionBarInfoNew.cardType =
				json.optInt(StringDecoder.decode("", ""));
	}

	private static JSONObject writeFields(AdMatrixInfo.ActionBarInfoNew actionBarInfoNew, JSONObject json) {
		// The caller's object is filled and returned; a new JSONObject is created only when null
		// is passed.
		JSONObject jsonObject = json;
		if (json == null) {
			jsonObject = new JSONObject();
		}

		if (actionBarInfoNew.maxTimeOut != 0) {
			JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), actionBarInfoNew.maxTimeOut);
		}
		if (actionBarInfoNew.cardType != 0) {
			JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), actionBarInfoNew.cardType);
		}

		return jsonObject;
	}
}
