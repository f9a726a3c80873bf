/*
 * Converts a NetworkReport, a flat record of connection timings, byte and count totals, error
 * details and connection attributes, between its fields and a JSONObject. parseFields reads each
 * field with an org.json opt getter, so a missing key gives 0 for numbers and empty for strings.
 * toJson writes a field only when it is not 0 or empty, so a report with connectTime 35 and every
 * other field 0 or empty produces an object with a single entry. The two public overrides cast the
 * JsonModel to NetworkReport and delegate.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.network.NetworkReport;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class NetworkReportConverter implements JsonConverter {

    private static void parseFields(NetworkReport networkReport, JSONObject jSONObject) {
        // A null source leaves every field at its previous value.
        if (jSONObject == null) {
            return;
        }
        // optLong yields 0 when the key is absent or its value is not numeric, so a parsed 0
        // cannot be told apart from a field that was never sent.
        networkReport.connectTime = jSONObject.optLong(StringDecoder.decode("", ""));
        networkReport.dnsTime = jSONObject.optLong(StringDecoder.decode("", ""));
        networkReport.sslTime = jSONObject.optLong(StringDecoder.decode("", ""));
        // connectCount is read as an int, while sendCount and receiveCount further down are read
        // as longs.
        networkReport.connectCount = jSONObject.optInt(StringDecoder.decode("", ""));
        networkReport.requestTime = jSONObject.optLong(StringDecoder.decode("", ""));
        networkReport.responseTime = jSONObject.optLong(StringDecoder.decode("", ""));
        networkReport.receiveTime = jSONObject.optLong(StringDecoder.decode("", ""));
        networkReport.totalTime = jSONObject.optLong(StringDecoder.decode("", ""));
        networkReport.sendBytes = jSONObject.optLong(StringDecoder.decode("", ""));
        networkReport.receiveBytes = jSONObject.optLong(StringDecoder.decode("", ""));
        networkReport.sendCount = jSONObject.optLong(StringDecoder.decode("", ""));
        networkReport.receiveCount = jSONObject.optLong(StringDecoder.decode("", ""));
        networkReport.firstByteTime = jSONObject.optLong(StringDecoder.decode("", ""));
        networkReport.lastByteTime = jSONObject.optLong(StringDecoder.decode("", ""));
        networkReport.domainLookupTime = jSONObject.optLong(StringDecoder.decode("", ""));
        networkReport.redirectTime = jSONObject.optLong(StringDecoder.decode("", ""));
        networkReport.unpackTime = jSONObject.optLong(StringDecoder.decode("", ""));
        networkReport.errorCode = jSONObject.optInt(StringDecoder.decode("", ""));
        // optString returns the text "null" for a JSON null value; the check below clears that
        // text, and also a real string "null", so toJson omits it.
        networkReport.errorMessage = jSONObject.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(networkReport.errorMessage)) {
            networkReport.errorMessage = "";
        }
        // retryCount, result and costTime default to 0 when missing, like the fields above.
        networkReport.retryCount = jSONObject.optInt(StringDecoder.decode("", ""));
        networkReport.result = jSONObject.optInt(StringDecoder.decode("", ""));
        networkReport.costTime = jSONObject.optLong(StringDecoder.decode("", ""));
        // host gets the same "null"-to-empty normalisation as errorMessage.
        networkReport.host = jSONObject.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(networkReport.host)) {
            networkReport.host = "";
        }
        // networkType, ipType, httpVersion and statusCode are plain ints with no range check; any
        // value the source holds is copied as is.
        networkReport.networkType = jSONObject.optInt(StringDecoder.decode("", ""));
        networkReport.ipType = jSONObject.optInt(StringDecoder.decode("", ""));
        networkReport.httpVersion = jSONObject.optInt(StringDecoder.decode("", ""));
        networkReport.statusCode = jSONObject.optInt(StringDecoder.decode("", ""));
    }

    private static JSONObject toJson(NetworkReport networkReport, JSONObject jSONObject) {
        // With a caller-supplied target the fields are written into it and that same object is
        // returned; a null target gets a new object.
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        // Zero is treated as unset and skipped; a negative value such as -1 is not zero and is
        // still written.
        if (networkReport.connectTime != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), networkReport.connectTime);
        }
        if (networkReport.dnsTime != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), networkReport.dnsTime);
        }
        if (networkReport.sslTime != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), networkReport.sslTime);
        }
        if (networkReport.connectCount != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), networkReport.connectCount);
        }
        if (networkReport.requestTime != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), networkReport.requestTime);
        }
        if (networkReport.responseTime != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), networkReport.responseTime);
        }
        if (networkReport.receiveTime != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), networkReport.receiveTime);
        }
        if (networkReport.totalTime != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), networkReport.totalTime);
        }
        if (networkReport.sendBytes != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), networkReport.sendBytes);
        }
        if (networkReport.receiveBytes != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), networkReport.receiveBytes);
        }
        if (networkReport.sendCount != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), networkReport.sendCount);
        }
        if (networkReport.receiveCount != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), networkReport.receiveCount);
        }
        if (networkReport.firstByteTime != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), networkReport.firstByteTime);
        }
        if (networkReport.lastByteTime != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), networkReport.lastByteTime);
        }
        if (networkReport.domainLookupTime != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), networkReport.domainLookupTime);
        }
        if (networkReport.redirectTime != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), networkReport.redirectTime);
        }
        if (networkReport.unpackTime != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), networkReport.unpackTime);
        }
        // An errorCode of 0 is left out, so after a round trip it reads back the same as an absent
        // code.
        if (networkReport.errorCode != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), networkReport.errorCode);
        }
        // Both null and empty strings are skipped, matching what parseFields produces for a
        // missing key.
        if (networkReport.errorMessage != null && !networkReport.errorMessage.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), networkReport.errorMessage);
        }
        if (networkReport.retryCount != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), networkReport.retryCount);
        }
        if (networkReport.result != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), networkReport.result);
        }
        if (networkReport.costTime != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), networkReport.costTime);
        }
        // host follows the same null-or-empty rule as errorMessage.
        if (networkReport.host != null && !networkReport.host.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), networkReport.host);
        }
        if (networkReport.networkType != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), networkReport.networkType);
        }
        if (networkReport.ipType != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), networkReport.ipType);
        }
        if (networkReport.httpVersion != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), networkReport.httpVersion);
        }
        // The returned object holds only nonzero numbers and non-empty strings.
        if (networkReport.statusCode != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), networkReport.statusCode);
        }
        return jSONObject;
    }

    @Override
    public final void parseFields(JsonModel jsonModel, JSONObject jSONObject) {
        parseFields((NetworkReport) jsonModel, jSONObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
        return toJson((NetworkReport) jsonModel, jSONObject);
    }
}
