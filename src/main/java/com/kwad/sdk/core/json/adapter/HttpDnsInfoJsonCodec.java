/*
 * Converts an HttpDnsInfo and its three lists of IpInfo entries to and from a JSONObject. Reading
 * builds each list by giving every array element to IpInfo.parseJson. Writing hands each list to
 * JsonUtils.putValue under its own key.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.model.HttpDnsInfo;
import com.kwad.sdk.core.response.model.HttpDnsInfo.IpInfo;
import com.kwad.sdk.utils.JsonUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.StringDecoder;

public final class HttpDnsInfoJsonCodec implements JsonConverter {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jsonObject) {
        parseJson((HttpDnsInfo) jsonModel, jsonObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jsonObject) {
        return toJson((HttpDnsInfo) jsonModel, jsonObject);
    }

    private static void parseJson(HttpDnsInfo httpDnsInfo, JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        // Each list is replaced by a new empty list before parsing, so a missing or non-array key
        // gives an empty list rather than stale entries.
        httpDnsInfo.recommendList = new ArrayList();
        JSONArray recommendArray = jsonObject.optJSONArray(StringDecoder.decode("", ""));
        if (recommendArray != null) {
            for (int i = 0; i < recommendArray.length(); i++) {
                IpInfo ipInfo = new IpInfo();
                // optJSONObject returns null for an element that is not an object, and that null
                // is passed straight to IpInfo.parseJson. One IpInfo is added per array element
                // either way, so an array of 3 yields a list of 3 in the same order.
                ipInfo.parseJson(recommendArray.optJSONObject(i));
                httpDnsInfo.recommendList.add(ipInfo);
            }
        }
        httpDnsInfo.backUpList = new ArrayList();
        JSONArray backUpArray = jsonObject.optJSONArray(StringDecoder.decode("", ""));
        if (backUpArray != null) {
            for (int i2 = 0; i2 < backUpArray.length(); i2++) {
                IpInfo ipInfo2 = new IpInfo();
                ipInfo2.parseJson(backUpArray.optJSONObject(i2));
                httpDnsInfo.backUpList.add(ipInfo2);
            }
        }
        httpDnsInfo.otherList = new ArrayList();
        JSONArray otherArray = jsonObject.optJSONArray(StringDecoder.decode("", ""));
        if (otherArray != null) {
            for (int i3 = 0; i3 < otherArray.length(); i3++) {
                IpInfo ipInfo3 = new IpInfo();
                ipInfo3.parseJson(otherArray.optJSONObject(i3));
                httpDnsInfo.otherList.add(ipInfo3);
            }
        }
    }

    /**
     * Unlike the other codecs, this one makes no emptiness check: putValue is called for all three
     * keys whatever the lists contain.
     */
    private static JSONObject toJson(HttpDnsInfo httpDnsInfo, JSONObject jsonObject) {
        if (jsonObject == null) {
            jsonObject = new JSONObject();
        }
        JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), httpDnsInfo.recommendList);
        JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), httpDnsInfo.backUpList);
        JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), httpDnsInfo.otherList);
        return jsonObject;
    }
}
