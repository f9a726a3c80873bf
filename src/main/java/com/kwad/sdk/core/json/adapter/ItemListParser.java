/*
 * Converts an ItemList and its list of SdkInfo entries to and from a JSONObject. On read, each
 * element of one JSON array is parsed by its own SdkInfo, so the field rules of each entry live in
 * that model's parseJson. On write, the whole list is handed to JsonUtils.putValue under one key.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.items.model.ItemList;
import com.kwad.sdk.items.model.SdkInfo;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.StringDecoder;

public final class ItemListParser implements JsonConverter {
    @Override
    public final void parseJson(JsonModel model, JSONObject json) {
        readItemList((ItemList) model, json);
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject json) {
        return writeItemList((ItemList) model, json);
    }

    private static void readItemList(ItemList itemList, JSONObject json) {
        if (json == null) {
            return;
        }
        // A new list replaces any old one before the array is read, so a missing key or non-array
        // value leaves items empty rather than null or stale.
        itemList.items = new ArrayList<>();
        JSONArray array = json.optJSONArray(StringDecoder.decode("", ""));
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                SdkInfo sdkInfo = new SdkInfo();
                // optJSONObject returns null for an element that isn't an object; an SdkInfo is
                // still made and added for every index, so the list length always equals the array
                // length.
                sdkInfo.parseJson(array.optJSONObject(i));
                itemList.items.add(sdkInfo);
            }
        }
    }

    private static JSONObject writeItemList(ItemList itemList, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        // Unlike the other converters, the list is written with no null or empty check.
        com.kwad.sdk.utils.JsonUtils.putValue(json, StringDecoder.decode("", ""), itemList.items);
        return json;
    }
}
