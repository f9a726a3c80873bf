/*
 * Reads and writes the three download text labels of AdMatrixInfo.DownloadTexts from and to a
 * JSONObject. parseJson and toJson each cast the model and hand it to a private static helper, so
 * passing another model type throws ClassCastException. Keys come from StringDecoder.decode calls,
 * which the reader and writer must keep in step.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.response.model.AdMatrixInfo;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class DownloadTextsParser implements JsonConverter {
    @Override
    public final void parseJson(JsonModel model, JSONObject json) {
        readDownloadTexts((AdMatrixInfo.DownloadTexts) model, json);
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject json) {
        return writeDownloadTexts((AdMatrixInfo.DownloadTexts) model, json);
    }

    private static void readDownloadTexts(AdMatrixInfo.DownloadTexts downloadTexts, JSONObject json) {
        // A null object leaves all three labels unchanged.
        if (json == null) {
            return;
        }
        downloadTexts.adActionDescription = json.optString(StringDecoder.decode("", ""));
        // optString gives "null" for a JSON null; it is mapped to "" here and for the two labels
        // that follow, so a JSON null never becomes visible text.
        if (JSONObject.NULL.toString().equals(downloadTexts.adActionDescription)) {
            downloadTexts.adActionDescription = "";
        }
        downloadTexts.installAppLabel = json.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(downloadTexts.installAppLabel)) {
            downloadTexts.installAppLabel = "";
        }
        downloadTexts.openAppLabel = json.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(downloadTexts.openAppLabel)) {
            downloadTexts.openAppLabel = "";
        }
    }

    private static JSONObject writeDownloadTexts(AdMatrixInfo.DownloadTexts downloadTexts, JSONObject json) {
        // A null target gets a new object; a non-null one is filled in place and returned.
        if (json == null) {
            json = new JSONObject();
        }
        // Null or empty labels produce no key, and reading such an object back gives "" again, so
        // the round trip holds.
        if (downloadTexts.adActionDescription != null && !downloadTexts.adActionDescription.equals("")) {
            com.kwad.sdk.utils.JsonUtils.putValue(json, StringDecoder.decode("", ""), downloadTexts.adActionDescription);
        }
        if (downloadTexts.installAppLabel != null && !downloadTexts.installAppLabel.equals("")) {
            com.kwad.sdk.utils.JsonUtils.putValue(json, StringDecoder.decode("", ""), downloadTexts.installAppLabel);
        }
        if (downloadTexts.openAppLabel != null && !downloadTexts.openAppLabel.equals("")) {
            com.kwad.sdk.utils.JsonUtils.putValue(json, StringDecoder.decode("", ""), downloadTexts.openAppLabel);
        }
        return json;
    }
}
