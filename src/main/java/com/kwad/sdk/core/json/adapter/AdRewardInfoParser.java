/*
 * Converts AdInfo.AdRewardInfo to and from org.json objects. The public JsonConverter overrides
 * cast the generic model and delegate to a private static pair of helpers. Parsing reads three
 * ints, one flag and a nested CallBackStrategyInfo. Writing leaves out every scalar at its default
 * (0 or false), which are the same values that optInt and optBoolean give back for a missing key.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class AdRewardInfoParser implements JsonConverter {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject json) {
        // A model of any other type throws ClassCastException at this cast.
        parseJson((AdInfo.AdRewardInfo) jsonModel, json);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
        return toJson((AdInfo.AdRewardInfo) jsonModel, json);
    }

    private static void parseJson(AdInfo.AdRewardInfo info, JSONObject json) {
        // A null object returns before anything is assigned, so every field keeps its earlier
        // value, callBackStrategyInfo included.
        if (json == null) {
            return;
        }
        info.showLandingPage = json.optInt(StringDecoder.decode("", ""));
        info.rewardTime = json.optInt(StringDecoder.decode("", ""));
        info.skipShowTime = json.optInt(StringDecoder.decode("", ""));
        info.rewardVideoEndCardSwitch = json.optBoolean(StringDecoder.decode("", ""));
        // Every non-null parse replaces callBackStrategyInfo with a new instance, even when the
        // nested object is absent and optJSONObject yields null.
        info.callBackStrategyInfo = new AdInfo.CallBackStrategyInfo();
        info.callBackStrategyInfo.parseJson(json.optJSONObject(StringDecoder.decode("", "")));
    }

    private static JSONObject toJson(AdInfo.AdRewardInfo info, JSONObject json) {
        // When the target is null a new object is made, so a caller can pass null and use the
        // return value instead.
        if (json == null) {
            json = new JSONObject();
        }
        // Zero is skipped: rewardTime 0 writes no key, while rewardTime 15 writes 15.
        if (info.showLandingPage != 0) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), info.showLandingPage);
        }
        if (info.rewardTime != 0) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), info.rewardTime);
        }
        if (info.skipShowTime != 0) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), info.skipShowTime);
        }
        if (info.rewardVideoEndCardSwitch) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), info.rewardVideoEndCardSwitch);
        }
        // Unlike the scalars, the nested model is passed on without any default check.
        JsonUtils.putModel(json, StringDecoder.decode("", ""), info.callBackStrategyInfo);
        return json;
    }
}
