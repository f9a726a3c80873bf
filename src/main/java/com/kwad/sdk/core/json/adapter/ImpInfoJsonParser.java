/*
 * Converts an ImpInfo request model to and from JSON, one key per field, with the nested
 * urlPackage handled by its own URLPackage model. parseJson and toJson cast the JsonModel and call
 * readFields or writeFields. Reading sets every field, with 0 for absent numbers and "" for absent
 * or JSON-null strings. Writing skips numbers at 0 and strings that are null or "", but always
 * passes urlPackage to JsonUtils.putJsonModel.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.components.core.request.model.ImpInfo;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.scene.URLPackage;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class ImpInfoJsonParser implements JsonConverter {

    /**
     * A model of another type fails the cast with ClassCastException.
     */
    @Override
    public final void parseJson(JsonModel jsonModel,JSONObject jsonObject) {
        readFields((ImpInfo) jsonModel,jsonObject);

    }
    @Override
    public final JSONObject toJson(JsonModel jsonModel,JSONObject jsonObject) {
        return writeFields((ImpInfo) jsonModel,jsonObject);
    }

    /**
     * With null input nothing is assigned, including urlPackage, which then keeps its previous
     * value.
     */
    private static void readFields(ImpInfo impInfo,JSONObject jsonData) {
        if (jsonData==null){
            return;
        }
        // optLong returns 0 when the key is missing, so a pageScene of 0 means either absent or
        // explicitly zero.
        impInfo.pageScene=jsonData.optLong(StringDecoder.decode("",""));
        impInfo.subPageScene=jsonData.optLong(StringDecoder.decode("",""));
        impInfo.sdkExtraData=jsonData.optString(StringDecoder.decode("",""));
        // Maps the "null" text that optString produces for a JSON null back to "", matching how a
        // missing key reads.
        if (JSONObject.NULL.toString().equals(impInfo.sdkExtraData)){
            impInfo.sdkExtraData="";
        }
        impInfo.posId=jsonData.optLong(StringDecoder.decode("",""));
        impInfo.entryScene=jsonData.optLong(StringDecoder.decode("",""));
        impInfo.adNum=jsonData.optInt(StringDecoder.decode("",""));
        impInfo.action=jsonData.optInt(StringDecoder.decode("",""));
        impInfo.width=jsonData.optInt(StringDecoder.decode("",""));
        impInfo.height=jsonData.optInt(StringDecoder.decode("",""));
        impInfo.cpmBidFloor=jsonData.optLong(StringDecoder.decode("",""));
        impInfo.adStyle=jsonData.optInt(StringDecoder.decode("",""));
        // A new URLPackage is created on every parse, replacing any previous instance.
        // optJSONObject returns null when the key is absent or not an object, and that null is
        // what URLPackage.parseJson then receives.
        impInfo.urlPackage=new URLPackage();
        impInfo.urlPackage.parseJson(jsonData.optJSONObject(StringDecoder.decode("","")));
        impInfo.promoteId=jsonData.optString(StringDecoder.decode("",""));
        if (JSONObject.NULL.toString().equals(impInfo.promoteId)){
            impInfo.promoteId="";
        }
        impInfo.comment=jsonData.optString(StringDecoder.decode("",""));
        if (JSONObject.NULL.toString().equals(impInfo.comment)){
            impInfo.comment="";
        }
        impInfo.backUrl=jsonData.optString(StringDecoder.decode("",""));
        if (JSONObject.NULL.toString().equals(impInfo.backUrl)){
            impInfo.backUrl="";
        }
        impInfo.userCommRateBuying=jsonData.optLong(StringDecoder.decode("",""));
        impInfo.userCommRateSharing=jsonData.optLong(StringDecoder.decode("",""));
        impInfo.screenOrientation=jsonData.optInt(StringDecoder.decode("",""));
        impInfo.extraData=jsonData.optString(StringDecoder.decode("",""));
        if (JSONObject.NULL.toString().equals(impInfo.extraData)){
            impInfo.extraData="";
        }

    }

    /**
     * Adds to the given object, or to a new one when it is null, and returns the object it wrote
     * to.
     */
    private static JSONObject writeFields(ImpInfo impInfo,JSONObject jsonObject) {
        if(jsonObject==null){
            jsonObject=new JSONObject();
        }
        if(impInfo.pageScene!=0){
            JsonUtils.putValue(jsonObject,StringDecoder.decode("",""),impInfo.pageScene);
        }
        if(impInfo.subPageScene!=0){
            JsonUtils.putValue(jsonObject,StringDecoder.decode("",""),impInfo.subPageScene);
        }
        if(impInfo.sdkExtraData!=null &&!impInfo.sdkExtraData.equals("")){
            JsonUtils.putValue(jsonObject,StringDecoder.decode("",""),impInfo.sdkExtraData);
        }
        if(impInfo.posId!=0){
            JsonUtils.putValue(jsonObject,StringDecoder.decode("",""),impInfo.posId);
        }
        if(impInfo.entryScene!=0){
            JsonUtils.putValue(jsonObject,StringDecoder.decode("",""),impInfo.entryScene);
        }
        if(impInfo.adNum!=0){
            JsonUtils.putValue(jsonObject,StringDecoder.decode("",""),impInfo.adNum);
        }
        if(impInfo.action!=0){
            JsonUtils.putValue(jsonObject,StringDecoder.decode("",""),impInfo.action);
        }
        if(impInfo.width!=0){
            JsonUtils.putValue(jsonObject,StringDecoder.decode("",""),impInfo.width);
        }
        if(impInfo.height!=0){
            JsonUtils.putValue(jsonObject,StringDecoder.decode("",""),impInfo.height);
        }
        // Only exactly 0 is dropped; a negative cpmBidFloor is still written.
        if(impInfo.cpmBidFloor!=0){
            JsonUtils.putValue(jsonObject,StringDecoder.decode("",""),impInfo.cpmBidFloor);
        }
        if(impInfo.adStyle!=0){
            JsonUtils.putValue(jsonObject,StringDecoder.decode("",""),impInfo.adStyle);
        }
        // Unlike the other fields, this call has no guard, so urlPackage is passed on even when
        // empty or null; how that case is handled rests with JsonUtils.putJsonModel.
        JsonUtils.putJsonModel(jsonObject,StringDecoder.decode("",""),impInfo.urlPackage);
        if(impInfo.promoteId!=null &&!impInfo.promoteId.equals("")){
            JsonUtils.putValue(jsonObject,StringDecoder.decode("",""),impInfo.promoteId);
        }
        if(impInfo.comment!=null &&!impInfo.comment.equals("")){
            JsonUtils.putValue(jsonObject,StringDecoder.decode("",""),impInfo.comment);
        }
        if(impInfo.backUrl!=null &&!impInfo.backUrl.equals("")){
            JsonUtils.putValue(jsonObject,StringDecoder.decode("",""),impInfo.backUrl);
        }
        if(impInfo.userCommRateBuying!=0){
            JsonUtils.putValue(jsonObject,StringDecoder.decode("",""),impInfo.userCommRateBuying);
        }
        if(impInfo.userCommRateSharing!=0){
            JsonUtils.putValue(jsonObject,StringDecoder.decode("",""),impInfo.userCommRateSharing);
        }
        if(impInfo.screenOrientation!=0){
            JsonUtils.putValue(jsonObject,StringDecoder.decode("",""),impInfo.screenOrientation);
        }
        if(impInfo.extraData!=null &&!impInfo.extraData.equals("")){
            JsonUtils.putValue(jsonObject,StringDecoder.decode("",""),impInfo.extraData);
        }
        return jsonObject;
    }
}
