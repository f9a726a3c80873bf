/*
 * Converts CrashMonitorDetail to and from JSON via JsonConverter; the detail holds four string
 * stack lists, a list of CrashMonitorItem entries, count bounds, a ratio and a version. The
 * overrides cast the model and delegate to static helpers. Each list is rebuilt from scratch on
 * parse, items are read through CrashMonitorItem.parseJson, and the count bounds and ratio use
 * decoded fallbacks when absent. Writing emits every list and number, except that version is
 * skipped when 0.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.crash.online.monitor.model.CrashMonitorDetail;
import com.kwad.sdk.crash.online.monitor.model.CrashMonitorItem;
import com.kwad.sdk.utils.JsonUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.StringDecoder;

public final class CrashMonitorInfoJsonHolder implements JsonConverter {
    @Override
    public final void parseFields(JsonModel model, JSONObject json) {
        parseFields((CrashMonitorDetail) model, json);
    }

    @Override
    public final JSONObject writeFields(JsonModel model, JSONObject json) {
        return writeFields((CrashMonitorDetail) model, json);
    }

    private static void parseFields(CrashMonitorDetail crashMonitorDetail, JSONObject json) {
        if (json == null) {
            return;
        }
        // Each list gets a new ArrayList before its array is read, so a missing key leaves an
        // empty list rather than null or the previous contents.
        crashMonitorDetail.activityStacks = new ArrayList();
        JSONArray array = json.optJSONArray(StringDecoder.decode("", ""));
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                crashMonitorDetail.activityStacks.add((String) array.opt(i));
            }
        }
        crashMonitorDetail.fragmentStacks = new ArrayList();
        // The array variable is reused for each key, but it is reassigned before every null check,
        // so a missing key never picks up the previous array.
        array = json.optJSONArray(StringDecoder.decode("", ""));
        if (array != null) {
            for (int i2 = 0; i2 < array.length(); i2++) {
                crashMonitorDetail.fragmentStacks.add((String) array.opt(i2));
            }
        }
        crashMonitorDetail.processStacks = new ArrayList();
        array = json.optJSONArray(StringDecoder.decode("", ""));
        if (array != null) {
            for (int i3 = 0; i3 < array.length(); i3++) {
                crashMonitorDetail.processStacks.add((String) array.opt(i3));
            }
        }
        crashMonitorDetail.threadStacks = new ArrayList();
        array = json.optJSONArray(StringDecoder.decode("", ""));
        if (array != null) {
            for (int i4 = 0; i4 < array.length(); i4++) {
                crashMonitorDetail.threadStacks.add((String) array.opt(i4));
            }
        }
        crashMonitorDetail.items = new ArrayList();
        array = json.optJSONArray(StringDecoder.decode("", ""));
        if (array != null) {
            for (int i5 = 0; i5 < array.length(); i5++) {
                // A new item is made per element, and optJSONObject hands parseJson null for
                // elements that aren't objects.
                CrashMonitorItem crashMonitorItem = new CrashMonitorItem();
                crashMonitorItem.parseJson(array.optJSONObject(i5));
                crashMonitorDetail.items.add(crashMonitorItem);
            }
        }
        // Missing or non-numeric minCount and maxCount values fall back to integers parsed from
        // decoded strings, not to 0.
        crashMonitorDetail.minCount = json.optInt(StringDecoder.decode("", ""), new Integer(StringDecoder.decode("", "")).intValue());
        crashMonitorDetail.maxCount = json.optInt(StringDecoder.decode("", ""), new Integer(StringDecoder.decode("", "")).intValue());
        // optDouble also parses numeric strings and otherwise uses the Double fallback built from
        // a decoded string.
        crashMonitorDetail.ratio = json.optDouble(StringDecoder.decode("", ""), new Double(StringDecoder.decode("", "")).doubleValue());
        crashMonitorDetail.version = json.optInt(StringDecoder.decode("", ""));
    }

    private static JSONObject writeFields(CrashMonitorDetail crashMonitorDetail, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        JsonUtils.putValue(json, StringDecoder.decode("", ""), crashMonitorDetail.activityStacks);
        JsonUtils.putValue(json, StringDecoder.decode("", ""), crashMonitorDetail.fragmentStacks);
        JsonUtils.putValue(json, StringDecoder.decode("", ""), crashMonitorDetail.processStacks);
        JsonUtils.putValue(json, StringDecoder.decode("", ""), crashMonitorDetail.threadStacks);
        JsonUtils.putValue(json, StringDecoder.decode("", ""), crashMonitorDetail.items);
        // Counts and ratio are written even at 0, because reading replaces an absent key with its
        // fallback rather than with 0.
        JsonUtils.putValue(json, StringDecoder.decode("", ""), crashMonitorDetail.minCount);
        JsonUtils.putValue(json, StringDecoder.decode("", ""), crashMonitorDetail.maxCount);
        JsonUtils.putValue(json, StringDecoder.decode("", ""), crashMonitorDetail.ratio);
        // Only version is skipped at 0, which matches optInt returning 0 for a missing key.
        if (crashMonitorDetail.version != 0) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), crashMonitorDetail.version);
        }
        return json;
    }
}
