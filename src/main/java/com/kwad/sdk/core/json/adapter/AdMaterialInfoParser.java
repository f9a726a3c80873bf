/*
 * Converts an ad material model, made of a type number, a voice flag and a list of feature
 * objects, to and from JSON. Reading gives the number and the flag fallbacks built from decoded
 * strings. toJson writes all three fields unconditionally, including zero and false values.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.utils.JsonUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.StringDecoder;

public final class AdMaterialInfoParser implements JsonConverter {
    @Override
    public final void fromJson(JsonModel jsonModel, JSONObject json) {
        AdInfo.AdMaterialInfo adMaterialInfo = (AdInfo.AdMaterialInfo) jsonModel;
        if (json != null) {
            // The fallback is built by parsing a decoded string on every call. new Integer throws
            // NumberFormatException if that string is not a decimal integer.
            adMaterialInfo.materialType = json.optInt(StringDecoder.decode("", ""), new Integer(StringDecoder.decode("", "")).intValue());
            // new Boolean(String) is true only for "true" in any letter case, so any other decoded
            // text makes the fallback false.
            adMaterialInfo.videoVoice = json.optBoolean(StringDecoder.decode("", ""), new Boolean(StringDecoder.decode("", "")).booleanValue());
            // The list is reset before reading, so a missing array leaves an empty list rather
            // than stale features.
            adMaterialInfo.materialFeatureList = new ArrayList();
            JSONArray array = json.optJSONArray(StringDecoder.decode("", ""));
            if (array != null) {
                for (int i = 0; i < array.length(); i++) {
                    AdInfo.AdMaterialInfo.MaterialFeature materialFeature = new AdInfo.AdMaterialInfo.MaterialFeature();
                    materialFeature.parseJson(array.optJSONObject(i));
                    adMaterialInfo.materialFeatureList.add(materialFeature);
                }
            }
        }
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
        AdInfo.AdMaterialInfo adMaterialInfo = (AdInfo.AdMaterialInfo) jsonModel;
        if (json == null) {
            json = new JSONObject();
        }
        JsonUtils.putValue(json, StringDecoder.decode("", ""), adMaterialInfo.materialType);
        JsonUtils.putValue(json, StringDecoder.decode("", ""), adMaterialInfo.videoVoice);
        JsonUtils.putValue(json, StringDecoder.decode("", ""), adMaterialInfo.materialFeatureList);
        return json;
    }
}
