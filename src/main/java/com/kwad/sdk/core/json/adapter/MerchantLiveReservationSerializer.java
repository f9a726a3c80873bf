/*
 * Converts an AdMatrixInfo.MerchantLiveReservationInfo to and from JSON. Its fields are a title, a
 * user head URL, a booked-user count, a live start time, two display flags, a list of booked-user
 * URL strings and a nested play-end card. The scalars are read with opt getters and skipped on
 * write when they hold a default. The list and the card differ: parseJson always replaces them
 * with fresh instances, and toJson writes them without checking for empty or null.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.model.AdMatrixInfo;
import com.kwad.sdk.utils.JsonUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.StringDecoder;

public final class MerchantLiveReservationSerializer implements JsonConverter {
    @Override // com.kwad.sdk.core.JsonConverter
    public final void parseJson(JsonModel jsonModel, JSONObject jsonObject) {
        AdMatrixInfo.MerchantLiveReservationInfo merchantLiveReservationInfo = (AdMatrixInfo.MerchantLiveReservationInfo) jsonModel;
        if (jsonObject == null) {
            return;
        }
        merchantLiveReservationInfo.title = jsonObject.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(merchantLiveReservationInfo.title)) {
            merchantLiveReservationInfo.title = "";
        }
        merchantLiveReservationInfo.userHeadUrl = jsonObject.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(merchantLiveReservationInfo.userHeadUrl)) {
            merchantLiveReservationInfo.userHeadUrl = "";
        }
        merchantLiveReservationInfo.bookUserCount = jsonObject.optInt(StringDecoder.decode("", ""));
        merchantLiveReservationInfo.liveStartTime = jsonObject.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(merchantLiveReservationInfo.liveStartTime)) {
            merchantLiveReservationInfo.liveStartTime = "";
        }
        merchantLiveReservationInfo.displayWeakCard = jsonObject.optBoolean(StringDecoder.decode("", ""));
        // The list is replaced before reading, so entries from an earlier parse never survive. An
        // absent or non-array key leaves it empty.
        merchantLiveReservationInfo.bookUserUrlList = new ArrayList<>();
        JSONArray urlArray = jsonObject.optJSONArray(StringDecoder.decode("", ""));
        if (urlArray != null) {
            for (int i = 0; i < urlArray.length(); i++) {
                // Each element is cast to String, so the array must hold only strings. Any other
                // element type makes the cast throw ClassCastException, leaving the earlier fields
                // of this parse already set.
                merchantLiveReservationInfo.bookUserUrlList.add((String) urlArray.opt(i));
            }
        }
        merchantLiveReservationInfo.displayBookCount = jsonObject.optBoolean(StringDecoder.decode("", ""));
        // A new play-end card is assigned on each non-null parse, even when the key is missing.
        // Its content depends on the card's own parseJson.
        merchantLiveReservationInfo.playEndCard = new AdMatrixInfo.MerchantLiveReservationInfo.LiveReservationPlayEndInfo();
        merchantLiveReservationInfo.playEndCard.parseJson(jsonObject.optJSONObject(StringDecoder.decode("", "")));
    }

    @Override // com.kwad.sdk.core.JsonConverter
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jsonObject) {
        AdMatrixInfo.MerchantLiveReservationInfo merchantLiveReservationInfo = (AdMatrixInfo.MerchantLiveReservationInfo) jsonModel;
        if (jsonObject == null) {
            jsonObject = new JSONObject();
        }
        String title = merchantLiveReservationInfo.title;
        if (title != null && !title.equals("")) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), merchantLiveReservationInfo.title);
        }
        String userHeadUrl = merchantLiveReservationInfo.userHeadUrl;
        if (userHeadUrl != null && !userHeadUrl.equals("")) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), merchantLiveReservationInfo.userHeadUrl);
        }
        // A count of 0 is left out and reads back as 0.
        if (merchantLiveReservationInfo.bookUserCount != 0) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), merchantLiveReservationInfo.bookUserCount);
        }
        String liveStartTime = merchantLiveReservationInfo.liveStartTime;
        if (liveStartTime != null && !liveStartTime.equals("")) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), merchantLiveReservationInfo.liveStartTime);
        }
        if (merchantLiveReservationInfo.displayWeakCard) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), merchantLiveReservationInfo.displayWeakCard);
        }
        // Written with no null or empty check, so an empty list is also passed to
        // JsonUtils.putValue.
        JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), merchantLiveReservationInfo.bookUserUrlList);
        if (merchantLiveReservationInfo.displayBookCount) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), merchantLiveReservationInfo.displayBookCount);
        }
        // The card is passed to putJsonModel without a null check. The filled object is returned
        // to the caller.
        JsonUtils.putJsonModel(jsonObject, StringDecoder.decode("", ""), merchantLiveReservationInfo.playEndCard);
        return jsonObject;
    }
}
