/*
 * Converts a live-message list model, whose one field is a list of item objects, to and from JSON.
 * fromJson builds the list one element at a time and hands each array entry to the item's own
 * parseJson. toJson passes the whole list to JsonUtils.putValue under a single key.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.components.core.webview.jshandler.WebCardRegisterLiveMessageListener;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.StringDecoder;

public final class AdLiveMessageInfoListParser implements JsonConverter {
    @Override
    public final void fromJson(JsonModel jsonModel, JSONObject json) {
        WebCardRegisterLiveMessageListener.AdLiveMessageInfoList adLiveMessageInfoList = (WebCardRegisterLiveMessageListener.AdLiveMessageInfoList) jsonModel;
        if (json != null) {
            // A fresh list is set whenever json is non-null. A missing or non-array key therefore
            // yields an empty list rather than null, and any earlier items are discarded.
            adLiveMessageInfoList.adLiveMessageInfos = new ArrayList();
            JSONArray array = json.optJSONArray(StringDecoder.decode("", ""));
            if (array != null) {
                for (int i = 0; i < array.length(); i++) {
                    WebCardRegisterLiveMessageListener.AdLiveMessageInfoList.AdLiveMessageItemInfo adLiveMessageItemInfo = new WebCardRegisterLiveMessageListener.AdLiveMessageInfoList.AdLiveMessageItemInfo();
                    // optJSONObject returns null for entries that are not objects. The item is
                    // added whatever parseJson makes of it, so the list has exactly as many items
                    // as the array has entries.
                    adLiveMessageItemInfo.parseJson(array.optJSONObject(i));
                    adLiveMessageInfoList.adLiveMessageInfos.add(adLiveMessageItemInfo);
                }
            }
        }
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
        WebCardRegisterLiveMessageListener.AdLiveMessageInfoList adLiveMessageInfoList = (WebCardRegisterLiveMessageListener.AdLiveMessageInfoList) jsonModel;
        if (json == null) {
            json = new JSONObject();
        }
        JsonUtils.putValue(json, StringDecoder.decode("", ""), adLiveMessageInfoList.adLiveMessageInfos);
        return json;
    }
}
