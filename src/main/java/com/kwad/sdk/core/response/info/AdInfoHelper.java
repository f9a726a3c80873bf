/*
 * Static read-only accessors over a parsed AdInfo or AdTemplate turn raw server fields into values
 * the ad views use: material features, URLs, timings in milliseconds, display texts and feature
 * switches. Many methods first normalize the material type with getMaterialType. They then pick a
 * MaterialFeature by featureType (1, 2 or 3). When nothing matches, they fall back to a newly
 * built empty MaterialFeature or a decoded default text. Timings stored in seconds are multiplied
 * by 1000 here. No state is kept between calls; only ServiceProvider lookups, OsUtils orientation
 * and TimeUtils2's last push time bring in outside state.
 */
package com.kwad.sdk.core.response.info;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kwad.sdk.api.model.KSAdInfoData;
import com.kwad.sdk.core.log.LogDispatcher;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.core.response.model.AdMatrixInfo;
import com.kwad.sdk.core.response.model.AdProductInfo;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.core.response.model.VideoFrameInfo;
import com.kwad.sdk.service.ServiceProvider;
import com.kwad.sdk.service.api.AppContextService;
import com.kwad.sdk.service.api.BrowseSwitchService;
import com.kwad.sdk.utils.ListUtils;
import com.kwad.sdk.utils.OsUtils;
import com.kwad.sdk.utils.StringUtils2;
import com.kwad.sdk.utils.TimeUtils2;
import com.kwad.sdk.utils.UrlUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import unnamed.StringDecoder;

/**
 * Has no fields and every member is static, so each result depends only on its arguments and the
 * few services it queries at call time.
 */
public final class AdInfoHelper {

    /**
     * Uses the featureType 2 feature only when the normalized material type is 2; type 3 and every
     * other type read the featureType 1 feature. The value is in seconds. If no matching feature
     * has a material URL, the value comes from a new empty MaterialFeature.
     */
    public static int getVideoDurationSeconds(@NonNull AdInfo adInfo) {
        if (getMaterialType(adInfo) == 2) {
            return getSecondaryMaterialFeature(adInfo).videoDuration;
        }
        return getPrimaryMaterialFeature(adInfo).videoDuration;
    }

    /**
     * Picks the feature the same way as getVideoDurationSeconds and scales the result with a long
     * multiply, so large second counts cannot overflow int; for example 15 s gives 15000 ms.
     */
    public static long getVideoDurationMillis(@NonNull AdInfo adInfo) {
        return 1000L * (getMaterialType(adInfo) == 2 ? getSecondaryMaterialFeature(adInfo).videoDuration : getPrimaryMaterialFeature(adInfo).videoDuration);
    }

    /**
     * Unlike getFirstOrDefaultFeature, a non-empty list returns its first element as is, even if
     * that element is null; a new empty feature is built only when ListUtils reports the list
     * empty.
     */
    public static AdInfo.AdMaterialInfo.MaterialFeature getFirstMaterialFeature(@NonNull AdInfo adInfo) {
        List<AdInfo.AdMaterialInfo.MaterialFeature> featureList = adInfo.adMaterialInfo.materialFeatureList;
        return ListUtils.isNotEmpty(featureList) ? featureList.get(0) : new AdInfo.AdMaterialInfo.MaterialFeature();
    }

    /**
     * The cases have no break. Types 2 and 3 look for a featureType 2 first frame, then
     * featureType 1, then featureType 3. Type 1 starts at featureType 1, type 8 checks only
     * featureType 3, and other types return an empty string. For example, an image ad whose list
     * holds only a featureType 1 entry with a first frame returns that frame.
     */
    public static String getFirstFrameUrl(@NonNull AdInfo adInfo) {
        switch (getMaterialType(adInfo)) {
            case 2:
            case 3:
                for (AdInfo.AdMaterialInfo.MaterialFeature feature : adInfo.adMaterialInfo.materialFeatureList) {
                    if (feature.featureType == 2 && !TextUtils.isEmpty(feature.firstFrame)) {
                        return feature.firstFrame;
                    }
                }
            case 1:
                for (AdInfo.AdMaterialInfo.MaterialFeature feature : adInfo.adMaterialInfo.materialFeatureList) {
                    if (feature.featureType == 1 && !TextUtils.isEmpty(feature.firstFrame)) {
                        return feature.firstFrame;
                    }
                }
            case 8:
                for (AdInfo.AdMaterialInfo.MaterialFeature feature : adInfo.adMaterialInfo.materialFeatureList) {
                    if (feature.featureType == 3 && !TextUtils.isEmpty(feature.firstFrame)) {
                        return feature.firstFrame;
                    }
                }
            default:
                return "";
        }
    }

    /**
     * True when there is no small-app jump info or its mediaSmallAppId is empty; adConversionInfo
     * itself must be non-null.
     */
    public static boolean hasNoMediaSmallAppId(@NonNull AdInfo adInfo) {
        return adInfo.adConversionInfo.smallAppJumpInfo == null ||
                TextUtils.isEmpty(adInfo.adConversionInfo.smallAppJumpInfo.mediaSmallAppId);
    }

    /**
     * Uses the featureType 1 feature's video size. Equal width and height pass the check, so
     * square videos count as vertical.
     */
    public static boolean isVideoVertical(@NonNull AdInfo adInfo) {
        AdInfo.AdMaterialInfo.MaterialFeature feature = getPrimaryMaterialFeature(adInfo);
        return feature.videoWidth <= feature.videoHeight;
    }

    /**
     * Falls through in the same order as getFirstFrameUrl. For featureType 2 it prefers
     * materialUrl over coverUrl, while featureType 1 and 3 only read coverUrl. createVideoInfo
     * still relies on this method for its fallback image.
     */
    @Deprecated
    public static String getFirstCoverUrl(@NonNull AdInfo adInfo) {
        switch (getMaterialType(adInfo)) {
            case 2:
            case 3:
                for (AdInfo.AdMaterialInfo.MaterialFeature feature : adInfo.adMaterialInfo.materialFeatureList) {
                    if (feature.featureType == 2) {
                        if (!TextUtils.isEmpty(feature.materialUrl)) {
                            return feature.materialUrl;
                        } else if (!TextUtils.isEmpty(feature.coverUrl)) {
                            return feature.coverUrl;
                        }
                    }
                }
            case 1:
                for (AdInfo.AdMaterialInfo.MaterialFeature feature : adInfo.adMaterialInfo.materialFeatureList) {
                    if (feature.featureType == 1 && !TextUtils.isEmpty(feature.coverUrl)) {
                        return feature.coverUrl;
                    }
                }
            case 8:
                for (AdInfo.AdMaterialInfo.MaterialFeature feature : adInfo.adMaterialInfo.materialFeatureList) {
                    if (feature.featureType == 3 && !TextUtils.isEmpty(feature.coverUrl)) {
                        return feature.coverUrl;
                    }
                }
            default:
                return "";
        }
    }

    /**
     * Types 2 and 3 search featureType 2 blur URLs and, if none is found, fall through to case 1.
     * Case 1 returns the first feature's blurBackgroundUrl whatever its type, even if empty. Type
     * 8 and unknown types return an empty string.
     */
    public static String getBlurBackgroundUrl(@NonNull AdInfo adInfo) {
        switch (getMaterialType(adInfo)) {
            case 2:
            case 3:
                for (AdInfo.AdMaterialInfo.MaterialFeature feature : adInfo.adMaterialInfo.materialFeatureList) {
                    if (feature.featureType == 2 && !TextUtils.isEmpty(feature.blurBackgroundUrl)) {
                        return feature.blurBackgroundUrl;
                    }
                }
            case 1:
                return getFirstOrDefaultFeature(adInfo).blurBackgroundUrl;
            default:
                return "";
        }
    }

    /**
     * A null adInfo or an empty label yields a decoded default text; when adInfo is present,
     * adBaseInfo must be non-null.
     */
    public static String getOpenAppLabel(@Nullable AdInfo adInfo) {
        return adInfo == null || TextUtils.isEmpty(adInfo.adBaseInfo.openAppLabel) ?
                StringDecoder.decode("", "") : adInfo.adBaseInfo.openAppLabel;
    }

    /**
     * When adActionDescription is empty, the default depends on the interaction type: type 1 gets
     * one decoded text and every other type gets another.
     */
    public static String getActionDescription(@Nullable AdInfo adInfo) {
        if (adInfo == null) {
            return StringDecoder.decode("", "");
        }
        String actionDescription = adInfo.adBaseInfo.adActionDescription;
        if (TextUtils.isEmpty(actionDescription)) {
            actionDescription = isInteractionTypeOne(adInfo) ?
                    StringDecoder.decode("", "") : StringDecoder.decode("", "");
        }
        return actionDescription;
    }

    /**
     * Needs both the style switch and a non-empty interactive template id; every object along
     * adMatrixInfo.adDataV2.rewardVideoInteractInfo must be non-null.
     */
    public static boolean hasRewardVideoInteract(@NonNull AdInfo adInfo) {
        return adInfo.adStyleConfInfo.rewardVideoInteractSwitch &&
                !TextUtils.isEmpty(adInfo.adMatrixInfo.adDataV2.rewardVideoInteractInfo.templateId);
    }

    /**
     * complianceInfo is null-checked before titleBarTextSwitch is read, and the switch only counts
     * for interaction type 1 ads.
     */
    public static boolean isTitleBarTextSwitchOn(@NonNull AdInfo adInfo) {
        return adInfo.downloadSafeInfo.complianceInfo != null &&
                isInteractionTypeOne(adInfo) &&
                adInfo.downloadSafeInfo.complianceInfo.titleBarTextSwitch == 1;
    }

    /**
     * The context is null when no AppContextService is registered and is passed on to
     * UrlUtils.buildProofreadUrl together with the per-ad proofread-time flag. An empty h5Url
     * returns an empty string without calling UrlUtils.
     */
    public static String getProofreadH5Url(@NonNull AdInfo adInfo) {
        AppContextService appContextService = ServiceProvider.get(AppContextService.class);
        Context context = appContextService == null ? null : appContextService.getContext();
        return TextUtils.isEmpty(adInfo.adConversionInfo.h5Url) ? "" :
                UrlUtils.buildProofreadUrl(context, adInfo.adConversionInfo.h5Url, isClientProofreadTimeEnabled(adInfo));
    }

    /**
     * Returns the first non-null featureType 2 entry with a non-empty materialUrl. If none exists,
     * it logs a warning and returns a new empty feature, so callers can read fields without null
     * checks. The fallback is not added to the list.
     */
    @NonNull
    public static AdInfo.AdMaterialInfo.MaterialFeature getSecondaryMaterialFeature(@NonNull AdInfo adInfo) {
        for (AdInfo.AdMaterialInfo.MaterialFeature feature : adInfo.adMaterialInfo.materialFeatureList) {
            if (feature != null && feature.featureType == 2 && !TextUtils.isEmpty(feature.materialUrl)) {
                return feature;
            }
        }
        LogDispatcher.w(
                StringDecoder.decode("", ""),
                StringDecoder.decode("", ""));
        return new AdInfo.AdMaterialInfo.MaterialFeature();
    }

    /**
     * The featureType 1 counterpart of getSecondaryMaterialFeature. getPrimaryMaterialUrl, the
     * primary width and height getters and getPrimaryPhotoId each call it again, so each call
     * rescans the list.
     */
    @NonNull
    public static AdInfo.AdMaterialInfo.MaterialFeature getPrimaryMaterialFeature(@NonNull AdInfo adInfo) {
        for (AdInfo.AdMaterialInfo.MaterialFeature feature : adInfo.adMaterialInfo.materialFeatureList) {
            if (feature != null && feature.featureType == 1 && !TextUtils.isEmpty(feature.materialUrl)) {
                return feature;
            }
        }
        LogDispatcher.w(
                StringDecoder.decode("", ""),
                StringDecoder.decode("", ""));
        return new AdInfo.AdMaterialInfo.MaterialFeature();
    }

    /**
     * Compares image width and height, not video size. Every material type other than 1 (including
     * 0, 3 and 8) is judged from the featureType 2 feature. Equal sides give false.
     */
    public static boolean isPortraitMaterial(AdInfo adInfo) {
        AdInfo.AdMaterialInfo.MaterialFeature feature = isPrimaryMaterialType(adInfo) ?
                getPrimaryMaterialFeature(adInfo) :
                getSecondaryMaterialFeature(adInfo);
        return feature.height > feature.width;
    }

    /**
     * Also replaces a null first element with a new empty feature, unlike getFirstMaterialFeature,
     * but calls size() directly, so materialFeatureList must be non-null.
     */
    @NonNull
    public static AdInfo.AdMaterialInfo.MaterialFeature getFirstOrDefaultFeature(@NonNull AdInfo adInfo) {
        List<AdInfo.AdMaterialInfo.MaterialFeature> featureList = adInfo.adMaterialInfo.materialFeatureList;
        AdInfo.AdMaterialInfo.MaterialFeature feature = featureList.size() > 0 ?
                featureList.get(0) : null;
        return feature == null ? new AdInfo.AdMaterialInfo.MaterialFeature() : feature;
    }

    /**
     * Strictly taller than wide; a square primary feature returns false.
     */
    public static boolean isPrimaryMaterialPortrait(AdInfo adInfo) {
        AdInfo.AdMaterialInfo.MaterialFeature feature = getPrimaryMaterialFeature(adInfo);
        return feature.height > feature.width;
    }

    /**
     * Only types 2 and 3 collect URLs, in list order, from featureType 2 entries with a material
     * URL; their case runs into default, which returns the list. Other types get a new, empty,
     * modifiable list.
     */
    @NonNull
    public static List<String> getImageUrls(@NonNull AdInfo adInfo) {
        List<String> imageUrlList = new ArrayList<>();
        switch (getMaterialType(adInfo)) {
            case 2:
            case 3:
                for (AdInfo.AdMaterialInfo.MaterialFeature feature : adInfo.adMaterialInfo.materialFeatureList) {
                    if (feature.featureType == 2 && !TextUtils.isEmpty(feature.materialUrl)) {
                        imageUrlList.add(feature.materialUrl);
                    }
                }
            default:
                return imageUrlList;
        }
    }

    /**
     * Video ads (normalized type 1) return the primary feature's materialUrl, which on the
     * fallback feature may be unset. All other types return the first image URL, or an empty
     * string if there is none.
     */
    @NonNull
    public static String getMaterialUrl(@NonNull AdInfo adInfo) {
        if (isPrimaryMaterialType(adInfo)) {
            return getPrimaryMaterialUrl(adInfo);
        } else {
            List<String> urlList = getImageUrls(adInfo);
            return urlList.size() > 0 ? urlList.get(0) : "";
        }
    }

    /**
     * A missing adStyleConfInfo is treated as switch value 1 and logged, so
     * isRewardSkipConfirmEnabled reports true by default.
     */
    private static int getRewardSkipConfirmSwitch(@NonNull AdInfo adInfo) {
        if (adInfo.adStyleConfInfo != null) {
            return adInfo.adStyleConfInfo.rewardSkipConfirmSwitch;
        }
        LogDispatcher.w(
                StringDecoder.decode("", ""),
                StringDecoder.decode("", ""));
        return 1;
    }

    /**
     * Returns false with a warning when nativeAdInfo or its shakeInfo is missing; adStyleConfInfo
     * itself must be non-null.
     */
    public static boolean isShakeEnabled(@NonNull AdInfo adInfo) {
        if (adInfo.adStyleConfInfo.nativeAdInfo != null &&
                adInfo.adStyleConfInfo.nativeAdInfo.shakeInfo != null) {
            return adInfo.adStyleConfInfo.nativeAdInfo.shakeInfo.enableShake;
        }

        LogDispatcher.w(
                StringDecoder.decode("", ""),
                StringDecoder.decode("", ""));
        return false;
    }

    /**
     * Returns 2 with a warning when nativeAdInfo is null.
     */
    public static int getShakeAcceleration(@NonNull AdInfo adInfo) {
        if (adInfo.adStyleConfInfo.nativeAdInfo != null) {
            return adInfo.adStyleConfInfo.nativeAdInfo.shakeInfo.acceleration;
        }

        LogDispatcher.w(
                StringDecoder.decode("", ""),
                StringDecoder.decode("", ""));
        return 2;
    }

    /**
     * Converts seconds to milliseconds; for example 5 s gives 5000 ms, the same value used with a
     * warning when adStyleConfInfo is missing.
     */
    public static long getFullScreenSkipShowTimeMillis(@NonNull AdInfo adInfo) {
        if (adInfo.adStyleConfInfo != null) {
            return adInfo.adStyleConfInfo.fullScreenSkipShowTime * 1000L;
        }
        LogDispatcher.w(
                StringDecoder.decode("", ""),
                StringDecoder.decode("", ""));
        return 5000;
    }

    /**
     * A missing style config means no close delay: 0 ms, with a warning logged.
     */
    public static long getCloseDelayMillis(@NonNull AdInfo adInfo) {
        if (adInfo.adStyleConfInfo != null) {
            return adInfo.adStyleConfInfo.closeDelaySeconds * 1000L;
        }
        LogDispatcher.w(
                StringDecoder.decode("", ""),
                StringDecoder.decode("", ""));
        return 0;
    }

    /**
     * Converts seconds to milliseconds like getCloseDelayMillis and also defaults to 0 ms, with a
     * warning, when the config is missing.
     */
    public static long getPlayableCloseMillis(@NonNull AdInfo adInfo) {
        if (adInfo.adStyleConfInfo != null) {
            return adInfo.adStyleConfInfo.playableCloseSeconds * 1000L;
        } else {
            LogDispatcher.w(
                    StringDecoder.decode("", ""),
                    StringDecoder.decode("", ""));
            return 0;
        }
    }

    /**
     * Landing-page-only mode applies only to interaction types other than 1 whose settings also
     * pass isLandingPageEnabled.
     */
    public static boolean shouldShowLandingPageOnly(@NonNull AdInfo adInfo) {
        return !isInteractionTypeOne(adInfo) && isLandingPageEnabled(adInfo);
    }

    /**
     * All three must hold: showLandingPage equals 1; either no reward-task template id or a task
     * type other than 1; and extra-click reward off. For example, showLandingPage 1 with a
     * template and taskType 1 gives false.
     */
    public static boolean isLandingPageEnabled(@NonNull AdInfo adInfo) {
        return adInfo.adRewardInfo.showLandingPage == 1 &&
                (!AdInfoHelper.hasRewardTaskTemplate(adInfo) || getRewardTaskType(adInfo) != 1) &&
                !isExtraClickRewardEnabled(adInfo);
    }

    /**
     * Tolerates a null adInfo or adBaseInfo and returns null in either case.
     */
    public static String getAppPackageName(AdInfo adInfo) {
        return adInfo == null || adInfo.adBaseInfo == null ?
                null : adInfo.adBaseInfo.appPackageName;
    }

    /**
     * On reward pages, interaction type 1 ads are excluded; elsewhere isRewardPage has no effect.
     * The method also needs a non-zero showVideoAtH5 value and a usable proofread H5 URL, which
     * getProofreadH5Url builds just for this check.
     */
    public static boolean canShowVideoAtH5(@NonNull AdInfo adInfo, boolean isRewardPage) {
        return (!isRewardPage || !isInteractionTypeOne(adInfo)) &&
                adInfo.adBaseInfo.mABParams.showVideoAtH5 != 0 &&
                !StringUtils2.isNullString(getProofreadH5Url(adInfo));
    }

    /**
     * Needs a playable URL that is non-empty after trimming, a playableStyleInfo object, and an
     * orientation that matches the current screen. The orientation check runs first in the final
     * expression.
     */
    public static boolean isPlayableAvailable(AdInfo adInfo) {
        if (adInfo != null && adInfo.adConversionInfo != null) {
            String playableUrl = adInfo.adConversionInfo.playableUrl;
            boolean hasPlayable = playableUrl != null &&
                    adInfo.adConversionInfo.playableStyleInfo != null &&
                    !TextUtils.isEmpty(playableUrl.trim());
            return isPlayableOrientationMatched(adInfo) && hasPlayable;
        }
        return false;
    }

    /**
     * Returns 0 when adInfo or adConversionInfo is absent.
     */
    public static long getH5DeeplinkLimitedTimeMs(AdInfo adInfo) {
        return adInfo != null && adInfo.adConversionInfo != null ?
                adInfo.adConversionInfo.h5DeeplinkLimitedTimeMs : 0;
    }

    /**
     * Returns 0 when adInfo or adConversionInfo is absent, like the H5 variant above.
     */
    public static long getPlayableDeeplinkLimitedTimeMs(AdInfo adInfo) {
        return adInfo != null && adInfo.adConversionInfo != null ?
                adInfo.adConversionInfo.playableDeeplinkLimitedTimeMs : 0;
    }

    /**
     * Orientation 0 matches both screen orientations; 1 matches only landscape and 2 only
     * portrait. OsUtils.isLandscape is read on every call, so the result can change after the
     * device rotates.
     */
    public static boolean isPlayableOrientationMatched(AdInfo adInfo) {
        return OsUtils.isLandscape() ? isPlayableLandscapeStyle(adInfo) : isPlayablePortraitStyle(adInfo);
    }

    /**
     * Accepts orientation 0 or 2 and returns false when any object on the path is null.
     */
    private static boolean isPlayablePortraitStyle(AdInfo adInfo) {
        return adInfo != null && adInfo.adConversionInfo != null &&
                adInfo.adConversionInfo.playableStyleInfo != null &&
                (adInfo.adConversionInfo.playableStyleInfo.playableOrientation == 0 ||
                        adInfo.adConversionInfo.playableStyleInfo.playableOrientation == 2);
    }

    /**
     * Accepts orientation 0 or 1 and returns false when any object on the path is null.
     */
    private static boolean isPlayableLandscapeStyle(AdInfo adInfo) {
        return adInfo != null && adInfo.adConversionInfo != null &&
                adInfo.adConversionInfo.playableStyleInfo != null &&
                (adInfo.adConversionInfo.playableStyleInfo.playableOrientation == 0 ||
                        adInfo.adConversionInfo.playableStyleInfo.playableOrientation == 1);
    }

    /**
     * Returns the raw playableUrl, untrimmed and unchecked; isPlayableAvailable is what decides
     * whether it is usable.
     */
    @Nullable
    public static String getPlayableUrl(AdInfo adInfo) {
        return adInfo != null && adInfo.adConversionInfo != null ?
                adInfo.adConversionInfo.playableUrl : null;
    }

    @Nullable
    public static String getCallbackUrl(AdInfo adInfo) {
        return adInfo != null && adInfo.adConversionInfo != null ?
                adInfo.adConversionInfo.callbackUrl : null;
    }

    @Nullable
    public static String getCallbackUrlInfo(AdInfo adInfo) {
        return adInfo != null && adInfo.adConversionInfo != null ?
                adInfo.adConversionInfo.callbackUrlInfo : null;
    }

    /**
     * Only videoSoundType 2 gives true; any other value, or missing feed info, gives false.
     */
    public static boolean isVideoSoundEnabled(AdInfo adInfo) {
        return adInfo != null && adInfo.adFeedInfo != null &&
                adInfo.adFeedInfo.videoSoundType == 2;
    }

    /**
     * Types 0 and 1 both count as the normal autoplay mode, so an unset 0 behaves like 1. Types 2
     * and 3 are tested by the next two methods, and any other value matches none of the three.
     */
    public static boolean isVideoAutoPlayOnNormal(AdInfo adInfo) {
        return adInfo != null && adInfo.adFeedInfo != null &&
                (adInfo.adFeedInfo.videoAutoPlayType == 1 ||
                        adInfo.adFeedInfo.videoAutoPlayType == 0);
    }

    public static boolean isVideoAutoPlayAlways(AdInfo adInfo) {
        return adInfo != null && adInfo.adFeedInfo != null &&
                adInfo.adFeedInfo.videoAutoPlayType == 2;
    }

    public static boolean isVideoAutoPlayNever(AdInfo adInfo) {
        return adInfo != null && adInfo.adFeedInfo != null &&
                adInfo.adFeedInfo.videoAutoPlayType == 3;
    }

    /**
     * A registered BrowseSwitchService that reports browse disabled overrides everything.
     * Otherwise the ad needs a non-empty proofread H5 URL and enableAdBrowse equal to 1. adInfo is
     * first dereferenced inside getProofreadH5Url, after the service check.
     */
    public static boolean shouldShowAdBrowse(AdInfo adInfo) {
        BrowseSwitchService browseSwitchService = ServiceProvider.get(BrowseSwitchService.class);
        if (browseSwitchService != null && browseSwitchService.isAdBrowseDisabled()) {
            return false;
        }
        String url = getProofreadH5Url(adInfo);
        return !TextUtils.isEmpty(url) && adInfo.adStyleInfo.adBrowseInfo.enableAdBrowse == 1;
    }

    /**
     * An empty rewardDescription is replaced by a decoded default.
     */
    @NonNull
    public static String getRewardDescription(@NonNull AdInfo adInfo) {
        String rewardDesc = adInfo.adStyleInfo.adBrowseInfo.rewardDescription;
        return TextUtils.isEmpty(rewardDesc)
                ? StringDecoder.decode("", "") :
                rewardDesc;
    }

    /**
     * Name fallback chain: the app name for type 1 interactions, otherwise the product name; then
     * the advertiser's rawUserName; then a decoded default. For example, a type 2 ad with an empty
     * productName and a set rawUserName shows rawUserName.
     */
    @NonNull
    public static String getAdvertiserDisplayName(@NonNull AdInfo adInfo) {
        String displayName = isInteractionTypeOne(adInfo) ? getAppName(adInfo) : getProductName(adInfo);
        if (TextUtils.isEmpty(displayName)) {
            displayName = adInfo.advertiserInfo.rawUserName;
        }
        return TextUtils.isEmpty(displayName) ?
                StringDecoder.decode("", "") : displayName;
    }

    /**
     * Any Throwable thrown while parsing is swallowed and reported as false; only text that parses
     * to a JSON object with at least one key returns true.
     */
    public static boolean hasVideoPlayedNsConfig(AdInfo adInfo) {
        boolean hasConfig = false;
        try {
            JSONObject nsJsonObject = new JSONObject(adInfo.adBaseInfo.videoPlayedNSConfig);
            if (nsJsonObject.length() != 0) {
                hasConfig = true;
            }
        } catch (Throwable ignore) {
        }
        return hasConfig;
    }

    /**
     * Splits videoPlayedNS on a decoded separator and keeps the positive integers in order. A
     * non-numeric piece stops parsing, but values already kept remain. If nothing positive is
     * left, the list becomes [3], so the method always returns a non-empty list. For example,
     * pieces 5, 0, 10 give [5, 10], and pieces 0 and x give [3].
     */
    @Nullable
    public static List<Integer> getVideoPlayedNsList(@NonNull AdInfo adInfo) {
        String videoNsStr = adInfo.adBaseInfo.videoPlayedNS;
        List<Integer> nsList = new ArrayList<>();
        if (!TextUtils.isEmpty(videoNsStr)) {
            try {
                String[] nsStr = videoNsStr.split(StringDecoder.decode("", ""));
                for (String ns : nsStr) {
                    int videoPlayedNS = Integer.parseInt(ns);
                    if (videoPlayedNS > 0) {
                        nsList.add(videoPlayedNS);
                    }
                }
            } catch (Exception e) {
                LogDispatcher.printStackTrace(e);
            }

        }
        if (nsList.isEmpty()) {
            nsList.add(3);
        }
        return nsList;
    }

    /**
     * Parses three stage waits from drawActionBarTimes, split by a decoded separator. An empty
     * setting or fewer than three pieces leaves {3, 3, 3}, and pieces after the third are ignored.
     * If a piece is not an integer, earlier slots keep their parsed values and later ones stay 3.
     * Each call builds a fresh array.
     */
    @NonNull
    private static int[] parseDrawActionBarTimes(@NonNull AdInfo adInfo) {
        int[] threeActionbar = {3, 3, 3};
        String actionbarTime = adInfo.adBaseInfo.mABParams.drawActionBarTimes;
        if (TextUtils.isEmpty(actionbarTime)) {
            return threeActionbar;
        }
        try {
            String[] split = actionbarTime.split(StringDecoder.decode("", ""));
            if (split.length < 3) {
                return threeActionbar;
            }
            threeActionbar[0] = Integer.parseInt(split[0]);
            threeActionbar[1] = Integer.parseInt(split[1]);
            threeActionbar[2] = Integer.parseInt(split[2]);
        } catch (Exception e) {
            LogDispatcher.printStackTrace(e);
        }
        return threeActionbar;
    }

    /**
     * A first wait of zero or less is replaced by 3.
     */
    public static int getDrawActionBarFirstTime(@NonNull AdInfo adInfo) {
        int[] slideActionbar = parseDrawActionBarTimes(adInfo);
        return slideActionbar[0] > 0 ? slideActionbar[0] : 3;
    }

    /**
     * Cumulative: first time plus second wait. For example, 2,4,6 gives 2 + 4 = 6. A non-positive
     * second wait counts as 3.
     */
    public static int getDrawActionBarSecondTime(@NonNull AdInfo adInfo) {
        int[] slideActionbar = parseDrawActionBarTimes(adInfo);
        int secondWait = slideActionbar[1] > 0 ? slideActionbar[1] : 3;
        return getDrawActionBarFirstTime(adInfo) + secondWait;
    }

    /**
     * Also cumulative: 2,4,6 gives 6 + 6 = 12, and 0,0,0 turns every wait into 3, giving 9. One
     * call parses the setting three times through the nested getters.
     */
    public static int getDrawActionBarThirdTime(@NonNull AdInfo adInfo) {
        int[] slideActionbar = parseDrawActionBarTimes(adInfo);
        int thirdWait = slideActionbar[2] > 0 ? slideActionbar[2] : 3;
        return getDrawActionBarSecondTime(adInfo) + thirdWait;
    }

    /**
     * Prefers the first-frame URL with the primary video dimensions. If that URL is null per
     * StringUtils2, invalid, or either video dimension is 0, it switches to the cover URL and the
     * primary image width and height, and marks the result as using the default image. The fourth
     * constructor argument is always true.
     */
    @NonNull
    public static VideoFrameInfo createVideoInfo(@NonNull AdInfo adInfo) {
        boolean isUseDefaultImage = false;
        String imageUrl = getFirstFrameUrl(adInfo);
        int imageWidth = getPrimaryVideoWidth(adInfo);
        int imageHeight = getPrimaryVideoHeight(adInfo);

        // URL and size are replaced together, so a cover image is never paired with video
        // dimensions.
        if (StringUtils2.isNullString(imageUrl) || StringUtils2.isInvalidUrl(imageUrl) || imageWidth == 0 || imageHeight == 0) {
            imageUrl = getFirstCoverUrl(adInfo);
            imageWidth = getPrimaryWidth(adInfo);
            imageHeight = getPrimaryHeight(adInfo);
            isUseDefaultImage = true;
        }

        LogDispatcher.d(StringDecoder.decode("", ""), StringDecoder.decode("", "") + imageUrl +
                StringDecoder.decode("", "") + isUseDefaultImage + StringDecoder.decode("", ""));
        return new VideoFrameInfo(imageUrl, imageWidth, imageHeight, true, isUseDefaultImage);
    }

    /**
     * Uses a decoded default when the tip bar text is empty.
     */
    public static String getWebPageTipbarText(AdInfo adInfo) {
        String webPageTipbarText = adInfo.downloadSafeInfo.webPageTipbarText;
        return !TextUtils.isEmpty(webPageTipbarText) ?
                webPageTipbarText : StringDecoder.decode("", "");
    }

    /**
     * Returns -1 when complianceInfo is missing.
     */
    public static int getMaterialJumpType(AdInfo adInfo) {
        return adInfo.downloadSafeInfo.complianceInfo == null ?
                -1 : adInfo.downloadSafeInfo.complianceInfo.materialJumpType;
    }

    /**
     * Three outcomes. A non-null template whose scene style is 2 and whose ad is neither
     * innerAdType 7 nor a universe live ad gets one fixed decoded text. A null template gets
     * another decoded text. Otherwise the ad's installAppLabel is returned, or a decoded default
     * when it is empty. A null mAdScene skips the first branch.
     */
    public static String getInstallAppLabel(AdTemplate adTemplate) {
        if (adTemplate != null &&
                adTemplate.mAdScene != null && adTemplate.mAdScene.getAdStyle() == 2 &&
                !AdInfoHelper.isInnerAdType7(AdTemplateUtils.getAdInfo(adTemplate)) && !isUniverseLiveAd(AdTemplateUtils.getAdInfo(adTemplate))) {
            return StringDecoder.decode("", "");
        } else if (adTemplate == null) {
            return StringDecoder.decode("", "");

        }

        AdInfo adInfo = AdTemplateUtils.getAdInfo(adTemplate);

        return TextUtils.isEmpty(adInfo.adBaseInfo.installAppLabel) ? StringDecoder.decode("", "") :
                adInfo.adBaseInfo.installAppLabel;
    }

    /**
     * Reads a nested experiment switch, so the template's ad info, adBaseInfo and apiExpParam must
     * all resolve to non-null.
     */
    public static boolean isAggregateMiddlePageShowPathEnabled(AdTemplate adTemplate) {
        return AdTemplateUtils.getAdInfo(adTemplate).adBaseInfo.apiExpParam.aggregateMiddlePageShowPathSwitch;
    }

    public static String getRewardWebTaskCloseTemplateId(AdTemplate adTemplate) {
        return AdTemplateUtils.getAdInfo(adTemplate).adMatrixInfo.adDataV2.rewardWebTaskCloseInfo.templateId;
    }

    @Nullable
    public static String getIntroductionInfo(AdInfo adInfo) {
        return adInfo == null ? null : adInfo.downloadSafeInfo.introductionInfo;
    }

    /**
     * Unlike getProofreadH5Url there is no empty check, so deeplinkUrl goes to
     * UrlUtils.buildProofreadUrl as is; the context is null when AppContextService is unavailable.
     */
    public static String getDeeplinkUrlWithProofread(@NonNull AdInfo adInfo) {
        AppContextService appContextService = ServiceProvider.get(AppContextService.class);

        return UrlUtils.buildProofreadUrl(appContextService == null ? null : appContextService.getContext(),
                adInfo.adConversionInfo.deeplinkUrl, isClientProofreadTimeEnabled(adInfo));
    }

    /**
     * Delegates to formatString with a decoded pattern.
     */
    @Deprecated
    public static String formatIntText(int number) {
        return formatString(number, StringDecoder.decode("", ""));
    }

    /**
     * Joins the number between two decoded texts by plain concatenation, with no locale
     * formatting.
     */
    public static String toDisplayInt(int number) {
        return StringDecoder.decode("", "") + number + StringDecoder.decode("", "");
    }

    /**
     * True only when extra-click reward is on and the reward time in milliseconds is shorter than
     * the video. For example, a 30 s reward against a 15 s video gives false.
     */
    public static boolean isWithinRewardLimit(@NonNull AdInfo adInfo) {
        return isExtraClickRewardEnabled(adInfo) &&
                getRewardTimeMillis(adInfo) < getVideoDurationMillis(adInfo);
    }

    /**
     * Logs at debug level and returns false when the push template id is empty.
     */
    public static boolean hasPushTkTemplate(@NonNull AdInfo adInfo) {
        if (TextUtils.isEmpty(adInfo.adMatrixInfo.adDataV2.pushTKInfo.templateId)) {
            LogDispatcher.d(
                    StringDecoder.decode("", ""),
                    StringDecoder.decode("", ""));
            return false;
        }
        return true;
    }

    /**
     * Push is gated first by adPushSwitch, then by the time since the last push recorded by
     * TimeUtils2. A stored time of zero or less means no push yet, so it shows. The interval is
     * adPushIntervalTime seconds, or 900 when unset. For example, a last push 10 minutes ago with
     * the default gives 600000 ms, which is not greater than 900000 ms, so false.
     */
    public static boolean shouldShowPush(@NonNull AdInfo adInfo) {
        boolean shouldShow = false;
        if (!adInfo.adStyleConfInfo.adPushSwitch) {
            return false;
        }
        long lastTime = TimeUtils2.getLastAdPushTime();
        if (lastTime > 0) {
            long minIntervalTime = adInfo.adStyleConfInfo.adPushIntervalTime <= 0 ?
                    900 : adInfo.adStyleConfInfo.adPushIntervalTime;
            // minIntervalTime is a long, so the multiply by 1000 is done in long arithmetic; the
            // comparison is strict, so an elapsed time exactly equal to the interval does not
            // show.
            if (System.currentTimeMillis() - lastTime > minIntervalTime * 1000) {
                shouldShow = true;
            }
        } else {
            shouldShow = true;
        }
        LogDispatcher.d(StringDecoder.decode("", ""),
                StringDecoder.decode("", "") + shouldShow);
        return shouldShow;
    }

    /**
     * Needs the universe live flag with a non-zero advertiser user id, non-empty live info from
     * AdMerchantHelper, and the outer-live native switch off.
     */
    public static boolean isLiveAdAvailable(@NonNull AdInfo adInfo) {
        return isUniverseLiveAd(adInfo) &&
                !TextUtils.isEmpty(AdMerchantHelper.getLiveInfo(adInfo)) &&
                !isNativeForOuterLive(adInfo);
    }

    /**
     * Builds the public KSAdInfoData by chaining setters on the instance from
     * KSAdInfoData.obtain(). The video URL is the primary material URL, and the cover comes from
     * the primary feature's coverUrl, which can be null.
     */
    public static KSAdInfoData toKsAdInfoData(AdInfo adInfo) {
         return KSAdInfoData.obtain()
                .setAdDescription(getAdDescription(adInfo))
                .setProductName(getProductName(adInfo))
                .setAdSource(getAdSourceText(adInfo))
                .setVideoUrl(getPrimaryMaterialUrl(adInfo))
                .setMaterialType(AdInfoHelper.getMaterialType(adInfo))
                .setAppIconUrl(getAppIconUrl(adInfo))
                .setAppName(getAppName(adInfo))
                .setImageList(getImageUrlList(adInfo))
                .setVideoCoverImageUrl(getCoverUrl(adInfo))
                .setInteractionType(getInteractionType(adInfo));
    }

    /**
     * Collects the same URLs as getImageUrls: only types 3 and 2 add featureType 2 material URLs.
     * The switch has no default, so other types return the empty list.
     */
    private static List<String> getImageUrlList(AdInfo adInfo) {
        List<String> coverUrlList = new ArrayList<>();
        switch (AdInfoHelper.getMaterialType(adInfo)) {
            case 3:
            case 2:
                for (AdInfo.AdMaterialInfo.MaterialFeature feature : adInfo.adMaterialInfo.materialFeatureList) {
                    if (feature.featureType == 2 && !TextUtils.isEmpty(feature.materialUrl)) {
                        coverUrlList.add(feature.materialUrl);
                    }
                }
        }
        return coverUrlList;
    }

    /**
     * Returns null rather than an empty string when the primary feature has no cover.
     */
    private static String getCoverUrl(AdInfo adInfo) {
        AdInfo.AdMaterialInfo.MaterialFeature feature = getPrimaryMaterialFeature(adInfo);
        if (!TextUtils.isEmpty(feature.coverUrl)) {
            return feature.coverUrl;
        }
        return null;
    }

    /**
     * The app icon is used only for type 1 interactions with a non-empty icon; otherwise the
     * advertiser portrait is returned, even if that is empty.
     */
    public static String getAppIconUrl(@NonNull AdInfo adInfo) {
        String appLogo = adInfo.adBaseInfo.appIconUrl;
        return TextUtils.isEmpty(appLogo) || !isInteractionTypeOne(adInfo) ?
                adInfo.advertiserInfo.portraitUrl : appLogo;
    }

    /**
     * Starts from a decoded default and replaces it only with non-empty splash skip tips, checking
     * each object on the path for null first.
     */
    @NonNull
    public static String getSkipTips(AdInfo adInfo) {
        String skipTip = StringDecoder.decode("", "");
        if (adInfo != null && adInfo.adSplashInfo != null &&
                adInfo.adSplashInfo.skipTips != null && !TextUtils.isEmpty(adInfo.adSplashInfo.skipTips)) {
            skipTip = adInfo.adSplashInfo.skipTips;
        }
        return skipTip;
    }

    /**
     * Needs a non-negative skipSecond and skipType 0 or 2. Type 3 is not skippable here, even
     * though isSplashSkipTypeTwoOrThree groups it with 2.
     */
    public static boolean isSplashSkippable(@Nullable AdInfo adInfo) {
        return hasSplashSkipSecond(adInfo) &&
                (adInfo.adSplashInfo.skipType == 0 || adInfo.adSplashInfo.skipType == 2);
    }

    /**
     * Only countdownShow 1 gives true; a null adInfo or splash info gives false.
     */
    public static boolean isCountdownShown(AdInfo adInfo) {
        return adInfo != null && adInfo.adSplashInfo != null &&
                adInfo.adSplashInfo.countdownShow == 1;
    }

    /**
     * Returns false when adInfo or downloadSafeInfo is null.
     */
    public static boolean isDownloadPauseEnabled(AdInfo adInfo) {
        return adInfo != null && adInfo.downloadSafeInfo != null &&
                adInfo.downloadSafeInfo.downloadPauseEnable;
    }

    /**
     * Below 200 fans, including negative counts, returns null so no count is shown. From 200 to
     * 9999 it shows the exact number. From 10000 up, the count is divided by 10000, formatted with
     * a decoded DecimalFormat pattern and followed by a decoded suffix. For example, 25000 applies
     * the pattern to 2.5.
     */
    @Nullable
    public static String getFansCountText(@NonNull AdInfo adInfo) {
        int fansCount = adInfo.advertiserInfo.fansCount;
        if (fansCount >= 200 && fansCount < 10000) {
            return String.valueOf(fansCount);
        } else if (fansCount >= 10000) {
            DecimalFormat format = new DecimalFormat(StringDecoder.decode("", ""));
            double showNum = fansCount / (double) 10000;
            return format.format(showNum) + StringDecoder.decode("", "");
        }
        return null;
    }

    /**
     * A null pattern is replaced by a decoded default. String.format uses the default locale and
     * throws an IllegalFormatException if the pattern cannot take an int.
     */
    public static String formatString(int number, String formatStr) {
        if (formatStr == null) {
            formatStr = StringDecoder.decode("", "");
        }
        return String.format(formatStr, number);
    }

    @Nullable
    public static String getPermissionInfo(AdInfo adInfo) {
        return adInfo == null ? null : adInfo.downloadSafeInfo.permissionInfo;
    }

    @Nullable
    public static String getAppPermissionInfoUrl(AdInfo adInfo) {
        return adInfo == null ? null : adInfo.downloadSafeInfo.appPermissionInfoUrl;
    }

    /**
     * True when AdMerchantHelper returns non-empty reservation info and innerAdType is 2.
     */
    @Deprecated
    public static boolean hasMerchantLiveReservation(@NonNull AdTemplate adTemplate) {
        AdInfo adInfo = AdTemplateUtils.getAdInfo(adTemplate);

        AdMatrixInfo.MerchantLiveReservationInfo merchantLiveReserve = AdMerchantHelper.getMerchantLiveReservationInfo(adTemplate);
        boolean hasReservation = merchantLiveReserve != null && !merchantLiveReserve.isEmpty();
        return hasReservation && adInfo.adStyleConfInfo.innerAdType == 2;
    }

    public static String getMarketUrl(@NonNull AdInfo adInfo) {
        return adInfo.adConversionInfo.marketUrl;
    }

    /**
     * Interaction type 1 ads never get the extra-click reward, whatever the server flag says.
     */
    public static boolean isExtraClickRewardEnabled(@NonNull AdInfo adInfo) {
        if (isInteractionTypeOne(adInfo)) {
            return false;
        } else {
            return adInfo.adBaseInfo.extraClickReward;
        }
    }

    /**
     * Puts the fans text into a decoded pattern, then colors the first occurrence of the count.
     * Returns null when getFansCountText gives null or the count is not found in the formatted
     * text. SPAN_INCLUSIVE_INCLUSIVE makes text inserted later at either edge of the span take the
     * color as well.
     */
    @Nullable
    public static SpannableString buildFansCountSpan(AdInfo adInfo, @ColorInt int color) {
        String fansCount = getFansCountText(adInfo);
        if (fansCount != null) {
            String normal = String.format(StringDecoder.decode("", ""), fansCount);
            int index = normal.indexOf(fansCount);
            if (index >= 0) {
                SpannableString spannableString = new SpannableString(normal);
                ForegroundColorSpan colorSpan = new ForegroundColorSpan(color);
                spannableString.setSpan(colorSpan, index, index + fansCount.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);

                return spannableString;
            }
        }
        return null;
    }

    @Nullable
    public static String getCorporationName(AdInfo adInfo) {
        return adInfo != null ? adInfo.adBaseInfo.corporationName : null;
    }

    public static String getDefaultText() {
        return StringDecoder.decode("", "");
    }

    public static String getDownloadFilePath(AdInfo adInfo) {
        return adInfo.downloadFilePath;
    }

    public static long getCreativeId(@NonNull AdInfo adInfo) {
        return adInfo.adBaseInfo.creativeId;
    }

    public static String getPrimaryMaterialUrl(@NonNull AdInfo adInfo) {
        return getPrimaryMaterialFeature(adInfo).materialUrl;
    }

    /**
     * Only the value 1 turns on third-party download.
     */
    public static boolean isThirdDownloadSupported(@NonNull AdInfo adInfo) {
        return adInfo.adConversionInfo.supportThirdDownload == 1;
    }

    public static int getPrimaryVideoWidth(@NonNull AdInfo adInfo) {
        return getPrimaryMaterialFeature(adInfo).videoWidth;
    }

    public static int getPrimaryVideoHeight(@NonNull AdInfo adInfo) {
        return getPrimaryMaterialFeature(adInfo).videoHeight;
    }

    /**
     * Tests only for webUriSourceType 2.
     */
    public static boolean isWebUriSourceSpecial(@NonNull AdInfo adInfo) {
        return adInfo.adConversionInfo.webUriSourceType == 2;
    }

    private static int getPrimaryWidth(@NonNull AdInfo adInfo) {
        return getPrimaryMaterialFeature(adInfo).width;
    }

    private static int getPrimaryHeight(@NonNull AdInfo adInfo) {
        return getPrimaryMaterialFeature(adInfo).height;
    }

    public static long getPrimaryPhotoId(@NonNull AdInfo adInfo) {
        return getPrimaryMaterialFeature(adInfo).photoId;
    }

    public static boolean isInteractionTypeOne(@NonNull AdInfo adInfo) {
        return getInteractionType(adInfo) == 1;
    }

    /**
     * The reward interact values below are returned as stored, with none of the
     * seconds-to-milliseconds scaling used elsewhere in this class.
     */
    public static int getRewardInteractIntervalShow(@NonNull AdInfo adInfo) {
        return adInfo.adMatrixInfo.adDataV2.rewardVideoInteractInfo.intervalShow;
    }

    public static int getRewardInteractDayMaxLimit(@NonNull AdInfo adInfo) {
        return adInfo.adMatrixInfo.adDataV2.rewardVideoInteractInfo.dayMaxLimit;
    }

    public static int getRewardInteractShowTime(@NonNull AdInfo adInfo) {
        return adInfo.adMatrixInfo.adDataV2.rewardVideoInteractInfo.showTime;
    }

    public static int getRewardInteractRewardTime(@NonNull AdInfo adInfo) {
        return adInfo.adMatrixInfo.adDataV2.rewardVideoInteractInfo.rewardTime;
    }

    /**
     * Task values are also returned unscaled; every object on the path to rewardVideoTaskInfo must
     * be non-null.
     */
    public static int getRewardTaskShowTime(@NonNull AdInfo adInfo) {
        return adInfo.adMatrixInfo.adDataV2.rewardVideoTaskInfo.showTime;
    }

    public static int getRewardTaskThresholdTime(@NonNull AdInfo adInfo) {
        return adInfo.adMatrixInfo.adDataV2.rewardVideoTaskInfo.thresholdTime;
    }

    public static int getRewardTaskType(@NonNull AdInfo adInfo) {
        return adInfo.adMatrixInfo.adDataV2.rewardVideoTaskInfo.taskType;
    }

    /**
     * isLandingPageEnabled uses this: only when a template id is present does the task type matter
     * there.
     */
    public static boolean hasRewardTaskTemplate(@NonNull AdInfo adInfo) {
        return !TextUtils.isEmpty(adInfo.adMatrixInfo.adDataV2.rewardVideoTaskInfo.templateId);
    }

    /**
     * Normalizes adOperationType: 1 and 2 pass through, and every other value becomes 0.
     * isInteractionTypeOne and many branches above depend on this mapping.
     */
    public static int getInteractionType(@NonNull AdInfo adInfo) {
        switch (adInfo.adBaseInfo.adOperationType) {
            case 1:
                return 1;
            case 2:
                return 2;
            default:
                return 0;
        }
    }

    public static int getEcpm(@NonNull AdInfo adInfo) {
        return adInfo.adBaseInfo.ecpm;
    }

    public static int getH5Type(@NonNull AdInfo adInfo) {
        return adInfo.adConversionInfo.h5Type;
    }

    public static String getPreloadId(AdInfo adInfo) {
        return adInfo.adPreloadInfo.preloadId;
    }

    /**
     * True only for normalized material type 1, which comes only from raw materialType 1.
     */
    public static boolean isPrimaryMaterialType(@NonNull AdInfo adInfo) {
        return getMaterialType(adInfo) == 1;
    }

    /**
     * getSecondaryMaterialFeature returns either a featureType 2 entry with a material URL or a
     * new empty feature. So this is true whenever such an entry exists; otherwise it depends on
     * the empty feature's featureType.
     */
    public static boolean isSecondaryFeatureType2(@NonNull AdInfo adInfo) {
        return getSecondaryMaterialFeature(adInfo).featureType == 2;
    }

    public static long getRewardTime(@NonNull AdInfo adInfo) {
        return adInfo.adRewardInfo.rewardTime;
    }

    public static int getSkipShowTime(@NonNull AdInfo adInfo) {
        return adInfo.adRewardInfo.skipShowTime;
    }

    /**
     * The long multiply avoids int overflow; for example 30 s gives 30000 ms.
     */
    public static long getSkipShowTimeMillis(@NonNull AdInfo adInfo) {
        return adInfo.adRewardInfo.skipShowTime * 1000L;
    }

    /**
     * Converts like getSkipShowTimeMillis; isWithinRewardLimit compares this against the video
     * length in milliseconds.
     */
    public static long getRewardTimeMillis(@NonNull AdInfo adInfo) {
        return adInfo.adRewardInfo.rewardTime * 1000L;
    }

    /**
     * Any non-zero switch value enables confirmation, including the default of 1 used when the
     * style config is missing.
     */
    public static boolean isRewardSkipConfirmEnabled(@NonNull AdInfo adInfo) {
        return getRewardSkipConfirmSwitch(adInfo) != 0;
    }

    /**
     * The four H5 video getters read adStyleConfInfo.adShowVideoH5Info directly, so both objects
     * must be non-null.
     */
    public static int getShowPageType(@NonNull AdInfo adInfo) {
        return adInfo.adStyleConfInfo.adShowVideoH5Info.showPageType;
    }

    public static boolean isVideoAutoLoopAtH5(@NonNull AdInfo adInfo) {
        return adInfo.adStyleConfInfo.adShowVideoH5Info.videoAutoLoopAtH5;
    }

    public static boolean isVideoMutedAtH5(@NonNull AdInfo adInfo) {
        return adInfo.adStyleConfInfo.adShowVideoH5Info.videoMutedAtH5;
    }

    public static boolean isVideoClickAtH5(@NonNull AdInfo adInfo) {
        return adInfo.adStyleConfInfo.adShowVideoH5Info.videoClickAtH5;
    }

    public static String getAdDescription(@NonNull AdInfo adInfo) {
        return adInfo.adBaseInfo.adDescription;
    }

    public static String getAppName(@NonNull AdInfo adInfo) {
        return adInfo.adBaseInfo.appName;
    }

    public static String getProductName(@NonNull AdInfo adInfo) {
        return adInfo.adBaseInfo.productName;
    }

    public static String getAppDownloadCountDesc(@NonNull AdInfo adInfo) {
        return adInfo.adBaseInfo.appDownloadCountDesc;
    }

    /**
     * appScore is stored on a tenfold scale, so 45 gives 4.5; zero or negative scores return 0.
     */
    public static float getAppScore(@NonNull AdInfo adInfo) {
        return adInfo.adBaseInfo.appScore <= 0 ? 0 : (adInfo.adBaseInfo.appScore / 10.0f);
    }

    public static boolean isClientProofreadTimeEnabled(@NonNull AdInfo adInfo) {
        return adInfo.adBaseInfo.enableClientProofreadTime;
    }

    /**
     * Maps the tenfold score to half-star steps with a floor of 3. Below 30 gives 3, 30 up to 35
     * gives 3.5, 35 up to 40 gives 4, 40 up to 45 gives 4.5, and 45 and above gives 5. For
     * example, 38 gives 4, and an unset or zero score still shows 3 stars.
     */
    public static float getAppStarLevel(@NonNull AdInfo adInfo) {
        float score = adInfo.adBaseInfo.appScore;
        if (score < 30) {
            return 3;
        } else if (score < 35) {
            return 3.5f;
        } else if (score < 40) {
            return 4;
        } else if (score < 45) {
            return 4.5f;
        } else {
            return 5;
        }
    }

    /**
     * StringUtils2.isNullString decides the fallback here, where most other methods use
     * TextUtils.isEmpty.
     */
    public static String getAdSourceText(AdInfo adInfo) {
        return StringUtils2.isNullString(adInfo.adBaseInfo.adSourceDescription) ?
                StringDecoder.decode("", "") :
                adInfo.adBaseInfo.adSourceDescription;
    }

    @Nullable
    public static String getAppPrivacyUrl(AdInfo adInfo) {
        return adInfo == null ? null : adInfo.downloadSafeInfo.appPrivacyUrl;
    }

    @Nullable
    public static String getAppVersion(AdInfo adInfo) {
        return adInfo == null ? null : adInfo.adBaseInfo.appVersion;
    }

    /**
     * Returns 0 for a null adInfo.
     */
    public static long getPackageSize(AdInfo adInfo) {
        return adInfo == null ? 0 : adInfo.adBaseInfo.packageSize;
    }

    @Nullable
    public static String getServerExt(AdInfo adInfo) {
        return adInfo == null || adInfo.serverExt == null ? null : adInfo.serverExt;
    }

    public static boolean isFullScreenEndCardEnabled(AdInfo adInfo) {
        return adInfo.fullScreenVideoInfo.fullScreenEndCardSwitch;
    }

    public static boolean isRewardVideoEndCardEnabled(AdInfo adInfo) {
        return adInfo.adRewardInfo.rewardVideoEndCardSwitch;
    }

    /**
     * A null adInfo gives 0; otherwise adStyleConfInfo must be non-null. The next two getters
     * follow the same rule.
     */
    public static int getActionBarType(AdInfo adInfo) {
        return adInfo == null ? 0 : adInfo.adStyleConfInfo.actionBarType;
    }

    public static int getEndCardType(AdInfo adInfo) {
        return adInfo == null ? 0 : adInfo.adStyleConfInfo.endCardType;
    }

    public static int getConfirmCardType(AdInfo adInfo) {
        return adInfo == null ? 0 : adInfo.adStyleConfInfo.confirmCardType;
    }

    @NonNull
    public static String getRawUserName(@NonNull AdInfo adInfo) {
        return adInfo.advertiserInfo.rawUserName;
    }

    /**
     * Normalizes the raw materialType: 1, 2 and 8 pass through, raw 5 becomes 3, and anything else
     * becomes 0. Callers switch on these normalized values, so a raw 3 or 4 counts as unknown.
     */
    public static int getMaterialType(AdInfo adInfo) {
        switch (adInfo.adMaterialInfo.materialType) {
            case 1:
                return 1;
            case 2:
                return 2;
            case 5:
                return 3;
            case 8:
                return 8;
            default:
                return 0;
        }
    }

    public static int getActionBarCardType(AdInfo adInfo) {
        return  adInfo.adMatrixInfo.adDataV2.actionBarInfo.cardType;
    }

    public static String getLiveStreamId(AdInfo adInfo) {
        return adInfo.adBaseInfo.liveStreamId;
    }

    /**
     * Reads the raw materialType directly; it gives the same answer as isPrimaryMaterialType,
     * because only raw 1 maps to 1.
     */
    public static boolean isVideoMaterialType(AdInfo adInfo) {
        return adInfo.adMaterialInfo.materialType == 1;
    }

    public static boolean needsDeeplinkReplace(AdInfo adInfo) {
        return adInfo.adConversionInfo.needDeeplinkReplaceAdapta;

    }

    public static boolean isKeepPlayingSupported(AdInfo adInfo) {
        return adInfo.adConversionInfo.isSupportKeepPlaying;
    }

    public static long getKeepPlayingBackOffTime(AdInfo adInfo) {
        return adInfo.adConversionInfo.keepPlayingBackOffTime;
    }

    public static boolean isSecWindowPopEnabled(AdInfo adInfo) {
        return adInfo.downloadSafeInfo.secWindowPopSwitch;
    }

    public static boolean isSecWindowPopNoWifiEnabled(AdInfo adInfo) {
        return adInfo.downloadSafeInfo.secWindowPopNoWifiSwitch;
    }

    public static boolean isWebPageTipbarEnabled(AdInfo adInfo) {
        return adInfo.downloadSafeInfo.webPageTipbarSwitch;
    }

    /**
     * Groups the raw status: 0 gives 1; 1 through 4 give 2; 8 gives 3. A null adInfo or any other
     * status, such as 5 or 9, gives 0.
     */
    public static int getStatusCategory(AdInfo adInfo) {
        if (adInfo != null) {
            int status = adInfo.status;
            if (status == 0) {
                return 1;
            } else if (1 == status || 2 == status || 3 == status || 4 == status) {
                return 2;
            } else if (8 == status) {
                return 3;
            }
        }
        return 0;
    }

    /**
     * Returns the raw status, unlike getStatusCategory, and needs a non-null adInfo.
     */
    public static int getStatus(AdInfo adInfo) {
        return adInfo.status;
    }

    @Nullable
    public static String getIntroductionUrl(AdInfo adInfo) {
        return adInfo == null ? null : adInfo.downloadSafeInfo.introductionInfoUrl;
    }

    public static String getAdvertiserBrief(@NonNull AdInfo adInfo) {
        return adInfo.advertiserInfo.brief;
    }

    public static String getPortraitUrl(@NonNull AdInfo adInfo) {
        return adInfo.advertiserInfo.portraitUrl;
    }

    @Deprecated
    public static boolean isInnerAdType4Or5(@NonNull AdInfo adInfo) {
        int innerAdType = adInfo.adStyleConfInfo.innerAdType;
        return innerAdType == 4 || innerAdType == 5;
    }

    /**
     * getInstallAppLabel uses this to keep innerAdType 7 out of its scene-style branch.
     */
    @Deprecated
    public static boolean isInnerAdType7(@NonNull AdInfo adInfo) {
        return adInfo.adStyleConfInfo.innerAdType == 7;
    }

    /**
     * Needs universeLiveType 1 and a non-zero advertiser user id; getInstallAppLabel and
     * isLiveAdAvailable both rely on it.
     */
    public static boolean isUniverseLiveAd(@NonNull AdInfo adInfo) {
        return adInfo.adBaseInfo.universeLiveType == 1 &&
                getAdvertiserUserId(adInfo) != 0;
    }

    public static String getAppDownloadUrl(@NonNull AdInfo adInfo) {
        return adInfo.adConversionInfo.appDownloadUrl;
    }

    public static AdProductInfo getProductInfo(AdInfo adInfo) {
        return adInfo.adProductInfo;
    }

    /**
     * Multiplies and returns in int, unlike the long millisecond getters elsewhere in this class.
     */
    public static int getPushShowAfterTimeMillis(@NonNull AdInfo adInfo) {
        return adInfo.adStyleConfInfo.adPushShowAfterTime * 1000;
    }

    private static boolean isNativeForOuterLive(@NonNull AdInfo adInfo) {
        return adInfo.adStyleConfInfo.useNativeForOuterLiveAd;
    }

    /**
     * The reward callback strategy getters read adRewardInfo.callBackStrategyInfo without checks,
     * so both objects must be present.
     */
    public static long getCallBackAdvanceMs(@NonNull AdInfo adInfo) {
        return adInfo.adRewardInfo.callBackStrategyInfo.callBackAdvanceMs;
    }

    public static boolean isServerCheckEnabled(@NonNull AdInfo adInfo) {
        return adInfo.adRewardInfo.callBackStrategyInfo.serverCheckSwitch;
    }

    public static boolean isRewardAdvanceEnabled(AdInfo adInfo) {
        return adInfo.adRewardInfo.callBackStrategyInfo.rewardAdvanceSwitch;
    }

    public static long getAdvertiserUserId(@NonNull AdInfo adInfo) {
        return adInfo.advertiserInfo.userId;
    }

    public static AdInfo.CutRuleInfo getCutRuleInfo(AdInfo adInfo) {
        return adInfo.adSplashInfo.cutRuleInfo;
    }

    public static int getSplashEndCardShowSecond(AdInfo adInfo) {
        return adInfo.adMatrixInfo.adDataV2.splashEndCardTKInfo.endCardShowSecond;

    }

    public static boolean isSplashEndCardCountDown(AdInfo adInfo) {
        return adInfo.adMatrixInfo.adDataV2.splashEndCardTKInfo.endCardShowCountDown;
    }

    /**
     * The retain-window and cycle-aggregate values below are returned raw, and adInsertScreenInfo
     * must be non-null.
     */
    public static int getRetainWindowBasedShowCount(@NonNull AdInfo adInfo) {
        return adInfo.adInsertScreenInfo.retainWindowBasedAdShowCount;
    }

    public static int getRetainWindowDailyShowCount(@NonNull AdInfo adInfo) {
        return adInfo.adInsertScreenInfo.retainWindowDailyShowCount;
    }

    public static int getRetainWindowStyle(@NonNull AdInfo adInfo) {
        return adInfo.adInsertScreenInfo.retainWindowStyle;
    }

    public static String getRetainWindowText(@NonNull AdInfo adInfo) {
        return adInfo.adInsertScreenInfo.retainWindowText;
    }

    public static boolean isCycleAggregateEnabled(@NonNull AdInfo adInfo) {
        return adInfo.adInsertScreenInfo.cycleAggregateSwitch;
    }

    public static int getCycleAggregateStyle(@NonNull AdInfo adInfo) {
        return adInfo.adInsertScreenInfo.cycleAggregateStyle;
    }

    public static int getCycleAggregateInterval(@NonNull AdInfo adInfo) {
        return adInfo.adInsertScreenInfo.cycleAggregateInterval;
    }

    public static int getCycleAggregateDailyShowCount(@NonNull AdInfo adInfo) {
        return adInfo.adInsertScreenInfo.cycleAggregateDailyShowCount;
    }

    /**
     * True for skipType 2 or 3.
     */
    public static boolean isSplashSkipTypeTwoOrThree(@NonNull AdInfo adInfo) {
        return adInfo.adSplashInfo.skipType == 2 ||
                adInfo.adSplashInfo.skipType == 3;
    }

    /**
     * A skipSecond of 0 counts as present; only negative values mean there is no skip second.
     */
    public static boolean hasSplashSkipSecond(@Nullable AdInfo adInfo) {
        return adInfo.adSplashInfo.skipSecond >= 0;
    }

    public static boolean isImpressionStatisticalChangeEnabled(@NonNull AdInfo adInfo) {
        return adInfo.adSplashInfo.impressionStatisticalChangeSwitch;
    }

    /**
     * impressionLimitSize is treated as a fraction in (0, 1], and values outside it fall back to
     * 0.7f. The result is rounded to a whole percent: 0.5 gives 50, and 1.5 falls back to 0.7f,
     * which rounds to 70.
     */
    public static int getImpressionLimitPercent(@NonNull AdInfo adInfo) {
        double size = adInfo.adSplashInfo.impressionLimitSize;
        size = size <= 0 || size > 1 ? 0.7f : size;
        return (int) Math.round(size * 100);
    }

    public static String getSdkExtraData(@NonNull AdInfo adInfo) {
        return adInfo.adBaseInfo.sdkExtraData;
    }

    @Deprecated
    public static boolean isInnerAdType3(@NonNull AdInfo adInfo) {
        return adInfo.adStyleConfInfo.innerAdType == 3;
    }

    public static boolean isFollowed(@NonNull AdInfo adInfo) {
        return adInfo.advertiserInfo.followed;
    }

    @Deprecated
    public static boolean isInnerAdType1(@NonNull AdInfo adInfo) {
        return adInfo.adStyleConfInfo.innerAdType == 1;
    }

}
