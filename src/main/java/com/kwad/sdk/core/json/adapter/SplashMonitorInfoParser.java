/*
 * Converts a SplashMonitorInfo model to and from a JSONObject, one key per field, with every key
 * produced at run time by StringDecoder.decode. The two public JsonConverter methods only cast the
 * generic model and hand it to a private static reader or writer, so the converter keeps no state
 * of its own. Reading fills scalar fields with opt* defaults for absent keys and rebuilds the four
 * lists. Writing leaves out scalars that hold their default, so an object written and then read
 * back yields the same values for those fields.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.components.ad.splashscreen.monitor.SplashMonitorInfo;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.utils.JsonUtils;

import java.util.ArrayList;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class SplashMonitorInfoParser implements JsonConverter {
    @Override
    public final void parseFromJson(JsonModel jsonmodel, JSONObject json) {
        // The cast means a model of any other class fails here with ClassCastException before any
        // field is touched.
        readSplashMonitorInfo((SplashMonitorInfo) jsonmodel, json);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonmodel, JSONObject json) {
        // Returns whatever the writer returns: the passed object with keys added, or a new one
        // when null was given.
        return writeSplashMonitorInfo((SplashMonitorInfo) jsonmodel, json);
    }

    /**
     * Sets each field of the model from its decoded key in a fixed order, so an exception part way
     * through leaves earlier fields updated and later ones at their old values.
     */
    private static void readSplashMonitorInfo(SplashMonitorInfo splashmonitorinfo, JSONObject json) {
        // A null source leaves every field of the model unchanged, including its lists, rather
        // than resetting them.
        if (json == null) {
            return;
        }
        // An absent key, or a value that cannot be coerced to a number, yields optInt's default of
        // 0, which is the same value the writer treats as "leave out".
        splashmonitorinfo.status = json.optInt(StringDecoder.decode("", ""));
        splashmonitorinfo.type = json.optInt(StringDecoder.decode("", ""));
        splashmonitorinfo.preloadId = json.optString(StringDecoder.decode("", ""));
        // If the stored value reads back as the text JSONObject.NULL prints, it is replaced by the
        // empty string, so a JSON null and an absent key give the same result; a real string with
        // that text is changed too.
        if (JSONObject.NULL.toString().equals(splashmonitorinfo.preloadId)) {
            splashmonitorinfo.preloadId = "";
        }
        splashmonitorinfo.checkStatus = json.optInt(StringDecoder.decode("", ""));
        // Time and size fields use optLong, so a fractional JSON number is truncated to its whole
        // part, e.g. 12.9 becomes 12.
        splashmonitorinfo.loadDataTime = json.optLong(StringDecoder.decode("", ""));
        splashmonitorinfo.beforeLoadDataTime = json.optLong(StringDecoder.decode("", ""));
        splashmonitorinfo.checkDataTime = json.optLong(StringDecoder.decode("", ""));
        splashmonitorinfo.loadAndCheckDataTime = json.optLong(StringDecoder.decode("", ""));
        splashmonitorinfo.costTime = json.optLong(StringDecoder.decode("", ""));
        // Each call allocates a fresh list, so parsing replaces any earlier contents instead of
        // appending, and a missing or non-array key leaves the list empty rather than null.
        splashmonitorinfo.ids = new ArrayList();
        org.json.JSONArray ids = json.optJSONArray(StringDecoder.decode("", ""));
        int i;
        if (ids != null) {
            for (i = 0; i < ids.length(); i++) {
                // Elements are cast to String with no conversion, so a number or JSON null inside
                // the array throws ClassCastException and stops the parse, leaving every later
                // field at its old value.
                splashmonitorinfo.ids.add((String) ids.opt(i));
            }
        }
        splashmonitorinfo.count = json.optInt(StringDecoder.decode("", ""));
        splashmonitorinfo.cacheValidTime = json.optLong(StringDecoder.decode("", ""));
        splashmonitorinfo.size = json.optLong(StringDecoder.decode("", ""));
        splashmonitorinfo.url = json.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(splashmonitorinfo.url)) {
            splashmonitorinfo.url = "";
        }
        splashmonitorinfo.creativeId = json.optLong(StringDecoder.decode("", ""));
        splashmonitorinfo.materialType = json.optInt(StringDecoder.decode("", ""));
        splashmonitorinfo.totalCount = json.optInt(StringDecoder.decode("", ""));
        splashmonitorinfo.creativeIds = new ArrayList();
        org.json.JSONArray jsonarray1 = json.optJSONArray(StringDecoder.decode("", ""));
        if (jsonarray1 != null) {
            for (i = 0; i < jsonarray1.length(); i++) {
                splashmonitorinfo.creativeIds.add((String) jsonarray1.opt(i));
            }
        }
        splashmonitorinfo.preloadIds = new ArrayList();
        org.json.JSONArray jsonarray2 = json.optJSONArray(StringDecoder.decode("", ""));
        if (jsonarray2 != null) {
            for (i = 0; i < jsonarray2.length(); i++) {
                splashmonitorinfo.preloadIds.add((String) jsonarray2.opt(i));
            }
        }
        splashmonitorinfo.posId = json.optLong(StringDecoder.decode("", ""));
        splashmonitorinfo.viewSource = json.optInt(StringDecoder.decode("", ""));
        splashmonitorinfo.elementTypes = new ArrayList();
        org.json.JSONArray jsonarray3 = json.optJSONArray(StringDecoder.decode("", ""));
        if (jsonarray3 != null) {
            for (i = 0; i < jsonarray3.length(); i++) {
                // Here the cast is to Integer, so an element the JSONArray holds as Long or
                // Double, such as one parsed from 3.0 or from a value beyond int range, throws
                // ClassCastException.
                splashmonitorinfo.elementTypes.add((Integer) jsonarray3.opt(i));
            }
        }
        splashmonitorinfo.interactiveStyle = json.optString(StringDecoder
                .decode("", ""));
        if (JSONObject.NULL.toString().equals(splashmonitorinfo.interactiveStyle)) {
            splashmonitorinfo.interactiveStyle = "";
        }
        splashmonitorinfo.interactivityDefaultStyle = json.optString(StringDecoder
                .decode("", ""));
        if (JSONObject.NULL.toString().equals(splashmonitorinfo.interactivityDefaultStyle)) {
            splashmonitorinfo.interactivityDefaultStyle = "";
        }
        splashmonitorinfo.showEndTime = json.optLong(StringDecoder.decode("", ""));
        // optBoolean gives false for a missing key, which matches the writer storing this flag
        // only when it is true.
        splashmonitorinfo.isRotateComposeTimeout = json.optBoolean(StringDecoder.decode("", ""));
        splashmonitorinfo.tkDefaultTimeout = json.optLong(StringDecoder.decode("", ""));
        splashmonitorinfo.soSource = json.optInt(StringDecoder.decode("", ""));
        splashmonitorinfo.soLoadTime = json.optLong(StringDecoder.decode("", ""));
        splashmonitorinfo.offlineSource = json.optInt(StringDecoder.decode("", ""));
        splashmonitorinfo.offlineLoadTime = json.optLong(StringDecoder.decode("", ""));
        splashmonitorinfo.tkFileLoadTime = json.optLong(StringDecoder.decode("", ""));
        splashmonitorinfo.tkInitTime = json.optLong(StringDecoder.decode("", ""));
        splashmonitorinfo.tkRenderTime = json.optLong(StringDecoder.decode("", ""));
        splashmonitorinfo.nativeLoadTime = json.optLong(StringDecoder.decode("", ""));
        splashmonitorinfo.isWebTimeout = json.optBoolean(StringDecoder.decode("", ""));
        splashmonitorinfo.webLoadTime = json.optLong(StringDecoder.decode("", ""));
        splashmonitorinfo.templateId = json.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(splashmonitorinfo.templateId)) {
            splashmonitorinfo.templateId = "";
        }
        splashmonitorinfo.templateVersionCode = json.optInt(StringDecoder.decode("", ""));
        splashmonitorinfo.tkTotalTime = json.optLong(StringDecoder.decode("", ""));
        splashmonitorinfo.actionType = json.optInt(StringDecoder.decode("", ""));
        splashmonitorinfo.callbackType = json.optInt(StringDecoder.decode("", ""));
        splashmonitorinfo.tkRenderType = json.optLong(StringDecoder.decode("", ""));
        splashmonitorinfo.loadProcessType = json.optLong(StringDecoder.decode("", ""));
    }

    /**
     * Emits keys in the same field order as the reader, but only for values that differ from the
     * default the reader would substitute; the lists are the exception.
     */
    private static JSONObject writeSplashMonitorInfo(SplashMonitorInfo splashmonitorinfo, JSONObject json) {
        // With a null target a new object is built; otherwise keys are added to the caller's
        // object, which is both changed and returned, and keys it already held that this method
        // skips are left as they were.
        if (json == null) {
            json = new JSONObject();
        }
        // Scalars are written only when they differ from zero: a status of 0 is left out and reads
        // back as 0 through optInt, while a status of 3 is written and reads back as 3, so
        // skipping loses nothing on a round trip.
        if (splashmonitorinfo.status != 0) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), splashmonitorinfo.status);
        }
        if (splashmonitorinfo.type != 0) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), splashmonitorinfo.type);
        }
        // Strings are skipped when null or empty; both come back as the empty string on reading,
        // so a null preloadId becomes "" after a round trip.
        if (splashmonitorinfo.preloadId != null && !splashmonitorinfo.preloadId.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), splashmonitorinfo.preloadId);
        }
        if (splashmonitorinfo.checkStatus != 0) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), splashmonitorinfo.checkStatus);
        }
        if (splashmonitorinfo.loadDataTime != 0) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), splashmonitorinfo.loadDataTime);
        }
        if (splashmonitorinfo.beforeLoadDataTime != 0) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), splashmonitorinfo.beforeLoadDataTime);
        }
        if (splashmonitorinfo.checkDataTime != 0) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), splashmonitorinfo.checkDataTime);
        }
        if (splashmonitorinfo.loadAndCheckDataTime != 0) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), splashmonitorinfo.loadAndCheckDataTime);
        }
        if (splashmonitorinfo.costTime != 0) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), splashmonitorinfo.costTime);
        }
        // Lists go to JsonUtils.putValue with no null or emptiness check, unlike every scalar in
        // this method, so what is stored for an empty or null list depends on that helper.
        JsonUtils.putValue(json, StringDecoder.decode("", ""), splashmonitorinfo.ids);
        if (splashmonitorinfo.count != 0) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), splashmonitorinfo.count);
        }
        if (splashmonitorinfo.cacheValidTime != 0) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), splashmonitorinfo.cacheValidTime);
        }
        if (splashmonitorinfo.size != 0) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), splashmonitorinfo.size);
        }
        if (splashmonitorinfo.url != null && !splashmonitorinfo.url.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), splashmonitorinfo.url);
        }
        if (splashmonitorinfo.creativeId != 0) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), splashmonitorinfo.creativeId);
        }
        if (splashmonitorinfo.materialType != 0) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), splashmonitorinfo.materialType);
        }
        if (splashmonitorinfo.totalCount != 0) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), splashmonitorinfo.totalCount);
        }
        JsonUtils.putValue(json, StringDecoder.decode("", ""), splashmonitorinfo.creativeIds);
        JsonUtils.putValue(json, StringDecoder.decode("", ""), splashmonitorinfo.preloadIds);
        if (splashmonitorinfo.posId != 0) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), splashmonitorinfo.posId);
        }
        if (splashmonitorinfo.viewSource != 0) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), splashmonitorinfo.viewSource);
        }
        JsonUtils.putValue(json, StringDecoder.decode("", ""), splashmonitorinfo.elementTypes);
        if (splashmonitorinfo.interactiveStyle != null && !splashmonitorinfo.interactiveStyle.equals("")) {
            JsonUtils.putValue(json, StringDecoder
                    .decode("", ""), splashmonitorinfo.interactiveStyle);
        }
        if (splashmonitorinfo.interactivityDefaultStyle != null && !splashmonitorinfo.interactivityDefaultStyle
                .equals("")) {
            JsonUtils.putValue(json, StringDecoder
                    .decode("", ""), splashmonitorinfo.interactivityDefaultStyle);
        }

        if (splashmonitorinfo.showEndTime != 0) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), splashmonitorinfo.showEndTime);
        }
        // Booleans are written only when true; false is left out and reads back as false.
        if (splashmonitorinfo.isRotateComposeTimeout) {
            JsonUtils.putValue(json, StringDecoder
                    .decode("", ""), splashmonitorinfo.isRotateComposeTimeout);
        }
        if (splashmonitorinfo.tkDefaultTimeout != 0) {
            JsonUtils.putValue(json, StringDecoder
                    .decode("", ""), splashmonitorinfo.tkDefaultTimeout);
        }
        if (splashmonitorinfo.soSource != 0) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), splashmonitorinfo.soSource);
        }
        if (splashmonitorinfo.soLoadTime != 0) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), splashmonitorinfo.soLoadTime);
        }
        if (splashmonitorinfo.offlineSource != 0) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), splashmonitorinfo.offlineSource);
        }
        if (splashmonitorinfo.offlineLoadTime != 0) {
            JsonUtils.putValue(json, StringDecoder
                    .decode("", ""), splashmonitorinfo.offlineLoadTime);
        }
        if (splashmonitorinfo.tkFileLoadTime != 0) {
            JsonUtils.putValue(json, StringDecoder
                    .decode("", ""), splashmonitorinfo.tkFileLoadTime);
        }
        if (splashmonitorinfo.tkInitTime != 0) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), splashmonitorinfo.tkInitTime);
        }
        if (splashmonitorinfo.tkRenderTime != 0) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), splashmonitorinfo.tkRenderTime);
        }
        if (splashmonitorinfo.nativeLoadTime != 0) {
            JsonUtils.putValue(json, StringDecoder
                    .decode("", ""), splashmonitorinfo.nativeLoadTime);
        }
        if (splashmonitorinfo.isWebTimeout) {
            JsonUtils.putValue(json, StringDecoder
                    .decode("", ""), splashmonitorinfo.isWebTimeout);
        }
        if (splashmonitorinfo.webLoadTime != 0) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), splashmonitorinfo.webLoadTime);
        }
        if (splashmonitorinfo.templateId != null && !splashmonitorinfo.templateId.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), splashmonitorinfo.templateId);
        }
        if (splashmonitorinfo.templateVersionCode != 0) {
            JsonUtils.putValue(json, StringDecoder
                    .decode("", ""), splashmonitorinfo.templateVersionCode);
        }
        if (splashmonitorinfo.tkTotalTime != 0) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), splashmonitorinfo.tkTotalTime);
        }
        if (splashmonitorinfo.actionType != 0) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), splashmonitorinfo.actionType);
        }
        if (splashmonitorinfo.callbackType != 0) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), splashmonitorinfo.callbackType);
        }
        if (splashmonitorinfo.tkRenderType != 0) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), splashmonitorinfo.tkRenderType);
        }
        if (splashmonitorinfo.loadProcessType != 0) {
            JsonUtils.putValue(json, StringDecoder
                    .decode("", ""), splashmonitorinfo.loadProcessType);
        }
        // The result is never null, because a null argument was replaced by a new object at the
        // start.
        return json;
    }
}
