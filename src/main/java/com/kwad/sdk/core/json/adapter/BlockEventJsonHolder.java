/*
 * Maps a block event record between BlockEvent and JSONObject. The interface overrides cast the
 * model and delegate to static helpers, and each StackSample in the stack trace list reads its own
 * JSON through parseJson. Parsing overwrites every field and always builds a new sample list.
 * Writing skips zero numbers and empty strings, but always emits blockTimeThreshold,
 * blockLoopInterval and the sample list.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.crash.online.monitor.block.BlockEvent;
import com.kwad.sdk.utils.JsonUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.StringDecoder;

public final class BlockEventJsonHolder implements JsonConverter {
    @Override
    public final void parseFields(JsonModel model, JSONObject json) {
        parseFields((BlockEvent) model, json);
    }

    @Override
    public final JSONObject writeFields(JsonModel model, JSONObject json) {
        return writeFields((BlockEvent) model, json);
    }

    private static void parseFields(BlockEvent blockEvent, JSONObject json) {
        if (json == null) {
            return;
        }
        blockEvent.blockDuration = json.optLong(StringDecoder.decode("", ""));
        // When the key is absent or not numeric, optLong uses the fallback parsed by Long from a
        // decoded string instead of 0.
        blockEvent.blockTimeThreshold = json.optLong(StringDecoder.decode("", ""), new Long(StringDecoder.decode("", "")).longValue());
        blockEvent.blockLoopInterval = json.optLong(StringDecoder.decode("", ""), new Long(StringDecoder.decode("", "")).longValue());
        blockEvent.calcBlockOverhead = json.optLong(StringDecoder.decode("", ""));
        blockEvent.currentActivity = json.optString(StringDecoder.decode("", ""));
        // optString yields the text "null" for a JSON null; keep an empty string instead
        if (JSONObject.NULL.toString().equals(blockEvent.currentActivity)) {
            blockEvent.currentActivity = "";
        }
        blockEvent.processName = json.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(blockEvent.processName)) {
            blockEvent.processName = "";
        }
        // A fresh list replaces any earlier one, so a missing or non-array key yields an empty
        // list, never null. Elements that are not objects reach parseJson as null from
        // optJSONObject.
        blockEvent.stackTraceSample = new ArrayList();
        JSONArray array = json.optJSONArray(StringDecoder.decode("", ""));
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                BlockEvent.StackSample sample = new BlockEvent.StackSample();
                sample.parseJson(array.optJSONObject(i));
                blockEvent.stackTraceSample.add(sample);
            }
        }
    }

    private static JSONObject writeFields(BlockEvent blockEvent, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        if (blockEvent.blockDuration != 0) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), blockEvent.blockDuration);
        }
        // Threshold and interval are written even when zero. Reading uses a decoded fallback
        // rather than 0 for these keys, so writing them unconditionally makes the stored value,
        // zero included, the one read back.
        JsonUtils.putValue(json, StringDecoder.decode("", ""), blockEvent.blockTimeThreshold);
        JsonUtils.putValue(json, StringDecoder.decode("", ""), blockEvent.blockLoopInterval);
        if (blockEvent.calcBlockOverhead != 0) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), blockEvent.calcBlockOverhead);
        }
        if (!(blockEvent.currentActivity == null || blockEvent.currentActivity.equals(""))) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), blockEvent.currentActivity);
        }
        if (!(blockEvent.processName == null || blockEvent.processName.equals(""))) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), blockEvent.processName);
        }
        JsonUtils.putValue(json, StringDecoder.decode("", ""), blockEvent.stackTraceSample);
        return json;
    }
}
