/*
 * Converts an AdInfo.AdStyleConfInfo to and from a JSONObject through the JsonConverter interface,
 * where parseJson and toJson cast the JsonModel and hand off to two private static helpers.
 * Reading copies each field with opt* calls, so a missing key falls back to zero, false or an
 * explicit default. It also builds fresh nested AdShowVideoH5Info and NativeAdInfo models that
 * parse their own sub-objects. Writing fills the given JSONObject, or a new one, and leaves out
 * most fields whose value is zero or false, since a missing key reads back as that same zero or
 * false.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class AdStyleConfJsonParser implements JsonConverter {
    /**
     * A null object returns at once and leaves every field of the model as it was. Values that
     * cannot be coerced to the wanted type also fall back to the default, because the opt* methods
     * return a default instead of throwing.
     */
    private static void parseAdStyleConfInfo(AdInfo.AdStyleConfInfo adStyleConfInfo, JSONObject jSONObject) {
        if (jSONObject == null) {
            return;
        }
        // When the key is missing, the fallback is an int parsed from a decoded string; new
        // Integer throws NumberFormatException if that text is not an integer.
        adStyleConfInfo.fullScreenSkipShowTime = jSONObject.optInt(StringDecoder.decode("", ""), new Integer(StringDecoder.decode("", "")).intValue());
        adStyleConfInfo.rewardSkipConfirmSwitch = jSONObject.optInt(StringDecoder.decode("", ""), new Integer(StringDecoder.decode("", "")).intValue());
        adStyleConfInfo.closeDelaySeconds = jSONObject.optLong(StringDecoder.decode("", ""));
        adStyleConfInfo.playableCloseSeconds = jSONObject.optLong(StringDecoder.decode("", ""));
        adStyleConfInfo.rewardVideoInteractSwitch = jSONObject.optBoolean(StringDecoder.decode("", ""));
        // A new nested model replaces any earlier one even when the sub-object is absent, so this
        // method never leaves the field null. In that case optJSONObject yields null, and that
        // null is what parseJson receives.
        adStyleConfInfo.adShowVideoH5Info = new AdInfo.AdShowVideoH5Info();
        adStyleConfInfo.adShowVideoH5Info.parseJson(jSONObject.optJSONObject(StringDecoder.decode("", "")));
        adStyleConfInfo.adPushSwitch = jSONObject.optBoolean(StringDecoder.decode("", ""));
        adStyleConfInfo.adPushShowAfterTime = jSONObject.optInt(StringDecoder.decode("", ""));
        // Like the first two fields, this one has an explicit fallback, which is why toJson writes
        // it even when it is zero.
        adStyleConfInfo.adPushIntervalTime = jSONObject.optInt(StringDecoder.decode("", ""), new Integer(StringDecoder.decode("", "")).intValue());
        adStyleConfInfo.nativeAdInfo = new AdInfo.NativeAdInfo();
        adStyleConfInfo.nativeAdInfo.parseJson(jSONObject.optJSONObject(StringDecoder.decode("", "")));
        adStyleConfInfo.useNativeForOuterLiveAd = jSONObject.optBoolean(StringDecoder.decode("", ""));
        adStyleConfInfo.adPushDownloadJumpType = jSONObject.optInt(StringDecoder.decode("", ""));
        adStyleConfInfo.actionBarType = jSONObject.optInt(StringDecoder.decode("", ""));
        adStyleConfInfo.endCardType = jSONObject.optInt(StringDecoder.decode("", ""));
        adStyleConfInfo.confirmCardType = jSONObject.optInt(StringDecoder.decode("", ""));
        adStyleConfInfo.innerAdType = jSONObject.optInt(StringDecoder.decode("", ""));
    }

    /**
     * Writes into the caller's object when one is given, keeping or overwriting the keys already
     * there, otherwise into a new object; the object written to is returned.
     */
    private static JSONObject toAdStyleConfInfoJson(AdInfo.AdStyleConfInfo adStyleConfInfo, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        // Written unconditionally because a missing key would read back as the explicit fallback
        // rather than zero, so omitting a zero here would change the value on a round trip.
        JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), adStyleConfInfo.fullScreenSkipShowTime);
        JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), adStyleConfInfo.rewardSkipConfirmSwitch);
        // Zero is omitted because parseAdStyleConfInfo reads a missing key back as zero, so the
        // round trip still yields the same value.
        if (adStyleConfInfo.closeDelaySeconds != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), adStyleConfInfo.closeDelaySeconds);
        }
        if (adStyleConfInfo.playableCloseSeconds != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), adStyleConfInfo.playableCloseSeconds);
        }
        if (adStyleConfInfo.rewardVideoInteractSwitch) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), adStyleConfInfo.rewardVideoInteractSwitch);
        }
        JsonUtils.putObject(jSONObject, StringDecoder.decode("", ""), adStyleConfInfo.adShowVideoH5Info);
        if (adStyleConfInfo.adPushSwitch) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), adStyleConfInfo.adPushSwitch);
        }
        if (adStyleConfInfo.adPushShowAfterTime != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), adStyleConfInfo.adPushShowAfterTime);
        }
        // Always written for the same reason as the first two fields: its read fallback is not
        // plain zero.
        JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), adStyleConfInfo.adPushIntervalTime);
        JsonUtils.putObject(jSONObject, StringDecoder.decode("", ""), adStyleConfInfo.nativeAdInfo);
        if (adStyleConfInfo.useNativeForOuterLiveAd) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), adStyleConfInfo.useNativeForOuterLiveAd);
        }
        if (adStyleConfInfo.adPushDownloadJumpType != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), adStyleConfInfo.adPushDownloadJumpType);
        }
        if (adStyleConfInfo.actionBarType != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), adStyleConfInfo.actionBarType);
        }
        if (adStyleConfInfo.endCardType != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), adStyleConfInfo.endCardType);
        }
        if (adStyleConfInfo.confirmCardType != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), adStyleConfInfo.confirmCardType);
        }
        if (adStyleConfInfo.innerAdType != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), adStyleConfInfo.innerAdType);
        }
        return jSONObject;
    }

    /**
     * The cast means any JsonModel other than AdInfo.AdStyleConfInfo fails with
     * ClassCastException.
     */
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
        parseAdStyleConfInfo((AdInfo.AdStyleConfInfo) jsonModel, jSONObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
        return toAdStyleConfInfoJson((AdInfo.AdStyleConfInfo) jsonModel, jSONObject);
    }
}
