/*
 * Converts an AdMatrixInfo.MatrixTag's style id, type string and hide flag to and from JSON. Each
 * field is written only when it differs from the value that its opt getter returns for a missing
 * key. This keeps reading and writing symmetric.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.model.AdMatrixInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class MatrixTagSerializer implements JsonConverter {
    @Override // com.kwad.sdk.core.JsonConverter
    public final void parseJson(JsonModel jsonModel, JSONObject jsonObject) {
        AdMatrixInfo.MatrixTag matrixTag = (AdMatrixInfo.MatrixTag) jsonModel;
        if (jsonObject == null) {
            return;
        }
        matrixTag.styleId = jsonObject.optInt(StringDecoder.decode("", ""));
        matrixTag.type = jsonObject.optString(StringDecoder.decode("", ""));
        // Maps the "null" text that optString returns for a JSON null to "". The empty-string
        // check in toJson then leaves it out.
        if (JSONObject.NULL.toString().equals(matrixTag.type)) {
            matrixTag.type = "";
        }
        matrixTag.isHide = jsonObject.optBoolean(StringDecoder.decode("", ""));
    }

    @Override // com.kwad.sdk.core.JsonConverter
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jsonObject) {
        AdMatrixInfo.MatrixTag matrixTag = (AdMatrixInfo.MatrixTag) jsonModel;
        if (jsonObject == null) {
            jsonObject = new JSONObject();
        }
        if (matrixTag.styleId != 0) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), matrixTag.styleId);
        }
        String type = matrixTag.type;
        if (type != null && !type.equals("")) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), matrixTag.type);
        }
        // Only true is written. False is left out, and optBoolean reads an absent key as false.
        if (matrixTag.isHide) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), matrixTag.isHide);
        }
        return jsonObject;
    }
}
