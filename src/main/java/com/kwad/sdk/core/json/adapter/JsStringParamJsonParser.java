/*
 * Maps the string value of DownloadProgressHandler.StringParam to and from a JSONObject under one
 * key. A null JSON leaves the parameter unchanged on read and yields a new object on write.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.components.core.webview.jshandler.DownloadProgressHandler;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class JsStringParamJsonParser implements JsonConverter {

    @Override
    public final void readJson(JsonModel jsonModel, JSONObject json) {
        fillFromJson((DownloadProgressHandler.StringParam) jsonModel, json);
    }

    @Override
    public final JSONObject writeJson(JsonModel jsonModel, JSONObject json) {
        return toJson((DownloadProgressHandler.StringParam) jsonModel, json);
    }

    private static void fillFromJson(DownloadProgressHandler.StringParam param, JSONObject json) {
        if (json == null) {
            return;
        }
        param.value = json.optString(StringDecoder.decrypt("", ""));
        // optString renders a JSON null as the text of JSONObject.NULL, which is reset here to an
        // empty string.
        if (JSONObject.NULL.toString().equals(param.value)) {
            param.value = "";
        }
    }

    private static JSONObject toJson(DownloadProgressHandler.StringParam param, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        // Null and empty values are both left out of the output.
        if (param.value != null && !param.value.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decrypt("", ""), param.value);
        }
        return json;
    }

}
