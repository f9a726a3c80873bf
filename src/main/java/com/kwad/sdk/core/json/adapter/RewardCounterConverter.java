/*
 * Maps a RewardCounter's long time and int counter to and from a JSONObject. Both fields are read
 * with a default of 0 and written only when non-zero.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.components.ad.reward.counter.RewardCounter;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class RewardCounterConverter implements JsonConverter {
    @Override
    public final void fromJson(JsonModel jsonModel, JSONObject json) {
        fillRewardCounter((RewardCounter) jsonModel, json);
    }
    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
        return toRewardCounterJson((RewardCounter) jsonModel, json);
    }
    private static void fillRewardCounter(RewardCounter rewardCounter, JSONObject json) {
        if (json == null) {
            // A null object leaves both fields at whatever they held, instead of resetting them to
            // 0.
            return;
        }
        rewardCounter.time = json.optLong(StringDecoder.decode("", ""));
        rewardCounter.counter = json.optInt(StringDecoder.decode("", ""));
    }
    private static JSONObject toRewardCounterJson(RewardCounter rewardCounter, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        // Example: time 1000 and counter 0 produce an object with only the time key, which reads
        // back as time 1000 and counter 0.
        if (rewardCounter.time != 0) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), rewardCounter.time);
        }
        if (rewardCounter.counter != 0) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), rewardCounter.counter);
        }
        return json;
    }
}
