/*
 * Copies a VideoPlayInfo between the model and a JSONObject: three long time values, an int play
 * type, two URL strings and three further long fields. The public overrides cast the JsonModel and
 * call static helpers. Parsing sets every field, with missing keys giving 0 or "", and writing
 * emits only fields that differ from those defaults. Because of this symmetry, a field left at 0
 * or "" disappears from the JSON and comes back unchanged on the next parse.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.components.core.video.report.model.VideoPlayInfo;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class VideoPlayInfoConverter implements JsonConverter {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
        parseJson((VideoPlayInfo) jsonModel, jSONObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
        return toJson((VideoPlayInfo) jsonModel, jSONObject);
    }

    private static void parseJson(VideoPlayInfo videoPlayInfo, JSONObject jSONObject) {
        // With a null object the model keeps its earlier values.
        if (jSONObject == null) {
            return;
        }
        // optLong gives 0 for a missing key or a value it cannot convert, so a start time of 0
        // cannot be told apart from one that was never sent.
        videoPlayInfo.playStartTime = jSONObject.optLong(StringDecoder.decode("", ""));
        videoPlayInfo.playEndTime = jSONObject.optLong(StringDecoder.decode("", ""));
        videoPlayInfo.videoDuration = jSONObject.optLong(StringDecoder.decode("", ""));
        videoPlayInfo.playType = jSONObject.optInt(StringDecoder.decode("", ""));
        videoPlayInfo.videoUrl = jSONObject.optString(StringDecoder.decode("", ""));
        // optString returns JSON null as the text "null", and that text is stored as "".
        if (JSONObject.NULL.toString().equals(videoPlayInfo.videoUrl)) {
            videoPlayInfo.videoUrl = "";
        }
        videoPlayInfo.llsid = jSONObject.optLong(StringDecoder.decode("", ""));
        videoPlayInfo.creativeId = jSONObject.optLong(StringDecoder.decode("", ""));
        videoPlayInfo.photoId = jSONObject.optLong(StringDecoder.decode("", ""));
        videoPlayInfo.pageUrl = jSONObject.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(videoPlayInfo.pageUrl)) {
            videoPlayInfo.pageUrl = "";
        }
    }

    private static JSONObject toJson(VideoPlayInfo videoPlayInfo, JSONObject jSONObject) {
        // A caller's object is filled in place and returned. Without one, a fresh object is made.
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        // Each long is written only when non-zero. For example, playStartTime 0 adds no key, while
        // 1500 adds the key with value 1500.
        if (videoPlayInfo.playStartTime != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), videoPlayInfo.playStartTime);
        }
        if (videoPlayInfo.playEndTime != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), videoPlayInfo.playEndTime);
        }
        if (videoPlayInfo.videoDuration != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), videoPlayInfo.videoDuration);
        }
        if (videoPlayInfo.playType != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), videoPlayInfo.playType);
        }
        // Null and empty URLs are both left out.
        if (videoPlayInfo.videoUrl != null && !videoPlayInfo.videoUrl.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), videoPlayInfo.videoUrl);
        }
        if (videoPlayInfo.llsid != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), videoPlayInfo.llsid);
        }
        if (videoPlayInfo.creativeId != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), videoPlayInfo.creativeId);
        }
        if (videoPlayInfo.photoId != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), videoPlayInfo.photoId);
        }
        if (videoPlayInfo.pageUrl != null && !videoPlayInfo.pageUrl.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), videoPlayInfo.pageUrl);
        }
        return jSONObject;
    }
}
