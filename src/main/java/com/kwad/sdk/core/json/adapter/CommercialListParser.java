/*
 * Converts a CommercialList's string list to and from a JSON array held under a key produced by
 * StringDecoder.decode. Unlike the field-by-field parsers, writing always puts the list, even when
 * it is empty.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.sdk.commercial.model.list.CommercialList;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.utils.JsonUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.StringDecoder;

public final class CommercialListParser implements JsonConverter {
	@Override
	public final void parseFields(JsonModel jsonModel, JSONObject jsonObject) {
		parseFields((CommercialList) jsonModel, jsonObject);
	}

	@Override
	public final JSONObject toJsonFields(JsonModel jsonModel, JSONObject paramJSONObject) {
		return toJsonFields((CommercialList) jsonModel, paramJSONObject);
	}

	private static void parseFields(CommercialList commercialList, JSONObject jSONObject) {
		if (jSONObject == null) {
			return;
		}
		// The list is replaced before the array is read, so a missing or non-array key leaves
		// items empty, not null.
		commercialList.items = new ArrayList<>();
		JSONArray optJSONArray = jSONObject.optJSONArray(StringDecoder.decode("", ""));
		if (optJSONArray != null) {
			for (int m = 0; m < optJSONArray.length(); ++m) {
				// Each element is cast to String in array order, and duplicates are kept.
				commercialList.items.add((String) optJSONArray.opt(m));
			}
		}
	}

	private static JSONObject toJsonFields(CommercialList commercialList, JSONObject jSONObject) {
		if (jSONObject == null) {
			jSONObject = new JSONObject();
		}
		JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), commercialList.items);
		return jSONObject;
	}
}
