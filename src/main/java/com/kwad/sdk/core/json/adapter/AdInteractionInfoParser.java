/*
 * Reads and writes the interaction settings model: scalar settings plus four nested models for
 * shake, rotate, slide and splash action-bar info. Parsing fills the scalars through optional
 * getters, then builds each nested model new and lets it parse its own sub-object. Writing emits
 * the scalars and passes each nested model to JsonUtils.putModel. Both interface methods cast the
 * generic model and delegate to the static helpers.
 */
package com.kwad.sdk.core.json.adapter;

public final class AdInteractionInfoParser implements com.kwad.sdk.core.JsonConverter {

    @Override
    public final void parseJson(final com.kwad.sdk.core.JsonModel model, final org.json.JSONObject json) {
        parseInteractionInfo((com.kwad.sdk.core.response.model.AdMatrixInfo.AdInteractionInfo) model, json);
    }

    @Override
    public final org.json.JSONObject toJson(final com.kwad.sdk.core.JsonModel model, final org.json.JSONObject json) {
        return toInteractionInfoJson((com.kwad.sdk.core.response.model.AdMatrixInfo.AdInteractionInfo) model, json);
    }

    private static void parseInteractionInfo(final com.kwad.sdk.core.response.model.AdMatrixInfo.AdInteractionInfo interactionInfo, final org.json.JSONObject object) {
        // A null source leaves the model, including its nested objects, untouched.
        if (object == null) return;
        interactionInfo.interactiveStyle = object.optInt(unnamed.StringDecoder.decode("", ""));
        // interactivityDefaultStyle, switchDefaultTime and tkDefaultTimeout take fallbacks parsed
        // from decoded strings. For that reason toInteractionInfoJson writes all three every time
        // rather than only when non-zero.
        interactionInfo.interactivityDefaultStyle = object.optInt(unnamed.StringDecoder.decode("", ""), new Integer(unnamed.StringDecoder.decode("", "")).intValue());
        interactionInfo.isMediaDisable = object.optBoolean(unnamed.StringDecoder.decode("", ""));
        interactionInfo.switchDefaultTime = object.optLong(unnamed.StringDecoder.decode("", ""), new Long(unnamed.StringDecoder.decode("", "")).longValue());
        // Each nested model is replaced by a new instance before parsing, so all four are non-null
        // afterwards. This holds even when the sub-object is absent and optJSONObject passes null
        // to parseJson.
        interactionInfo.shakeInfo = new com.kwad.sdk.core.response.model.AdMatrixInfo.ShakeInfo();
        interactionInfo.shakeInfo.parseJson(object.optJSONObject(unnamed.StringDecoder.decode("", "")));
        interactionInfo.rotateInfo = new com.kwad.sdk.core.response.model.AdMatrixInfo.RotateInfo();
        interactionInfo.rotateInfo.parseJson(object.optJSONObject(unnamed.StringDecoder.decode("", "")));
        interactionInfo.slideInfo = new com.kwad.sdk.core.response.model.AdMatrixInfo.SplashSlideInfo();
        interactionInfo.slideInfo.parseJson(object.optJSONObject(unnamed.StringDecoder.decode("", "")));
        interactionInfo.splashActionBarInfo = new com.kwad.sdk.core.response.model.AdMatrixInfo.SplashActionBarInfo();
        interactionInfo.splashActionBarInfo.parseJson(object.optJSONObject(unnamed.StringDecoder.decode("", "")));
        interactionInfo.tkDefaultTimeout = object.optLong(unnamed.StringDecoder.decode("", ""), new Long(unnamed.StringDecoder.decode("", "")).longValue());
    }

    /**
     * A null json is replaced by a new object; otherwise the caller's object is filled and
     * returned.
     */
    private static org.json.JSONObject toInteractionInfoJson(final com.kwad.sdk.core.response.model.AdMatrixInfo.AdInteractionInfo interactionInfo, org.json.JSONObject json) {
        if (json == null) {
            json = new org.json.JSONObject();
        }
        // interactiveStyle and isMediaDisable read back as 0 and false when missing, so they are
        // written only when set, and a reread gives the same values.
        if (interactionInfo.interactiveStyle != 0) {
            com.kwad.sdk.utils.JsonUtils.putValue(json, unnamed.StringDecoder.decode("", ""), interactionInfo.interactiveStyle);
        }
        com.kwad.sdk.utils.JsonUtils.putValue(json, unnamed.StringDecoder.decode("", ""), interactionInfo.interactivityDefaultStyle);
        if (interactionInfo.isMediaDisable) {
            com.kwad.sdk.utils.JsonUtils.putValue(json, unnamed.StringDecoder.decode("", ""), interactionInfo.isMediaDisable);
        }
        com.kwad.sdk.utils.JsonUtils.putValue(json, unnamed.StringDecoder.decode("", ""), interactionInfo.switchDefaultTime);
        // Each nested model is written under its own key, matching the sub-objects read in
        // parseInteractionInfo.
        com.kwad.sdk.utils.JsonUtils.putModel(json, unnamed.StringDecoder.decode("", ""), interactionInfo.shakeInfo);
        com.kwad.sdk.utils.JsonUtils.putModel(json, unnamed.StringDecoder.decode("", ""), interactionInfo.rotateInfo);
        com.kwad.sdk.utils.JsonUtils.putModel(json, unnamed.StringDecoder.decode("", ""), interactionInfo.slideInfo);
        com.kwad.sdk.utils.JsonUtils.putModel(json, unnamed.StringDecoder.decode("", ""), interactionInfo.splashActionBarInfo);
        com.kwad.sdk.utils.JsonUtils.putValue(json, unnamed.StringDecoder.decode("", ""), interactionInfo.tkDefaultTimeout);
        return json;
    }
}
