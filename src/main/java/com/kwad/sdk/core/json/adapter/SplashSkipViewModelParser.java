/*
 * Converts a SplashSkipViewModel to and from a JSONObject holding one integer, skipSecond. The
 * public methods cast the model and forward it to the static helpers.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.components.ad.splashscreen.local.SplashSkipViewModel;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class SplashSkipViewModelParser implements JsonConverter {
    private static void fromJson(SplashSkipViewModel splashSkipViewModel, JSONObject json) {
        if (json == null) {
            return;
        }
        // optInt returns 0 when the key is missing or its value is not numeric. Such input is
        // indistinguishable from an explicit 0.
        splashSkipViewModel.skipSecond = json.optInt(StringDecoder.decode("", ""));
    }

    private static JSONObject toJson(SplashSkipViewModel splashSkipViewModel, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        // Zero is omitted. For example, skipSecond 5 is written but 0 is not, and reading either
        // result back gives the same number.
        if (splashSkipViewModel.skipSecond != 0) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), splashSkipViewModel.skipSecond);
        }
        return json;
    }

    @Override
    public final void fromJson(JsonModel model, JSONObject json) {
        fromJson((SplashSkipViewModel) model, json);
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject json) {
        return toJson((SplashSkipViewModel) model, json);
    }
}
