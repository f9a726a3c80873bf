/*
 * Converts a CommercialEvent's name and value strings to and from JSON. Both follow the same rule:
 * missing or null values read as empty strings, and null or empty strings are left out when
 * writing.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.sdk.commercial.model.CommercialEvent;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class CommercialEventJsonConverter implements JsonConverter {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
        readCommercialEvent((CommercialEvent) jsonModel, jSONObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
        return writeCommercialEvent((CommercialEvent) jsonModel, jSONObject);
    }

    private static void readCommercialEvent(CommercialEvent commercialEvent, JSONObject jSONObject) {
        if (jSONObject == null) {
            return;
        }
        commercialEvent.eventName = jSONObject.optString(StringDecoder.decode("", ""));
        // Compares against the text of JSONObject.NULL, which is how optString reports a JSON
        // null. Without this check the name would hold the word null.
        if (JSONObject.NULL.toString().equals(commercialEvent.eventName)) {
            commercialEvent.eventName = "";
        }
        commercialEvent.eventValue = jSONObject.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(commercialEvent.eventValue)) {
            commercialEvent.eventValue = "";
        }
    }

    private static JSONObject writeCommercialEvent(CommercialEvent commercialEvent, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        String str = commercialEvent.eventName;
        // Each string is written independently. An event with a name but an empty value produces
        // an object holding only the name key, and reading it back sets eventValue to the empty
        // string.
        if (str != null && !str.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), commercialEvent.eventName);
        }
        String str2 = commercialEvent.eventValue;
        if (str2 != null && !str2.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), commercialEvent.eventValue);
        }
        return jSONObject;
    }
}
