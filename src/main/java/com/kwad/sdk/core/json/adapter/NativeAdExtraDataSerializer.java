/*
 * Maps three fields of NativeAdExtraDataImpl, a shake flag and two live-display integers, to and
 * from JSON. parseJson reads each with its opt getter, so missing keys give false or 0. toJson
 * writes a field only when it holds something other than that default.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.internal.api.NativeAdExtraDataImpl;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class NativeAdExtraDataSerializer implements JsonConverter {
    @Override // com.kwad.sdk.core.JsonConverter
    public final void parseJson(JsonModel jsonModel, JSONObject jsonObject) {
        NativeAdExtraDataImpl nativeAdExtraDataImpl = (NativeAdExtraDataImpl) jsonModel;
        // A null object returns early, and the existing field values stay.
        if (jsonObject == null) {
            return;
        }
        nativeAdExtraDataImpl.enableShake = jsonObject.optBoolean(StringDecoder.decode("", ""));
        nativeAdExtraDataImpl.showLiveStatus = jsonObject.optInt(StringDecoder.decode("", ""));
        nativeAdExtraDataImpl.showLiveStyle = jsonObject.optInt(StringDecoder.decode("", ""));
    }

    @Override // com.kwad.sdk.core.JsonConverter
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jsonObject) {
        NativeAdExtraDataImpl nativeAdExtraDataImpl = (NativeAdExtraDataImpl) jsonModel;
        if (jsonObject == null) {
            jsonObject = new JSONObject();
        }
        if (nativeAdExtraDataImpl.enableShake) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), nativeAdExtraDataImpl.enableShake);
        }
        // A showLiveStatus of 0 is dropped on write. Any other value, negative ones included, is
        // written and read back unchanged.
        if (nativeAdExtraDataImpl.showLiveStatus != 0) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), nativeAdExtraDataImpl.showLiveStatus);
        }
        if (nativeAdExtraDataImpl.showLiveStyle != 0) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), nativeAdExtraDataImpl.showLiveStyle);
        }
        return jsonObject;
    }
}
