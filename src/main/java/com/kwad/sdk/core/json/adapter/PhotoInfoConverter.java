/*
 * Reads and writes a PhotoInfo as JSON: one string field directly, and the base and video sections
 * by delegating to their own parseJson and to JsonUtils.putModel. parseJson and toJson only cast
 * and forward to the private helpers.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.model.PhotoInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class PhotoInfoConverter implements JsonConverter {
    @Override
    public final void parseJson(JsonModel diff, JSONObject json) {
        readFields((PhotoInfo) diff, json);
    }

    @Override
    public final JSONObject toJson(JsonModel diff, JSONObject json) {
        return writeFields((PhotoInfo) diff, json);
    }

    private static void readFields(PhotoInfo mOriginJString, JSONObject json) {
        if (json == null) {
            return;
        }
        // optString returns "null" for a JSON null; store an empty string instead
        mOriginJString.mOriginJString = json.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(mOriginJString.mOriginJString)) {
            mOriginJString.mOriginJString = "";
        }
        // Each parse with a non-null json assigns a new BaseInfo and VideoInfo, replacing any
        // earlier ones. Their parseJson then receives optJSONObject's result, which is null when
        // the key is absent or not an object.
        mOriginJString.baseInfo = new PhotoInfo.BaseInfo();
        mOriginJString.baseInfo.parseJson(json.optJSONObject(StringDecoder.decode("", "")));
        mOriginJString.videoInfo = new PhotoInfo.VideoInfo();
        mOriginJString.videoInfo.parseJson(json.optJSONObject(StringDecoder.decode("", "")));
    }

    private static JSONObject writeFields(PhotoInfo mOriginJString, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        if (mOriginJString.mOriginJString != null && !mOriginJString.mOriginJString.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), mOriginJString.mOriginJString);
        }
        // Nested models are put without an empty check, unlike the string field above.
        JsonUtils.putModel(json, StringDecoder.decode("", ""), mOriginJString.baseInfo);
        JsonUtils.putModel(json, StringDecoder.decode("", ""), mOriginJString.videoInfo);
        return json;
    }
}
