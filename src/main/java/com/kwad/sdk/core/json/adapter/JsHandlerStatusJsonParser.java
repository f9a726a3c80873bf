/*
 * Converts a JsHandlerStatusModel to and from a JSONObject holding its single integer status, with
 * toJson writing into the caller's object or into a new one.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.components.core.webview.jshandler.status.JsHandlerStatusModel;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class JsHandlerStatusJsonParser implements JsonConverter {

    @Override
    public final void parseFromJson(JsonModel jsonModel, JSONObject json) {
        // The cast throws ClassCastException if another JsonModel type is passed in, and a null
        // json leaves the model untouched.
        readFields((JsHandlerStatusModel) jsonModel, json);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
        return writeFields((JsHandlerStatusModel) jsonModel, json);
    }

    private static void readFields(JsHandlerStatusModel jsHandlerStatusModel, JSONObject json) {
        if (json == null) {
            return;
        }
        jsHandlerStatusModel.status = json.optInt(StringDecoder.decode("", ""));
    }

    private static JSONObject writeFields(JsHandlerStatusModel jsHandlerStatusModel, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        // Zero is skipped because optInt reads a missing key back as 0, so a round trip still
        // gives the same status.
        if (jsHandlerStatusModel.status != 0) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), jsHandlerStatusModel.status);
        }
        return json;
    }
}
