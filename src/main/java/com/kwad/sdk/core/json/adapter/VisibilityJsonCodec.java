/*
 * Converts the single integer visibility of a VisibilityHandler.VisibilityParams to and from a
 * JSONObject. The public JsonConverter methods cast the model and delegate to private static
 * overloads.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.components.core.webview.jshandler.VisibilityHandler;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class VisibilityJsonCodec implements JsonConverter {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jsonObject) {
        parseJson((VisibilityHandler.VisibilityParams) jsonModel, jsonObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jsonObject) {
        return toJson((VisibilityHandler.VisibilityParams) jsonModel, jsonObject);
    }

    private static void parseJson(VisibilityHandler.VisibilityParams params, JSONObject jsonObject) {
        // With a null object the existing visibility is kept; otherwise a missing key sets it to
        // 0.
        if (jsonObject == null) {
            return;
        }
        params.visibility = jsonObject.optInt(StringDecoder.decode("", ""));
    }

    private static JSONObject toJson(VisibilityHandler.VisibilityParams params, JSONObject jsonObject) {
        if (jsonObject == null) {
            jsonObject = new JSONObject();
        }
        // A visibility of 0 writes nothing, so toJson can return an empty new object, or the
        // caller's object unchanged.
        if (params.visibility != 0) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), params.visibility);
        }
        return jsonObject;
    }
}
