/*
 * Converts an AdStyleInfo.PlayDetailInfo.PatchEcInfo model, which holds item, price, commission
 * and link strings plus one integer code, to and from a JSONObject. parseJson and toJson cast the
 * model and hand it to readFields or writeFields, and neither keeps state between calls. Each key
 * is produced by StringDecoder.decode where it is used. Reads turn a JSON null or absent string
 * into an empty string and an absent code into 0. Writes leave out empty strings and a zero code,
 * so those defaults survive a round trip.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.model.AdStyleInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class PatchEcInfoConverter implements JsonConverter {
    /**
     * Any JsonModel other than PatchEcInfo fails the cast with ClassCastException before json is
     * looked at.
     */
    @Override
    public final void parseJson(JsonModel diff, JSONObject json) {
        readFields((AdStyleInfo.PlayDetailInfo.PatchEcInfo) diff, json);
    }

    @Override
    public final JSONObject toJson(JsonModel diff, JSONObject json) {
        return writeFields((AdStyleInfo.PlayDetailInfo.PatchEcInfo) diff, json);
    }

    /**
     * Updates the model in place. With a null json nothing is touched, so earlier values remain.
     */
    private static void readFields(AdStyleInfo.PlayDetailInfo.PatchEcInfo strongStyleItemId,
                                   JSONObject json) {
        if (json == null) {
            return;
        }
        // optString returns "null" for a JSON null; store an empty string instead
        strongStyleItemId.strongStyleItemId = json.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(strongStyleItemId.strongStyleItemId)) {
            strongStyleItemId.strongStyleItemId = "";
        }
        strongStyleItemId.strongStylePicUrl = json.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(strongStyleItemId.strongStylePicUrl)) {
            strongStyleItemId.strongStylePicUrl = "";
        }
        strongStyleItemId.strongStyleItemUrl = json.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(strongStyleItemId.strongStyleItemUrl)) {
            strongStyleItemId.strongStyleItemUrl = "";
        }
        // Prices and commission amounts are kept as string text, not parsed as numbers, so their
        // format is whatever the source sent. A numeric JSON value is turned into its string form
        // by optString.
        strongStyleItemId.strongStyleItemPrice = json.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(strongStyleItemId.strongStyleItemPrice)) {
            strongStyleItemId.strongStyleItemPrice = "";
        }
        strongStyleItemId.strongStylePriceAfterComm = json.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(strongStyleItemId.strongStylePriceAfterComm)) {
            strongStyleItemId.strongStylePriceAfterComm = "";
        }
        strongStyleItemId.strongStyleUserCommAmountBuying = json.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(strongStyleItemId.strongStyleUserCommAmountBuying)) {
            strongStyleItemId.strongStyleUserCommAmountBuying = "";
        }
        strongStyleItemId.strongStyleUserCommAmountSharing = json.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(strongStyleItemId.strongStyleUserCommAmountSharing)) {
            strongStyleItemId.strongStyleUserCommAmountSharing = "";
        }
        strongStyleItemId.nebulaKwaiLink = json.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(strongStyleItemId.nebulaKwaiLink)) {
            strongStyleItemId.nebulaKwaiLink = "";
        }
        strongStyleItemId.linkCode = json.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(strongStyleItemId.linkCode)) {
            strongStyleItemId.linkCode = "";
        }
        // optInt gives 0 for a missing or non-numeric value. A value such as 2.9 is truncated to 2
        // by the int conversion.
        strongStyleItemId.platformTypeCode = json.optInt(StringDecoder.decode("", ""));
    }

    /**
     * Fills json in place when one is passed, otherwise starts a new object, and returns whichever
     * was used.
     */
    private static JSONObject writeFields(AdStyleInfo.PlayDetailInfo.PatchEcInfo strongStyleItemId, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        // Each string is written only when it is neither null nor empty. A null field and an empty
        // one both produce no key, and both read back as an empty string.
        if (strongStyleItemId.strongStyleItemId != null && !strongStyleItemId.strongStyleItemId.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), strongStyleItemId.strongStyleItemId);
        }
        if (strongStyleItemId.strongStylePicUrl != null && !strongStyleItemId.strongStylePicUrl.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), strongStyleItemId.strongStylePicUrl);
        }
        if (strongStyleItemId.strongStyleItemUrl != null && !strongStyleItemId.strongStyleItemUrl.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), strongStyleItemId.strongStyleItemUrl);
        }
        if (strongStyleItemId.strongStyleItemPrice != null && !strongStyleItemId.strongStyleItemPrice.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), strongStyleItemId.strongStyleItemPrice);
        }
        if (strongStyleItemId.strongStylePriceAfterComm != null && !strongStyleItemId.strongStylePriceAfterComm.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), strongStyleItemId.strongStylePriceAfterComm);
        }
        if (strongStyleItemId.strongStyleUserCommAmountBuying != null && !strongStyleItemId.strongStyleUserCommAmountBuying.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), strongStyleItemId.strongStyleUserCommAmountBuying);
        }
        if (strongStyleItemId.strongStyleUserCommAmountSharing != null && !strongStyleItemId.strongStyleUserCommAmountSharing.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), strongStyleItemId.strongStyleUserCommAmountSharing);
        }
        if (strongStyleItemId.nebulaKwaiLink != null && !strongStyleItemId.nebulaKwaiLink.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), strongStyleItemId.nebulaKwaiLink);
        }
        if (strongStyleItemId.linkCode != null && !strongStyleItemId.linkCode.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), strongStyleItemId.linkCode);
        }
        // Zero counts as unset, so a platformTypeCode of 0 is omitted and a later read restores 0
        // through optInt's default.
        if (strongStyleItemId.platformTypeCode != 0) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), strongStyleItemId.platformTypeCode);
        }
        return json;
    }
}
