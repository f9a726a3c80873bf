/*
 * Copies the one string field of MessageData between a JSONObject and the model in both
 * directions. The public JsonConverter methods cast the generic JsonModel to MessageData and hand
 * off to private static helpers, so a model of any other type fails with ClassCastException. The
 * key is produced by StringDecoder.decode at each read and write.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.components.core.webview.bridge.model.MessageData;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class MessageJsonParser implements JsonConverter {
    @Override
    public final void applyJson(JsonModel model, JSONObject json) {
        applyJson((MessageData) model, json);
    }

    @Override
    public final JSONObject buildJson(JsonModel model, JSONObject json) {
        return buildJson((MessageData) model, json);
    }

    private static void applyJson(MessageData messageData, JSONObject json) {
        if (json != null) {
            messageData.message = json.optString(StringDecoder.decode("", ""));
            // optString can yield the text "null", for example for a literal "null" value;
            // resetting it to "" makes it read the same as an absent key, which optString returns
            // as "".
            if (JSONObject.NULL.toString().equals(messageData.message)) {
                messageData.message = "";
            }
        }
    }

    private static JSONObject buildJson(MessageData messageData, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        // A null or empty message writes no key, and parsing that output gives "" again.
        if (!(messageData.message == null || messageData.message.equals(""))) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), messageData.message);
        }
        return json;
    }
}
