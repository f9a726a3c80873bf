/*
 * Converts the live shop item info used by the web card live-shop listener to and from JSON: an
 * int status and title, url and price strings. Parsing fills the fields with optional getters and
 * clears any JSON-null text to an empty string. Writing emits only non-zero or non-empty fields
 * into the given object, or into a new one when none is passed.
 */
package com.kwad.sdk.core.json.adapter;

public final class AdLiveItemShopInfoParser implements com.kwad.sdk.core.JsonConverter {

    @Override
    public final void parseJson(final com.kwad.sdk.core.JsonModel model, final org.json.JSONObject json) {
        // The cast throws ClassCastException if the model is not an AdLiveItemShopInfo.
        parseLiveShopInfo((com.kwad.components.core.webview.jshandler.WebCardRegisterLiveShopListener.AdLiveItemShopInfo) model, json);
    }

    @Override
    public final org.json.JSONObject toJson(final com.kwad.sdk.core.JsonModel model, final org.json.JSONObject json) {
        return toLiveShopInfoJson((com.kwad.components.core.webview.jshandler.WebCardRegisterLiveShopListener.AdLiveItemShopInfo) model, json);
    }

    private static void parseLiveShopInfo(final com.kwad.components.core.webview.jshandler.WebCardRegisterLiveShopListener.AdLiveItemShopInfo adLiveItemShopInfo, final org.json.JSONObject jsonObject) {
        // A null source leaves every field as it was.
        if (jsonObject == null) return;
        adLiveItemShopInfo.status = jsonObject.optInt(unnamed.StringDecoder.decode("", ""));
        adLiveItemShopInfo.title = jsonObject.optString(unnamed.StringDecoder.decode("", ""));
        // optString turns a JSON null into its text, so title, url and price are each reset to ""
        // in that case, and toLiveShopInfoJson then skips them.
        if (org.json.JSONObject.NULL.toString().equals(adLiveItemShopInfo.title)) {
            adLiveItemShopInfo.title = "";
        }
        adLiveItemShopInfo.url = jsonObject.optString(unnamed.StringDecoder.decode("", ""));
        if (org.json.JSONObject.NULL.toString().equals(adLiveItemShopInfo.url)) {
            adLiveItemShopInfo.url = "";
        }
        adLiveItemShopInfo.price = jsonObject.optString(unnamed.StringDecoder.decode("", ""));
        if (org.json.JSONObject.NULL.toString().equals(adLiveItemShopInfo.price)) {
            adLiveItemShopInfo.price = "";
        }
    }

    /**
     * A null json is swapped for a new object, and the filled object is returned either way.
     */
    private static org.json.JSONObject toLiveShopInfoJson(final com.kwad.components.core.webview.jshandler.WebCardRegisterLiveShopListener.AdLiveItemShopInfo shopInfo, org.json.JSONObject json) {
        if (json == null) {
            json = new org.json.JSONObject();
        }
        // A status of 0 is not written, since a missing key parses back to 0.
        if (shopInfo.status != 0) {
            com.kwad.sdk.utils.JsonUtils.putValue(json, unnamed.StringDecoder.decode("", ""), shopInfo.status);
        }
        // Each string is written only when non-null and non-empty; an empty price, for example,
        // produces no key.
        if (shopInfo.title != null && !shopInfo.title.equals("")) {
            com.kwad.sdk.utils.JsonUtils.putValue(json, unnamed.StringDecoder.decode("", ""), shopInfo.title);
        }
        if (shopInfo.url != null && !shopInfo.url.equals("")) {
            com.kwad.sdk.utils.JsonUtils.putValue(json, unnamed.StringDecoder.decode("", ""), shopInfo.url);
        }
        if (shopInfo.price != null && !shopInfo.price.equals("")) {
            com.kwad.sdk.utils.JsonUtils.putValue(json, unnamed.StringDecoder.decode("", ""), shopInfo.price);
        }
        return json;
    }
}
