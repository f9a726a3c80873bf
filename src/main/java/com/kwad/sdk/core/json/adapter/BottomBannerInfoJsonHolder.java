/*
 * Converts the two integer banner settings of AdMatrixInfo.BottomBannerInfo to and from JSON via
 * JsonConverter, with the overrides casting the model and calling static helpers.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.model.AdMatrixInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class BottomBannerInfoJsonHolder implements JsonConverter {
    @Override
    public final void parseFields(JsonModel model, JSONObject json) {
        parseFields((AdMatrixInfo.BottomBannerInfo) model, json);
    }

    @Override
    public final JSONObject writeFields(JsonModel model, JSONObject json) {
        return writeFields((AdMatrixInfo.BottomBannerInfo) model, json);
    }

    private static void parseFields(AdMatrixInfo.BottomBannerInfo bottomBannerInfo, JSONObject json) {
        if (json == null) {
            return;
        }
        // optInt yields 0 for a missing key or a value it can't read as a number, and numeric
        // strings are parsed; for example, "2" becomes 2.
        bottomBannerInfo.bannerSizeType = json.optInt(StringDecoder.decode("", ""));
        bottomBannerInfo.bannerAdType = json.optInt(StringDecoder.decode("", ""));
    }

    private static JSONObject writeFields(AdMatrixInfo.BottomBannerInfo bottomBannerInfo, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        // 0 is left out because parsing turns a missing key back into 0.
        if (bottomBannerInfo.bannerSizeType != 0) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), bottomBannerInfo.bannerSizeType);
        }
        if (bottomBannerInfo.bannerAdType != 0) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), bottomBannerInfo.bannerAdType);
        }
        return json;
    }
}
