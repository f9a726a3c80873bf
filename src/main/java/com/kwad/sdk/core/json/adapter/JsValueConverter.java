/*
 * Converts the one string field of a JsValueInfo between the model and a JSONObject, with the
 * public overrides casting the JsonModel and delegating to static helpers.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.components.core.webview.jshandler.JsValueHandler.JsValueInfo;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class JsValueConverter implements JsonConverter {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
        parseJson((JsValueInfo) jsonModel, jSONObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
        return toJson((JsValueInfo) jsonModel, jSONObject);
    }

    private static void parseJson(JsValueInfo jsValueInfo, JSONObject jSONObject) {
        if (jSONObject == null) {
            return;
        }
        jsValueInfo.value = jSONObject.optString(StringDecoder.decode("", ""));
        // optString returns an explicit JSON null as the text "null", and this stores it as ""
        // instead.
        if (JSONObject.NULL.toString().equals(jsValueInfo.value)) {
            jsValueInfo.value = "";
        }
    }

    private static JSONObject toJson(JsValueInfo jsValueInfo, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        // Both null and "" are skipped, so a null value becomes "" after writing and parsing back.
        if (jsValueInfo.value != null && !jsValueInfo.value.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), jsValueInfo.value);
        }
        return jSONObject;
    }
}
