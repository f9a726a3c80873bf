/*
 * Converts an IntPairConfig holding two ints to and from JSON. readFields uses optInt with per-key
 * fallbacks parsed from decoded strings, so a missing key gets its fallback, not 0. writeFields
 * always writes both values, so a 0 survives a round trip.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.config.item.DeviceConfigItem;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class IntPairConfigJsonParser implements JsonConverter {

    @Override
    public final void parseJson(JsonModel jsonModel,JSONObject jsonObject) {
        readFields((DeviceConfigItem.IntPairConfig) jsonModel,jsonObject);

    }
    @Override
    public final JSONObject toJson(JsonModel jsonModel,JSONObject jsonObject) {
        return writeFields((DeviceConfigItem.IntPairConfig) jsonModel,jsonObject);
    }

    private static void readFields(DeviceConfigItem.IntPairConfig intPairConfig,JSONObject jsonData) {
        if (jsonData==null){
            return;
        }
        // For an empty object {} both fields take their fallback values, and a value that cannot
        // be read as a number also falls back.
        intPairConfig.firstValue=jsonData.optInt(StringDecoder.decode("",""),new Integer(StringDecoder.decode("","")).intValue());
        intPairConfig.secondValue=jsonData.optInt(StringDecoder.decode("",""),new Integer(StringDecoder.decode("","")).intValue());

    }

    private static JSONObject writeFields(DeviceConfigItem.IntPairConfig intPairConfig,JSONObject jsonObject) {
        if(jsonObject==null){
            jsonObject=new JSONObject();
        }
        JsonUtils.putValue(jsonObject,StringDecoder.decode("",""),intPairConfig.firstValue);
        JsonUtils.putValue(jsonObject,StringDecoder.decode("",""),intPairConfig.secondValue);
        return jsonObject;
    }
}
