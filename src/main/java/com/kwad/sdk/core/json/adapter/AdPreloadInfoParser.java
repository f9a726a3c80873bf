/*
 * Converts ad preload settings: an id, a type, tip text and a validity period. The id and type use
 * the usual empty-or-zero defaults and are left out of the toJson output when they hold those
 * defaults. The tips and period have decoded fallbacks on read and are always written.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class AdPreloadInfoParser implements JsonConverter {
    @Override
    public final void fromJson(JsonModel jsonModel, JSONObject json) {
        AdInfo.AdPreloadInfo adPreloadInfo = (AdInfo.AdPreloadInfo) jsonModel;
        if (json != null) {
            adPreloadInfo.preloadId = json.optString(StringDecoder.decode("", ""));
            if (JSONObject.NULL.toString().equals(adPreloadInfo.preloadId)) {
                adPreloadInfo.preloadId = "";
            }
            adPreloadInfo.preloadType = json.optInt(StringDecoder.decode("", ""));
            // The decoded fallback is used when the key is absent. No "null" mapping follows here,
            // unlike for preloadId.
            adPreloadInfo.preloadTips = json.optString(StringDecoder.decode("", ""), new String(StringDecoder.decode("", "")));
            // The period fallback is parsed from a decoded string on each call. It throws
            // NumberFormatException if that text is not an integer.
            adPreloadInfo.validityPeriod = json.optInt(StringDecoder.decode("", ""), new Integer(StringDecoder.decode("", "")).intValue());
        }
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
        AdInfo.AdPreloadInfo adPreloadInfo = (AdInfo.AdPreloadInfo) jsonModel;
        if (json == null) {
            json = new JSONObject();
        }
        String preloadId = adPreloadInfo.preloadId;
        if (preloadId != null && !preloadId.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), adPreloadInfo.preloadId);
        }
        int preloadType = adPreloadInfo.preloadType;
        if (preloadType != 0) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), preloadType);
        }
        // The tip is written without a check, so a null or empty tip is still passed to
        // JsonUtils.putValue.
        JsonUtils.putValue(json, StringDecoder.decode("", ""), adPreloadInfo.preloadTips);
        JsonUtils.putValue(json, StringDecoder.decode("", ""), adPreloadInfo.validityPeriod);
        return json;
    }
}
