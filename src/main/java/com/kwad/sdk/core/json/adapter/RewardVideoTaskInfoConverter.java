/*
 * Maps AdMatrixInfo.RewardVideoTaskInfo, a string template id plus four integers, to and from JSON
 * for the JsonConverter interface. The integers are read with fallbacks parsed from decoded
 * strings, so the writer emits them whatever their value. The template id is emitted only when it
 * is non-empty.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.model.AdMatrixInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class RewardVideoTaskInfoConverter implements JsonConverter {
    @Override // com.kwad.sdk.core.JsonConverter
    public final void parseJson(JsonModel jsonModel, JSONObject jsonObject) {
        parseTaskInfo((AdMatrixInfo.RewardVideoTaskInfo) jsonModel, jsonObject);
    }

    @Override // com.kwad.sdk.core.JsonConverter
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jsonObject) {
        return toTaskJson((AdMatrixInfo.RewardVideoTaskInfo) jsonModel, jsonObject);
    }

    /**
     * Null input is ignored and leaves every field as it was.
     */
    private static void parseTaskInfo(AdMatrixInfo.RewardVideoTaskInfo rewardVideoTaskInfo, JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        rewardVideoTaskInfo.templateId = jsonObject.optString(StringDecoder.decode("", ""));
        // Maps the "null" text that optString returns for a JSON null back to an empty string.
        if (JSONObject.NULL.toString().equals(rewardVideoTaskInfo.templateId)) {
            rewardVideoTaskInfo.templateId = "";
        }
        // Each fallback comes from new Integer on a decoded string and is evaluated on every call.
        // Text that is not numeric throws NumberFormatException here, before optInt runs.
        rewardVideoTaskInfo.showTime = jsonObject.optInt(StringDecoder.decode("", ""), new Integer(StringDecoder.decode("", "")).intValue());
        rewardVideoTaskInfo.duration = jsonObject.optInt(StringDecoder.decode("", ""), new Integer(StringDecoder.decode("", "")).intValue());
        rewardVideoTaskInfo.taskType = jsonObject.optInt(StringDecoder.decode("", ""), new Integer(StringDecoder.decode("", "")).intValue());
        rewardVideoTaskInfo.thresholdTime = jsonObject.optInt(StringDecoder.decode("", ""), new Integer(StringDecoder.decode("", "")).intValue());
    }

    /**
     * A null target gets a new JSONObject; otherwise keys go into the given object, which is
     * returned.
     */
    private static JSONObject toTaskJson(AdMatrixInfo.RewardVideoTaskInfo rewardVideoTaskInfo, JSONObject jsonObject) {
        if (jsonObject == null) {
            jsonObject = new JSONObject();
        }
        if (rewardVideoTaskInfo.templateId != null && !rewardVideoTaskInfo.templateId.equals("")) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), rewardVideoTaskInfo.templateId);
        }
        // Written even at 0, because a missing key would be read back as the decoded fallback
        // rather than 0.
        JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), rewardVideoTaskInfo.showTime);
        JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), rewardVideoTaskInfo.duration);
        JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), rewardVideoTaskInfo.taskType);
        JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), rewardVideoTaskInfo.thresholdTime);
        return jsonObject;
    }
}
