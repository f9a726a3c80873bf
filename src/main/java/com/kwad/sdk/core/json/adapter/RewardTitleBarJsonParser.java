/*
 * Maps RewardTitleBar.TitleInfo to and from a JSONObject; the model holds an int style plus a
 * title and eight text fields. parseJson and toJson cast the model and delegate to parseFields and
 * writeFields, which must agree on each field's key. Writing skips a style of 0 and any string
 * that is null or empty. Reading turns a missing key into 0 or an empty string, so skipped fields
 * come back with equal values, except that a null string returns as empty.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.components.ad.reward.RewardTitleBar;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class RewardTitleBarJsonParser implements JsonConverter {
    @Override // com.kwad.sdk.core.JsonConverter
    public final void parseJson(JsonModel jsonModel, JSONObject json) {
        // Any model of another type fails here with ClassCastException.
        parseFields((RewardTitleBar.TitleInfo) jsonModel, json);
    }

    @Override // com.kwad.sdk.core.JsonConverter
    public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
        return writeFields((RewardTitleBar.TitleInfo) jsonModel, json);
    }

    private static void parseFields(RewardTitleBar.TitleInfo info, JSONObject json) {
        // With no object, the model keeps its current values.
        if (json == null) {
            return;
        }
        // optInt returns 0 for an absent or non-numeric style.
        info.style = json.optInt(StringDecoder.decode("", ""));
        info.title = json.optString(StringDecoder.decode("", ""));
        // A JSON null can reach optString as the text "null". This check, repeated for every
        // string below, turns that text and any literal "null" value into an empty string.
        if (JSONObject.NULL.toString().equals(info.title)) {
            info.title = "";
        }
        info.text1 = json.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(info.text1)) {
            info.text1 = "";
        }
        info.text2 = json.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(info.text2)) {
            info.text2 = "";
        }
        info.text3 = json.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(info.text3)) {
            info.text3 = "";
        }
        info.text4 = json.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(info.text4)) {
            info.text4 = "";
        }
        info.text5 = json.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(info.text5)) {
            info.text5 = "";
        }
        info.text6 = json.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(info.text6)) {
            info.text6 = "";
        }
        info.text7 = json.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(info.text7)) {
            info.text7 = "";
        }
        info.text8 = json.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(info.text8)) {
            info.text8 = "";
        }
    }

    private static JSONObject writeFields(RewardTitleBar.TitleInfo info, JSONObject json) {
        if (json == null) {
            // A new object is made only when none is given; otherwise the caller's object is
            // changed in place.
            json = new JSONObject();
        }
        int style = info.style;
        // 0 is the value parseFields gives a missing style, so it is not written.
        if (style != 0) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), style);
        }
        String title = info.title;
        // Null and empty titles are both omitted, and the same test guards each text field after
        // it.
        if (title != null && !title.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), info.title);
        }
        String text1 = info.text1;
        if (text1 != null && !text1.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), info.text1);
        }
        String text2 = info.text2;
        if (text2 != null && !text2.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), info.text2);
        }
        String text3 = info.text3;
        if (text3 != null && !text3.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), info.text3);
        }
        String text4 = info.text4;
        if (text4 != null && !text4.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), info.text4);
        }
        String text5 = info.text5;
        if (text5 != null && !text5.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), info.text5);
        }
        String text6 = info.text6;
        if (text6 != null && !text6.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), info.text6);
        }
        String text7 = info.text7;
        if (text7 != null && !text7.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), info.text7);
        }
        String text8 = info.text8;
        if (text8 != null && !text8.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), info.text8);
        }
        // Keys already in a passed-in object are left as they were when the matching field is
        // skipped.
        return json;
    }
}
