/*
 * Reads and writes the single integer status of a RewardStatus.Info as JSON; the public methods
 * cast the model and delegate to private static helpers.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.components.ad.reward.model.RewardStatus;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class RewardStatusInfoParser implements JsonConverter {
    @Override
    public final void parseJson(JsonModel model, JSONObject jsonObject) {
        parseStatusInfo((RewardStatus.Info) model, jsonObject);
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject jsonObject) {
        return toStatusInfoJson((RewardStatus.Info) model, jsonObject);
    }

    private static void parseStatusInfo(RewardStatus.Info statusInfo, JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        // A missing or non-numeric status reads as 0, and a null source object leaves the current
        // status in place.
        statusInfo.status = jsonObject.optInt(StringDecoder.decode("", ""));
    }

    private static JSONObject toStatusInfoJson(RewardStatus.Info statusInfo, JSONObject jsonObject) {
        if (jsonObject == null) {
            jsonObject = new JSONObject();
        }
        int status = statusInfo.status;
        // A status of 0 writes no key, which parses back as 0, so only nonzero statuses appear in
        // the output.
        if (status != 0) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), status);
        }
        return jsonObject;
    }
}
