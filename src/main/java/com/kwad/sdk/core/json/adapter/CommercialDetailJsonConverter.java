/*
 * Reads and writes the single detail string of a CommercialDetail. A missing value, an empty
 * string and the text null all end up as an empty detail.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.sdk.commercial.model.CommercialDetail;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class CommercialDetailJsonConverter implements JsonConverter {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
        readCommercialDetail((CommercialDetail) jsonModel, jSONObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
        return writeCommercialDetail((CommercialDetail) jsonModel, jSONObject);
    }

    private static void readCommercialDetail(CommercialDetail commercialDetail, JSONObject jSONObject) {
        if (jSONObject == null) {
            return;
        }
        // optString returns an empty string for a missing key and the text null for a JSON null.
        // The check below clears that text, including a detail that really is the word null.
        commercialDetail.detail = jSONObject.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(commercialDetail.detail)) {
            commercialDetail.detail = "";
        }
    }

    private static JSONObject writeCommercialDetail(CommercialDetail commercialDetail, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        String str = commercialDetail.detail;
        // Null and empty details are left out of the output, and reading that output back gives an
        // empty string.
        if (str != null && !str.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), commercialDetail.detail);
        }
        return jSONObject;
    }
}
