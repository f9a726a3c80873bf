/*
 * Converts a product model for an ad: six text fields, a list of coupons and a nested SpikeInfo
 * object. fromJson reads the strings with optString and maps the text "null" to "". It then
 * rebuilds the coupon list from the array and always creates a new SpikeInfo before parsing it.
 * toJson writes each string only when it is non-null and non-empty. The coupon list and SpikeInfo
 * are always passed on, to JsonUtils.putValue and JsonUtils.putModel.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.model.AdProductInfo;
import com.kwad.sdk.core.response.model.CouponInfo;
import com.kwad.sdk.utils.JsonUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.StringDecoder;

public final class AdProductInfoParser implements JsonConverter {
    @Override
    public final void fromJson(JsonModel jsonModel, JSONObject json) {
        // A null json returns without touching the model, so the fields keep whatever they held
        // before.
        AdProductInfo adProductInfo = (AdProductInfo) jsonModel;
        if (json != null) {
            adProductInfo.icon = json.optString(StringDecoder.decode("", ""));
            if (JSONObject.NULL.toString().equals(adProductInfo.icon)) {
                adProductInfo.icon = "";
            }
            adProductInfo.name = json.optString(StringDecoder.decode("", ""));
            if (JSONObject.NULL.toString().equals(adProductInfo.name)) {
                adProductInfo.name = "";
            }
            adProductInfo.price = json.optString(StringDecoder.decode("", ""));
            if (JSONObject.NULL.toString().equals(adProductInfo.price)) {
                adProductInfo.price = "";
            }
            adProductInfo.originPrice = json.optString(StringDecoder.decode("", ""));
            if (JSONObject.NULL.toString().equals(adProductInfo.originPrice)) {
                adProductInfo.originPrice = "";
            }
            // The list is replaced even when the coupon array is missing. After any non-null json
            // it is therefore empty, never null.
            adProductInfo.couponList = new ArrayList();
            JSONArray array = json.optJSONArray(StringDecoder.decode("", ""));
            if (array != null) {
                // Each entry, whether an object or not, adds one CouponInfo. An array of three
                // elements gives three coupons in the same order.
                for (int i = 0; i < array.length(); i++) {
                    CouponInfo couponInfo = new CouponInfo();
                    couponInfo.parseJson(array.optJSONObject(i));
                    adProductInfo.couponList.add(couponInfo);
                }
            }
            adProductInfo.volume = json.optString(StringDecoder.decode("", ""));
            if (JSONObject.NULL.toString().equals(adProductInfo.volume)) {
                adProductInfo.volume = "";
            }
            adProductInfo.rating = json.optString(StringDecoder.decode("", ""));
            if (JSONObject.NULL.toString().equals(adProductInfo.rating)) {
                adProductInfo.rating = "";
            }
            // A new SpikeInfo is made before parsing, so stale data from an earlier parse is
            // dropped. It is set even when the key is absent.
            adProductInfo.seckillInfo = new AdProductInfo.SpikeInfo();
            adProductInfo.seckillInfo.parseJson(json.optJSONObject(StringDecoder.decode("", "")));
        }
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
        AdProductInfo adProductInfo = (AdProductInfo) jsonModel;
        if (json == null) {
            json = new JSONObject();
        }
        // Empty strings are omitted because fromJson would read a missing key back as "" anyway,
        // so the round trip is unchanged.
        String icon = adProductInfo.icon;
        if (icon != null && !icon.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), adProductInfo.icon);
        }
        String name = adProductInfo.name;
        if (name != null && !name.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), adProductInfo.name);
        }
        String price = adProductInfo.price;
        if (price != null && !price.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), adProductInfo.price);
        }
        String originPrice = adProductInfo.originPrice;
        if (originPrice != null && !originPrice.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), adProductInfo.originPrice);
        }
        // The coupon list is written with no check, unlike the strings around it.
        JsonUtils.putValue(json, StringDecoder.decode("", ""), adProductInfo.couponList);
        String volume = adProductInfo.volume;
        if (volume != null && !volume.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), adProductInfo.volume);
        }
        String rating = adProductInfo.rating;
        if (rating != null && !rating.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), adProductInfo.rating);
        }
        JsonUtils.putModel(json, StringDecoder.decode("", ""), adProductInfo.seckillInfo);
        return json;
    }
}
