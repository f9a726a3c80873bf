/*
 * Converts a StatusInfo.SplashStyleControl to and from a JSONObject holding three boolean flags:
 * disableShake, disableRotate and disableSlide. The public methods cast the model and delegate to
 * the static helpers. Only flags that are true are written.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.request.model.StatusInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class SplashStyleControlParser implements JsonConverter {
    private static void fromJson(StatusInfo.SplashStyleControl splashStyleControl, JSONObject json) {
        if (json == null) {
            return;
        }
        // optBoolean returns false for a missing key. An absent flag therefore reads the same as
        // an explicit false.
        splashStyleControl.disableShake = json.optBoolean(StringDecoder.decode("", ""));
        splashStyleControl.disableRotate = json.optBoolean(StringDecoder.decode("", ""));
        splashStyleControl.disableSlide = json.optBoolean(StringDecoder.decode("", ""));
    }

    /**
     * A passed json is modified in place and returned, and a null one is replaced by a new
     * JSONObject.
     */
    private static JSONObject toJson(StatusInfo.SplashStyleControl splashStyleControl, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        // False flags are omitted. For example, with only disableSlide true, the result holds a
        // single key, and reading it back restores false for the other two.
        if (splashStyleControl.disableShake) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), splashStyleControl.disableShake);
        }
        if (splashStyleControl.disableRotate) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), splashStyleControl.disableRotate);
        }
        if (splashStyleControl.disableSlide) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), splashStyleControl.disableSlide);
        }
        return json;
    }

    @Override
    public final void fromJson(JsonModel model, JSONObject json) {
        // The model must be a StatusInfo.SplashStyleControl, otherwise the cast throws.
        fromJson((StatusInfo.SplashStyleControl) model, json);
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject json) {
        return toJson((StatusInfo.SplashStyleControl) model, json);
    }
}
