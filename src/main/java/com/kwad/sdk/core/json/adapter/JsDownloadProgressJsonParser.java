/*
 * Converts a download ProgressInfo, holding progress, status and total byte count, to and from a
 * JSONObject. Reading fills all three fields from their keys. Writing creates an object when none
 * is given and adds only the fields that are not zero.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.components.core.webview.jshandler.DownloadProgressHandler;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class JsDownloadProgressJsonParser implements JsonConverter {

    @Override
    public final void readJson(JsonModel jsonModel, JSONObject json) {
        fillFromJson((DownloadProgressHandler.ProgressInfo) jsonModel, json);
    }

    @Override
    public final JSONObject writeJson(JsonModel jsonModel, JSONObject json) {
        return toJson((DownloadProgressHandler.ProgressInfo) jsonModel, json);
    }

    private static void fillFromJson(DownloadProgressHandler.ProgressInfo progressInfo, JSONObject json) {
        if (json == null) {
            return;
        }
        // optDouble gives NaN, not 0, when the key is absent or not a number, while optInt and
        // optLong give 0 in that case.
        progressInfo.progress = json.optDouble(StringDecoder.decrypt("", ""));
        progressInfo.status = json.optInt(StringDecoder.decrypt("", ""));
        progressInfo.totalBytes = json.optLong(StringDecoder.decrypt("", ""));
    }

    private static JSONObject toJson(DownloadProgressHandler.ProgressInfo progressInfo, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        // Only an exact 0.0 is skipped, so a progress of 0.5 is written as it is.
        if (progressInfo.progress != 0.0d) {
            JsonUtils.putValue(json, StringDecoder.decrypt("", ""), progressInfo.progress);
        }
        if (progressInfo.status != 0) {
            JsonUtils.putValue(json, StringDecoder.decrypt("", ""), progressInfo.status);
        }
        if (progressInfo.totalBytes != 0) {
            JsonUtils.putValue(json, StringDecoder.decrypt("", ""), progressInfo.totalBytes);
        }
        return json;
    }

}
