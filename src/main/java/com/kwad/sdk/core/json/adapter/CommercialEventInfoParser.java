/*
 * Converts a commercial event result, made of a status number, a message and a code, to and from
 * JSON. Reading uses the optInt and optString defaults. Writing leaves out each field that equals
 * those defaults: zero for the numbers, and null or empty for the message.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.sdk.commercial.model.CommercialEventInfo;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class CommercialEventInfoParser implements JsonConverter {
    @Override
    public final void fromJson(JsonModel jsonModel, JSONObject json) {
        CommercialEventInfo commercialEventInfo = (CommercialEventInfo) jsonModel;
        if (json != null) {
            commercialEventInfo.status = json.optInt(StringDecoder.decode("", ""));
            commercialEventInfo.message = json.optString(StringDecoder.decode("", ""));
            // optString renders a JSON null as "null". This check turns it into "" so callers see
            // a single empty form.
            if (JSONObject.NULL.toString().equals(commercialEventInfo.message)) {
                commercialEventInfo.message = "";
            }
            commercialEventInfo.code = json.optInt(StringDecoder.decode("", ""));
        }
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
        CommercialEventInfo commercialEventInfo = (CommercialEventInfo) jsonModel;
        if (json == null) {
            json = new JSONObject();
        }
        int status = commercialEventInfo.status;
        // A zero status is not written. fromJson reads the missing key back as 0, so nothing is
        // lost.
        if (status != 0) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), status);
        }
        String message = commercialEventInfo.message;
        if (message != null && !message.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), commercialEventInfo.message);
        }
        int code = commercialEventInfo.code;
        if (code != 0) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), code);
        }
        return json;
    }
}
