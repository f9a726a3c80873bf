/*
 * Reads and writes the text of a RewardText model from and to a JSONObject, casting the model in
 * each public method before calling a private helper.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.components.ad.reward.content.model.RewardText;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonConverter;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class RewardTextParser implements JsonConverter {
    @Override
    public final void parseJson(JsonModel model, JSONObject json) {
        readRewardText((RewardText) model, json);
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject json) {
        return writeRewardText((RewardText) model, json);
    }

    private static void readRewardText(RewardText rewardText, JSONObject json) {
        if (json == null) {
            return;
        }
        rewardText.text = json.optString(StringDecoder.decode("", ""));
        // For a JSON null, optString hands back "null"; it is turned into "" so the model never
        // holds that text.
        if (JSONObject.NULL.toString().equals(rewardText.text)) {
            rewardText.text = "";
        }
    }

    private static JSONObject writeRewardText(RewardText rewardText, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        // Null or empty text adds no key, and a read of the result gives "", so such values
        // round-trip.
        if (rewardText.text != null && !rewardText.text.equals("")) {
            com.kwad.sdk.utils.JsonUtils.putValue(json, StringDecoder.decode("", ""), rewardText.text);
        }
        return json;
    }
}
