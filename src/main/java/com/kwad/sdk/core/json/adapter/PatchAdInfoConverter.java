/*
 * Maps an AdStyleInfo.PlayDetailInfo.PatchAdInfo model to and from a JSONObject, one field per
 * key. parseJson and toJson only cast the model and hand it to readFields or writeFields, which
 * share no state, and each key comes from a StringDecoder.decode call at the point of use. Reading
 * stores an empty string instead of a null text, and stores zero when a numeric key is missing.
 * Writing leaves out empty strings and zero numbers, so those defaults come back unchanged after a
 * write followed by a read. The two close flags are put whatever their value.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.model.AdStyleInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class PatchAdInfoConverter implements JsonConverter {
    /**
     * The cast throws ClassCastException if any other JsonModel is passed, and toJson repeats the
     * same cast.
     */
    @Override
    public final void parseJson(JsonModel diff, JSONObject json) {
        readFields((AdStyleInfo.PlayDetailInfo.PatchAdInfo) diff, json);
    }

    @Override
    public final JSONObject toJson(JsonModel diff, JSONObject json) {
        return writeFields((AdStyleInfo.PlayDetailInfo.PatchAdInfo) diff, json);
    }

    /**
     * Overwrites the fields of the given model in place. A null json returns before any write, so
     * every field keeps its earlier value.
     */
    private static void readFields(AdStyleInfo.PlayDetailInfo.PatchAdInfo weakStyleIconUrl,
                                   JSONObject json) {
        if (json == null) {
            return;
        }
        // optString returns "null" for a JSON null; store an empty string instead
        weakStyleIconUrl.weakStyleIcon = json.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(weakStyleIconUrl.weakStyleIcon)) {
            weakStyleIconUrl.weakStyleIcon = "";
        }
        weakStyleIconUrl.weakStyleTitle = json.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(weakStyleIconUrl.weakStyleTitle)) {
            weakStyleIconUrl.weakStyleTitle = "";
        }
        weakStyleIconUrl.weakStyleDownloadingTitle = json.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(weakStyleIconUrl.weakStyleDownloadingTitle)) {
            weakStyleIconUrl.weakStyleDownloadingTitle = "";
        }
        weakStyleIconUrl.weakStyleAdMark = json.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(weakStyleIconUrl.weakStyleAdMark)) {
            weakStyleIconUrl.weakStyleAdMark = "";
        }
        // optLong yields 0 when the key is absent or its value can't be coerced to a number. For
        // example, a missing key leaves weakStyleAppearTime at 0, which writeFields then treats as
        // unset.
        weakStyleIconUrl.weakStyleAppearTime = json.optLong(StringDecoder.decode("", ""));
        // The fallback for a missing or non-boolean value comes from Boolean(String), which is
        // true only when the decoded text equals "true" ignoring case. The same rule sets the
        // fallback for strongStyleEnableClose.
        weakStyleIconUrl.weakStyleEnableClose = json.optBoolean(StringDecoder.decode("", ""), new Boolean(StringDecoder.decode("", "")).booleanValue());
        weakStyleIconUrl.typePortrait = json.optInt(StringDecoder.decode("", ""));
        weakStyleIconUrl.strongStyleCardUrl = json.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(weakStyleIconUrl.strongStyleCardUrl)) {
            weakStyleIconUrl.strongStyleCardUrl = "";
        }
        weakStyleIconUrl.strongStyleAppearTime = json.optLong(StringDecoder.decode("", ""));
        weakStyleIconUrl.strongStyleTitle = json.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(weakStyleIconUrl.strongStyleTitle)) {
            weakStyleIconUrl.strongStyleTitle = "";
        }
        weakStyleIconUrl.strongStyleSubTitle = json.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(weakStyleIconUrl.strongStyleSubTitle)) {
            weakStyleIconUrl.strongStyleSubTitle = "";
        }
        weakStyleIconUrl.strongStyleAdMark = json.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(weakStyleIconUrl.strongStyleAdMark)) {
            weakStyleIconUrl.strongStyleAdMark = "";
        }
        weakStyleIconUrl.strongStyleEnableClose = json.optBoolean(StringDecoder.decode("", ""), new Boolean(StringDecoder.decode("", "")).booleanValue());
        weakStyleIconUrl.weakStyleShowTime = json.optLong(StringDecoder.decode("", ""));
        weakStyleIconUrl.strongStyleShowTime = json.optLong(StringDecoder.decode("", ""));
    }

    /**
     * Adds this model's fields to json and creates a new object only when json is null. A non-null
     * argument is filled in place and returned, so the caller gets back the same instance it
     * passed.
     */
    private static JSONObject writeFields(AdStyleInfo.PlayDetailInfo.PatchAdInfo weakStyleIconUrl, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        // Strings are written only when non-null and non-empty. An icon of "" leaves its key out,
        // and readFields then restores "" from optString's missing-key default.
        if (weakStyleIconUrl.weakStyleIcon != null && !weakStyleIconUrl.weakStyleIcon.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), weakStyleIconUrl.weakStyleIcon);
        }
        if (weakStyleIconUrl.weakStyleTitle != null && !weakStyleIconUrl.weakStyleTitle.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), weakStyleIconUrl.weakStyleTitle);
        }
        if (weakStyleIconUrl.weakStyleDownloadingTitle != null && !weakStyleIconUrl.weakStyleDownloadingTitle.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), weakStyleIconUrl.weakStyleDownloadingTitle);
        }
        if (weakStyleIconUrl.weakStyleAdMark != null && !weakStyleIconUrl.weakStyleAdMark.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), weakStyleIconUrl.weakStyleAdMark);
        }
        // Numeric fields follow the same skip rule with zero as the unset value, so an appear time
        // that really is 0 can't be told apart from an absent one.
        if (weakStyleIconUrl.weakStyleAppearTime != 0) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), weakStyleIconUrl.weakStyleAppearTime);
        }
        // The close flag has no skip check, so a value of false is put too, on every call.
        JsonUtils.putValue(json, StringDecoder.decode("", ""), weakStyleIconUrl.weakStyleEnableClose);
        if (weakStyleIconUrl.typePortrait != 0) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), weakStyleIconUrl.typePortrait);
        }
        if (weakStyleIconUrl.strongStyleCardUrl != null && !weakStyleIconUrl.strongStyleCardUrl.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), weakStyleIconUrl.strongStyleCardUrl);
        }
        if (weakStyleIconUrl.strongStyleAppearTime != 0) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), weakStyleIconUrl.strongStyleAppearTime);
        }
        if (weakStyleIconUrl.strongStyleTitle != null && !weakStyleIconUrl.strongStyleTitle.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), weakStyleIconUrl.strongStyleTitle);
        }
        if (weakStyleIconUrl.strongStyleSubTitle != null && !weakStyleIconUrl.strongStyleSubTitle.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), weakStyleIconUrl.strongStyleSubTitle);
        }
        if (weakStyleIconUrl.strongStyleAdMark != null && !weakStyleIconUrl.strongStyleAdMark.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), weakStyleIconUrl.strongStyleAdMark);
        }
        // Like weakStyleEnableClose, this flag is put unconditionally, unlike the fields around
        // it.
        JsonUtils.putValue(json, StringDecoder.decode("", ""), weakStyleIconUrl.strongStyleEnableClose);
        if (weakStyleIconUrl.weakStyleShowTime != 0) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), weakStyleIconUrl.weakStyleShowTime);
        }
        if (weakStyleIconUrl.strongStyleShowTime != 0) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), weakStyleIconUrl.strongStyleShowTime);
        }
        return json;
    }
}
