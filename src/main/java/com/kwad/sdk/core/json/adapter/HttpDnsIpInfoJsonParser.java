/*
 * Converts an HttpDnsInfo.IpInfo, an ip string and an integer weight, to and from a JSONObject.
 * readJson and writeJson cast the generic model and hand it to private helpers, which read absent
 * keys as empty or zero and write only non-empty or non-zero values.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.model.HttpDnsInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class HttpDnsIpInfoJsonParser implements JsonConverter {

    @Override
    public final void readJson(JsonModel jsonModel, JSONObject json) {
        fillFromJson((HttpDnsInfo.IpInfo) jsonModel, json);
    }

    @Override
    public final JSONObject writeJson(JsonModel jsonModel, JSONObject json) {
        return toJson((HttpDnsInfo.IpInfo) jsonModel, json);
    }

    private static void fillFromJson(HttpDnsInfo.IpInfo ipInfo, JSONObject json) {
        if (json == null) {
            return;
        }
        ipInfo.ip = json.optString(StringDecoder.decrypt("", ""));
        // optString returns the text of JSONObject.NULL for a JSON null, so that text becomes an
        // empty ip.
        if (JSONObject.NULL.toString().equals(ipInfo.ip)) {
            ipInfo.ip = "";
        }
        ipInfo.weight = json.optInt(StringDecoder.decrypt("", ""));
    }

    private static JSONObject toJson(HttpDnsInfo.IpInfo ipInfo, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        if (ipInfo.ip != null && !ipInfo.ip.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decrypt("", ""), ipInfo.ip);
        }
        // A weight of 0 is left out, and reading it back gives 0 again.
        if (ipInfo.weight != 0) {
            JsonUtils.putValue(json, StringDecoder.decrypt("", ""), ipInfo.weight);
        }
        return json;
    }

}
