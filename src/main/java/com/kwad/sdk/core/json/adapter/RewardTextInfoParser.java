/*
 * Converts the three strings of a RewardText.Info to and from JSON through private static helpers
 * reached after casting the model. Each string read as the text null is stored as empty. Null or
 * empty strings are left out when writing, so every omitted field reads back as an empty string.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.components.ad.reward.model.RewardText;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class RewardTextInfoParser implements JsonConverter {
    @Override
    public final void parseJson(JsonModel model, JSONObject jsonObject) {
        parseTextInfo((RewardText.Info) model, jsonObject);
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject jsonObject) {
        return toTextInfoJson((RewardText.Info) model, jsonObject);
    }

    private static void parseTextInfo(RewardText.Info textInfo, JSONObject jsonObject) {
        // With no source object the three strings keep their current values.
        if (jsonObject == null) {
            return;
        }
        textInfo.firstText = jsonObject.optString(StringDecoder.decode("", ""));
        // The text null matched here would otherwise be kept and later written back out, since
        // toTextInfoJson only skips null or empty strings.
        if (JSONObject.NULL.toString().equals(textInfo.firstText)) {
            textInfo.firstText = "";
        }
        textInfo.secondText = jsonObject.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(textInfo.secondText)) {
            textInfo.secondText = "";
        }
        textInfo.thirdText = jsonObject.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(textInfo.thirdText)) {
            textInfo.thirdText = "";
        }
    }

    private static JSONObject toTextInfoJson(RewardText.Info textInfo, JSONObject jsonObject) {
        // A caller-supplied object receives the keys and is returned; a null one is replaced by a
        // new object.
        if (jsonObject == null) {
            jsonObject = new JSONObject();
        }
        String firstText = textInfo.firstText;
        if (firstText != null && !firstText.equals("")) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), textInfo.firstText);
        }
        String secondText = textInfo.secondText;
        if (secondText != null && !secondText.equals("")) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), textInfo.secondText);
        }
        String thirdText = textInfo.thirdText;
        if (thirdText != null && !thirdText.equals("")) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), textInfo.thirdText);
        }
        return jsonObject;
    }
}
