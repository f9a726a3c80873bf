/*
 * Reads and writes the single enableShake flag of a StatusInfo.NativeAdStyleControl as JSON,
 * through private helpers that the public methods reach after casting the model; a model of
 * another type throws ClassCastException.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.request.model.StatusInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class NativeAdStyleControlParser implements JsonConverter {
    @Override
    public final void parseJson(JsonModel model, JSONObject jsonObject) {
        parseStyleControl((StatusInfo.NativeAdStyleControl) model, jsonObject);
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject jsonObject) {
        return toStyleControlJson((StatusInfo.NativeAdStyleControl) model, jsonObject);
    }

    private static void parseStyleControl(StatusInfo.NativeAdStyleControl nativeAdStyleControl, JSONObject jsonObject) {
        // With no source object the flag keeps its current value instead of being reset.
        if (jsonObject == null) {
            return;
        }
        nativeAdStyleControl.enableShake = jsonObject.optBoolean(StringDecoder.decode("", ""));
    }

    private static JSONObject toStyleControlJson(StatusInfo.NativeAdStyleControl nativeAdStyleControl, JSONObject jsonObject) {
        if (jsonObject == null) {
            jsonObject = new JSONObject();
        }
        boolean enableShake = nativeAdStyleControl.enableShake;
        // Only true is written, since a missing key already parses back as false through
        // optBoolean.
        if (enableShake) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), enableShake);
        }
        return jsonObject;
    }
}
