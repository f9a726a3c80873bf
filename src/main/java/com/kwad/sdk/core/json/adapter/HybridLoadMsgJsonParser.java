/*
 * Maps a HybridLoadMsg to and from a JSONObject. parseJson and toJson cast the generic JsonModel
 * and hand it to readFields or writeFields, which handle nine fields under keys produced by
 * StringDecoder.decode. Reading fills every field, using 0 for absent ints and "" for absent or
 * JSON-null strings. Writing omits any field still at 0, null or "", so a message read from JSON
 * and written back leaves out the same keys that were missing.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.sdk.commercial.model.HybridLoadMsg;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class HybridLoadMsgJsonParser implements JsonConverter {

    /**
     * The cast throws ClassCastException when the model is not a HybridLoadMsg.
     */
    @Override
    public final void parseJson(JsonModel jsonModel,JSONObject jsonObject) {
        readFields((HybridLoadMsg) jsonModel,jsonObject);

    }
    @Override
    public final JSONObject toJson(JsonModel jsonModel,JSONObject jsonObject) {
        return writeFields((HybridLoadMsg) jsonModel,jsonObject);
    }

    /**
     * Returns at once for null input, leaving the model's current values in place instead of
     * clearing them.
     */
    private static void readFields(HybridLoadMsg hybridLoadMsg,JSONObject jsonData) {
        if (jsonData==null){
            return;
        }
        // optString gives "" for a missing key but the text "null" for a JSON null; the check
        // below maps that to "" so both look alike, which also clears a real string value "null".
        hybridLoadMsg.sceneId=jsonData.optString(StringDecoder.decode("",""));
        if (JSONObject.NULL.toString().equals(hybridLoadMsg.sceneId)){
            hybridLoadMsg.sceneId="";
        }
        hybridLoadMsg.h5Version=jsonData.optString(StringDecoder.decode("",""));
        if (JSONObject.NULL.toString().equals(hybridLoadMsg.h5Version)){
            hybridLoadMsg.h5Version="";
        }
        // optInt yields 0 for an absent or non-numeric value, e.g. "abc" reads as 0.
        hybridLoadMsg.loadType=jsonData.optInt(StringDecoder.decode("",""));
        hybridLoadMsg.state=jsonData.optInt(StringDecoder.decode("",""));
        hybridLoadMsg.interval=jsonData.optString(StringDecoder.decode("",""));
        if (JSONObject.NULL.toString().equals(hybridLoadMsg.interval)){
            hybridLoadMsg.interval="";
        }
        hybridLoadMsg.failState=jsonData.optInt(StringDecoder.decode("",""));
        hybridLoadMsg.failReason=jsonData.optString(StringDecoder.decode("",""));
        if (JSONObject.NULL.toString().equals(hybridLoadMsg.failReason)){
            hybridLoadMsg.failReason="";
        }
        hybridLoadMsg.url=jsonData.optString(StringDecoder.decode("",""));
        if (JSONObject.NULL.toString().equals(hybridLoadMsg.url)){
            hybridLoadMsg.url="";
        }
        hybridLoadMsg.packageUrl=jsonData.optString(StringDecoder.decode("",""));
        if (JSONObject.NULL.toString().equals(hybridLoadMsg.packageUrl)){
            hybridLoadMsg.packageUrl="";
        }

    }

    /**
     * Adds to the caller's object when one is given, otherwise builds a new one; either way that
     * object is returned.
     */
    private static JSONObject writeFields(HybridLoadMsg hybridLoadMsg,JSONObject jsonObject) {
        if(jsonObject==null){
            jsonObject=new JSONObject();
        }
        if(hybridLoadMsg.sceneId!=null &&!hybridLoadMsg.sceneId.equals("")){
            JsonUtils.putValue(jsonObject,StringDecoder.decode("",""),hybridLoadMsg.sceneId);
        }
        if(hybridLoadMsg.h5Version!=null &&!hybridLoadMsg.h5Version.equals("")){
            JsonUtils.putValue(jsonObject,StringDecoder.decode("",""),hybridLoadMsg.h5Version);
        }
        // Zero is not written, so an explicit 0 and an unset loadType produce the same output.
        if(hybridLoadMsg.loadType!=0){
            JsonUtils.putValue(jsonObject,StringDecoder.decode("",""),hybridLoadMsg.loadType);
        }
        if(hybridLoadMsg.state!=0){
            JsonUtils.putValue(jsonObject,StringDecoder.decode("",""),hybridLoadMsg.state);
        }
        if(hybridLoadMsg.interval!=null &&!hybridLoadMsg.interval.equals("")){
            JsonUtils.putValue(jsonObject,StringDecoder.decode("",""),hybridLoadMsg.interval);
        }
        if(hybridLoadMsg.failState!=0){
            JsonUtils.putValue(jsonObject,StringDecoder.decode("",""),hybridLoadMsg.failState);
        }
        if(hybridLoadMsg.failReason!=null &&!hybridLoadMsg.failReason.equals("")){
            JsonUtils.putValue(jsonObject,StringDecoder.decode("",""),hybridLoadMsg.failReason);
        }
        if(hybridLoadMsg.url!=null &&!hybridLoadMsg.url.equals("")){
            JsonUtils.putValue(jsonObject,StringDecoder.decode("",""),hybridLoadMsg.url);
        }
        if(hybridLoadMsg.packageUrl!=null &&!hybridLoadMsg.packageUrl.equals("")){
            JsonUtils.putValue(jsonObject,StringDecoder.decode("",""),hybridLoadMsg.packageUrl);
        }
        return jsonObject;
    }
}
