/*
 * Converts AdInfo.ComplianceInfo to and from JSON. parseJson and toJson cast the model and
 * delegate to parseFields and writeFields, which must use the same key for each of the four int
 * fields. Fields equal to 0 are skipped on write, and an absent key reads back as 0, so round
 * trips keep their values.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class ComplianceInfoJsonParser implements JsonConverter {
    @Override // com.kwad.sdk.core.JsonConverter
    public final void parseJson(JsonModel jsonModel, JSONObject json) {
        // Passing any other JsonModel type throws ClassCastException.
        parseFields((AdInfo.ComplianceInfo) jsonModel, json);
    }

    @Override // com.kwad.sdk.core.JsonConverter
    public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
        return writeFields((AdInfo.ComplianceInfo) jsonModel, json);
    }

    private static void parseFields(AdInfo.ComplianceInfo complianceInfo, JSONObject json) {
        // A null object leaves the model's fields untouched.
        if (json == null) {
            return;
        }
        // optInt gives 0 for a missing or non-numeric value.
        complianceInfo.materialJumpType = json.optInt(StringDecoder.decode("", ""));
        complianceInfo.actionBarType = json.optInt(StringDecoder.decode("", ""));
        complianceInfo.describeBarType = json.optInt(StringDecoder.decode("", ""));
        complianceInfo.titleBarTextSwitch = json.optInt(StringDecoder.decode("", ""));
    }

    private static JSONObject writeFields(AdInfo.ComplianceInfo complianceInfo, JSONObject json) {
        if (json == null) {
            // Otherwise the caller's object is filled in place and returned.
            json = new JSONObject();
        }
        int materialJumpType = complianceInfo.materialJumpType;
        // 0 is skipped because it is the default that parseFields produces for a missing key.
        if (materialJumpType != 0) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), materialJumpType);
        }
        int actionBarType = complianceInfo.actionBarType;
        if (actionBarType != 0) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), actionBarType);
        }
        int describeBarType = complianceInfo.describeBarType;
        if (describeBarType != 0) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), describeBarType);
        }
        int titleBarTextSwitch = complianceInfo.titleBarTextSwitch;
        if (titleBarTextSwitch != 0) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), titleBarTextSwitch);
        }
        return json;
    }
}
