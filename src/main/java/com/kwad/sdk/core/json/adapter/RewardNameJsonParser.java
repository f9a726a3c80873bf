/*
 * Converts a RewardNameModel's single name string to and from a JSONObject, reading through
 * optString and writing only a non-empty name into a given or new object.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.components.ad.reward.ui.label.RewardNameModel;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class RewardNameJsonParser implements JsonConverter {

    @Override
    public final void parseFromJson(JsonModel jsonModel, JSONObject json) {
        readFields((RewardNameModel) jsonModel, json);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
        return writeFields((RewardNameModel) jsonModel, json);
    }

    private static void readFields(RewardNameModel rewardNameModel, JSONObject json) {
        if (json == null) {
            return;
        }
        rewardNameModel.name = json.optString(StringDecoder.decode("", ""));
        // optString returns "null" for a JSON null, so that text, or a name that really is "null",
        // becomes empty.
        if (JSONObject.NULL.toString().equals(rewardNameModel.name)) {
            rewardNameModel.name = "";
        }
    }

    private static JSONObject writeFields(RewardNameModel rewardNameModel, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        String name = rewardNameModel.name;
        // Null and empty names are left out, and reading the missing key yields "" again.
        if (name != null && !name.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), rewardNameModel.name);
        }
        return json;
    }
}
