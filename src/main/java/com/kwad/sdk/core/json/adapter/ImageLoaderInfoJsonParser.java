/*
 * Copies three integer counters and a double duration of an ImageLoaderInfo between the model and
 * a JSONObject. parseJson and toJson cast the JsonModel and delegate to readFields and
 * writeFields, and zero values are left out when writing.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.imageloader.ImageLoaderInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class ImageLoaderInfoJsonParser implements JsonConverter {

    @Override
    public final void parseJson(JsonModel jsonModel,JSONObject jsonObject) {
        readFields((ImageLoaderInfo) jsonModel,jsonObject);

    }
    @Override
    public final JSONObject toJson(JsonModel jsonModel,JSONObject jsonObject) {
        return writeFields((ImageLoaderInfo) jsonModel,jsonObject);
    }

    private static void readFields(ImageLoaderInfo imageLoaderInfo,JSONObject jsonData) {
        if (jsonData==null){
            return;
        }
        imageLoaderInfo.totalCount=jsonData.optInt(StringDecoder.decode("",""));
        imageLoaderInfo.failedCount=jsonData.optInt(StringDecoder.decode("",""));
        imageLoaderInfo.successCount=jsonData.optInt(StringDecoder.decode("",""));
        // Unlike optInt, optDouble returns NaN rather than 0 for a missing or non-numeric key, so
        // duration can be NaN after reading.
        imageLoaderInfo.duration=jsonData.optDouble(StringDecoder.decode("",""));

    }

    private static JSONObject writeFields(ImageLoaderInfo imageLoaderInfo,JSONObject jsonObject) {
        if(jsonObject==null){
            jsonObject=new JSONObject();
        }
        if(imageLoaderInfo.totalCount!=0){
            JsonUtils.putValue(jsonObject,StringDecoder.decode("",""),imageLoaderInfo.totalCount);
        }
        if(imageLoaderInfo.failedCount!=0){
            JsonUtils.putValue(jsonObject,StringDecoder.decode("",""),imageLoaderInfo.failedCount);
        }
        if(imageLoaderInfo.successCount!=0){
            JsonUtils.putValue(jsonObject,StringDecoder.decode("",""),imageLoaderInfo.successCount);
        }
        // NaN is not equal to 0, so a NaN duration coming from readFields passes this check and is
        // handed to JsonUtils.putValue.
        if(imageLoaderInfo.duration!=0){
            JsonUtils.putValue(jsonObject,StringDecoder.decode("",""),imageLoaderInfo.duration);
        }
        return jsonObject;
    }
}
