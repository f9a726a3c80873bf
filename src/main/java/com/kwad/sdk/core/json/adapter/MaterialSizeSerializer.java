/*
 * Reads and writes the width and height integers of an AdInfo.MaterialSize as JSON, each under its
 * own key from StringDecoder.decode.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class MaterialSizeSerializer implements JsonConverter {
    @Override // com.kwad.sdk.core.JsonConverter
    public final void parseJson(JsonModel jsonModel, JSONObject jsonObject) {
        AdInfo.MaterialSize materialSize = (AdInfo.MaterialSize) jsonModel;
        // With no object, the model keeps its current size. An absent or non-numeric key gives 0.
        if (jsonObject == null) {
            return;
        }
        materialSize.width = jsonObject.optInt(StringDecoder.decode("", ""));
        materialSize.height = jsonObject.optInt(StringDecoder.decode("", ""));
    }

    @Override // com.kwad.sdk.core.JsonConverter
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jsonObject) {
        AdInfo.MaterialSize materialSize = (AdInfo.MaterialSize) jsonModel;
        if (jsonObject == null) {
            jsonObject = new JSONObject();
        }
        // Each dimension is written only when it is non-zero. A 320 by 0 size yields one key and
        // parses back as 320 by 0.
        if (materialSize.width != 0) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), materialSize.width);
        }
        if (materialSize.height != 0) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), materialSize.height);
        }
        return jsonObject;
    }
}
