/*
 * Maps a RewardCheckMonitorInfo to and from a JSONObject, covering four int fields and three long
 * fields. fromJson reads every field with optInt or optLong, so a missing key becomes 0. toJson
 * writes a field only when it is non-zero. That pairing keeps a round trip lossless: a code of 0
 * is left out on write and comes back as 0 on read.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.components.ad.reward.check.RewardCheckMonitorInfo;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class RewardCheckMonitorConverter implements JsonConverter {
    @Override
    public final void fromJson(JsonModel jsonModel, JSONObject json) {
        // The cast requires a RewardCheckMonitorInfo; any other JsonModel throws
        // ClassCastException.
        fillCheckMonitorInfo((RewardCheckMonitorInfo) jsonModel, json);
    }
    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
        return toCheckMonitorJson((RewardCheckMonitorInfo) jsonModel, json);
    }
    private static void fillCheckMonitorInfo(RewardCheckMonitorInfo rewardCheckMonitorInfo, JSONObject json) {
        if (json == null) {
            // A null object returns before any field is touched, so the model keeps its previous
            // values instead of being reset to 0.
            return;
        }
        rewardCheckMonitorInfo.checkType = json.optInt(StringDecoder.decode("", ""));
        rewardCheckMonitorInfo.requestStatus = json.optInt(StringDecoder.decode("", ""));
        rewardCheckMonitorInfo.code = json.optInt(StringDecoder.decode("", ""));
        rewardCheckMonitorInfo.creativeId = json.optLong(StringDecoder.decode("", ""));
        rewardCheckMonitorInfo.dataLoadInterval = json.optLong(StringDecoder.decode("", ""));
        rewardCheckMonitorInfo.posId = json.optLong(StringDecoder.decode("", ""));
        rewardCheckMonitorInfo.enviType = json.optInt(StringDecoder.decode("", ""));
    }
    private static JSONObject toCheckMonitorJson(RewardCheckMonitorInfo rewardCheckMonitorInfo, JSONObject json) {
        if (json == null) {
            // Non-zero fields are added to the caller's object, and keys for zero fields are left
            // as the caller had them.
            json = new JSONObject();
        }
        // Each check compares against 0, the same default the readers return; for example
        // checkType 3 is written while requestStatus 0 is skipped.
        if (rewardCheckMonitorInfo.checkType != 0) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), rewardCheckMonitorInfo.checkType);
        }
        if (rewardCheckMonitorInfo.requestStatus != 0) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), rewardCheckMonitorInfo.requestStatus);
        }
        if (rewardCheckMonitorInfo.code != 0) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), rewardCheckMonitorInfo.code);
        }
        if (rewardCheckMonitorInfo.creativeId != 0) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), rewardCheckMonitorInfo.creativeId);
        }
        if (rewardCheckMonitorInfo.dataLoadInterval != 0) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), rewardCheckMonitorInfo.dataLoadInterval);
        }
        if (rewardCheckMonitorInfo.posId != 0) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), rewardCheckMonitorInfo.posId);
        }
        if (rewardCheckMonitorInfo.enviType != 0) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), rewardCheckMonitorInfo.enviType);
        }
        return json;
    }
}
