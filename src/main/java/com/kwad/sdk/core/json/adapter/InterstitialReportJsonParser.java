/*
 * Converts InterstitialReportInfo, a record of status, render, download, video and click figures,
 * to and from a flat JSONObject. Each field has its own key produced by StringDecoder.decrypt, and
 * read and write visit the fields in the same order. Reading takes absent keys as zero or an empty
 * string. Writing leaves out zero numbers and null or empty strings, so the JSON holds only the
 * fields that were set, and reading it back restores the same values.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.components.ad.interstitial.report.InterstitialReportInfo;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

/**
 * Holds no state. readJson and writeJson only cast and delegate, so a model of any other type
 * fails with ClassCastException.
 */
public final class InterstitialReportJsonParser implements JsonConverter {

    @Override
    public final void readJson(JsonModel jsonModel, JSONObject json) {
        fillFromJson((InterstitialReportInfo) jsonModel, json);
    }

    @Override
    public final JSONObject writeJson(JsonModel jsonModel, JSONObject json) {
        return toJson((InterstitialReportInfo) jsonModel, json);
    }

    /**
     * A null JSON leaves every field as it was. Otherwise every field is overwritten, including
     * those whose key is absent, which then become 0 or an empty string.
     */
    private static void fillFromJson(InterstitialReportInfo interstitialReportInfo, JSONObject json) {
        if (json == null) {
            return;
        }
        interstitialReportInfo.status = json.optInt(StringDecoder.decrypt("", ""));
        interstitialReportInfo.type = json.optInt(StringDecoder.decrypt("", ""));
        // The long fields keep values past the int range, such as a download size of 5000000000,
        // while status and type codes use optInt.
        interstitialReportInfo.loadDataTime = json.optLong(StringDecoder.decrypt("", ""));
        interstitialReportInfo.renderDuration = json.optLong(StringDecoder.decrypt("", ""));
        interstitialReportInfo.renderType = json.optInt(StringDecoder.decrypt("", ""));
        interstitialReportInfo.expectedRenderType = json.optInt(StringDecoder.decrypt("", ""));
        interstitialReportInfo.materialType = json.optInt(StringDecoder.decrypt("", ""));
        interstitialReportInfo.downloadDuration = json.optLong(StringDecoder.decrypt("", ""));
        interstitialReportInfo.downloadType = json.optInt(StringDecoder.decrypt("", ""));
        interstitialReportInfo.downloadSize = json.optLong(StringDecoder.decrypt("", ""));
        interstitialReportInfo.creativeId = json.optLong(StringDecoder.decrypt("", ""));
        interstitialReportInfo.videoUrl = json.optString(StringDecoder.decrypt("", ""));
        // optString yields the text of JSONObject.NULL for a JSON null, so that text is turned
        // back into an empty URL.
        if (JSONObject.NULL.toString().equals(interstitialReportInfo.videoUrl)) {
            interstitialReportInfo.videoUrl = "";
        }
        interstitialReportInfo.videoDuration = json.optLong(StringDecoder.decrypt("", ""));
        interstitialReportInfo.playStartedDuration = json.optLong(StringDecoder.decrypt("", ""));
        interstitialReportInfo.abParams = json.optString(StringDecoder.decrypt("", ""));
        // Same null mapping as videoUrl. abParams stays a plain string and is not parsed further
        // here.
        if (JSONObject.NULL.toString().equals(interstitialReportInfo.abParams)) {
            interstitialReportInfo.abParams = "";
        }
        interstitialReportInfo.actionType = json.optLong(StringDecoder.decrypt("", ""));
        interstitialReportInfo.callbackType = json.optLong(StringDecoder.decrypt("", ""));
        interstitialReportInfo.clickSceneType = json.optLong(StringDecoder.decrypt("", ""));
        interstitialReportInfo.itemClickType = json.optLong(StringDecoder.decrypt("", ""));
    }

    /**
     * A null JSON gets a fresh object. Otherwise the entries are added to the caller's object, and
     * that same object is returned.
     */
    private static JSONObject toJson(InterstitialReportInfo interstitialReportInfo, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        // Zero counts as unset and is omitted. For example, status 3 writes one entry and status 0
        // writes none, and both a 0 and a missing key read back as 0.
        if (interstitialReportInfo.status != 0) {
            JsonUtils.putValue(json, StringDecoder.decrypt("", ""), interstitialReportInfo.status);
        }
        if (interstitialReportInfo.type != 0) {
            JsonUtils.putValue(json, StringDecoder.decrypt("", ""), interstitialReportInfo.type);
        }
        if (interstitialReportInfo.loadDataTime != 0) {
            JsonUtils.putValue(json, StringDecoder.decrypt("", ""), interstitialReportInfo.loadDataTime);
        }
        if (interstitialReportInfo.renderDuration != 0) {
            JsonUtils.putValue(json, StringDecoder.decrypt("", ""), interstitialReportInfo.renderDuration);
        }
        if (interstitialReportInfo.renderType != 0) {
            JsonUtils.putValue(json, StringDecoder.decrypt("", ""), interstitialReportInfo.renderType);
        }
        if (interstitialReportInfo.expectedRenderType != 0) {
            JsonUtils.putValue(json, StringDecoder.decrypt("", ""), interstitialReportInfo.expectedRenderType);
        }
        if (interstitialReportInfo.materialType != 0) {
            JsonUtils.putValue(json, StringDecoder.decrypt("", ""), interstitialReportInfo.materialType);
        }
        if (interstitialReportInfo.downloadDuration != 0) {
            JsonUtils.putValue(json, StringDecoder.decrypt("", ""), interstitialReportInfo.downloadDuration);
        }
        if (interstitialReportInfo.downloadType != 0) {
            JsonUtils.putValue(json, StringDecoder.decrypt("", ""), interstitialReportInfo.downloadType);
        }
        if (interstitialReportInfo.downloadSize != 0) {
            JsonUtils.putValue(json, StringDecoder.decrypt("", ""), interstitialReportInfo.downloadSize);
        }
        if (interstitialReportInfo.creativeId != 0) {
            JsonUtils.putValue(json, StringDecoder.decrypt("", ""), interstitialReportInfo.creativeId);
        }
        // Null and empty URLs are both omitted, and after a read either one comes back as an empty
        // string.
        if (interstitialReportInfo.videoUrl != null && !interstitialReportInfo.videoUrl.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decrypt("", ""), interstitialReportInfo.videoUrl);
        }
        if (interstitialReportInfo.videoDuration != 0) {
            JsonUtils.putValue(json, StringDecoder.decrypt("", ""), interstitialReportInfo.videoDuration);
        }
        if (interstitialReportInfo.playStartedDuration != 0) {
            JsonUtils.putValue(json, StringDecoder.decrypt("", ""), interstitialReportInfo.playStartedDuration);
        }
        if (interstitialReportInfo.abParams != null && !interstitialReportInfo.abParams.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decrypt("", ""), interstitialReportInfo.abParams);
        }
        if (interstitialReportInfo.actionType != 0) {
            JsonUtils.putValue(json, StringDecoder.decrypt("", ""), interstitialReportInfo.actionType);
        }
        if (interstitialReportInfo.callbackType != 0) {
            JsonUtils.putValue(json, StringDecoder.decrypt("", ""), interstitialReportInfo.callbackType);
        }
        if (interstitialReportInfo.clickSceneType != 0) {
            JsonUtils.putValue(json, StringDecoder.decrypt("", ""), interstitialReportInfo.clickSceneType);
        }
        // This is the last field, in the same order as fillFromJson. A new field needs a line in
        // both methods using the same key.
        if (interstitialReportInfo.itemClickType != 0) {
            JsonUtils.putValue(json, StringDecoder.decrypt("", ""), interstitialReportInfo.itemClickType);
        }
        return json;
    }

}
