/*
 * Converts an AdImageListInfo to and from a JSONObject as two parallel arrays: plain image URL
 * strings and nested AdImageItemInfo models. parseJson and toJson cast the model and delegate to
 * readFields and writeFields. Reading rebuilds both lists from scratch, and writing always emits
 * both lists.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.module.image.AdImageListInfo;
import com.kwad.sdk.utils.JsonUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.StringDecoder;

public final class AdImageListJsonAdapter implements JsonConverter {

    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
        readFields((AdImageListInfo) jsonModel, jSONObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
        return writeFields((AdImageListInfo) jsonModel, jSONObject);
    }

    private static void readFields(AdImageListInfo adImageListInfo, JSONObject jSONObject) {
        // With a null object both lists keep their previous values, which may still be null if
        // never parsed.
        if (jSONObject == null) {
            return;
        }
        // A new list is assigned on every non-null parse, so a missing or non-array key leaves an
        // empty list rather than null.
        adImageListInfo.imageUrlList = new ArrayList<>();
        JSONArray optJSONArray = jSONObject.optJSONArray(StringDecoder.decode("", ""));
        if (optJSONArray != null) {
            for (int i = 0; i < optJSONArray.length(); i++) {
                // Elements are taken with opt and cast directly, without the "null"-to-empty
                // rewrite used for string fields elsewhere.
                adImageListInfo.imageUrlList.add((String) optJSONArray.opt(i));
            }
        }
        adImageListInfo.imageItemList = new ArrayList<>();
        JSONArray optJSONArray2 = jSONObject.optJSONArray(StringDecoder.decode("", ""));
        if (optJSONArray2 != null) {
            for (int i2 = 0; i2 < optJSONArray2.length(); i2++) {
                AdImageListInfo.AdImageItemInfo adImageItemInfo = new AdImageListInfo.AdImageItemInfo();
                // A new item is created for every index and optJSONObject returns null for
                // non-object elements, so the item count always matches the array length.
                adImageItemInfo.parseJson(optJSONArray2.optJSONObject(i2));
                adImageListInfo.imageItemList.add(adImageItemInfo);
            }
        }
    }

    private static JSONObject writeFields(AdImageListInfo adImageListInfo, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        // Both lists are written with no empty check, so the output carries both keys even when a
        // list is empty.
        JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), adImageListInfo.imageUrlList);
        JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), adImageListInfo.imageItemList);
        return jSONObject;
    }
}
