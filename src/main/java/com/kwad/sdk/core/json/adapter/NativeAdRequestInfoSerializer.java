/*
 * Converts a StatusInfo.NativeAdRequestInfo through its one converted field, a nested
 * StatusInfo.NativeAdStyleControl. Reading delegates to the control's parseJson, and writing nests
 * it with JsonUtils.putJsonModel.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.request.model.StatusInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class NativeAdRequestInfoSerializer implements JsonConverter {
    @Override // com.kwad.sdk.core.JsonConverter
    public final void parseJson(JsonModel jsonModel, JSONObject jsonObject) {
        StatusInfo.NativeAdRequestInfo nativeAdRequestInfo = (StatusInfo.NativeAdRequestInfo) jsonModel;
        if (jsonObject == null) {
            return;
        }
        // A fresh control is assigned on every non-null parse, replacing any earlier one. It
        // receives null from optJSONObject when the key is missing.
        nativeAdRequestInfo.nativeAdStyleControl = new StatusInfo.NativeAdStyleControl();
        nativeAdRequestInfo.nativeAdStyleControl.parseJson(jsonObject.optJSONObject(StringDecoder.decode("", "")));
    }

    @Override // com.kwad.sdk.core.JsonConverter
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jsonObject) {
        StatusInfo.NativeAdRequestInfo nativeAdRequestInfo = (StatusInfo.NativeAdRequestInfo) jsonModel;
        if (jsonObject == null) {
            jsonObject = new JSONObject();
        }
        // The control is not checked for null before writing.
        JsonUtils.putJsonModel(jsonObject, StringDecoder.decode("", ""), nativeAdRequestInfo.nativeAdStyleControl);
        return jsonObject;
    }
}
