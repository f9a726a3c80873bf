/*
 * Converts PlaybackStats, a play count, a duration in milliseconds and a last play time, to and
 * from a JSONObject. An absent key parses as 0 and a 0 field is left out on write, so the two
 * helpers round-trip every value except zeros. The public overrides cast the JsonModel to
 * PlaybackStats.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.components.core.stats.PlaybackStats;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class PlaybackStatsConverter implements JsonConverter {
    private static void parseFields(PlaybackStats playbackStats, JSONObject jSONObject) {
        // A null source leaves all three stats unchanged.
        if (jSONObject == null) {
            return;
        }
        // optInt and optLong give 0 for a missing or non-numeric value.
        playbackStats.count = jSONObject.optInt(StringDecoder.decode("", ""));
        playbackStats.durationMs = jSONObject.optLong(StringDecoder.decode("", ""));
        playbackStats.lastPlayTime = jSONObject.optLong(StringDecoder.decode("", ""));
    }

    private static JSONObject toJson(PlaybackStats playbackStats, JSONObject jSONObject) {
        // A null target is replaced by a new object; otherwise the given one is filled and
        // returned.
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        // Zero counts as unset; negative values are still written.
        if (playbackStats.count != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), playbackStats.count);
        }
        if (playbackStats.durationMs != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), playbackStats.durationMs);
        }
        if (playbackStats.lastPlayTime != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), playbackStats.lastPlayTime);
        }
        return jSONObject;
    }

    @Override
    public final void parseFields(JsonModel jsonModel, JSONObject jSONObject) {
        parseFields((PlaybackStats) jsonModel, jSONObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
        return toJson((PlaybackStats) jsonModel, jSONObject);
    }
}
