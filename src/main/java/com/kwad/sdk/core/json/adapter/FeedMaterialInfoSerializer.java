/*
 * Converts a feed MaterialInfo (type, URL and creative id) to and from JSON. Reading fills
 * defaults for missing keys, and writing leaves out fields that hold those defaults. So a round
 * trip keeps each value.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.components.ad.feed.monitor.FeedPageInfo;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class FeedMaterialInfoSerializer implements JsonConverter {
    @Override // com.kwad.sdk.core.JsonConverter
    public final void parseJson(JsonModel jsonModel, JSONObject jsonObject) {
        FeedPageInfo.MaterialInfo materialInfo = (FeedPageInfo.MaterialInfo) jsonModel;
        if (jsonObject == null) {
            return;
        }
        materialInfo.materialType = jsonObject.optInt(StringDecoder.decode("", ""));
        materialInfo.materialUrl = jsonObject.optString(StringDecoder.decode("", ""));
        // optString turns a JSON null into the text "null". This maps it, and any literal "null"
        // string, to "" so that toJson then skips it.
        if (JSONObject.NULL.toString().equals(materialInfo.materialUrl)) {
            materialInfo.materialUrl = "";
        }
        materialInfo.creativeId = jsonObject.optLong(StringDecoder.decode("", ""));
    }

    @Override // com.kwad.sdk.core.JsonConverter
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jsonObject) {
        FeedPageInfo.MaterialInfo materialInfo = (FeedPageInfo.MaterialInfo) jsonModel;
        if (jsonObject == null) {
            jsonObject = new JSONObject();
        }
        if (materialInfo.materialType != 0) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), materialInfo.materialType);
        }
        String materialUrl = materialInfo.materialUrl;
        // Both null and "" count as empty and are left out. Either one parses back as "".
        if (materialUrl != null && !materialUrl.equals("")) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), materialInfo.materialUrl);
        }
        // creativeId is a long. A value of 0 is left out and reads back as 0 through optLong.
        if (materialInfo.creativeId != 0) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), materialInfo.creativeId);
        }
        return jsonObject;
    }
}
