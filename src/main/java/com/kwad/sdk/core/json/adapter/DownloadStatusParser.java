/*
 * Converts DownloadStatusHandlerArgs to and from JSON as two ints, a status and a progress.
 * Reading a null object changes nothing, and missing keys read as 0. Writing leaves out 0 values,
 * so a 0 survives a round trip as an absent key.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.components.core.webview.jshandler.appstatus.DownloadStatusHandlerArgs;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class DownloadStatusParser implements JsonConverter {

    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
        readFields((DownloadStatusHandlerArgs) jsonModel, jSONObject);
    }

    private static void readFields(DownloadStatusHandlerArgs args, JSONObject jSONObject) {
        if (jSONObject == null) {
            return;
        }
        // optInt also accepts a numeric string or a double, truncating a value such as 42.9 to 42.
        args.status = jSONObject.optInt(StringDecoder.decode("", ""));
        args.progress = jSONObject.optInt(StringDecoder.decode("", ""));
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
        return writeFields((DownloadStatusHandlerArgs) jsonModel, jSONObject);
    }

    private static JSONObject writeFields(DownloadStatusHandlerArgs args, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        // A status of 0 is not written, so a reader cannot tell 0 from a missing key.
        if (args.status != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), args.status);
        }
        if (args.progress != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), args.progress);
        }
        return jSONObject;
    }
}
