/*
 * Reads and writes the two button titles of a live-reservation play-end info. readJson and
 * writeJson cast the model to the nested type and delegate to private static helpers. Unlike most
 * sibling converters, the write path puts both fields without first checking them for null or
 * empty.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.model.AdMatrixInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class LiveReservationPlayEndInfoJson implements JsonConverter {
    @Override
    public final void readJson(JsonModel model, JSONObject json) {
        // The cast throws ClassCastException if a different JsonModel is passed.
        readFields((AdMatrixInfo.MerchantLiveReservationInfo.LiveReservationPlayEndInfo) model, json);
    }

    @Override
    public final JSONObject writeJson(JsonModel model, JSONObject json) {
        return writeFields((AdMatrixInfo.MerchantLiveReservationInfo.LiveReservationPlayEndInfo) model, json);
    }

    private static void readFields(AdMatrixInfo.MerchantLiveReservationInfo.LiveReservationPlayEndInfo liveReservationPlayEndInfo, JSONObject json) {
        // A null json returns early and leaves both titles at their previous values.
        if (json == null) {
            return;
        }
        // The two-argument optString returns the given fallback when the key is absent, instead of
        // an empty string.
        liveReservationPlayEndInfo.detailBtnTitle = json.optString(StringDecoder.decode("", ""), new String(StringDecoder.decode("", "")));
        liveReservationPlayEndInfo.reservationBtnTitle = json.optString(StringDecoder.decode("", ""), new String(StringDecoder.decode("", "")));
    }

    private static JSONObject writeFields(AdMatrixInfo.MerchantLiveReservationInfo.LiveReservationPlayEndInfo liveReservationPlayEndInfo, JSONObject json) {
        // A non-null json is written into and returned, so the caller's own object is modified;
        // null yields a fresh object.
        JSONObject result = json == null ? new JSONObject() : json;
        JsonUtils.putValue(result, StringDecoder.decode("", ""), liveReservationPlayEndInfo.detailBtnTitle);
        JsonUtils.putValue(result, StringDecoder.decode("", ""), liveReservationPlayEndInfo.reservationBtnTitle);
        return result;
    }
}
