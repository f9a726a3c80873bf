/*
 * Converts a StringPairConfig of two strings to and from JSON. Reading turns absent keys and JSON
 * nulls into "", and writing leaves out any value that is null or "", so those cases come back as
 * "" on the next read. Unlike the int pair parser, no fallback values are used.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.config.item.ObjectConfigItem;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class StringPairConfigJsonParser implements JsonConverter {

    @Override
    public final void parseJson(JsonModel jsonModel,JSONObject jsonObject) {
        readFields((ObjectConfigItem.StringPairConfig) jsonModel,jsonObject);

    }
    @Override
    public final JSONObject toJson(JsonModel jsonModel,JSONObject jsonObject) {
        return writeFields((ObjectConfigItem.StringPairConfig) jsonModel,jsonObject);
    }

    /**
     * Returns without change on null input, so earlier values of both fields remain.
     */
    private static void readFields(ObjectConfigItem.StringPairConfig stringPairConfig,JSONObject jsonData) {
        if (jsonData==null){
            return;
        }
        stringPairConfig.firstValue=jsonData.optString(StringDecoder.decode("",""));
        if (JSONObject.NULL.toString().equals(stringPairConfig.firstValue)){
            stringPairConfig.firstValue="";
        }
        stringPairConfig.secondValue=jsonData.optString(StringDecoder.decode("",""));
        if (JSONObject.NULL.toString().equals(stringPairConfig.secondValue)){
            stringPairConfig.secondValue="";
        }

    }

    private static JSONObject writeFields(ObjectConfigItem.StringPairConfig stringPairConfig,JSONObject jsonObject) {
        if(jsonObject==null){
            jsonObject=new JSONObject();
        }
        // Each value is checked on its own; with firstValue "" and secondValue "b", only the
        // second key is written.
        if(stringPairConfig.firstValue!=null &&!stringPairConfig.firstValue.equals("")){
            JsonUtils.putValue(jsonObject,StringDecoder.decode("",""),stringPairConfig.firstValue);
        }
        if(stringPairConfig.secondValue!=null &&!stringPairConfig.secondValue.equals("")){
            JsonUtils.putValue(jsonObject,StringDecoder.decode("",""),stringPairConfig.secondValue);
        }
        return jsonObject;
    }
}
