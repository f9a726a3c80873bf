/*
 * Maps the three integer fields of an AdStyleInfo.PlayDetailInfo.DetailCommonInfo to and from a
 * JSONObject. The public JsonConverter methods cast the generic JsonModel and pass it to private
 * static overloads that hold the field mapping. Writing leaves out zero fields, and reading turns
 * a missing key back into 0, so a read, write and read cycle keeps the same values.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.model.AdStyleInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class DetailCommonInfoParser implements JsonConverter {
    @Override
    public final void readFromJson(JsonModel jsonModel, JSONObject jsonObject) {
        // The cast throws ClassCastException for any other JsonModel subtype.
        readFromJson((AdStyleInfo.PlayDetailInfo.DetailCommonInfo) jsonModel, jsonObject);
    }

    @Override
    public final JSONObject writeToJson(JsonModel jsonModel, JSONObject jsonObject) {
        return writeToJson((AdStyleInfo.PlayDetailInfo.DetailCommonInfo) jsonModel, jsonObject);
    }

    private static void readFromJson(AdStyleInfo.PlayDetailInfo.DetailCommonInfo detailCommonInfo, JSONObject jsonObject) {
        // A null source leaves the model's current field values in place instead of resetting
        // them.
        if (jsonObject == null) {
            return;
        }
        // optInt gives 0 when the key is missing or its value is not numeric.
        detailCommonInfo.middleEndcardShowTime = jsonObject.optInt(StringDecoder.decode("", ""));
        detailCommonInfo.rewardFullClickSwitch = jsonObject.optInt(StringDecoder.decode("", ""));
        detailCommonInfo.rewardInteractionType = jsonObject.optInt(StringDecoder.decode("", ""));
    }

    private static JSONObject writeToJson(AdStyleInfo.PlayDetailInfo.DetailCommonInfo detailCommonInfo, JSONObject jsonObject) {
        if (jsonObject == null) {
            jsonObject = new JSONObject();
        }
        int middleEndcardShowTime = detailCommonInfo.middleEndcardShowTime;
        // A value of 0 is treated as unset: with middleEndcardShowTime 0 no key is written.
        if (middleEndcardShowTime != 0) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), middleEndcardShowTime);
        }
        int rewardFullClickSwitch = detailCommonInfo.rewardFullClickSwitch;
        if (rewardFullClickSwitch != 0) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), rewardFullClickSwitch);
        }
        int rewardInteractionType = detailCommonInfo.rewardInteractionType;
        if (rewardInteractionType != 0) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), rewardInteractionType);
        }
        return jsonObject;
    }
}
