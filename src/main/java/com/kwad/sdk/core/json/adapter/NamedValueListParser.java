/*
 * Maps a NamedValueList to and from a JSONObject that holds one array of NamedValue entries. Each
 * entry reads its own JSON through its parseJson. The public methods cast the model and forward it
 * to the static helpers.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.ranger.report.model.NamedValue;
import com.kwad.sdk.ranger.report.model.NamedValueList;
import com.kwad.sdk.utils.JsonUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.StringDecoder;

public final class NamedValueListParser implements JsonConverter {
    private static void fromJson(NamedValueList namedValueList, JSONObject json) {
        if (json == null) {
            return;
        }
        // The list is replaced before the array is looked up. A missing or non-array value
        // therefore leaves an empty list rather than a stale or null one.
        namedValueList.valueList = new ArrayList<NamedValue>();
        JSONArray parmList = json.optJSONArray(StringDecoder.decode("", ""));
        if (parmList != null) {
            for (int i = 0; i < parmList.length(); i++) {
                NamedValue item = new NamedValue();
                // optJSONObject gives null for an element that is not an object. The item is still
                // created and added, so the list keeps one entry per array slot.
                item.parseJson(parmList.optJSONObject(i));
                namedValueList.valueList.add(item);
            }
        }
    }

    private static JSONObject toJson(NamedValueList namedValueList, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        // The list is written without the null or empty check used for scalar fields.
        JsonUtils.putValue(json, StringDecoder.decode("", ""), namedValueList.valueList);
        return json;
    }

    @Override
    public final void fromJson(JsonModel model, JSONObject json) {
        fromJson((NamedValueList) model, json);
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject json) {
        return toJson((NamedValueList) model, json);
    }
}
