/*
 * Maps the rewardEnabled flag of RewardFlagData to and from a JSONObject, with the generic
 * JsonConverter methods casting to the concrete type before delegating to static helpers.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.components.ad.reward.bridge.model.RewardFlagData;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class RewardFlagJsonParser2 implements JsonConverter {
    @Override
    public final void applyJson(JsonModel model, JSONObject json) {
        applyJson((RewardFlagData) model, json);
    }

    @Override
    public final JSONObject buildJson(JsonModel model, JSONObject json) {
        return buildJson((RewardFlagData) model, json);
    }

    private static void applyJson(RewardFlagData flag, JSONObject json) {
        if (json != null) {
            flag.rewardEnabled = json.optBoolean(StringDecoder.decode("", ""));
        }
    }

    private static JSONObject buildJson(RewardFlagData flag, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        // False is never written, because an absent key already reads back as false through
        // optBoolean, so true gives one entry and false gives none.
        if (flag.rewardEnabled) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), flag.rewardEnabled);
        }
        return json;
    }
}
