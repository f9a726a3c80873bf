/*
 * Reads and writes a shake-settings model, an integer acceleration and an enableShake flag, as a
 * JSON object. Each public method casts the model to AdInfo.NativeAdShakeInfo and hands it to a
 * private helper, so any other model type throws ClassCastException. Writing leaves out default
 * values, and reading restores them.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class NativeAdShakeInfoParser implements JsonConverter {
    @Override
    public final void parseJson(JsonModel model, JSONObject jsonObject) {
        parseShakeInfo((AdInfo.NativeAdShakeInfo) model, jsonObject);
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject jsonObject) {
        return toShakeInfoJson((AdInfo.NativeAdShakeInfo) model, jsonObject);
    }

    private static void parseShakeInfo(AdInfo.NativeAdShakeInfo nativeAdShakeInfo, JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        // Absent keys read as defaults, with optInt giving 0 and optBoolean giving false, which
        // are the same values toShakeInfoJson leaves out.
        nativeAdShakeInfo.acceleration = jsonObject.optInt(StringDecoder.decode("", ""));
        nativeAdShakeInfo.enableShake = jsonObject.optBoolean(StringDecoder.decode("", ""));
    }

    private static JSONObject toShakeInfoJson(AdInfo.NativeAdShakeInfo nativeAdShakeInfo, JSONObject jsonObject) {
        if (jsonObject == null) {
            jsonObject = new JSONObject();
        }
        int acceleration = nativeAdShakeInfo.acceleration;
        // Zero is skipped: an acceleration of 0 writes no key, and parsing that output gives 0
        // back.
        if (acceleration != 0) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), acceleration);
        }
        boolean enableShake = nativeAdShakeInfo.enableShake;
        if (enableShake) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), enableShake);
        }
        return jsonObject;
    }
}
