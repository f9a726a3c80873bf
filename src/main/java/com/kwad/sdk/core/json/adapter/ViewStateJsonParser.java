/*
 * Reads and writes the int state of ViewStateInfo, with parseJson and toJson casting the JsonModel
 * and delegating to the static helpers.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.components.core.webview.bridge.action.viewstate.ViewStateInfo;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class ViewStateJsonParser implements JsonConverter {
    private static void readFields(ViewStateInfo viewStateInfo, JSONObject jSONObject) {
        if (jSONObject == null) {
            return;
        }
        // optInt gives 0 for a missing key or a non-numeric value.
        viewStateInfo.state = jSONObject.optInt(StringDecoder.decode("", ""));
    }

    private static JSONObject writeFields(ViewStateInfo viewStateInfo, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        // Zero is left out, so a state of 0 and an absent key both parse back as 0.
        if (viewStateInfo.state != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), viewStateInfo.state);
        }
        return jSONObject;
    }

    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
        readFields((ViewStateInfo) jsonModel, jSONObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
        return writeFields((ViewStateInfo) jsonModel, jSONObject);
    }
}
