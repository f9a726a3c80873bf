/*
 * Maps a JsErrorInfo to and from a JSONObject for the JsonConverter interface. The two public
 * overrides cast the generic JsonModel and hand off to static helpers. Reading fills all four
 * fields and turns absent keys into 0 or "". Writing leaves out any field still at 0, null or "",
 * so a default value round-trips by omission.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.components.core.webview.bridge.model.JsErrorInfo;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class JsErrorInfoConverter implements JsonConverter {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
        // Any JsonModel that is not a JsErrorInfo makes this cast throw ClassCastException.
        parseJson((JsErrorInfo) jsonModel, jSONObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
        return toJson((JsErrorInfo) jsonModel, jSONObject);
    }

    /**
     * A null object leaves the model untouched. Otherwise every field is overwritten, even when
     * its key is missing.
     */
    private static void parseJson(JsErrorInfo jsErrorInfo, JSONObject jSONObject) {
        if (jSONObject == null) {
            return;
        }
        jsErrorInfo.message = jSONObject.optString(StringDecoder.decode("", ""));
        // optString returns the text "null" for an explicit JSON null, so this maps it back to "",
        // and a literal "null" string as well.
        if (JSONObject.NULL.toString().equals(jsErrorInfo.message)) {
            jsErrorInfo.message = "";
        }
        jsErrorInfo.errorCode = jSONObject.optInt(StringDecoder.decode("", ""));
        jsErrorInfo.errorReason = jSONObject.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(jsErrorInfo.errorReason)) {
            jsErrorInfo.errorReason = "";
        }
        jsErrorInfo.type = jSONObject.optInt(StringDecoder.decode("", ""));
    }

    private static JSONObject toJson(JsErrorInfo jsErrorInfo, JSONObject jSONObject) {
        // When a JSONObject is passed in, fields are added to it and the same instance is
        // returned. Keys for skipped fields keep whatever the caller had there.
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        if (jsErrorInfo.message != null && !jsErrorInfo.message.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), jsErrorInfo.message);
        }
        if (jsErrorInfo.errorCode != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), jsErrorInfo.errorCode);
        }
        if (jsErrorInfo.errorReason != null && !jsErrorInfo.errorReason.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), jsErrorInfo.errorReason);
        }
        if (jsErrorInfo.type != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), jsErrorInfo.type);
        }
        return jSONObject;
    }
}
