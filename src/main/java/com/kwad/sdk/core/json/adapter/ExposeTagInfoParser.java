/*
 * Reads and writes the single text field of AdStyleInfo.ExposeTagInfo from and to a JSONObject,
 * casting the model in each public method before calling a private helper.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.response.model.AdStyleInfo;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class ExposeTagInfoParser implements JsonConverter {
    @Override
    public final void parseJson(JsonModel model, JSONObject json) {
        readExposeTagInfo((AdStyleInfo.ExposeTagInfo) model, json);
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject json) {
        return writeExposeTagInfo((AdStyleInfo.ExposeTagInfo) model, json);
    }

    private static void readExposeTagInfo(AdStyleInfo.ExposeTagInfo exposeTagInfo, JSONObject json) {
        if (json == null) {
            return;
        }
        exposeTagInfo.text = json.optString(StringDecoder.decode("", ""));
        // A JSON null, which optString returns as the text "null", becomes "", as does a real
        // string "null".
        if (JSONObject.NULL.toString().equals(exposeTagInfo.text)) {
            exposeTagInfo.text = "";
        }
    }

    private static JSONObject writeExposeTagInfo(AdStyleInfo.ExposeTagInfo exposeTagInfo, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        // Null or empty text writes no key; a later read of that object sets text to "".
        if (exposeTagInfo.text != null && !exposeTagInfo.text.equals("")) {
            com.kwad.sdk.utils.JsonUtils.putValue(json, StringDecoder.decode("", ""), exposeTagInfo.text);
        }
        return json;
    }
}
