/*
 * Converts AdInfo.AdSplashInfo to and from JSON through JsonConverter overrides that cast the
 * model and delegate to private static helpers. Parsing fills a string, three ints, a flag, a
 * double and a nested CutRuleInfo. Writing leaves out each scalar at its default, so the output
 * holds only values that differ from what a missing key parses to.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class AdSplashInfoParser implements JsonConverter {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject json) {
        parseJson((AdInfo.AdSplashInfo) jsonModel, json);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
        return toJson((AdInfo.AdSplashInfo) jsonModel, json);
    }

    private static void parseJson(AdInfo.AdSplashInfo info, JSONObject json) {
        if (json == null) {
            return;
        }
        // optString gives an empty string for a missing key.
        info.skipTips = json.optString(StringDecoder.decode("", ""));
        // org.json's optString turns a JSON null into the text "null", the string form of
        // JSONObject.NULL. This maps that text back to an empty string, so a null skip text counts
        // as absent.
        if (JSONObject.NULL.toString().equals(info.skipTips)) {
            info.skipTips = "";
        }
        info.skipType = json.optInt(StringDecoder.decode("", ""));
        info.countdownShow = json.optInt(StringDecoder.decode("", ""));
        info.skipSecond = json.optInt(StringDecoder.decode("", ""));
        info.impressionStatisticalChangeSwitch = json.optBoolean(StringDecoder.decode("", ""));
        // optDouble gives NaN, not 0, for a missing or non-numeric key, so impressionLimitSize can
        // be NaN after parsing.
        info.impressionLimitSize = json.optDouble(StringDecoder.decode("", ""));
        // Every non-null parse creates a new CutRuleInfo, whether or not the nested object is
        // present.
        info.cutRuleInfo = new AdInfo.CutRuleInfo();
        info.cutRuleInfo.parseJson(json.optJSONObject(StringDecoder.decode("", "")));
    }

    private static JSONObject toJson(AdInfo.AdSplashInfo info, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        // A null or empty skipTips is left out, which matches the empty string that parsing
        // produces for a missing or null value.
        if (info.skipTips != null && !info.skipTips.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), info.skipTips);
        }
        if (info.skipType != 0) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), info.skipType);
        }
        if (info.countdownShow != 0) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), info.countdownShow);
        }
        if (info.skipSecond != 0) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), info.skipSecond);
        }
        if (info.impressionStatisticalChangeSwitch) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), info.impressionStatisticalChangeSwitch);
        }
        if (info.impressionLimitSize != 0) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), info.impressionLimitSize);
        }
        // The nested model is written with no default check, unlike the scalar fields above.
        JsonUtils.putModel(json, StringDecoder.decode("", ""), info.cutRuleInfo);
        return json;
    }
}
