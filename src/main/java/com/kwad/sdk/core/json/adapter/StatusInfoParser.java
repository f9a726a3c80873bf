/*
 * Converts a StatusInfo to and from a JSONObject. The object carries two integers (status and
 * version), two nested models (SplashAdInfo and NativeAdRequestInfo) and an array of AdRequestItem
 * entries. Nested models and array elements read their JSON through their own parseJson. The
 * public methods cast the model and forward it to the static helpers.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.request.model.AdRequestItem;
import com.kwad.sdk.core.request.model.StatusInfo;
import com.kwad.sdk.utils.JsonUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.StringDecoder;

public final class StatusInfoParser implements JsonConverter {
    private static void fromJson(StatusInfo statusInfo, JSONObject json) {
        if (json == null) {
            return;
        }
        // Both integers become 0 when their keys are missing or non-numeric.
        statusInfo.status = json.optInt(StringDecoder.decode("", ""));
        statusInfo.version = json.optInt(StringDecoder.decode("", ""));
        // Both nested objects are replaced on every read, even when their keys are absent.
        // parseJson then receives the null that optJSONObject gives for a missing or non-object
        // value.
        statusInfo.splashAdInfo = new StatusInfo.SplashAdInfo();
        statusInfo.splashAdInfo.parseJson(json.optJSONObject(StringDecoder.decode("", "")));
        statusInfo.nativeAdRequestInfo = new StatusInfo.NativeAdRequestInfo();
        statusInfo.nativeAdRequestInfo.parseJson(json.optJSONObject(StringDecoder.decode("", "")));
        // The list is reset before the array lookup, so a missing array leaves it empty, not null.
        statusInfo.adRequestItems = new ArrayList<AdRequestItem>();
        JSONArray parmList = json.optJSONArray(StringDecoder.decode("", ""));
        if (parmList != null) {
            for (int i = 0; i < parmList.length(); i++) {
                AdRequestItem item = new AdRequestItem();
                // A non-object element still produces an added item, keeping the list length equal
                // to the array length.
                item.parseJson(parmList.optJSONObject(i));
                statusInfo.adRequestItems.add(item);
            }
        }
    }

    private static JSONObject toJson(StatusInfo statusInfo, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        // Zero integers are omitted, matching the 0 that optInt returns for an absent key.
        if (statusInfo.status != 0) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), statusInfo.status);
        }
        if (statusInfo.version != 0) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), statusInfo.version);
        }
        // The nested models and the list are passed to JsonUtils without null or empty checks.
        JsonUtils.putModel(json, StringDecoder.decode("", ""), statusInfo.splashAdInfo);
        JsonUtils.putModel(json, StringDecoder.decode("", ""), statusInfo.nativeAdRequestInfo);
        JsonUtils.putValue(json, StringDecoder.decode("", ""), statusInfo.adRequestItems);
        return json;
    }

    @Override
    public final void fromJson(JsonModel model, JSONObject json) {
        fromJson((StatusInfo) model, json);
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject json) {
        return toJson((StatusInfo) model, json);
    }
}
