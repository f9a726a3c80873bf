/*
 * Converts an AdMatrixInfo.AdDataV2 model to and from an org.json JSONObject for the JsonConverter
 * interface. Its two public entry points cast the generic JsonModel and hand off to a private
 * static reader or writer. The reader rebuilds the template list, then goes through the sub-model
 * fields in a fixed sequence. For each one it assigns a new instance, which parses its own nested
 * object. The writer walks the same fields in the same sequence and stores each one through
 * JsonUtils. Every key comes from StringDecoder.decode at run time, so the reader and writer line
 * up on a field only when both use the same decoded key for it.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.model.AdMatrixInfo;
import com.kwad.sdk.core.response.model.AdMatrixInfo.ActionBarInfoNew;
import com.kwad.sdk.core.response.model.AdMatrixInfo.ActivityMiddlePageInfo;
import com.kwad.sdk.core.response.model.AdMatrixInfo.AggregationCardInfo;
import com.kwad.sdk.core.response.model.AdMatrixInfo.BaseMatrixTemplate;
import com.kwad.sdk.core.response.model.AdMatrixInfo.BottomBannerInfo;
import com.kwad.sdk.core.response.model.AdMatrixInfo.EndCardInfo;
import com.kwad.sdk.core.response.model.AdMatrixInfo.FeedInfo;
import com.kwad.sdk.core.response.model.AdMatrixInfo.FeedTKInfo;
import com.kwad.sdk.core.response.model.AdMatrixInfo.FullScreenInfo;
import com.kwad.sdk.core.response.model.AdMatrixInfo.InstalledActivateInfo;
import com.kwad.sdk.core.response.model.AdMatrixInfo.InterstitialCardInfo;
import com.kwad.sdk.core.response.model.AdMatrixInfo.MerchantLiveReservationInfo;
import com.kwad.sdk.core.response.model.AdMatrixInfo.NeoVideoInfo;
import com.kwad.sdk.core.response.model.AdMatrixInfo.PreLandingPageTKInfo;
import com.kwad.sdk.core.response.model.AdMatrixInfo.PushTKInfo;
import com.kwad.sdk.core.response.model.AdMatrixInfo.RewardVideoInteractInfo;
import com.kwad.sdk.core.response.model.AdMatrixInfo.RewardVideoTaskInfo;
import com.kwad.sdk.core.response.model.AdMatrixInfo.RewardWebTaskCloseInfo;
import com.kwad.sdk.core.response.model.AdMatrixInfo.SplashEndCardTKInfo;
import com.kwad.sdk.core.response.model.AdMatrixInfo.SplashInfo;
import com.kwad.sdk.core.response.model.AdMatrixInfo.SplashPlayCardTKInfo;
import com.kwad.sdk.core.response.model.AdMatrixInfo.TemplateData;
import com.kwad.sdk.core.response.model.AdMatrixInfo.TopFloorTKInfo;
import com.kwad.sdk.utils.JsonUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.StringDecoder;

/**
 * Holds no fields, so one instance can serve any number of models, and all the work happens in the
 * static helpers.
 */
public final class AdDataV2JsonConverter implements JsonConverter {
    /**
     * Casts to AdMatrixInfo.AdDataV2, so any other JsonModel type fails with ClassCastException
     * before a field is touched.
     */
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
        readAdDataV2((AdMatrixInfo.AdDataV2) jsonModel, jSONObject);
    }

    /**
     * Uses the same cast as parseJson. The returned object is the one passed in when it is
     * non-null, so callers can merge these keys into an object they already hold.
     */
    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
        return writeAdDataV2((AdMatrixInfo.AdDataV2) jsonModel, jSONObject);
    }

    /**
     * Fills the model in place. Fields whose keys are absent still get new default instances
     * rather than keeping their old values, so calling this twice on one model discards the
     * earlier state of every field assigned here.
     */
    private static void readAdDataV2(AdMatrixInfo.AdDataV2 adDataV2, JSONObject jSONObject) {
        // With no JSON at all the method returns before any assignment, so the model keeps
        // everything it already held.
        if (jSONObject == null) {
            return;
        }
        // The list is created before the array is looked up. It is therefore empty, not null, when
        // the key is missing or holds something other than an array.
        adDataV2.templateDataList = new ArrayList<>();
        // optJSONArray returns null both for a missing key and for a value that is not a JSON
        // array, and the check below treats both cases alike.
        JSONArray optJSONArray = jSONObject.optJSONArray(StringDecoder.decode("", ""));
        if (optJSONArray != null) {
            // Each element becomes its own TemplateData in array order, so an array of three
            // objects ends as three entries at indices 0 to 2. An element that is not an object
            // reaches parseJson as null from optJSONObject, and the loop still adds its entry, so
            // the list length matches the array length.
            for (int i = 0; i < optJSONArray.length(); i++) {
                TemplateData templateData = new TemplateData();
                templateData.parseJson(optJSONArray.optJSONObject(i));
                adDataV2.templateDataList.add(templateData);
            }
        }
        // From here on each field follows one pattern: assign a new instance, then let it parse
        // the nested object under its key. optJSONObject yields null for a missing or non-object
        // value, and each model's own parseJson decides how to handle that null.
        adDataV2.bottomBannerInfo = new BottomBannerInfo();
        adDataV2.bottomBannerInfo.parseJson(jSONObject.optJSONObject(StringDecoder.decode("", "")));
        adDataV2.actionBarInfo = new ActionBarInfoNew();
        adDataV2.actionBarInfo.parseJson(jSONObject.optJSONObject(StringDecoder.decode("", "")));
        adDataV2.aggregationCardInfo = new AggregationCardInfo();
        adDataV2.aggregationCardInfo.parseJson(jSONObject.optJSONObject(StringDecoder.decode("", "")));
        // BaseMatrixTemplate is the shared type for several plain slots, such as the half card,
        // the compliance card, the download confirm card and the many TK entries below. Each is
        // still read from its own key into its own instance.
        adDataV2.halfCardInfo = new BaseMatrixTemplate();
        adDataV2.halfCardInfo.parseJson(jSONObject.optJSONObject(StringDecoder.decode("", "")));
        adDataV2.endCardInfo = new EndCardInfo();
        adDataV2.endCardInfo.parseJson(jSONObject.optJSONObject(StringDecoder.decode("", "")));
        adDataV2.interstitialCardInfo = new InterstitialCardInfo();
        adDataV2.interstitialCardInfo.parseJson(jSONObject.optJSONObject(StringDecoder.decode("", "")));
        adDataV2.feedInfo = new FeedInfo();
        adDataV2.feedInfo.parseJson(jSONObject.optJSONObject(StringDecoder.decode("", "")));
        adDataV2.feedTKCardInfo = new FeedTKInfo();
        adDataV2.feedTKCardInfo.parseJson(jSONObject.optJSONObject(StringDecoder.decode("", "")));
        // The two live entries reuse FeedInfo, the same type as feedInfo, but each gets a separate
        // instance so that parsing one never alters another.
        adDataV2.adUnionFeedLiveMediaInfo = new FeedInfo();
        adDataV2.adUnionFeedLiveMediaInfo.parseJson(jSONObject.optJSONObject(StringDecoder.decode("", "")));
        adDataV2.adUnionFeedLiveTemplateInfo = new FeedInfo();
        adDataV2.adUnionFeedLiveTemplateInfo.parseJson(jSONObject.optJSONObject(StringDecoder.decode("", "")));
        adDataV2.complianceCardInfo = new BaseMatrixTemplate();
        adDataV2.complianceCardInfo.parseJson(jSONObject.optJSONObject(StringDecoder.decode("", "")));
        adDataV2.downloadConfirmCardInfo = new BaseMatrixTemplate();
        adDataV2.downloadConfirmCardInfo.parseJson(jSONObject.optJSONObject(StringDecoder.decode("", "")));
        adDataV2.splashInfo = new SplashInfo();
        adDataV2.splashInfo.parseJson(jSONObject.optJSONObject(StringDecoder.decode("", "")));
        adDataV2.neoVideoInfo = new NeoVideoInfo();
        adDataV2.neoVideoInfo.parseJson(jSONObject.optJSONObject(StringDecoder.decode("", "")));
        adDataV2.fullScreenInfo = new FullScreenInfo();
        adDataV2.fullScreenInfo.parseJson(jSONObject.optJSONObject(StringDecoder.decode("", "")));
        adDataV2.middleTKCardInfo = new BaseMatrixTemplate();
        adDataV2.middleTKCardInfo.parseJson(jSONObject.optJSONObject(StringDecoder.decode("", "")));
        adDataV2.actionBarTKInfo = new BaseMatrixTemplate();
        adDataV2.actionBarTKInfo.parseJson(jSONObject.optJSONObject(StringDecoder.decode("", "")));
        adDataV2.topBarTKInfo = new BaseMatrixTemplate();
        adDataV2.topBarTKInfo.parseJson(jSONObject.optJSONObject(StringDecoder.decode("", "")));
        adDataV2.splashPlayCardTKInfo = new SplashPlayCardTKInfo();
        adDataV2.splashPlayCardTKInfo.parseJson(jSONObject.optJSONObject(StringDecoder.decode("", "")));
        adDataV2.splashEndCardTKInfo = new SplashEndCardTKInfo();
        adDataV2.splashEndCardTKInfo.parseJson(jSONObject.optJSONObject(StringDecoder.decode("", "")));
        adDataV2.topFloorTKInfo = new TopFloorTKInfo();
        adDataV2.topFloorTKInfo.parseJson(jSONObject.optJSONObject(StringDecoder.decode("", "")));
        adDataV2.activityMiddlePageInfo = new ActivityMiddlePageInfo();
        adDataV2.activityMiddlePageInfo.parseJson(jSONObject.optJSONObject(StringDecoder.decode("", "")));
        adDataV2.confirmTKInfo = new BaseMatrixTemplate();
        adDataV2.confirmTKInfo.parseJson(jSONObject.optJSONObject(StringDecoder.decode("", "")));
        adDataV2.playendTKInfo = new BaseMatrixTemplate();
        adDataV2.playendTKInfo.parseJson(jSONObject.optJSONObject(StringDecoder.decode("", "")));
        adDataV2.activityTKInfo = new BaseMatrixTemplate();
        adDataV2.activityTKInfo.parseJson(jSONObject.optJSONObject(StringDecoder.decode("", "")));
        adDataV2.neoTKInfo = new BaseMatrixTemplate();
        adDataV2.neoTKInfo.parseJson(jSONObject.optJSONObject(StringDecoder.decode("", "")));
        adDataV2.rewardVideoInteractInfo = new RewardVideoInteractInfo();
        adDataV2.rewardVideoInteractInfo.parseJson(jSONObject.optJSONObject(StringDecoder.decode("", "")));
        adDataV2.rewardVideoTaskInfo = new RewardVideoTaskInfo();
        adDataV2.rewardVideoTaskInfo.parseJson(jSONObject.optJSONObject(StringDecoder.decode("", "")));
        adDataV2.rewardWebTaskCloseInfo = new RewardWebTaskCloseInfo();
        adDataV2.rewardWebTaskCloseInfo.parseJson(jSONObject.optJSONObject(StringDecoder.decode("", "")));
        adDataV2.merchantLiveReservationInfo = new MerchantLiveReservationInfo();
        adDataV2.merchantLiveReservationInfo.parseJson(jSONObject.optJSONObject(StringDecoder.decode("", "")));
        adDataV2.pushTKInfo = new PushTKInfo();
        adDataV2.pushTKInfo.parseJson(jSONObject.optJSONObject(StringDecoder.decode("", "")));
        adDataV2.splashActionBarInfo = new BaseMatrixTemplate();
        adDataV2.splashActionBarInfo.parseJson(jSONObject.optJSONObject(StringDecoder.decode("", "")));
        adDataV2.videoLiveTKInfo = new BaseMatrixTemplate();
        adDataV2.videoLiveTKInfo.parseJson(jSONObject.optJSONObject(StringDecoder.decode("", "")));
        adDataV2.preLandingPageTKInfo = new PreLandingPageTKInfo();
        adDataV2.preLandingPageTKInfo.parseJson(jSONObject.optJSONObject(StringDecoder.decode("", "")));
        adDataV2.installedActivateInfo = new InstalledActivateInfo();
        adDataV2.installedActivateInfo.parseJson(jSONObject.optJSONObject(StringDecoder.decode("", "")));
        adDataV2.videoImageTKInfo = new BaseMatrixTemplate();
        // This is the last assignment, and the sequence matches writeAdDataV2 field for field. A
        // field added to one method needs the same key in the other to survive a round trip.
        adDataV2.videoImageTKInfo.parseJson(jSONObject.optJSONObject(StringDecoder.decode("", "")));
    }

    /**
     * Writes every field into the target and returns it. Unlike the other converters in this
     * package, it skips nothing for empty values, and JsonUtils.putModel decides how a null
     * sub-model is stored.
     */
    private static JSONObject writeAdDataV2(AdMatrixInfo.AdDataV2 adDataV2, JSONObject jSONObject) {
        // A null target is replaced by a new object, so the return value is never null.
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        // The template list goes through putValue rather than putModel because it is a list of
        // models, not a single model.
        JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), adDataV2.templateDataList);
        JsonUtils.putModel(jSONObject, StringDecoder.decode("", ""), adDataV2.bottomBannerInfo);
        JsonUtils.putModel(jSONObject, StringDecoder.decode("", ""), adDataV2.actionBarInfo);
        JsonUtils.putModel(jSONObject, StringDecoder.decode("", ""), adDataV2.aggregationCardInfo);
        JsonUtils.putModel(jSONObject, StringDecoder.decode("", ""), adDataV2.halfCardInfo);
        JsonUtils.putModel(jSONObject, StringDecoder.decode("", ""), adDataV2.endCardInfo);
        JsonUtils.putModel(jSONObject, StringDecoder.decode("", ""), adDataV2.interstitialCardInfo);
        JsonUtils.putModel(jSONObject, StringDecoder.decode("", ""), adDataV2.feedInfo);
        JsonUtils.putModel(jSONObject, StringDecoder.decode("", ""), adDataV2.feedTKCardInfo);
        JsonUtils.putModel(jSONObject, StringDecoder.decode("", ""), adDataV2.adUnionFeedLiveMediaInfo);
        JsonUtils.putModel(jSONObject, StringDecoder.decode("", ""), adDataV2.adUnionFeedLiveTemplateInfo);
        JsonUtils.putModel(jSONObject, StringDecoder.decode("", ""), adDataV2.complianceCardInfo);
        JsonUtils.putModel(jSONObject, StringDecoder.decode("", ""), adDataV2.downloadConfirmCardInfo);
        JsonUtils.putModel(jSONObject, StringDecoder.decode("", ""), adDataV2.splashInfo);
        JsonUtils.putModel(jSONObject, StringDecoder.decode("", ""), adDataV2.neoVideoInfo);
        JsonUtils.putModel(jSONObject, StringDecoder.decode("", ""), adDataV2.fullScreenInfo);
        JsonUtils.putModel(jSONObject, StringDecoder.decode("", ""), adDataV2.middleTKCardInfo);
        JsonUtils.putModel(jSONObject, StringDecoder.decode("", ""), adDataV2.actionBarTKInfo);
        JsonUtils.putModel(jSONObject, StringDecoder.decode("", ""), adDataV2.topBarTKInfo);
        JsonUtils.putModel(jSONObject, StringDecoder.decode("", ""), adDataV2.splashPlayCardTKInfo);
        JsonUtils.putModel(jSONObject, StringDecoder.decode("", ""), adDataV2.splashEndCardTKInfo);
        JsonUtils.putModel(jSONObject, StringDecoder.decode("", ""), adDataV2.topFloorTKInfo);
        JsonUtils.putModel(jSONObject, StringDecoder.decode("", ""), adDataV2.activityMiddlePageInfo);
        JsonUtils.putModel(jSONObject, StringDecoder.decode("", ""), adDataV2.confirmTKInfo);
        JsonUtils.putModel(jSONObject, StringDecoder.decode("", ""), adDataV2.playendTKInfo);
        JsonUtils.putModel(jSONObject, StringDecoder.decode("", ""), adDataV2.activityTKInfo);
        JsonUtils.putModel(jSONObject, StringDecoder.decode("", ""), adDataV2.neoTKInfo);
        JsonUtils.putModel(jSONObject, StringDecoder.decode("", ""), adDataV2.rewardVideoInteractInfo);
        JsonUtils.putModel(jSONObject, StringDecoder.decode("", ""), adDataV2.rewardVideoTaskInfo);
        JsonUtils.putModel(jSONObject, StringDecoder.decode("", ""), adDataV2.rewardWebTaskCloseInfo);
        JsonUtils.putModel(jSONObject, StringDecoder.decode("", ""), adDataV2.merchantLiveReservationInfo);
        JsonUtils.putModel(jSONObject, StringDecoder.decode("", ""), adDataV2.pushTKInfo);
        JsonUtils.putModel(jSONObject, StringDecoder.decode("", ""), adDataV2.splashActionBarInfo);
        JsonUtils.putModel(jSONObject, StringDecoder.decode("", ""), adDataV2.videoLiveTKInfo);
        JsonUtils.putModel(jSONObject, StringDecoder.decode("", ""), adDataV2.preLandingPageTKInfo);
        JsonUtils.putModel(jSONObject, StringDecoder.decode("", ""), adDataV2.installedActivateInfo);
        JsonUtils.putModel(jSONObject, StringDecoder.decode("", ""), adDataV2.videoImageTKInfo);
        // Returns the same object that was written into, which is the caller's own object whenever
        // one was supplied.
        return jSONObject;
    }
}
