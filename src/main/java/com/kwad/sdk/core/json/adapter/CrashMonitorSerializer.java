/*
 * Maps a CrashMonitorInfo to and from a JSONObject through its one nested CrashMonitorDetail.
 * Reading hands that detail to the model's own parseJson, and writing nests it with
 * JsonUtils.putJsonModel.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.crash.online.monitor.model.CrashMonitorDetail;
import com.kwad.sdk.crash.online.monitor.model.CrashMonitorInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class CrashMonitorSerializer implements JsonConverter {
    @Override // com.kwad.sdk.core.JsonConverter
    public final void parseJson(JsonModel jsonModel, JSONObject jsonObject) {
        CrashMonitorInfo crashMonitorInfo = (CrashMonitorInfo) jsonModel;
        if (jsonObject == null) {
            return;
        }
        // A new detail is assigned on every non-null parse, even when the key is absent and
        // optJSONObject passes null. What it then holds depends on CrashMonitorDetail.parseJson.
        crashMonitorInfo.monitorDetail = new CrashMonitorDetail();
        crashMonitorInfo.monitorDetail.parseJson(jsonObject.optJSONObject(StringDecoder.decode("", "")));
    }

    @Override // com.kwad.sdk.core.JsonConverter
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jsonObject) {
        CrashMonitorInfo crashMonitorInfo = (CrashMonitorInfo) jsonModel;
        if (jsonObject == null) {
            jsonObject = new JSONObject();
        }
        // Written with no null check. The given object is filled, or a new one when the argument
        // is null, and that object is returned.
        JsonUtils.putJsonModel(jsonObject, StringDecoder.decode("", ""), crashMonitorInfo.monitorDetail);
        return jsonObject;
    }
}
