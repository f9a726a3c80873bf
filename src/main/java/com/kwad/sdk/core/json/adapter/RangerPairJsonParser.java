/*
 * Reads and writes the two string fields of RangerConfig.ConfigPair. parseJson and toJson cast the
 * model and delegate to parseFields and writeFields. Empty and null strings are never written, and
 * a missing key reads back as an empty string.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class RangerPairJsonParser implements JsonConverter {
    @Override // com.kwad.sdk.core.JsonConverter
    public final void parseJson(JsonModel jsonModel, JSONObject json) {
        parseFields((com.kwad.sdk.ranger.RangerConfig.ConfigPair) jsonModel, json);
    }

    @Override // com.kwad.sdk.core.JsonConverter
    public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
        return writeFields((com.kwad.sdk.ranger.RangerConfig.ConfigPair) jsonModel, json);
    }

    private static void parseFields(com.kwad.sdk.ranger.RangerConfig.ConfigPair pair, JSONObject json) {
        if (json == null) {
            return;
        }
        pair.text1 = json.optString(StringDecoder.decode("", ""));
        // optString can return the text "null" for a JSON null, which equals
        // JSONObject.NULL.toString(); that text, and a literal "null" string, become empty.
        if (JSONObject.NULL.toString().equals(pair.text1)) {
            pair.text1 = "";
        }
        pair.text2 = json.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(pair.text2)) {
            pair.text2 = "";
        }
    }

    private static JSONObject writeFields(com.kwad.sdk.ranger.RangerConfig.ConfigPair pair, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        String text1 = pair.text1;
        // Both null and empty count as unset, so either is left out of the output.
        if (text1 != null && !text1.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), pair.text1);
        }
        String text2 = pair.text2;
        if (text2 != null && !text2.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), pair.text2);
        }
        return json;
    }
}
