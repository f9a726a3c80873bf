/*
 * Serializes the single boolean of RewardFlagHolder.RewardFlag. parseJson and toJson cast the
 * model and delegate to parseFields and writeFields under one shared key.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class RewardFlagJsonParser implements JsonConverter {
    @Override // com.kwad.sdk.core.JsonConverter
    public final void parseJson(JsonModel jsonModel, JSONObject json) {
        parseFields((com.kwad.components.ad.reward.widget.RewardFlagHolder.RewardFlag) jsonModel, json);
    }

    @Override // com.kwad.sdk.core.JsonConverter
    public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
        return writeFields((com.kwad.components.ad.reward.widget.RewardFlagHolder.RewardFlag) jsonModel, json);
    }

    private static void parseFields(com.kwad.components.ad.reward.widget.RewardFlagHolder.RewardFlag flag, JSONObject json) {
        if (json == null) {
            return;
        }
        // optBoolean gives false when the key is missing, and it also accepts the strings "true"
        // and "false" in any case.
        flag.value = json.optBoolean(StringDecoder.decode("", ""));
    }

    private static JSONObject writeFields(com.kwad.components.ad.reward.widget.RewardFlagHolder.RewardFlag flag, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        boolean value = flag.value;
        // Only true is written; false is left out because a missing key reads back as false.
        if (value) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), value);
        }
        return json;
    }
}
