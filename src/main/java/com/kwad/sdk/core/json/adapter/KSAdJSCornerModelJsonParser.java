/*
 * Reads and writes the four corner values of a video-position corner model as JSON doubles.
 * fromJson and toJson cast the generic model and delegate to static helpers. Reading does nothing
 * when the object is null. Writing fills the given object, or a new one, and returns it.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.components.core.webview.jshandler.WebCardVideoPositionHandler;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class KSAdJSCornerModelJsonParser implements JsonConverter {
    @Override
    public final void fromJson(JsonModel model, JSONObject json) {
        parseFields((WebCardVideoPositionHandler.VideoPosition.KSAdJSCornerModel) model, json);
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject json) {
        return toJson((WebCardVideoPositionHandler.VideoPosition.KSAdJSCornerModel) model, json);
    }

    private static void parseFields(WebCardVideoPositionHandler.VideoPosition.KSAdJSCornerModel corner, JSONObject json) {
        if (json != null) {
            // Each optDouble returns NaN for an absent or non-numeric key, so parsing can leave
            // corners as NaN rather than 0.
            corner.topLeft = json.optDouble(StringDecoder.decode("", ""));
            corner.topRight = json.optDouble(StringDecoder.decode("", ""));
            corner.bottomRight = json.optDouble(StringDecoder.decode("", ""));
            corner.bottomLeft = json.optDouble(StringDecoder.decode("", ""));
        }
    }

    private static JSONObject toJson(WebCardVideoPositionHandler.VideoPosition.KSAdJSCornerModel corner, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }

        // Only non-zero corners are written. -0.0 equals 0.0, so it is dropped too, while NaN is
        // unequal to 0.0 and passes this check.
        if (corner.topLeft != 0.0D) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), corner.topLeft);
        }

        if (corner.topRight != 0.0D) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), corner.topRight);
        }

        if (corner.bottomRight != 0.0D) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), corner.bottomRight);
        }

        if (corner.bottomLeft != 0.0D) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), corner.bottomLeft);
        }

        return json;
    }
}
