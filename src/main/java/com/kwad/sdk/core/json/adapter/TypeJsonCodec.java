/*
 * Converts the two integers of a TypeStatusHandler.TypeStatusParams, type and status, to and from
 * a JSONObject, using private static overloads behind the cast in the public JsonConverter
 * methods.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.components.core.webview.jshandler.TypeStatusHandler;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class TypeJsonCodec implements JsonConverter {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jsonObject) {
        parseJson((TypeStatusHandler.TypeStatusParams) jsonModel, jsonObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jsonObject) {
        return toJson((TypeStatusHandler.TypeStatusParams) jsonModel, jsonObject);
    }

    private static void parseJson(TypeStatusHandler.TypeStatusParams params, JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        // Missing or non-numeric values read as 0, the same value toJson leaves out; a null
        // jsonObject keeps both fields as they were.
        params.type = jsonObject.optInt(StringDecoder.decode("", ""));
        params.status = jsonObject.optInt(StringDecoder.decode("", ""));
    }

    private static JSONObject toJson(TypeStatusHandler.TypeStatusParams params, JSONObject jsonObject) {
        if (jsonObject == null) {
            jsonObject = new JSONObject();
        }
        // Zero counts as unset, so a type or status of 0 produces no key and reads back as 0.
        if (params.type != 0) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), params.type);
        }
        if (params.status != 0) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), params.status);
        }
        return jsonObject;
    }
}
