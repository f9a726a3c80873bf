/*
 * Maps a RewardStats' long time and int count to and from a JSONObject. Values of 0 are omitted on
 * write and restored as 0 on read through optLong and optInt.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.components.ad.reward.stats.RewardStats;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class RewardStatsConverter implements JsonConverter {
    @Override
    public final void fromJson(JsonModel jsonModel, JSONObject json) {
        fillRewardStats((RewardStats) jsonModel, json);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
        return toRewardStatsJson((RewardStats) jsonModel, json);
    }
    private static void fillRewardStats(RewardStats stats, JSONObject json) {
        if (json == null) {
            // A null object returns early and leaves the existing time and count unchanged.
            return;
        }
        stats.time = json.optLong(StringDecoder.decode("", ""));
        stats.count = json.optInt(StringDecoder.decode("", ""));
    }
    private static JSONObject toRewardStatsJson(RewardStats stats, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        if (stats.time != 0) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), stats.time);
        }
        // A count of 0 is not written, so an object built from fresh stats may carry no keys at
        // all.
        if (stats.count != 0) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), stats.count);
        }
        return json;
    }
}
