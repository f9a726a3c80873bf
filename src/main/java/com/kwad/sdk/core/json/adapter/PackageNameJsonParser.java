/*
 * Moves the single packageName string of a PackageInfo between the model and JSON, with parseJson
 * and toJson casting and delegating to readFields and writeFields.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.components.core.webview.jshandler.model.PackageInfo;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class PackageNameJsonParser implements JsonConverter {

    @Override
    public final void parseJson(JsonModel jsonModel,JSONObject jsonObject) {
        readFields((PackageInfo) jsonModel,jsonObject);

    }
    @Override
    public final JSONObject toJson(JsonModel jsonModel,JSONObject jsonObject) {
        return writeFields((PackageInfo) jsonModel,jsonObject);
    }

    private static void readFields(PackageInfo packageNameInfo,JSONObject jsonData) {
        if (jsonData==null){
            return;
        }
        packageNameInfo.packageName=jsonData.optString(StringDecoder.decode("",""));
        // A JSON null reaches here as the text "null" from optString and is stored as "", the same
        // as a missing key.
        if (JSONObject.NULL.toString().equals(packageNameInfo.packageName)){
            packageNameInfo.packageName="";
        }

    }

    private static JSONObject writeFields(PackageInfo packageNameInfo,JSONObject jsonObject) {
        if(jsonObject==null){
            jsonObject=new JSONObject();
        }
        // An empty or null name adds no key, so writing an unset PackageInfo with a null target
        // returns {}.
        if(packageNameInfo.packageName!=null &&!packageNameInfo.packageName.equals("")){
            JsonUtils.putValue(jsonObject,StringDecoder.decode("",""),packageNameInfo.packageName);
        }
        return jsonObject;
    }
}
