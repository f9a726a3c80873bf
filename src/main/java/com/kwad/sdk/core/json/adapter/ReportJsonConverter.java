/*
 * Converts a ReportEvent to and from an org.json JSONObject, field by field, under keys produced
 * at run time by StringDecoder.decode. parseJson and toJson only cast the model and hand it to two
 * static helpers. parseFields reads every field with the opt* getters, so absent or mistyped keys
 * become 0, false, an empty string or null rather than errors. buildJson writes most scalar and
 * string fields only when they differ from those defaults, but some fields are always written. The
 * two nested URLPackage objects and the ReportCounts object are rebuilt as new instances on each
 * parse and written through JsonUtils.putModel, so their own JSON rules apply inside them.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.report.ReportEvent;
import com.kwad.sdk.core.scene.URLPackage;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

/**
 * Reads and writes the fields of a {@link ReportEvent} from and to JSON.
 */
public final class ReportJsonConverter implements JsonConverter {
    /**
     * The cast requires the model to be a ReportEvent; any other JsonModel implementation throws
     * ClassCastException here before any field is read, and the event is left unchanged.
     */
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jsonObject) {
        parseFields((ReportEvent) jsonModel, jsonObject);
    }

    /**
     * Same cast rule as parseJson. The result is the JSONObject passed in, filled in place, or a
     * new one when null was passed, so callers can chain on the return value either way.
     */
    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jsonObject) {
        return buildJson((ReportEvent) jsonModel, jsonObject);
    }

    /**
     * Every listed field is assigned on each call, whether or not its key is present. A value the
     * event held before the call is not kept when the key is missing; it is replaced by the opt*
     * default. Calling this on an already filled event therefore resets it to what the JSON says,
     * not merges into it.
     */
    private static void parseFields(ReportEvent reportEvent, JSONObject jsonObject) {
        // A null object is the only input that leaves the event exactly as it was. No field is
        // reset and the nested URLPackage and ReportCounts instances are not replaced.
        if (jsonObject == null) {
            return;
        }
        // optLong gives 0 for a missing key or a value it cannot read as a number. Because
        // buildJson omits a zero timestamp, an event written with 0 and read back also ends up at
        // 0, so the pair stays consistent.
        reportEvent.timestamp = jsonObject.optLong((unnamed.StringDecoder.decode("", "")));
        reportEvent.sessionId = jsonObject.optString((unnamed.StringDecoder.decode("", "")));
        // optString turns a JSON null into the text "null"
        if (JSONObject.NULL.toString().equals(reportEvent.sessionId)) {
            reportEvent.sessionId = "";
        }
        // Each opt* call is independent of the others, so the order of these reads carries no
        // meaning and fields can be reordered or added without affecting their neighbours.
        reportEvent.sequence = jsonObject.optLong((unnamed.StringDecoder.decode("", "")));
        reportEvent.subSequence = jsonObject.optLong((unnamed.StringDecoder.decode("", "")));
        reportEvent.actionType = jsonObject.optLong((unnamed.StringDecoder.decode("", "")));
        reportEvent.payload = jsonObject.optString((unnamed.StringDecoder.decode("", "")));
        // Same reset as for sessionId. An empty payload is later skipped by buildJson, so a JSON
        // null on input does not come back as the text "null" on output.
        if (JSONObject.NULL.toString().equals(reportEvent.payload)) {
            reportEvent.payload = "";
        }
        reportEvent.llsid = jsonObject.optLong((unnamed.StringDecoder.decode("", "")));
        // optJSONObject gives null when the key is missing or holds something other than an
        // object, such as a string or array. The field can therefore be null after parsing, and
        // code reading it must check for that.
        reportEvent.extParams = jsonObject.optJSONObject((unnamed.StringDecoder.decode("", "")));
        reportEvent.clientExtra = jsonObject.optJSONObject((unnamed.StringDecoder.decode("", "")));
        reportEvent.posId = jsonObject.optLong((unnamed.StringDecoder.decode("", "")));
        // optInt narrows the number to an int, so a fractional value loses its fraction, and a
        // number beyond the int range does not come back intact. Fields read with optLong keep the
        // full 64-bit range.
        reportEvent.contentType = jsonObject.optInt((unnamed.StringDecoder.decode("", "")));
        reportEvent.realShowType = jsonObject.optInt((unnamed.StringDecoder.decode("", "")));
        reportEvent.photoId = jsonObject.optLong((unnamed.StringDecoder.decode("", "")));
        reportEvent.position = jsonObject.optLong((unnamed.StringDecoder.decode("", "")));
        reportEvent.elapsedTime = jsonObject.optLong((unnamed.StringDecoder.decode("", "")));
        reportEvent.totalTime = jsonObject.optLong((unnamed.StringDecoder.decode("", "")));
        reportEvent.stayTime = jsonObject.optLong((unnamed.StringDecoder.decode("", "")));
        reportEvent.playDuration = jsonObject.optLong((unnamed.StringDecoder.decode("", "")));
        reportEvent.blockDuration = jsonObject.optLong((unnamed.StringDecoder.decode("", "")));
        reportEvent.loadDuration = jsonObject.optLong((unnamed.StringDecoder.decode("", "")));
        reportEvent.waitDuration = jsonObject.optLong((unnamed.StringDecoder.decode("", "")));
        reportEvent.renderDuration = jsonObject.optLong((unnamed.StringDecoder.decode("", "")));
        reportEvent.displayDuration = jsonObject.optLong((unnamed.StringDecoder.decode("", "")));
        // Unlike the plain optInt reads, this one passes a fallback that is used when the key is
        // missing or not numeric. The fallback is built by new Integer from decoded text and then
        // unboxed. new Integer throws NumberFormatException if that text is not a decimal integer,
        // and it runs on every parse. buildJson always writes this field so the fallback only
        // applies to JSON that lacks it.
        reportEvent.contentSourceType = jsonObject.optInt((unnamed.StringDecoder.decode("", "")), new Integer((unnamed.StringDecoder.decode("", ""))));
        reportEvent.sceneType = jsonObject.optInt((unnamed.StringDecoder.decode("", "")));
        reportEvent.entryPageSource = jsonObject.optString((unnamed.StringDecoder.decode("", "")));
        if (JSONObject.NULL.toString().equals(reportEvent.entryPageSource)) {
            reportEvent.entryPageSource = "";
        }
        // A fresh URLPackage is created whether or not the key exists, so after parsing this field
        // is never null. Its own parseJson receives null when the nested object is missing or not
        // an object, and how it handles that is up to URLPackage.
        reportEvent.urlPackage = new URLPackage();
        reportEvent.urlPackage.parseJson(jsonObject.optJSONObject((unnamed.StringDecoder.decode("", ""))));
        // A separate instance from urlPackage, so the two packages never share state even when
        // both nested objects are absent.
        reportEvent.referUrlPackage = new URLPackage();
        reportEvent.referUrlPackage.parseJson(jsonObject.optJSONObject((unnamed.StringDecoder.decode("", ""))));
        reportEvent.targetId = jsonObject.optLong((unnamed.StringDecoder.decode("", "")));
        reportEvent.extraParam = jsonObject.optString((unnamed.StringDecoder.decode("", "")));
        if (JSONObject.NULL.toString().equals(reportEvent.extraParam)) {
            reportEvent.extraParam = "";
        }
        // optJSONArray gives null for a missing key or a value that is not an array. This and the
        // other list fields stay null in that case rather than becoming empty arrays.
        reportEvent.impressionList = jsonObject.optJSONArray((unnamed.StringDecoder.decode("", "")));
        reportEvent.clickList = jsonObject.optJSONArray((unnamed.StringDecoder.decode("", "")));
        // Replaced by a new ReportCounts on every parse, like the URLPackage fields, so counts
        // from an earlier parse never carry over into this event.
        reportEvent.reportCounts = new ReportEvent.ReportCounts();
        reportEvent.reportCounts.parseJson(jsonObject.optJSONObject((unnamed.StringDecoder.decode("", ""))));
        reportEvent.playStatus = jsonObject.optInt((unnamed.StringDecoder.decode("", "")));
        reportEvent.playType = jsonObject.optInt((unnamed.StringDecoder.decode("", "")));
        // Another field with an explicit fallback. buildJson writes it with no condition, so once
        // an event has been serialized, the stored value, including 0, is what comes back rather
        // than the fallback.
        reportEvent.closeType = jsonObject.optInt((unnamed.StringDecoder.decode("", "")), new Integer((unnamed.StringDecoder.decode("", ""))));
        reportEvent.adStyle = jsonObject.optInt((unnamed.StringDecoder.decode("", "")));
        reportEvent.itemClickType = jsonObject.optInt((unnamed.StringDecoder.decode("", "")), new Integer((unnamed.StringDecoder.decode("", ""))));
        reportEvent.errorType = jsonObject.optString((unnamed.StringDecoder.decode("", "")));
        if (JSONObject.NULL.toString().equals(reportEvent.errorType)) {
            reportEvent.errorType = "";
        }
        reportEvent.errorMsg = jsonObject.optString((unnamed.StringDecoder.decode("", "")));
        if (JSONObject.NULL.toString().equals(reportEvent.errorMsg)) {
            reportEvent.errorMsg = "";
        }
        // errorCode also has a fallback and is written unconditionally. A 0 error code therefore
        // survives a round trip, unlike zero values of the skipped numeric fields.
        reportEvent.errorCode = jsonObject.optInt((unnamed.StringDecoder.decode("", "")), new Integer((unnamed.StringDecoder.decode("", ""))));
        reportEvent.creativeId = jsonObject.optLong((unnamed.StringDecoder.decode("", "")));
        reportEvent.creativeSource = jsonObject.optString((unnamed.StringDecoder.decode("", "")));
        if (JSONObject.NULL.toString().equals(reportEvent.creativeSource)) {
            reportEvent.creativeSource = "";
        }
        reportEvent.statusInfo = jsonObject.optJSONObject((unnamed.StringDecoder.decode("", "")));
        reportEvent.downloadList = jsonObject.optJSONArray((unnamed.StringDecoder.decode("", "")));
        reportEvent.downloadDuration = jsonObject.optLong((unnamed.StringDecoder.decode("", "")));
        reportEvent.pageType = jsonObject.optInt((unnamed.StringDecoder.decode("", "")), new Integer((unnamed.StringDecoder.decode("", ""))));
        reportEvent.downloadStatus = jsonObject.optInt((unnamed.StringDecoder.decode("", "")));
        reportEvent.downloadSource = jsonObject.optInt((unnamed.StringDecoder.decode("", "")));
        reportEvent.installStatus = jsonObject.optInt((unnamed.StringDecoder.decode("", "")));
        reportEvent.appList = jsonObject.optJSONArray((unnamed.StringDecoder.decode("", "")));
        // optBoolean gives false for a missing key, and buildJson writes this flag only when it is
        // true, so false and absent mean the same thing in both directions.
        reportEvent.autoPlay = jsonObject.optBoolean((unnamed.StringDecoder.decode("", "")));
        reportEvent.eventTag = jsonObject.optString((unnamed.StringDecoder.decode("", "")));
        if (JSONObject.NULL.toString().equals(reportEvent.eventTag)) {
            reportEvent.eventTag = "";
        }
        reportEvent.clickPosition = jsonObject.optInt((unnamed.StringDecoder.decode("", "")), new Integer((unnamed.StringDecoder.decode("", ""))));
        reportEvent.clickTime = jsonObject.optLong((unnamed.StringDecoder.decode("", "")));
        reportEvent.responseTime = jsonObject.optLong((unnamed.StringDecoder.decode("", "")));
        reportEvent.retryCount = jsonObject.optInt((unnamed.StringDecoder.decode("", "")));
        reportEvent.failReason = jsonObject.optString((unnamed.StringDecoder.decode("", "")));
        if (JSONObject.NULL.toString().equals(reportEvent.failReason)) {
            reportEvent.failReason = "";
        }
        reportEvent.requestTime = jsonObject.optLong((unnamed.StringDecoder.decode("", "")));
        reportEvent.startTime = jsonObject.optLong((unnamed.StringDecoder.decode("", "")));
        reportEvent.endTime = jsonObject.optLong((unnamed.StringDecoder.decode("", "")));
        reportEvent.costTime = jsonObject.optLong((unnamed.StringDecoder.decode("", "")));
        reportEvent.sceneName = jsonObject.optString((unnamed.StringDecoder.decode("", "")));
        if (JSONObject.NULL.toString().equals(reportEvent.sceneName)) {
            reportEvent.sceneName = "";
        }
        reportEvent.templateInfo = jsonObject.optString((unnamed.StringDecoder.decode("", "")));
        if (JSONObject.NULL.toString().equals(reportEvent.templateInfo)) {
            reportEvent.templateInfo = "";
        }
        reportEvent.templateId = jsonObject.optLong((unnamed.StringDecoder.decode("", "")));
        reportEvent.resourceId = jsonObject.optLong((unnamed.StringDecoder.decode("", "")));
        reportEvent.templateType = jsonObject.optInt((unnamed.StringDecoder.decode("", "")));
        reportEvent.tagList = jsonObject.optJSONArray((unnamed.StringDecoder.decode("", "")));
        reportEvent.materialId = jsonObject.optLong((unnamed.StringDecoder.decode("", "")));
        reportEvent.eventList = jsonObject.optJSONArray((unnamed.StringDecoder.decode("", "")));
        reportEvent.networkType = jsonObject.optString((unnamed.StringDecoder.decode("", "")));
        if (JSONObject.NULL.toString().equals(reportEvent.networkType)) {
            reportEvent.networkType = "";
        }
        reportEvent.carrierName = jsonObject.optString((unnamed.StringDecoder.decode("", "")));
        if (JSONObject.NULL.toString().equals(reportEvent.carrierName)) {
            reportEvent.carrierName = "";
        }
        reportEvent.deviceModel = jsonObject.optString((unnamed.StringDecoder.decode("", "")));
        if (JSONObject.NULL.toString().equals(reportEvent.deviceModel)) {
            reportEvent.deviceModel = "";
        }
        reportEvent.osVersion = jsonObject.optString((unnamed.StringDecoder.decode("", "")));
        if (JSONObject.NULL.toString().equals(reportEvent.osVersion)) {
            reportEvent.osVersion = "";
        }
        reportEvent.appVersion = jsonObject.optString((unnamed.StringDecoder.decode("", "")));
        if (JSONObject.NULL.toString().equals(reportEvent.appVersion)) {
            reportEvent.appVersion = "";
        }
        reportEvent.networkState = jsonObject.optInt((unnamed.StringDecoder.decode("", "")));
        reportEvent.packageName = jsonObject.optString((unnamed.StringDecoder.decode("", "")));
        if (JSONObject.NULL.toString().equals(reportEvent.packageName)) {
            reportEvent.packageName = "";
        }
        reportEvent.channel = jsonObject.optString((unnamed.StringDecoder.decode("", "")));
        if (JSONObject.NULL.toString().equals(reportEvent.channel)) {
            reportEvent.channel = "";
        }
        reportEvent.trace = jsonObject.optString((unnamed.StringDecoder.decode("", "")));
        if (JSONObject.NULL.toString().equals(reportEvent.trace)) {
            reportEvent.trace = "";
        }
        reportEvent.screenOrientation = jsonObject.optInt((unnamed.StringDecoder.decode("", "")));
        reportEvent.launchType = jsonObject.optInt((unnamed.StringDecoder.decode("", "")));
        reportEvent.sdkVersion = jsonObject.optString((unnamed.StringDecoder.decode("", "")));
        if (JSONObject.NULL.toString().equals(reportEvent.sdkVersion)) {
            reportEvent.sdkVersion = "";
        }
        reportEvent.pluginVersion = jsonObject.optString((unnamed.StringDecoder.decode("", "")));
        if (JSONObject.NULL.toString().equals(reportEvent.pluginVersion)) {
            reportEvent.pluginVersion = "";
        }
        reportEvent.moduleName = jsonObject.optString((unnamed.StringDecoder.decode("", "")));
        if (JSONObject.NULL.toString().equals(reportEvent.moduleName)) {
            reportEvent.moduleName = "";
        }
        reportEvent.moduleType = jsonObject.optInt((unnamed.StringDecoder.decode("", "")));
        reportEvent.cacheSize = jsonObject.optLong((unnamed.StringDecoder.decode("", "")));
        reportEvent.fileSize = jsonObject.optLong((unnamed.StringDecoder.decode("", "")));
        reportEvent.launchTime = jsonObject.optLong((unnamed.StringDecoder.decode("", "")));
        reportEvent.extraInfo = jsonObject.optString((unnamed.StringDecoder.decode("", "")));
        if (JSONObject.NULL.toString().equals(reportEvent.extraInfo)) {
            reportEvent.extraInfo = "";
        }
        // Last field read. Nothing here checks ranges or cross-field consistency, such as
        // startTime against endTime; values are taken as they appear in the JSON.
        reportEvent.extraData = jsonObject.optString((unnamed.StringDecoder.decode("", "")));
        if (JSONObject.NULL.toString().equals(reportEvent.extraData)) {
            reportEvent.extraData = "";
        }
    }

    /**
     * Writes fields in the order they were read, but skips most of them when they hold the default
     * that parseFields would give for a missing key. Skipped fields produce no call at all, so any
     * entry already present under the same key in a passed-in object is left untouched rather than
     * cleared.
     */
    private static JSONObject buildJson(ReportEvent reportEvent, JSONObject jsonObject) {
        // Lets callers pass null and still get a usable object back; otherwise the given object is
        // filled and returned.
        if (jsonObject == null) {
            jsonObject = new JSONObject();
        }
        // Zero is treated as "not set". For example, timestamp 0 writes no key, and parseFields
        // reading that JSON gets 0 from optLong, so the value survives even though the key is
        // gone. The cost is that a real 0 cannot be told apart from an absent value in the output.
        if (reportEvent.timestamp != 0) {
            JsonUtils.putValue(jsonObject, (unnamed.StringDecoder.decode("", "")), reportEvent.timestamp);
        }
        String sessionId = reportEvent.sessionId;
        // null and empty text are both treated as absent. Since parseFields turns JSON null into
        // "", both cases read back as "", never as null.
        if (sessionId != null && !sessionId.equals("")) {
            JsonUtils.putValue(jsonObject, (unnamed.StringDecoder.decode("", "")), reportEvent.sessionId);
        }
        if (reportEvent.sequence != 0) {
            JsonUtils.putValue(jsonObject, (unnamed.StringDecoder.decode("", "")), reportEvent.sequence);
        }
        if (reportEvent.subSequence != 0) {
            JsonUtils.putValue(jsonObject, (unnamed.StringDecoder.decode("", "")), reportEvent.subSequence);
        }
        if (reportEvent.actionType != 0) {
            JsonUtils.putValue(jsonObject, (unnamed.StringDecoder.decode("", "")), reportEvent.actionType);
        }
        String payload = reportEvent.payload;
        if (payload != null && !payload.equals("")) {
            JsonUtils.putValue(jsonObject, (unnamed.StringDecoder.decode("", "")), reportEvent.payload);
        }
        if (reportEvent.llsid != 0) {
            JsonUtils.putValue(jsonObject, (unnamed.StringDecoder.decode("", "")), reportEvent.llsid);
        }
        // Written with no null check. Whether a null extParams produces a key is decided inside
        // JsonUtils.putValue, not here.
        JsonUtils.putValue(jsonObject, (unnamed.StringDecoder.decode("", "")), reportEvent.extParams);
        JsonUtils.putValue(jsonObject, (unnamed.StringDecoder.decode("", "")), reportEvent.clientExtra);
        if (reportEvent.posId != 0) {
            JsonUtils.putValue(jsonObject, (unnamed.StringDecoder.decode("", "")), reportEvent.posId);
        }
        if (reportEvent.contentType != 0) {
            JsonUtils.putValue(jsonObject, (unnamed.StringDecoder.decode("", "")), reportEvent.contentType);
        }
        if (reportEvent.realShowType != 0) {
            JsonUtils.putValue(jsonObject, (unnamed.StringDecoder.decode("", "")), reportEvent.realShowType);
        }
        if (reportEvent.photoId != 0) {
            JsonUtils.putValue(jsonObject, (unnamed.StringDecoder.decode("", "")), reportEvent.photoId);
        }
        if (reportEvent.position != 0) {
            JsonUtils.putValue(jsonObject, (unnamed.StringDecoder.decode("", "")), reportEvent.position);
        }
        if (reportEvent.elapsedTime != 0) {
            JsonUtils.putValue(jsonObject, (unnamed.StringDecoder.decode("", "")), reportEvent.elapsedTime);
        }
        if (reportEvent.totalTime != 0) {
            JsonUtils.putValue(jsonObject, (unnamed.StringDecoder.decode("", "")), reportEvent.totalTime);
        }
        if (reportEvent.stayTime != 0) {
            JsonUtils.putValue(jsonObject, (unnamed.StringDecoder.decode("", "")), reportEvent.stayTime);
        }
        if (reportEvent.playDuration != 0) {
            JsonUtils.putValue(jsonObject, (unnamed.StringDecoder.decode("", "")), reportEvent.playDuration);
        }
        if (reportEvent.blockDuration != 0) {
            JsonUtils.putValue(jsonObject, (unnamed.StringDecoder.decode("", "")), reportEvent.blockDuration);
        }
        if (reportEvent.loadDuration != 0) {
            JsonUtils.putValue(jsonObject, (unnamed.StringDecoder.decode("", "")), reportEvent.loadDuration);
        }
        if (reportEvent.waitDuration != 0) {
            JsonUtils.putValue(jsonObject, (unnamed.StringDecoder.decode("", "")), reportEvent.waitDuration);
        }
        if (reportEvent.renderDuration != 0) {
            JsonUtils.putValue(jsonObject, (unnamed.StringDecoder.decode("", "")), reportEvent.renderDuration);
        }
        if (reportEvent.displayDuration != 0) {
            JsonUtils.putValue(jsonObject, (unnamed.StringDecoder.decode("", "")), reportEvent.displayDuration);
        }
        // Written unconditionally because its parse uses an explicit fallback. If a 0 here were
        // skipped, reading the JSON back would yield the fallback instead of 0. Writing it always
        // keeps the stored value across a round trip.
        JsonUtils.putValue(jsonObject, (unnamed.StringDecoder.decode("", "")), reportEvent.contentSourceType);
        if (reportEvent.sceneType != 0) {
            JsonUtils.putValue(jsonObject, (unnamed.StringDecoder.decode("", "")), reportEvent.sceneType);
        }
        String entryPageSource = reportEvent.entryPageSource;
        if (entryPageSource != null && !entryPageSource.equals("")) {
            JsonUtils.putValue(jsonObject, (unnamed.StringDecoder.decode("", "")), reportEvent.entryPageSource);
        }
        // Nested models go through putModel, so their inner fields follow URLPackage's own JSON
        // rules. urlPackage can be null if the event was not filled by parseFields; how that is
        // handled is up to JsonUtils.
        JsonUtils.putModel(jsonObject, (unnamed.StringDecoder.decode("", "")), reportEvent.urlPackage);
        JsonUtils.putModel(jsonObject, (unnamed.StringDecoder.decode("", "")), reportEvent.referUrlPackage);
        if (reportEvent.targetId != 0) {
            JsonUtils.putValue(jsonObject, (unnamed.StringDecoder.decode("", "")), reportEvent.targetId);
        }
        String extraParam = reportEvent.extraParam;
        if (extraParam != null && !extraParam.equals("")) {
            JsonUtils.putValue(jsonObject, (unnamed.StringDecoder.decode("", "")), reportEvent.extraParam);
        }
        JsonUtils.putValue(jsonObject, (unnamed.StringDecoder.decode("", "")), reportEvent.impressionList);
        JsonUtils.putValue(jsonObject, (unnamed.StringDecoder.decode("", "")), reportEvent.clickList);
        JsonUtils.putModel(jsonObject, (unnamed.StringDecoder.decode("", "")), reportEvent.reportCounts);
        if (reportEvent.playStatus != 0) {
            JsonUtils.putValue(jsonObject, (unnamed.StringDecoder.decode("", "")), reportEvent.playStatus);
        }
        if (reportEvent.playType != 0) {
            JsonUtils.putValue(jsonObject, (unnamed.StringDecoder.decode("", "")), reportEvent.playType);
        }
        // Unconditional for the same reason as contentSourceType: closeType has a parse fallback
        // that would otherwise replace a written 0.
        JsonUtils.putValue(jsonObject, (unnamed.StringDecoder.decode("", "")), reportEvent.closeType);
        if (reportEvent.adStyle != 0) {
            JsonUtils.putValue(jsonObject, (unnamed.StringDecoder.decode("", "")), reportEvent.adStyle);
        }
        JsonUtils.putValue(jsonObject, (unnamed.StringDecoder.decode("", "")), reportEvent.itemClickType);
        String errorType = reportEvent.errorType;
        if (errorType != null && !errorType.equals("")) {
            JsonUtils.putValue(jsonObject, (unnamed.StringDecoder.decode("", "")), reportEvent.errorType);
        }
        String errorMsg = reportEvent.errorMsg;
        if (errorMsg != null && !errorMsg.equals("")) {
            JsonUtils.putValue(jsonObject, (unnamed.StringDecoder.decode("", "")), reportEvent.errorMsg);
        }
        // errorCode is always written; see its parse fallback.
        JsonUtils.putValue(jsonObject, (unnamed.StringDecoder.decode("", "")), reportEvent.errorCode);
        if (reportEvent.creativeId != 0) {
            JsonUtils.putValue(jsonObject, (unnamed.StringDecoder.decode("", "")), reportEvent.creativeId);
        }
        String creativeSource = reportEvent.creativeSource;
        if (creativeSource != null && !creativeSource.equals("")) {
            JsonUtils.putValue(jsonObject, (unnamed.StringDecoder.decode("", "")), reportEvent.creativeSource);
        }
        JsonUtils.putValue(jsonObject, (unnamed.StringDecoder.decode("", "")), reportEvent.statusInfo);
        JsonUtils.putValue(jsonObject, (unnamed.StringDecoder.decode("", "")), reportEvent.downloadList);
        if (reportEvent.downloadDuration != 0) {
            JsonUtils.putValue(jsonObject, (unnamed.StringDecoder.decode("", "")), reportEvent.downloadDuration);
        }
        // pageType has a parse fallback too, so it is written even when 0.
        JsonUtils.putValue(jsonObject, (unnamed.StringDecoder.decode("", "")), reportEvent.pageType);
        if (reportEvent.downloadStatus != 0) {
            JsonUtils.putValue(jsonObject, (unnamed.StringDecoder.decode("", "")), reportEvent.downloadStatus);
        }
        if (reportEvent.downloadSource != 0) {
            JsonUtils.putValue(jsonObject, (unnamed.StringDecoder.decode("", "")), reportEvent.downloadSource);
        }
        if (reportEvent.installStatus != 0) {
            JsonUtils.putValue(jsonObject, (unnamed.StringDecoder.decode("", "")), reportEvent.installStatus);
        }
        JsonUtils.putValue(jsonObject, (unnamed.StringDecoder.decode("", "")), reportEvent.appList);
        // Only true is written. Writing false would change nothing on read-back, since optBoolean
        // already returns false for a missing key.
        if (reportEvent.autoPlay) {
            JsonUtils.putValue(jsonObject, (unnamed.StringDecoder.decode("", "")), reportEvent.autoPlay);
        }
        String eventTag = reportEvent.eventTag;
        if (eventTag != null && !eventTag.equals("")) {
            JsonUtils.putValue(jsonObject, (unnamed.StringDecoder.decode("", "")), reportEvent.eventTag);
        }
        // clickPosition has a parse fallback, so it is written whatever its value.
        JsonUtils.putValue(jsonObject, (unnamed.StringDecoder.decode("", "")), reportEvent.clickPosition);
        if (reportEvent.clickTime != 0) {
            JsonUtils.putValue(jsonObject, (unnamed.StringDecoder.decode("", "")), reportEvent.clickTime);
        }
        if (reportEvent.responseTime != 0) {
            JsonUtils.putValue(jsonObject, (unnamed.StringDecoder.decode("", "")), reportEvent.responseTime);
        }
        if (reportEvent.retryCount != 0) {
            JsonUtils.putValue(jsonObject, (unnamed.StringDecoder.decode("", "")), reportEvent.retryCount);
        }
        String failReason = reportEvent.failReason;
        if (failReason != null && !failReason.equals("")) {
            JsonUtils.putValue(jsonObject, (unnamed.StringDecoder.decode("", "")), reportEvent.failReason);
        }
        if (reportEvent.requestTime != 0) {
            JsonUtils.putValue(jsonObject, (unnamed.StringDecoder.decode("", "")), reportEvent.requestTime);
        }
        if (reportEvent.startTime != 0) {
            JsonUtils.putValue(jsonObject, (unnamed.StringDecoder.decode("", "")), reportEvent.startTime);
        }
        if (reportEvent.endTime != 0) {
            JsonUtils.putValue(jsonObject, (unnamed.StringDecoder.decode("", "")), reportEvent.endTime);
        }
        if (reportEvent.costTime != 0) {
            JsonUtils.putValue(jsonObject, (unnamed.StringDecoder.decode("", "")), reportEvent.costTime);
        }
        String sceneName = reportEvent.sceneName;
        if (sceneName != null && !sceneName.equals("")) {
            JsonUtils.putValue(jsonObject, (unnamed.StringDecoder.decode("", "")), reportEvent.sceneName);
        }
        String templateInfo = reportEvent.templateInfo;
        if (templateInfo != null && !templateInfo.equals("")) {
            JsonUtils.putValue(jsonObject, (unnamed.StringDecoder.decode("", "")), reportEvent.templateInfo);
        }
        if (reportEvent.templateId != 0) {
            JsonUtils.putValue(jsonObject, (unnamed.StringDecoder.decode("", "")), reportEvent.templateId);
        }
        if (reportEvent.resourceId != 0) {
            JsonUtils.putValue(jsonObject, (unnamed.StringDecoder.decode("", "")), reportEvent.resourceId);
        }
        if (reportEvent.templateType != 0) {
            JsonUtils.putValue(jsonObject, (unnamed.StringDecoder.decode("", "")), reportEvent.templateType);
        }
        JsonUtils.putValue(jsonObject, (unnamed.StringDecoder.decode("", "")), reportEvent.tagList);
        if (reportEvent.materialId != 0) {
            JsonUtils.putValue(jsonObject, (unnamed.StringDecoder.decode("", "")), reportEvent.materialId);
        }
        // List fields such as eventList and tagList are written without checks, mirroring the
        // nullable arrays that optJSONArray gives on parse.
        JsonUtils.putValue(jsonObject, (unnamed.StringDecoder.decode("", "")), reportEvent.eventList);
        String networkType = reportEvent.networkType;
        if (networkType != null && !networkType.equals("")) {
            JsonUtils.putValue(jsonObject, (unnamed.StringDecoder.decode("", "")), reportEvent.networkType);
        }
        String carrierName = reportEvent.carrierName;
        if (carrierName != null && !carrierName.equals("")) {
            JsonUtils.putValue(jsonObject, (unnamed.StringDecoder.decode("", "")), reportEvent.carrierName);
        }
        String deviceModel = reportEvent.deviceModel;
        if (deviceModel != null && !deviceModel.equals("")) {
            JsonUtils.putValue(jsonObject, (unnamed.StringDecoder.decode("", "")), reportEvent.deviceModel);
        }
        String osVersion = reportEvent.osVersion;
        if (osVersion != null && !osVersion.equals("")) {
            JsonUtils.putValue(jsonObject, (unnamed.StringDecoder.decode("", "")), reportEvent.osVersion);
        }
        String appVersion = reportEvent.appVersion;
        if (appVersion != null && !appVersion.equals("")) {
            JsonUtils.putValue(jsonObject, (unnamed.StringDecoder.decode("", "")), reportEvent.appVersion);
        }
        if (reportEvent.networkState != 0) {
            JsonUtils.putValue(jsonObject, (unnamed.StringDecoder.decode("", "")), reportEvent.networkState);
        }
        String packageName = reportEvent.packageName;
        if (packageName != null && !packageName.equals("")) {
            JsonUtils.putValue(jsonObject, (unnamed.StringDecoder.decode("", "")), reportEvent.packageName);
        }
        String channel = reportEvent.channel;
        if (channel != null && !channel.equals("")) {
            JsonUtils.putValue(jsonObject, (unnamed.StringDecoder.decode("", "")), reportEvent.channel);
        }
        String trace = reportEvent.trace;
        if (trace != null && !trace.equals("")) {
            JsonUtils.putValue(jsonObject, (unnamed.StringDecoder.decode("", "")), reportEvent.trace);
        }
        if (reportEvent.screenOrientation != 0) {
            JsonUtils.putValue(jsonObject, (unnamed.StringDecoder.decode("", "")), reportEvent.screenOrientation);
        }
        if (reportEvent.launchType != 0) {
            JsonUtils.putValue(jsonObject, (unnamed.StringDecoder.decode("", "")), reportEvent.launchType);
        }
        String sdkVersion = reportEvent.sdkVersion;
        if (sdkVersion != null && !sdkVersion.equals("")) {
            JsonUtils.putValue(jsonObject, (unnamed.StringDecoder.decode("", "")), reportEvent.sdkVersion);
        }
        String pluginVersion = reportEvent.pluginVersion;
        if (pluginVersion != null && !pluginVersion.equals("")) {
            JsonUtils.putValue(jsonObject, (unnamed.StringDecoder.decode("", "")), reportEvent.pluginVersion);
        }
        String moduleName = reportEvent.moduleName;
        if (moduleName != null && !moduleName.equals("")) {
            JsonUtils.putValue(jsonObject, (unnamed.StringDecoder.decode("", "")), reportEvent.moduleName);
        }
        if (reportEvent.moduleType != 0) {
            JsonUtils.putValue(jsonObject, (unnamed.StringDecoder.decode("", "")), reportEvent.moduleType);
        }
        // Sizes are longs and skipped when 0, so an empty cache and an unmeasured one produce the
        // same JSON.
        if (reportEvent.cacheSize != 0) {
            JsonUtils.putValue(jsonObject, (unnamed.StringDecoder.decode("", "")), reportEvent.cacheSize);
        }
        if (reportEvent.fileSize != 0) {
            JsonUtils.putValue(jsonObject, (unnamed.StringDecoder.decode("", "")), reportEvent.fileSize);
        }
        if (reportEvent.launchTime != 0) {
            JsonUtils.putValue(jsonObject, (unnamed.StringDecoder.decode("", "")), reportEvent.launchTime);
        }
        String extraInfo = reportEvent.extraInfo;
        if (extraInfo != null && !extraInfo.equals("")) {
            JsonUtils.putValue(jsonObject, (unnamed.StringDecoder.decode("", "")), reportEvent.extraInfo);
        }
        String extraData = reportEvent.extraData;
        if (extraData != null && !extraData.equals("")) {
            JsonUtils.putValue(jsonObject, (unnamed.StringDecoder.decode("", "")), reportEvent.extraData);
        }
        // Returns the object passed in after filling it, or the one created above when null was
        // given.
        return jsonObject;
    }
}
