/*
 * Converts AdReportInfo ad-report records to and from org.json JSONObjects, acting as the
 * JsonConverter for that model. The two interface methods cast the generic JsonModel and hand off
 * to private static helpers, and no state is kept between calls. Writing skips every scalar field
 * that still holds its default (zero, or a null or empty string), while reading assigns every
 * field and falls back to the optX defaults for absent keys. For the int, long and string fields,
 * this lets a default survive a round trip as an omitted key. The nested reportExtra object goes
 * to JsonUtils.putJsonModel on the way out and to AdReportExtra.parseJson on the way in.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.report.AdReport.AdReportExtra;
import com.kwad.sdk.core.report.AdReport.AdReportInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

/**
 * Stateless, so one instance can serve any number of conversions; the field-by-field work lives in
 * the private static methods below.
 */
public final class AdReportJsonParser
implements JsonConverter {
    /**
     * Casts to AdReportInfo before delegating, so passing any other JsonModel type fails with
     * ClassCastException; the result is the caller's JSONObject, or a fresh one when that argument
     * is null.
     */
    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
        return AdReportJsonParser.toJson((AdReportInfo) jsonModel, jSONObject);
    }

    /**
     * Uses the same cast as toJson; the passed model's fields are overwritten in place rather than
     * a new model being built.
     */
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
        AdReportJsonParser.parseJson((AdReportInfo) jsonModel, jSONObject);
    }

    /**
     * Writes the fields in a fixed sequence, one guarded putValue per field, each key coming from
     * StringDecoder.decode. The guards are the whole rule: ints and longs are written only when
     * non-zero, strings only when neither null nor empty, and price only when not 0.0. For
     * example, a record with actionType 3 and every other field at its default yields an object
     * holding that one key, plus whatever putJsonModel adds for reportExtra.
     */
    private static JSONObject toJson(AdReportInfo adReportInfo, JSONObject jSONObject) {
        // Lets callers add these fields to an object they already hold; keys for fields that fail
        // their guard are neither written nor removed.
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        if (adReportInfo.actionType != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), adReportInfo.actionType);
        }
        if (adReportInfo.subActionType != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), adReportInfo.subActionType);
        }
        if (adReportInfo.adStyle != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), adReportInfo.adStyle);
        }
        if (adReportInfo.contentType != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), adReportInfo.contentType);
        }
        if (adReportInfo.itemType != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), adReportInfo.itemType);
        }
        // Null and empty strings are treated alike and both omitted, so parseJson later restores
        // either one as an empty string, never as null.
        if (adReportInfo.itemId != null && !adReportInfo.itemId.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), adReportInfo.itemId);
        }
        // photoId is a long, hence the 0L comparison; as with the int fields, a real value of zero
        // can't be told apart from unset and is never written.
        if (adReportInfo.photoId != 0L) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), adReportInfo.photoId);
        }
        if (adReportInfo.pageType != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), adReportInfo.pageType);
        }
        if (adReportInfo.posId != 0L) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), adReportInfo.posId);
        }
        if (adReportInfo.adnType != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), adReportInfo.adnType);
        }
        if (adReportInfo.adnName != null && !adReportInfo.adnName.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), adReportInfo.adnName);
        }
        if (adReportInfo.adnMaterialType != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), adReportInfo.adnMaterialType);
        }
        if (adReportInfo.loadType != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), adReportInfo.loadType);
        }
        if (adReportInfo.materialUrl != null && !adReportInfo.materialUrl.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), adReportInfo.materialUrl);
        }
        if (adReportInfo.retryCount != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), adReportInfo.retryCount);
        }
        if (adReportInfo.errorMsg != null && !adReportInfo.errorMsg.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), adReportInfo.errorMsg);
        }
        if (adReportInfo.errorCode != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), adReportInfo.errorCode);
        }
        if (adReportInfo.downloadSource != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), adReportInfo.downloadSource);
        }
        if (adReportInfo.downloadStatus != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), adReportInfo.downloadStatus);
        }
        if (adReportInfo.packageName != null && !adReportInfo.packageName.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), adReportInfo.packageName);
        }
        if (adReportInfo.appName != null && !adReportInfo.appName.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), adReportInfo.appName);
        }
        if (adReportInfo.installStatus != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), adReportInfo.installStatus);
        }
        if (adReportInfo.clickType != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), adReportInfo.clickType);
        }
        if (adReportInfo.pageName != null && !adReportInfo.pageName.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), adReportInfo.pageName);
        }
        if (adReportInfo.payload != null && !adReportInfo.payload.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), adReportInfo.payload);
        }
        if (adReportInfo.playStatus != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), adReportInfo.playStatus);
        }
        if (adReportInfo.playType != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), adReportInfo.playType);
        }
        // Duration and cost-time longs follow the same zero-means-absent rule, so a measured
        // duration of 0 is left out of the output.
        if (adReportInfo.playDuration != 0L) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), adReportInfo.playDuration);
        }
        if (adReportInfo.videoDuration != 0L) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), adReportInfo.videoDuration);
        }
        if (adReportInfo.costTime != 0L) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), adReportInfo.costTime);
        }
        if (adReportInfo.renderType != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), adReportInfo.renderType);
        }
        if (adReportInfo.renderStatus != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), adReportInfo.renderStatus);
        }
        if (adReportInfo.networkType != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), adReportInfo.networkType);
        }
        if (adReportInfo.orientation != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), adReportInfo.orientation);
        }
        // This is the one unguarded write: reportExtra is handed to JsonUtils.putJsonModel
        // whatever its state, so any null handling for it rests with that helper.
        JsonUtils.putJsonModel(jSONObject, StringDecoder.decode("", ""), adReportInfo.reportExtra);
        if (adReportInfo.adNum != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), adReportInfo.adNum);
        }
        if (adReportInfo.timestamp != 0L) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), adReportInfo.timestamp);
        }
        if (adReportInfo.cacheStatus != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), adReportInfo.cacheStatus);
        }
        if (adReportInfo.preloadType != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), adReportInfo.preloadType);
        }
        if (adReportInfo.trackType != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), adReportInfo.trackType);
        }
        // price is a double compared exactly against 0.0, so any non-zero value, however small, is
        // written.
        if (adReportInfo.price != 0.0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), adReportInfo.price);
        }
        if (adReportInfo.trackUrl != null && !adReportInfo.trackUrl.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), adReportInfo.trackUrl);
        }
        if (adReportInfo.adSource != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), adReportInfo.adSource);
        }
        if (adReportInfo.bidType != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), adReportInfo.bidType);
        }
        if (adReportInfo.adxResult != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), adReportInfo.adxResult);
        }
        if (adReportInfo.ecpmType != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), adReportInfo.ecpmType);
        }
        if (adReportInfo.winStatus != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), adReportInfo.winStatus);
        }
        if (adReportInfo.lossReason != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), adReportInfo.lossReason);
        }
        if (adReportInfo.sdkType != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), adReportInfo.sdkType);
        }
        if (adReportInfo.sdkVersion != null && !adReportInfo.sdkVersion.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), adReportInfo.sdkVersion);
        }
        // Returns the instance that was filled, which is the caller's own object when one was
        // supplied.
        return jSONObject;
    }

    /**
     * Reads every field unconditionally, so each one is reset even when its key is missing.
     * org.json's optInt and optLong give 0 and optString gives an empty string for absent keys,
     * which matches what toJson omits.
     */
    private static void parseJson(AdReportInfo adReportInfo, JSONObject jSONObject) {
        // With no JSON the model is left untouched, including any earlier reportExtra; no field is
        // cleared.
        if (jSONObject == null) {
            return;
        }
        adReportInfo.actionType = jSONObject.optInt(StringDecoder.decode("", ""));
        adReportInfo.subActionType = jSONObject.optInt(StringDecoder.decode("", ""));
        adReportInfo.adStyle = jSONObject.optInt(StringDecoder.decode("", ""));
        adReportInfo.contentType = jSONObject.optInt(StringDecoder.decode("", ""));
        adReportInfo.itemType = jSONObject.optInt(StringDecoder.decode("", ""));
        // Comparing with JSONObject.NULL.toString() catches the text "null" that optString can
        // yield for a JSON null value and turns it into an empty string. A real string value of
        // "null" is emptied the same way.
        adReportInfo.itemId = jSONObject.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(adReportInfo.itemId)) {
            adReportInfo.itemId = "";
        }
        // Long-typed fields use optLong, so ids beyond the int range survive the read.
        adReportInfo.photoId = jSONObject.optLong(StringDecoder.decode("", ""));
        adReportInfo.pageType = jSONObject.optInt(StringDecoder.decode("", ""));
        adReportInfo.posId = jSONObject.optLong(StringDecoder.decode("", ""));
        adReportInfo.adnType = jSONObject.optInt(StringDecoder.decode("", ""));
        // Applies the same null-text normalisation as itemId, which is repeated for every string
        // field read here.
        adReportInfo.adnName = jSONObject.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(adReportInfo.adnName)) {
            adReportInfo.adnName = "";
        }
        adReportInfo.adnMaterialType = jSONObject.optInt(StringDecoder.decode("", ""));
        adReportInfo.loadType = jSONObject.optInt(StringDecoder.decode("", ""));
        adReportInfo.materialUrl = jSONObject.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(adReportInfo.materialUrl)) {
            adReportInfo.materialUrl = "";
        }
        adReportInfo.retryCount = jSONObject.optInt(StringDecoder.decode("", ""));
        adReportInfo.errorMsg = jSONObject.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(adReportInfo.errorMsg)) {
            adReportInfo.errorMsg = "";
        }
        adReportInfo.errorCode = jSONObject.optInt(StringDecoder.decode("", ""));
        adReportInfo.downloadSource = jSONObject.optInt(StringDecoder.decode("", ""));
        adReportInfo.downloadStatus = jSONObject.optInt(StringDecoder.decode("", ""));
        adReportInfo.packageName = jSONObject.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(adReportInfo.packageName)) {
            adReportInfo.packageName = "";
        }
        adReportInfo.appName = jSONObject.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(adReportInfo.appName)) {
            adReportInfo.appName = "";
        }
        adReportInfo.installStatus = jSONObject.optInt(StringDecoder.decode("", ""));
        adReportInfo.clickType = jSONObject.optInt(StringDecoder.decode("", ""));
        adReportInfo.pageName = jSONObject.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(adReportInfo.pageName)) {
            adReportInfo.pageName = "";
        }
        adReportInfo.payload = jSONObject.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(adReportInfo.payload)) {
            adReportInfo.payload = "";
        }
        adReportInfo.playStatus = jSONObject.optInt(StringDecoder.decode("", ""));
        adReportInfo.playType = jSONObject.optInt(StringDecoder.decode("", ""));
        adReportInfo.playDuration = jSONObject.optLong(StringDecoder.decode("", ""));
        adReportInfo.videoDuration = jSONObject.optLong(StringDecoder.decode("", ""));
        adReportInfo.costTime = jSONObject.optLong(StringDecoder.decode("", ""));
        adReportInfo.renderType = jSONObject.optInt(StringDecoder.decode("", ""));
        adReportInfo.renderStatus = jSONObject.optInt(StringDecoder.decode("", ""));
        adReportInfo.networkType = jSONObject.optInt(StringDecoder.decode("", ""));
        adReportInfo.orientation = jSONObject.optInt(StringDecoder.decode("", ""));
        // A new AdReportExtra replaces whatever the model held before, so an earlier reportExtra
        // object is never reused or merged into.
        adReportInfo.reportExtra = new AdReportExtra();
        // optJSONObject yields null when the key is missing or its value is not an object, and
        // that null is passed straight to AdReportExtra.parseJson.
        adReportInfo.reportExtra.parseJson(jSONObject.optJSONObject(StringDecoder.decode("", "")));
        adReportInfo.adNum = jSONObject.optInt(StringDecoder.decode("", ""));
        adReportInfo.timestamp = jSONObject.optLong(StringDecoder.decode("", ""));
        adReportInfo.cacheStatus = jSONObject.optInt(StringDecoder.decode("", ""));
        adReportInfo.preloadType = jSONObject.optInt(StringDecoder.decode("", ""));
        adReportInfo.trackType = jSONObject.optInt(StringDecoder.decode("", ""));
        // Unlike the int and long reads, optDouble falls back to NaN rather than 0 when the key is
        // absent.
        adReportInfo.price = jSONObject.optDouble(StringDecoder.decode("", ""));
        adReportInfo.trackUrl = jSONObject.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(adReportInfo.trackUrl)) {
            adReportInfo.trackUrl = "";
        }
        adReportInfo.adSource = jSONObject.optInt(StringDecoder.decode("", ""));
        adReportInfo.bidType = jSONObject.optInt(StringDecoder.decode("", ""));
        adReportInfo.adxResult = jSONObject.optInt(StringDecoder.decode("", ""));
        adReportInfo.ecpmType = jSONObject.optInt(StringDecoder.decode("", ""));
        adReportInfo.winStatus = jSONObject.optInt(StringDecoder.decode("", ""));
        adReportInfo.lossReason = jSONObject.optInt(StringDecoder.decode("", ""));
        adReportInfo.sdkType = jSONObject.optInt(StringDecoder.decode("", ""));
        // As with every string read, a missing key leaves sdkVersion as an empty string rather
        // than null.
        adReportInfo.sdkVersion = jSONObject.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(adReportInfo.sdkVersion)) {
            adReportInfo.sdkVersion = "";
        }
    }
}
