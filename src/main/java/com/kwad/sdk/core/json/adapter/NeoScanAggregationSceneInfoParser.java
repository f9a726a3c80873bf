/*
 * Maps the six settings of an AdGlobalConfigInfo.NeoScanAggregationSceneInfo, four flags and two
 * integers, between the model and a JSON object. parseJson casts the model and reads every field
 * from the object, while toJson writes only the fields that differ from their defaults, false for
 * flags and 0 for integers. Because the reader uses optBoolean and optInt, whose defaults are
 * those same skipped values, a field left out on writing reads back as the value it had.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.model.AdGlobalConfigInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class NeoScanAggregationSceneInfoParser implements JsonConverter {
    @Override
    public final void parseJson(JsonModel model, JSONObject jsonObject) {
        parseSceneInfo((AdGlobalConfigInfo.NeoScanAggregationSceneInfo) model, jsonObject);
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject jsonObject) {
        return toSceneInfoJson((AdGlobalConfigInfo.NeoScanAggregationSceneInfo) model, jsonObject);
    }

    private static void parseSceneInfo(AdGlobalConfigInfo.NeoScanAggregationSceneInfo neoScanAggregationSceneInfo, JSONObject jsonObject) {
        // A null object returns early, so all six fields keep whatever values they already held.
        if (jsonObject == null) {
            return;
        }
        neoScanAggregationSceneInfo.neoCountDownNeedSwipeTrigger = jsonObject.optBoolean(StringDecoder.decode("", ""));
        // Integers that are missing or not numeric read as 0, and flags that are missing read as
        // false.
        neoScanAggregationSceneInfo.neoCountDownTime = jsonObject.optInt(StringDecoder.decode("", ""));
        neoScanAggregationSceneInfo.noActionStopCountDown = jsonObject.optBoolean(StringDecoder.decode("", ""));
        neoScanAggregationSceneInfo.noActionTime = jsonObject.optInt(StringDecoder.decode("", ""));
        neoScanAggregationSceneInfo.guidSwipezShowMore = jsonObject.optBoolean(StringDecoder.decode("", ""));
        neoScanAggregationSceneInfo.mute = jsonObject.optBoolean(StringDecoder.decode("", ""));
    }

    private static JSONObject toSceneInfoJson(AdGlobalConfigInfo.NeoScanAggregationSceneInfo neoScanAggregationSceneInfo, JSONObject jsonObject) {
        // When the caller passes an object, the keys are added into it and that same object is
        // returned, so entries it already holds under other keys remain.
        if (jsonObject == null) {
            jsonObject = new JSONObject();
        }
        boolean neoCountDownNeedSwipeTrigger = neoScanAggregationSceneInfo.neoCountDownNeedSwipeTrigger;
        if (neoCountDownNeedSwipeTrigger) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), neoCountDownNeedSwipeTrigger);
        }
        int neoCountDownTime = neoScanAggregationSceneInfo.neoCountDownTime;
        // Only a nonzero countdown is written; for example, a time of 0 leaves the key out, and
        // reading gives 0 again.
        if (neoCountDownTime != 0) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), neoCountDownTime);
        }
        boolean noActionStopCountDown = neoScanAggregationSceneInfo.noActionStopCountDown;
        if (noActionStopCountDown) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), noActionStopCountDown);
        }
        int noActionTime = neoScanAggregationSceneInfo.noActionTime;
        if (noActionTime != 0) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), noActionTime);
        }
        boolean guidSwipezShowMore = neoScanAggregationSceneInfo.guidSwipezShowMore;
        if (guidSwipezShowMore) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), guidSwipezShowMore);
        }
        boolean mute = neoScanAggregationSceneInfo.mute;
        if (mute) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), mute);
        }
        return jsonObject;
    }
}
