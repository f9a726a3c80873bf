/*
 * Converts ViewLayout.ViewPosition, a pair of double coordinates plus an integer width and height,
 * to and from a JSONObject for JsonConverter. toJson and parseJson delegate to buildJson and
 * parseFields after a cast.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.webview.bridge.ViewLayout;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class ViewPositionJsonParser implements JsonConverter {
    private static JSONObject buildJson(ViewLayout.ViewPosition viewPosition, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        double x = viewPosition.x;
        // Zero values are omitted, so a coordinate of exactly 0.0 is absent from the output. The
        // same holds for -0.0, which compares equal to 0.0.
        if (x != 0.0d) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), x);
        }
        double y = viewPosition.y;
        if (y != 0.0d) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), y);
        }
        int width = viewPosition.width;
        if (width != 0) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), width);
        }
        int height = viewPosition.height;
        if (height != 0) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), height);
            return json;
        }
        return json;
    }

    private static void parseFields(ViewLayout.ViewPosition viewPosition, JSONObject json) {
        // A null object leaves the position unchanged.
        if (json == null) {
            return;
        }
        // optDouble returns NaN for an absent or non-numeric key, so an omitted x or y reads back
        // as NaN rather than 0.0. Width and height differ, because optInt turns an absent key into
        // 0.
        viewPosition.x = json.optDouble(StringDecoder.decode("", ""));
        viewPosition.y = json.optDouble(StringDecoder.decode("", ""));
        viewPosition.width = json.optInt(StringDecoder.decode("", ""));
        viewPosition.height = json.optInt(StringDecoder.decode("", ""));
    }

    @Override // com.kwad.sdk.core.JsonConverter
    public final void parseJson(JsonModel jsonModel, JSONObject json) {
        parseFields((ViewLayout.ViewPosition) jsonModel, json);
    }

    @Override // com.kwad.sdk.core.JsonConverter
    public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
        return buildJson((ViewLayout.ViewPosition) jsonModel, json);
    }
}
