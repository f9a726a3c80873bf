/*
 * Converts a single live-message item, made of a user name and a content string, to and from JSON.
 * Both directions treat an empty string as absent. fromJson turns a missing key or the text "null"
 * into "", and toJson writes a field only when it is non-null and non-empty.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.components.core.webview.jshandler.WebCardRegisterLiveMessageListener;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class AdLiveMessageItemInfoParser implements JsonConverter {
    @Override
    public final void fromJson(JsonModel jsonModel, JSONObject json) {
        WebCardRegisterLiveMessageListener.AdLiveMessageInfoList.AdLiveMessageItemInfo adLiveMessageItemInfo = (WebCardRegisterLiveMessageListener.AdLiveMessageInfoList.AdLiveMessageItemInfo) jsonModel;
        if (json != null) {
            // optString returns "" for a missing key. The check below covers a JSON null, which
            // optString renders as "null".
            adLiveMessageItemInfo.userName = json.optString(StringDecoder.decode("", ""));
            if (JSONObject.NULL.toString().equals(adLiveMessageItemInfo.userName)) {
                adLiveMessageItemInfo.userName = "";
            }
            adLiveMessageItemInfo.content = json.optString(StringDecoder.decode("", ""));
            if (JSONObject.NULL.toString().equals(adLiveMessageItemInfo.content)) {
                adLiveMessageItemInfo.content = "";
            }
        }
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
        WebCardRegisterLiveMessageListener.AdLiveMessageInfoList.AdLiveMessageItemInfo adLiveMessageItemInfo = (WebCardRegisterLiveMessageListener.AdLiveMessageInfoList.AdLiveMessageItemInfo) jsonModel;
        if (json == null) {
            json = new JSONObject();
        }
        String userName = adLiveMessageItemInfo.userName;
        // Null and empty names are both left out of the output, so either one reads back as ""
        // rather than null.
        if (userName != null && !userName.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), adLiveMessageItemInfo.userName);
        }
        String content = adLiveMessageItemInfo.content;
        if (content != null && !content.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), adLiveMessageItemInfo.content);
        }
        return json;
    }
}
