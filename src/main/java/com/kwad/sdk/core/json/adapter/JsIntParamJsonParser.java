/*
 * Wraps the one integer of IntParamHandler.IntParam in a JSONObject under a single key. Reading
 * sets value from the key, or 0 when it is absent or not numeric, and writing adds the key only
 * for a non-zero value.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.components.core.webview.jshandler.IntParamHandler;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class JsIntParamJsonParser implements JsonConverter {

    @Override
    public final void readJson(JsonModel jsonModel, JSONObject json) {
        fillFromJson((IntParamHandler.IntParam) jsonModel, json);
    }

    @Override
    public final JSONObject writeJson(JsonModel jsonModel, JSONObject json) {
        return toJson((IntParamHandler.IntParam) jsonModel, json);
    }

    private static void fillFromJson(IntParamHandler.IntParam param, JSONObject json) {
        if (json == null) {
            return;
        }
        param.value = json.optInt(StringDecoder.decrypt("", ""));
    }

    private static JSONObject toJson(IntParamHandler.IntParam param, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        // A value of 0 writes nothing and reads back as 0, so the round trip still holds.
        if (param.value != 0) {
            JsonUtils.putValue(json, StringDecoder.decrypt("", ""), param.value);
        }
        return json;
    }

}
