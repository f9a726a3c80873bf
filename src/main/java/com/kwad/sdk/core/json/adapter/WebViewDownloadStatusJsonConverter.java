/*
 * Reads and writes the two int fields of a web-view DownloadStatusData, casting the generic model
 * in the JsonConverter read and write methods and using keys from StringDecoder.decode.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.components.core.webview.bridge.model.DownloadStatusData;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class WebViewDownloadStatusJsonConverter implements JsonConverter {
    @Override
    public final void read(JsonModel jsonModel, JSONObject jSONObject) {
        fromJson((DownloadStatusData) jsonModel, jSONObject);
    }

    @Override
    public final JSONObject write(JsonModel jsonModel, JSONObject jSONObject) {
        return toJson((DownloadStatusData) jsonModel, jSONObject);
    }

    private static void fromJson(DownloadStatusData statusData, JSONObject jSONObject) {
        // A null object leaves both fields unchanged; otherwise a missing key gives 0 from optInt.
        if (jSONObject == null) {
            return;
        }
        statusData.status = jSONObject.optInt(StringDecoder.decode("", ""));
        statusData.progress = jSONObject.optInt(StringDecoder.decode("", ""));
    }

    private static JSONObject toJson(DownloadStatusData statusData, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        // Zeros are left out: with status 0 and progress 0 the object comes back with no new keys,
        // and it still reads back as 0 and 0.
        if (statusData.status != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), statusData.status);
        }
        if (statusData.progress != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), statusData.progress);
        }
        return jSONObject;
    }
}
