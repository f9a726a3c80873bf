/*
 * Converts a RewardRecordModel's long time and int count to and from a JSONObject, with zero
 * meaning absent in both directions.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.components.ad.reward.model.RewardRecordModel;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class RewardRecordJsonParser implements JsonConverter {

    @Override
    public final void parseFromJson(JsonModel jsonModel, JSONObject json) {
        readFields((RewardRecordModel) jsonModel, json);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
        return writeFields((RewardRecordModel) jsonModel, json);
    }

    private static void readFields(RewardRecordModel rewardRecordModel, JSONObject json) {
        // A null json leaves both fields unchanged instead of zeroing them.
        if (json == null) {
            return;
        }
        // optLong and optInt return 0 when a key is missing or not numeric, so a count stored as
        // "abc" reads as 0.
        rewardRecordModel.time = json.optLong(StringDecoder.decode("", ""));
        rewardRecordModel.count = json.optInt(StringDecoder.decode("", ""));
    }

    private static JSONObject writeFields(RewardRecordModel rewardRecordModel, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        // Each field is skipped at 0, which readFields restores from a missing key; a record with
        // time 0 and count 3 gives a one-key object.
        if (rewardRecordModel.time != 0) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), rewardRecordModel.time);
        }
        if (rewardRecordModel.count != 0) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), rewardRecordModel.count);
        }
        return json;
    }
}
