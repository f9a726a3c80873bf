/*
 * Converts the insert-screen settings model to and from a JSON object. Both interface methods cast
 * the generic model and hand it to a static helper. Reading uses optional getters, so a missing
 * key falls back to a default. Writing puts back only the fields that differ from those defaults,
 * except two count and interval fields, which are always written.
 */
package com.kwad.sdk.core.json.adapter;

public final class AdInsertScreenInfoParser implements com.kwad.sdk.core.JsonConverter {

    @Override
    public final void parseJson(final com.kwad.sdk.core.JsonModel model, final org.json.JSONObject json) {
        parseInsertScreenInfo((com.kwad.sdk.core.response.model.AdInfo.AdInsertScreenInfo) model, json);
    }

    @Override
    public final org.json.JSONObject toJson(final com.kwad.sdk.core.JsonModel model, final org.json.JSONObject json) {
        return toInsertScreenJson((com.kwad.sdk.core.response.model.AdInfo.AdInsertScreenInfo) model, json);
    }

    private static void parseInsertScreenInfo(final com.kwad.sdk.core.response.model.AdInfo.AdInsertScreenInfo adInsertScreenInfo, final org.json.JSONObject jsonObject) {
        // A null source returns at once, so every field keeps the value the model already held.
        if (jsonObject == null) return;
        adInsertScreenInfo.cycleAggregateSwitch = jsonObject.optBoolean(unnamed.StringDecoder.decode("", ""));
        // The fallback is parsed from a decoded string on each call. Unlike the plain optInt
        // fields, which default to 0, this field can be non-zero when its key is absent.
        adInsertScreenInfo.cycleAggregateDailyShowCount = jsonObject.optInt(unnamed.StringDecoder.decode("", ""), new Integer(unnamed.StringDecoder.decode("", "")).intValue());
        adInsertScreenInfo.cycleAggregateStyle = jsonObject.optInt(unnamed.StringDecoder.decode("", ""));
        adInsertScreenInfo.cycleAggregateInterval = jsonObject.optInt(unnamed.StringDecoder.decode("", ""), new Integer(unnamed.StringDecoder.decode("", "")).intValue());
        adInsertScreenInfo.autoCloseTime = jsonObject.optInt(unnamed.StringDecoder.decode("", ""));
        adInsertScreenInfo.retainWindowStyle = jsonObject.optInt(unnamed.StringDecoder.decode("", ""));
        adInsertScreenInfo.retainWindowText = jsonObject.optString(unnamed.StringDecoder.decode("", ""));
        // optString yields the text form of a JSON null. An explicit null, or a string with that
        // same text, is stored as an empty string instead, and toInsertScreenJson then leaves it
        // out.
        if (org.json.JSONObject.NULL.toString().equals(adInsertScreenInfo.retainWindowText)) {
            adInsertScreenInfo.retainWindowText = "";
        }
        adInsertScreenInfo.retainWindowBasedAdShowCount = jsonObject.optInt(unnamed.StringDecoder.decode("", ""));
        adInsertScreenInfo.retainWindowDailyShowCount = jsonObject.optInt(unnamed.StringDecoder.decode("", ""));
    }

    /**
     * When json is null a new object is built; otherwise the keys are written into the caller's
     * object, which is returned.
     */
    private static org.json.JSONObject toInsertScreenJson(final com.kwad.sdk.core.response.model.AdInfo.AdInsertScreenInfo adInsertScreenInfo, org.json.JSONObject jsonObject) {
        if (jsonObject == null) {
            jsonObject = new org.json.JSONObject();
        }
        // Fields whose parse default is false, 0 or empty are written only when they differ from
        // it, so reading the output back gives the same values.
        if (adInsertScreenInfo.cycleAggregateSwitch) {
            com.kwad.sdk.utils.JsonUtils.putValue(jsonObject, unnamed.StringDecoder.decode("", ""), adInsertScreenInfo.cycleAggregateSwitch);
        }
        // Always written, because its parse default comes from the decoded fallback, not 0.
        // Leaving out a stored 0 would make a later read return the fallback instead.
        com.kwad.sdk.utils.JsonUtils.putValue(jsonObject, unnamed.StringDecoder.decode("", ""), adInsertScreenInfo.cycleAggregateDailyShowCount);
        if (adInsertScreenInfo.cycleAggregateStyle != 0) {
            com.kwad.sdk.utils.JsonUtils.putValue(jsonObject, unnamed.StringDecoder.decode("", ""), adInsertScreenInfo.cycleAggregateStyle);
        }
        com.kwad.sdk.utils.JsonUtils.putValue(jsonObject, unnamed.StringDecoder.decode("", ""), adInsertScreenInfo.cycleAggregateInterval);
        if (adInsertScreenInfo.autoCloseTime != 0) {
            com.kwad.sdk.utils.JsonUtils.putValue(jsonObject, unnamed.StringDecoder.decode("", ""), adInsertScreenInfo.autoCloseTime);
        }
        if (adInsertScreenInfo.retainWindowStyle != 0) {
            com.kwad.sdk.utils.JsonUtils.putValue(jsonObject, unnamed.StringDecoder.decode("", ""), adInsertScreenInfo.retainWindowStyle);
        }
        if (adInsertScreenInfo.retainWindowText != null && !adInsertScreenInfo.retainWindowText.equals("")) {
            com.kwad.sdk.utils.JsonUtils.putValue(jsonObject, unnamed.StringDecoder.decode("", ""), adInsertScreenInfo.retainWindowText);
        }
        if (adInsertScreenInfo.retainWindowBasedAdShowCount != 0) {
            com.kwad.sdk.utils.JsonUtils.putValue(jsonObject, unnamed.StringDecoder.decode("", ""), adInsertScreenInfo.retainWindowBasedAdShowCount);
        }
        if (adInsertScreenInfo.retainWindowDailyShowCount != 0) {
            com.kwad.sdk.utils.JsonUtils.putValue(jsonObject, unnamed.StringDecoder.decode("", ""), adInsertScreenInfo.retainWindowDailyShowCount);
        }
        return jsonObject;
    }
}
