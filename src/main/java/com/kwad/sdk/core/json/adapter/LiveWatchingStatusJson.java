/*
 * Moves a live watching status between the model and a JSONObject: a status code, watching and
 * live durations, watcher and like counts, and display strings for both counts. readJson and
 * writeJson cast the model and delegate to private static helpers. Those helpers share one rule:
 * numbers equal to 0 and strings that are null or empty are not written, and reading turns absent
 * keys back into 0 or "".
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.components.core.webview.jshandler.LiveStatusHandler;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class LiveWatchingStatusJson implements JsonConverter {
    @Override
    public final void readJson(JsonModel model, JSONObject json) {
        readFields((LiveStatusHandler.LiveWatchingStatus) model, json);
    }

    @Override
    public final JSONObject writeJson(JsonModel model, JSONObject json) {
        return writeFields((LiveStatusHandler.LiveWatchingStatus) model, json);
    }

    private static void readFields(LiveStatusHandler.LiveWatchingStatus liveWatchingStatus, JSONObject json) {
        // A null json returns early, so every field keeps its prior value rather than being reset.
        if (json == null) {
            return;
        }
        liveWatchingStatus.status = json.optInt(StringDecoder.decode("", ""));
        // Durations are read with optLong, so values beyond the int range keep their full size.
        liveWatchingStatus.totalWatchingDuration = json.optLong(StringDecoder.decode("", ""));
        liveWatchingStatus.watchingUserCount = json.optInt(StringDecoder.decode("", ""));
        liveWatchingStatus.displayWatchingUserCount = json.optString(StringDecoder.decode("", ""));
        // optString renders a JSON null value as the text "null"; this check turns it into "" so
        // callers see the same value as for an absent key.
        if (JSONObject.NULL.toString().equals(liveWatchingStatus.displayWatchingUserCount)) {
            liveWatchingStatus.displayWatchingUserCount = "";
        }
        liveWatchingStatus.liveDuration = json.optLong(StringDecoder.decode("", ""));
        liveWatchingStatus.likeUserCount = json.optInt(StringDecoder.decode("", ""));
        liveWatchingStatus.displayLikeUserCount = json.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(liveWatchingStatus.displayLikeUserCount)) {
            liveWatchingStatus.displayLikeUserCount = "";
        }
    }

    private static JSONObject writeFields(LiveStatusHandler.LiveWatchingStatus liveWatchingStatus, JSONObject json) {
        // Writes go into the given object when there is one, otherwise into a new one; that object
        // is returned.
        JSONObject result = json == null ? new JSONObject() : json;
        // Example: status 0 writes no key, and reading the result gives status 0 again because
        // optInt defaults to 0.
        if (liveWatchingStatus.status != 0) {
            JsonUtils.putValue(result, StringDecoder.decode("", ""), liveWatchingStatus.status);
        }
        if (liveWatchingStatus.totalWatchingDuration != 0) {
            JsonUtils.putValue(result, StringDecoder.decode("", ""), liveWatchingStatus.totalWatchingDuration);
        }
        if (liveWatchingStatus.watchingUserCount != 0) {
            JsonUtils.putValue(result, StringDecoder.decode("", ""), liveWatchingStatus.watchingUserCount);
        }
        String displayWatchingUserCount = liveWatchingStatus.displayWatchingUserCount;
        // A null display string is skipped just like an empty one, so after a write and a read it
        // comes back as "" rather than null.
        if (displayWatchingUserCount != null && !displayWatchingUserCount.equals("")) {
            JsonUtils.putValue(result, StringDecoder.decode("", ""), liveWatchingStatus.displayWatchingUserCount);
        }
        if (liveWatchingStatus.liveDuration != 0) {
            JsonUtils.putValue(result, StringDecoder.decode("", ""), liveWatchingStatus.liveDuration);
        }
        if (liveWatchingStatus.likeUserCount != 0) {
            JsonUtils.putValue(result, StringDecoder.decode("", ""), liveWatchingStatus.likeUserCount);
        }
        String displayLikeUserCount = liveWatchingStatus.displayLikeUserCount;
        if (displayLikeUserCount != null && !displayLikeUserCount.equals("")) {
            JsonUtils.putValue(result, StringDecoder.decode("", ""), liveWatchingStatus.displayLikeUserCount);
        }
        return result;
    }
}
