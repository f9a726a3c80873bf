/*
 * Carries the single message string of a JsMessage between the model and a JSONObject. It reads
 * the string with optString and writes it only when it is non-empty.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.components.core.webview.jshandler.JsMessageHandler;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class JsMessageSerializer implements JsonConverter {
    @Override // com.kwad.sdk.core.JsonConverter
    public final void parseJson(JsonModel jsonModel, JSONObject jsonObject) {
        JsMessageHandler.JsMessage jsMessage = (JsMessageHandler.JsMessage) jsonModel;
        if (jsonObject == null) {
            return;
        }
        jsMessage.message = jsonObject.optString(StringDecoder.decode("", ""));
        // A JSON null or a literal "null" comes back from optString as "null" and is stored as "".
        // So a missing, null or empty message all end up as "".
        if (JSONObject.NULL.toString().equals(jsMessage.message)) {
            jsMessage.message = "";
        }
    }

    @Override // com.kwad.sdk.core.JsonConverter
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jsonObject) {
        JsMessageHandler.JsMessage jsMessage = (JsMessageHandler.JsMessage) jsonModel;
        if (jsonObject == null) {
            jsonObject = new JSONObject();
        }
        String message = jsMessage.message;
        // A null or empty message leaves the key out, and parseJson then restores it as "".
        if (message != null && !message.equals("")) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), jsMessage.message);
        }
        return jsonObject;
    }
}
