/*
 * Maps the ad label model to and from JSON: age and gender codes, interest, title and channel
 * strings, and a long bid floor. Parsing reads each key with a default of 0 or the empty string,
 * and turns the text of a JSON null into an empty string. Writing emits only fields that hold a
 * non-default value, so parsing the output gives back the same model.
 */
package com.kwad.sdk.core.json.adapter;

public final class AdLabelImplParser implements com.kwad.sdk.core.JsonConverter {

    @Override
    public final void parseJson(final com.kwad.sdk.core.JsonModel model, final org.json.JSONObject json) {
        // Passing any model other than AdLabelImpl throws ClassCastException at this cast.
        parseLabelInfo((com.kwad.sdk.internal.api.AdLabelImpl) model, json);
    }

    @Override
    public final org.json.JSONObject toJson(final com.kwad.sdk.core.JsonModel model, final org.json.JSONObject json) {
        return toLabelInfoJson((com.kwad.sdk.internal.api.AdLabelImpl) model, json);
    }

    private static void parseLabelInfo(final com.kwad.sdk.internal.api.AdLabelImpl adLabelImplInstance, final org.json.JSONObject object) {
        // With no source object, every label field keeps its current value.
        if (object == null) return;
        adLabelImplInstance.thirdAge = object.optInt(unnamed.StringDecoder.decode("", ""));
        adLabelImplInstance.thirdGender = object.optInt(unnamed.StringDecoder.decode("", ""));
        adLabelImplInstance.thirdInterest = object.optString(unnamed.StringDecoder.decode("", ""));
        // Each string field gets this check. optString returns the text of a JSON null, which
        // would otherwise be kept as a real value and written back later.
        if (org.json.JSONObject.NULL.toString().equals(adLabelImplInstance.thirdInterest)) {
            adLabelImplInstance.thirdInterest = "";
        }
        adLabelImplInstance.prevTitle = object.optString(unnamed.StringDecoder.decode("", ""));
        if (org.json.JSONObject.NULL.toString().equals(adLabelImplInstance.prevTitle)) {
            adLabelImplInstance.prevTitle = "";
        }
        adLabelImplInstance.postTitle = object.optString(unnamed.StringDecoder.decode("", ""));
        if (org.json.JSONObject.NULL.toString().equals(adLabelImplInstance.postTitle)) {
            adLabelImplInstance.postTitle = "";
        }
        adLabelImplInstance.historyTitle = object.optString(unnamed.StringDecoder.decode("", ""));
        if (org.json.JSONObject.NULL.toString().equals(adLabelImplInstance.historyTitle)) {
            adLabelImplInstance.historyTitle = "";
        }
        adLabelImplInstance.channel = object.optString(unnamed.StringDecoder.decode("", ""));
        if (org.json.JSONObject.NULL.toString().equals(adLabelImplInstance.channel)) {
            adLabelImplInstance.channel = "";
        }
        // optLong with no fallback gives 0 when the key is missing or not numeric.
        adLabelImplInstance.cpmBidFloor = object.optLong(unnamed.StringDecoder.decode("", ""));
    }

    /**
     * A null json is replaced by a new object; otherwise keys are added to the given one, which is
     * returned.
     */
    private static org.json.JSONObject toLabelInfoJson(final com.kwad.sdk.internal.api.AdLabelImpl label, org.json.JSONObject json) {
        if (json == null) {
            json = new org.json.JSONObject();
        }
        // The int codes are left out when 0, which is exactly what parseLabelInfo stores for a
        // missing key.
        if (label.thirdAge != 0) {
            com.kwad.sdk.utils.JsonUtils.putValue(json, unnamed.StringDecoder.decode("", ""), label.thirdAge);
        }
        if (label.thirdGender != 0) {
            com.kwad.sdk.utils.JsonUtils.putValue(json, unnamed.StringDecoder.decode("", ""), label.thirdGender);
        }
        // Strings are skipped when null or empty, matching what parsing stores for a missing or
        // null key; for example, a channel of "" is not written at all.
        if (label.thirdInterest != null && !label.thirdInterest.equals("")) {
            com.kwad.sdk.utils.JsonUtils.putValue(json, unnamed.StringDecoder.decode("", ""), label.thirdInterest);
        }
        if (label.prevTitle != null && !label.prevTitle.equals("")) {
            com.kwad.sdk.utils.JsonUtils.putValue(json, unnamed.StringDecoder.decode("", ""), label.prevTitle);
        }
        if (label.postTitle != null && !label.postTitle.equals("")) {
            com.kwad.sdk.utils.JsonUtils.putValue(json, unnamed.StringDecoder.decode("", ""), label.postTitle);
        }
        if (label.historyTitle != null && !label.historyTitle.equals("")) {
            com.kwad.sdk.utils.JsonUtils.putValue(json, unnamed.StringDecoder.decode("", ""), label.historyTitle);
        }
        if (label.channel != null && !label.channel.equals("")) {
            com.kwad.sdk.utils.JsonUtils.putValue(json, unnamed.StringDecoder.decode("", ""), label.channel);
        }
        // Compared with 0L because the field is a long. A zero floor is left out and reads back as
        // 0.
        if (label.cpmBidFloor != 0L) {
            com.kwad.sdk.utils.JsonUtils.putValue(json, unnamed.StringDecoder.decode("", ""), label.cpmBidFloor);
        }
        return json;
    }
}
