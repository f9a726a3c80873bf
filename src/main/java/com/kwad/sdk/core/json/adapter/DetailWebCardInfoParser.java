/*
 * Maps the fields of an AdStyleInfo.PlayDetailInfo.DetailWebCardInfo, a mix of int, long and
 * String values, to and from a JSONObject. The overridden JsonConverter methods only cast the
 * model and call private static overloads that do the work. readFromJson uses the org.json opt
 * getters, which fall back to 0 or "" for absent keys. writeToJson puts a key only when its value
 * differs from those fallbacks, so the two methods agree on what counts as unset.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.model.AdStyleInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class DetailWebCardInfoParser implements JsonConverter {
    @Override
    public final void readFromJson(JsonModel jsonModel, JSONObject jsonObject) {
        // The cast fails with ClassCastException unless the model is a DetailWebCardInfo.
        readFromJson((AdStyleInfo.PlayDetailInfo.DetailWebCardInfo) jsonModel, jsonObject);
    }

    @Override
    public final JSONObject writeToJson(JsonModel jsonModel, JSONObject jsonObject) {
        return writeToJson((AdStyleInfo.PlayDetailInfo.DetailWebCardInfo) jsonModel, jsonObject);
    }

    private static void readFromJson(AdStyleInfo.PlayDetailInfo.DetailWebCardInfo detailWebCardInfo, JSONObject jsonObject) {
        // Returning early here keeps whatever values the model already had.
        if (jsonObject == null) {
            return;
        }
        // optInt and optLong give 0 for a key that is missing or not numeric.
        detailWebCardInfo.style = jsonObject.optInt(StringDecoder.decode("", ""));
        detailWebCardInfo.maxTimeOut = jsonObject.optLong(StringDecoder.decode("", ""));
        detailWebCardInfo.typeLandscape = jsonObject.optLong(StringDecoder.decode("", ""));
        detailWebCardInfo.typePortrait = jsonObject.optLong(StringDecoder.decode("", ""));
        detailWebCardInfo.cardUrl = jsonObject.optString(StringDecoder.decode("", ""));
        // optString renders a JSON null as "null", so that text is cleared to "". For example, a
        // null card URL ends up as "" and writeToJson then skips it.
        if (JSONObject.NULL.toString().equals(detailWebCardInfo.cardUrl)) {
            detailWebCardInfo.cardUrl = "";
        }
        detailWebCardInfo.cardData = jsonObject.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(detailWebCardInfo.cardData)) {
            detailWebCardInfo.cardData = "";
        }
        detailWebCardInfo.cardShowTime = jsonObject.optLong(StringDecoder.decode("", ""));
        detailWebCardInfo.cardType = jsonObject.optInt(StringDecoder.decode("", ""));
    }

    private static JSONObject writeToJson(AdStyleInfo.PlayDetailInfo.DetailWebCardInfo detailWebCardInfo, JSONObject jsonObject) {
        if (jsonObject == null) {
            // Without a target a new JSONObject is created, so the caller always gets an object
            // back.
            jsonObject = new JSONObject();
        }
        int style = detailWebCardInfo.style;
        // A field equal to 0 is treated as unset and gets no key.
        if (style != 0) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), style);
        }
        long maxTimeOut = detailWebCardInfo.maxTimeOut;
        if (maxTimeOut != 0) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), maxTimeOut);
        }
        long typeLandscape = detailWebCardInfo.typeLandscape;
        if (typeLandscape != 0) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), typeLandscape);
        }
        long typePortrait = detailWebCardInfo.typePortrait;
        if (typePortrait != 0) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), typePortrait);
        }
        String cardUrl = detailWebCardInfo.cardUrl;
        // A null or empty cardUrl writes nothing.
        if (cardUrl != null && !cardUrl.equals("")) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), detailWebCardInfo.cardUrl);
        }
        String cardData = detailWebCardInfo.cardData;
        if (cardData != null && !cardData.equals("")) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), detailWebCardInfo.cardData);
        }
        long cardShowTime = detailWebCardInfo.cardShowTime;
        if (cardShowTime != 0) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), cardShowTime);
        }
        int cardType = detailWebCardInfo.cardType;
        if (cardType != 0) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), cardType);
        }
        // Returns the target object, whether it was passed in or created above, so the caller can
        // chain further writes.
        return jsonObject;
    }
}
