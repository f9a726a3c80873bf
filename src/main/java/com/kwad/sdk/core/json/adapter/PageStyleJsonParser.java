/*
 * Converts the two int style codes of a PageStyleInfo to and from a JSONObject through the shared
 * JsonConverter contract. Parsing reads both with optInt, so missing keys give 0. Writing omits
 * zero codes, so a style of 0 is never emitted and reads back as 0 anyway.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.components.core.page.model.PageStyleInfo;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class PageStyleJsonParser implements JsonConverter {
    @Override
    public final void fromJson(JsonModel model, JSONObject json) {
        parseFields((PageStyleInfo) model, json);
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject json) {
        return toJson((PageStyleInfo) model, json);
    }

    private static void parseFields(PageStyleInfo info, JSONObject json) {
        if (json != null) {
            info.adStyle = json.optInt(StringDecoder.decode("", ""));
            info.pageStyle = json.optInt(StringDecoder.decode("", ""));
        }
    }

    private static JSONObject toJson(PageStyleInfo info, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }

        // Keys are added to the passed object in place, so entries already stored under other keys
        // are kept.
        if (info.adStyle != 0) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), info.adStyle);
        }

        if (info.pageStyle != 0) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), info.pageStyle);
        }

        return json;
    }
}
