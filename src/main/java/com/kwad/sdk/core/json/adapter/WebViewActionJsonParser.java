/*
 * Converts WebViewAction, which holds two strings and two ints, to and from JSON. parseJson and
 * toJson cast the model and delegate to parseFields and writeFields, which share a key for each
 * field. Defaults are dropped on write: 0 for ints, and null or empty for strings. The readers
 * produce the same defaults for missing keys.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class WebViewActionJsonParser implements JsonConverter {
    @Override // com.kwad.sdk.core.JsonConverter
    public final void parseJson(JsonModel jsonModel, JSONObject json) {
        parseFields((com.kwad.components.core.webview.bridge.model.WebViewAction) jsonModel, json);
    }

    @Override // com.kwad.sdk.core.JsonConverter
    public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
        return writeFields((com.kwad.components.core.webview.bridge.model.WebViewAction) jsonModel, json);
    }

    private static void parseFields(com.kwad.components.core.webview.bridge.model.WebViewAction action, JSONObject json) {
        // A null object leaves the action unchanged.
        if (json == null) {
            return;
        }
        action.text1 = json.optString(StringDecoder.decode("", ""));
        // optString can yield the text "null" for a JSON null, so that text is reset to empty.
        if (JSONObject.NULL.toString().equals(action.text1)) {
            action.text1 = "";
        }
        // Both ints read as 0 when they are absent or non-numeric.
        action.actionType = json.optInt(StringDecoder.decode("", ""));
        action.number = json.optInt(StringDecoder.decode("", ""));
        action.text2 = json.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(action.text2)) {
            action.text2 = "";
        }
    }

    private static JSONObject writeFields(com.kwad.components.core.webview.bridge.model.WebViewAction action, JSONObject json) {
        if (json == null) {
            // When an object is given, the method adds to it and returns the same instance.
            json = new JSONObject();
        }
        String text1 = action.text1;
        if (text1 != null && !text1.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), action.text1);
        }
        int actionType = action.actionType;
        // 0 is skipped for both ints, so a real zero and a missing value look the same in the
        // output.
        if (actionType != 0) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), actionType);
        }
        int number = action.number;
        if (number != 0) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), number);
        }
        String text2 = action.text2;
        if (text2 != null && !text2.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), action.text2);
        }
        return json;
    }
}
