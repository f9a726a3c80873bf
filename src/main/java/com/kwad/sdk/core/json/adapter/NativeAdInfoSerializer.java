/*
 * Converts an AdInfo.NativeAdInfo through its nested shake info. Reading hands it to
 * AdInfo.NativeAdShakeInfo's own parseJson, and writing nests it through JsonUtils.putJsonModel.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class NativeAdInfoSerializer implements JsonConverter {
    @Override // com.kwad.sdk.core.JsonConverter
    public final void parseJson(JsonModel jsonModel, JSONObject jsonObject) {
        AdInfo.NativeAdInfo nativeAdInfo = (AdInfo.NativeAdInfo) jsonModel;
        if (jsonObject == null) {
            return;
        }
        // Replaced with a fresh instance on every non-null parse, even when the key is absent.
        nativeAdInfo.shakeInfo = new AdInfo.NativeAdShakeInfo();
        nativeAdInfo.shakeInfo.parseJson(jsonObject.optJSONObject(StringDecoder.decode("", "")));
    }

    @Override // com.kwad.sdk.core.JsonConverter
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jsonObject) {
        AdInfo.NativeAdInfo nativeAdInfo = (AdInfo.NativeAdInfo) jsonModel;
        if (jsonObject == null) {
            jsonObject = new JSONObject();
        }
        // Written with no null check, into the given object or a new one.
        JsonUtils.putJsonModel(jsonObject, StringDecoder.decode("", ""), nativeAdInfo.shakeInfo);
        return jsonObject;
    }
}
