/*
 * Copies a FullscreenInfo's duration and count between the model and a JSONObject in both
 * directions. readJson and writeJson, the two JsonConverter entry points, each cast the model and
 * pass it to a private static helper that does the field work.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.components.ad.fullscreen.model.FullscreenInfo;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class FullscreenInfoJson implements JsonConverter {
    @Override
    public final void readJson(JsonModel model, JSONObject json) {
        // The cast throws ClassCastException if any other JsonModel type is passed in.
        readFields((FullscreenInfo) model, json);
    }

    @Override
    public final JSONObject writeJson(JsonModel model, JSONObject json) {
        return writeFields((FullscreenInfo) model, json);
    }

    private static void readFields(FullscreenInfo fullscreenInfo, JSONObject json) {
        if (json == null) {
            return;
        }
        // optLong and optInt return 0 when the key is absent or its value cannot be coerced, so a
        // partial object still reads.
        fullscreenInfo.fullscreenDuration = json.optLong(StringDecoder.decode("", ""));
        fullscreenInfo.fullscreenCount = json.optInt(StringDecoder.decode("", ""));
    }

    private static JSONObject writeFields(FullscreenInfo fullscreenInfo, JSONObject json) {
        // A non-null json is filled in place and returned, so the caller's object is changed; null
        // gets a new object.
        JSONObject result = json == null ? new JSONObject() : json;
        // Zero values add no key; since reading defaults a missing key to 0, a value of 0 still
        // comes back as 0.
        if (fullscreenInfo.fullscreenDuration != 0) {
            JsonUtils.putValue(result, StringDecoder.decode("", ""), fullscreenInfo.fullscreenDuration);
        }
        if (fullscreenInfo.fullscreenCount != 0) {
            JsonUtils.putValue(result, StringDecoder.decode("", ""), fullscreenInfo.fullscreenCount);
        }
        return result;
    }
}
