/*
 * Holds the string keys, URI fragments, route paths, action names and integer codes that other
 * parts of the app share, so that a value written under one text is read back under the same text.
 * Everything lives in one singleton object with five nested objects: ActionTypeKeys,
 * ImageStyleKeys, SwapGenderKeys, ModeConstants and LockKeys. Most members are const val and can
 * appear in annotation arguments and other constant expressions. The members declared with plain
 * val, including the three IntArrays, are properties set up when AppConstants is first touched and
 * are read through the object at run time. Every member is a val, so none is ever reassigned, but
 * the array elements can still be written. Only the string or number a member holds matters to
 * callers; its property name and its place in the file do not.
 */
package unnamed

/**
 * Shared keys, request codes and fixed values used across the app.
 */
object AppConstants {

    /**
     * Declared with plain val, not const, as are the next two keys. Java reads them as
     * AppConstants.INSTANCE.getIsFirstVideoDetailKey() and so on, and they cannot be used in
     * annotation arguments. The text that gets matched is the string value, and it is spelled
     * differently from the property name. Any code using this key must go through the constant,
     * because a retyped key that differs by one letter finds nothing.
     */
    val isFirstVideoDetailKey = "KEY_IS_FRIST_VIDEO_DEATIL"
    val userTokenKey = "UserToken"
    val currentUserIdKey = "current_user_id"

    /**
     * code5000 to code5006 are plain val Ints. Unlike the const codes below, they cannot serve as
     * annotation arguments, though a Kotlin when branch still accepts them. The seven values 5000
     * to 5006 fall outside every other numeric range in this object.
     */
    val code5000 = 5000

    val code5001 = 5001

    val code5002 = 5002

    val code5003 = 5003

    val code5004 = 5004

    val code5005 = 5005

    val code5006 = 5006
    const val wxAppId = "YOUR_WECHAT_APP_ID"
    /**
     * This value and the next are 19-digit strings, above Int's maximum of 2147483647, so they are
     * kept as text and must be compared as strings. They differ only in their last digit, so a
     * mixed-up pair still looks plausible.
     */
    const val wxPayAppIdA = "1111200962158047236"
    const val wxAppIdPrefixed = "1111200962158047235"
    /**
     * From here on, most String constants are keys whose text is what gets stored or passed.
     * Renaming a property is harmless. Changing its string means anything saved under the old text
     * is no longer found.
     */
    const val currentTemplateId = "current_template_id"
    const val settingExport720P = "settingExport720P"
    const val keyVideoFromDraft = "key_video_from_draft"
    const val canReplaceVideo = "canReplaceVideo"
    const val templateCount = "templateCount"
    const val videoDesc = "videoDesc"
    const val intVideoDescCode29 = 29
    const val downloadFileMd5 = "downloadFileMd5"
    const val replaceSeconds = "replaceSeconds"
    const val showMyWallet = "showMyWallet"
    const val vipIntegralDescriptionKey = "FIVEVIDEO_INTEGRAL"
    const val refreshDetail = "refreshDetail"
    const val fromMyCreation = "fromMyCreation"
    const val keyImageSelectMax = "key_image_select_max"
    const val keyImageSelect = "key_image_select"
    const val currentUserKey = "KEY_CURRENT_USER"
    const val currentRequestUserKey = "KEY_CURRENT_REQUEST_USER"
    const val currentProductDetailKey = "KEY_CURRENT_PRODUCT_DETAIL"
    const val keyFirstInto = "KEY_FIRST_INTO"
    const val keyIsShowCompleteGuide = "KEY_IS_SHOW_COMPLETE_GUIDE"
    const val loginTypeKey = "KEY_LOGIN_TYPE"
    const val loginPhoneKey = "KEY_LOGIN_PHONE"
    const val keyFirstShowGuide = "KEY_FIRST_SHOW_GUIDE"
    const val loginCodeKey = "KEY_LOGIN_CODE"
    const val fiveVideoAlipayVipKey = "FIVEVIDEO_ALIPAY_VIP"
    const val fiveVideoAlipayTemplateKey = "FIVEVIDEO_ALIPAY_TEMPLATE"
    /**
     * The two cancel keys are separate strings, one for each pay channel. A listener watching one
     * does not see events sent under the other.
     */
    const val alipayReqVipPayCancelKey = "ALIPAY_REQ_VIP_PAY_CANCEL"
    const val wxIpayReqVipPayCancelKey = "WXIPAY_REQ_VIP_PAY_CANCEL"
    /**
     * Request codes from 1000 upward. When a result handler tells results apart by code, each code
     * used on one screen must be unique. code1000b to code1003b and code1024b, further down,
     * repeat 1000 to 1003 and 1024, so a check against code1000 also matches code1000b.
     */
    const val code1000 = 1000
    const val code1001 = 1001
    const val code1002 = 1002
    const val code1003 = 1003
    const val code1004 = 1004
    const val code1005 = 1005
    const val code1006 = 1006
    const val code1007 = 1007
    const val code1008 = 1008
    const val code1009 = 1009
    const val code1010 = 1010
    const val code1011 = 1011
    const val code1012 = 1012
    const val code1013 = 1013
    const val code1014 = 1014
    const val code1015 = 1015
    const val code1016 = 1016
    const val code1017 = 1017
    const val code1018 = 1018
    const val code1019 = 1019
    const val code1020 = 1020
    const val code1021 = 1021
    const val code1022 = 1022
    const val code1023 = 1023
    const val code1024 = 1024
    const val code1025 = 1025
    const val code1026 = 1026
    const val isFirstLogin = "is_first_login"
    const val code1027 = 1027
    const val code1028 = 1028
    const val code1030 = 1030
    const val code1031 = 1031
    const val code1032 = 1032
    const val code1033 = 1033
    const val code1034 = 1034
    const val code1035 = 1035
    const val code1036 = 1036
    const val code1037 = 1037
    const val code1038 = 1038
    const val code1039 = 1039
    const val code1040 = 1040
    const val code1041 = 1041
    /**
     * code1280 sits between 1041 and 1042 in the file, but only the value counts, so its position
     * changes nothing.
     */
    const val code1280 = 1280
    const val code1042 = 1042

    const val fiveVideoVipPromotionKey = "FIVEVIDEO_VIP_PROMOTION"
    /**
     * code2000 to code2008 are interleaved with the URIs and route paths below. The interleaving
     * has no effect at run time and does not tie a code to the string next to it.
     */
    const val code2000 = 2000

    const val code2001 = 2001
    const val shareParamsUri = "sampleapp://shareParams?"
    const val idParam = "id="
    const val sharePhoneIdParam = "sharePhoneid="
    /**
     * This key has no equals sign and holds different text from sharePhoneIdParam, so it is a
     * separate key, not the URI parameter name.
     */
    const val keySharePhoneId = "key_share_phone_id"
    const val channelCodeParam = "channel_code="
    const val code2002 = 2002

    const val commonPromotionUri = "sampleapp://CommonPromotion?"
    const val code2003 = 2003

    const val jmhdtUriPrefix = "sampleapp://jmhdt?utm_source="
    const val code2004 = 2004


    /**
     * Each route path begins with a slash and has two segments. A lookup must use the exact text,
     * including case.
     */
    const val startActivityPath = "/com/StartActivity"
    const val code2005 = 2005

    const val webMainActivityPath = "/web/MainActivity"
    const val code2006 = 2006

    const val commWebActivityPath = "/com/CommWebActivity"
    const val code2007 = 2007

    const val bindPhoneActivityPath = "/com/BindPhoneActivity"
    const val code2008 = 2008
    const val classifyId = "classifyId"
    const val classifyParentId = "classifyParentId"
    const val creationType = "creationType"
    const val isFaceClassify = "isFaceClassify"
    const val keyVideoUploadObject = "key_video_upload_object"
    const val documentType = "Document"
    const val mediaType = "mediaType"
    const val classifyTitleKey = "KEY_CLASSIFY_TITLE"
    const val fromSelectMaterial = "fromSelectMaterial"
    /**
     * The stored text reads key_ues_old_classify, which differs from the property name, so readers
     * and writers must both use this constant.
     */
    const val keyUseOldClassify = "key_ues_old_classify"
    const val intValue1a = 1
    const val keyIsTryVipDialog = "key_is_try_vip_dialog"
    const val newUserGuideResultFilePath = "newUserGuideResultFilePath"
    const val key_first_show_push = "KEY_FIRST_SHOW_PUSH"
    const val key_ai_type = "key_ai_type"
    const val code300 = 300
    const val intValue17 = 17
    const val isVip = "isVip"
    const val coverUrl = "coverUrl"
    const val step4 = 4
    const val step9 = 9
    const val step16 = 16
    /**
     * These three and mainSelectedTabKey below are plain val Strings. The two page paths have no
     * leading slash, unlike the route paths above, so the two kinds cannot stand in for each
     * other.
     */
    val sharePagePath = "pages/detail/share"
    val redpackPagePath = "pages/redpack/index"
    val miniProgramId = "YOUR_MINI_PROGRAM_ID"
    const val key_buy_integral_source = "buyIntegralSource"
    const val key_is_first_track_app_start = "key_is_first_track_app_start"
    val mainSelectedTabKey = "mainSelectedTab"
    const val intValue3 = 3
    const val key_is_check_hide = "isStoreCheckHide"
    const val key_question_name = "key_question_name"

    /**
     * Reached as AppConstants.ActionTypeKeys.actionType1 and so on. actionTypeKey is the only
     * String here; every other member is an Int.
     */
    object ActionTypeKeys {
        const val actionTypeKey = "key_action_type"

        /**
         * The two ranges, 101 to 104 and 1 to 13, do not overlap, so every Int in this object is
         * distinct. The same numbers do recur outside it, for example code1 and intValue1a, and
         * those compare equal.
         */
        const val actionType101 = 101
        const val actionType102 = 102
        const val actionType103 = 103
        const val actionType104 = 104
        const val actionType1 = 1
        const val actionType2 = 2
        const val actionType3 = 3
        const val actionType4 = 4
        const val actionType5 = 5
        const val actionType6 = 6
        const val actionType7 = 7
        const val actionType8 = 8
        const val actionType9 = 9
        const val actionType10 = 10
        const val actionType11 = 11
        const val actionType12 = 12
        const val actionType13 = 13
    }

    /**
     * Six distinct keys, each with the key_ prefix. None of them repeats a string used elsewhere
     * in this file.
     */
    object ImageStyleKeys {
        const val imageAnimationKey = "key_image_animation"
        const val jpCartoonKey = "key_jpcartoon"
        const val hairStyleKey = "key_hair_style"
        const val allAgeGenerationKey = "key_all_age_generation"
        const val convertPhotoKey = "key_convert_photo"
        const val facePrettyKey = "key_face_pretty"
    }

    object SwapGenderKeys {
        const val swapGenderKey = "key_swap_gender"
    }

    /**
     * modeOne and modeThree equal code1 and code3, so a comparison by value cannot tell which
     * constant was used.
     */
    object ModeConstants {
        const val modeOne = 1
        const val modeThree = 3
    }

    /**
     * lockTypeKey is a String key, and the other four members are the Ints 0, 1, 2 and 4. This
     * object has no member equal to 3, so a value of 3 matches none of them.
     */
    object LockKeys {
        const val lockTypeKey = "lockType"
        const val lockTypeZero = 0
        const val lockTypeOne = 1
        const val lockTypeTwo = 2
        const val lockTypeFour = 4
    }

    const val key_is_activity_shumei = "key_is_activity_shumei"
    const val key_has_showed_oppo_new_user_guide_tip = "key_has_showed_oppo_new_user_guide_tip"
    const val androidIntegralRuleKey = "ANDROID_INTEGRAL_RULE"
    const val androidSdkLicenseKey = "ANDROID_SDK_LICENSE"
    const val assessmentKey = "KEY_ASSESSMENT"
    const val assessmentTimeKey = "KEY_ASSESSMENT_TIME"
    const val currentIntegral = "currentIntegral"
    const val hideMusicFilterTab = "hideMusicFilterTab"
    const val hideDetailUpgradeVip = "HIDE_DETAIL_UPGRADE_VIP"
    const val hideMyWallet = "HIDE_MY_WALLET"
    const val keyAlbumMvThemeShowGuide = "KEY_ALBUM_MV_THEME_SHOW_GUIDE"
    const val keyAlbumMvClipShowGuide = "KEY_ALBUM_MV_CLIP_SHOW_GUIDE"
    const val keyWallpaperPreviewBuyVip = "key_wallpaper_preview_buy_vip"
    const val keyFirstIntoCapture = "KEY_FIRST_INTO_CAPTURE"
    const val keyHasClickRedBag = "KEY_HAS_CLICK_RED_BAG"
    const val keyNewSticker = "KEY_NEW_STICKER"
    const val keyLatestTabList = "key_latest_tab_list"
    const val keyMagicEffectGuide = "KEY_MAGIC_EFFECT_GUIDE"
    const val keyMagicEffectListGuide = "KEY_MAGIC_EFFECT_LIST_GUIDE"
    const val keyMagicEffectTabDatas = "KEY_MAGIC_EFFECT_TAB_DATAS"
    const val keyMagicEffectTabIndex = "KEY_MAGIC_EFFECT_TAB_INDEX"
    const val keyMakeCompletedWhenSetWallpaper = "key_make_completed_when_set_wallpaper"
    const val keyTrackSource = "key_track_source"
    const val keyOrderSource = "key_order_source"
    const val materialCarryShown = "materialCarryShown"
    const val mineNewNotify = "mineNewNotify"
    const val mineSettingRedDot = "mineSettingRedDot"
    const val mineMoreRedDot = "mineMoreRedDot"
    const val CLOUD_STORAGE_CONFIG_KEY = "CLOUD_STORAGE_CONFIG_KEY"
    const val keyStickingPointFlashReuse = "KEY_STICKING_POINT_FLASH_REUSE"
    const val newNotifyState = "newNotifyState"
    const val settingNotifyRedDot = "settingNotifyRedDot"
    /**
     * Each IntArray is one shared instance created with the object. Its elements can be written,
     * and any write is seen by every other reader. A caller that needs a different pair must copy
     * the array first, for example with copyOf().
     */
    val sizeArrayA = intArrayOf(1, 1)
    val sizeArrayB = intArrayOf(3,4)
    val sizeArrayC = intArrayOf(9,16)
    const val cancelUpgradeVipTipKey = "key_cancel_upgrade_vip_tip"
    /**
     * The first word of this key's text is not spelled like the first word of the next three. Keys
     * match only exactly, so lookups must use these constants.
     */
    const val VIP_DETAIL_PROMOTION = "FINEVIDEO_DETAIL_UPGRADE_VIP_WECHAT"
    const val VIP_DETAIL_PROMOTION_ALIPAY = "FIVEVIDEO_DETAIL_UPGRADE_VIP_ALIPAY"
    const val VIP_WORK_LIST = "FIVEVIDEO_VIP_WORK_LIST"
    const val VIP_BUY_INTEGRAL = "FIVEVIDEO_VIP_BUY_INTEGRAL"
    const val isBindForVipSuccess = "isBindForVipSuccess"
    const val isNatureUser = "isNatureUser"
    const val bannerListAppWidget1 = "bannerListAppWidget1"
    /**
     * These are bare file names with no directory. A caller must join each one to a directory
     * before opening it.
     */
    const val configJsonFile = "config.json"
    const val uiJsonFile = "ui.json"
    const val extraJsonFile = "extra.json"
    const val addScene = "addScene"
    const val addAppWidgetSuccessSensor = "addAppWidgetSuccessSensor"
    const val keyHasSetUserExtraProfile = "key_has_set_user_extra_profile"
    const val fullScreenEditInfo = "fullScreenEditInfo"
    const val fullScreenEditReturnInfo = "fullScreenEditReturnInfo"
    const val keyEnableAdShowTip = "key_enable_ad_show_tip"
    const val DownloadUrl = "downloadUrl"
    const val oaid = "oaid"
    const val clearBannerListAppWidgetCache = "clearBannerListAppWidgetCache"
    const val lastClearBannerListAppWidgetCacheTime = "lastClearBannerListAppWidgetCacheTime"
    const val photoNum = "photoNum"
    const val imagePath = "imagePath"
    const val useFrontCamera = "useFrontCamera"
    const val useDefaultBg = "useDefaultBg"
    const val videoList = "videoList"
    const val useCountdown = "useCountdown"
    const val textNum = "textNum"
    const val pageTitle = "pageTitle"
    const val vipFrom = "vipFrom"
    const val tabIndex = "tabIndex"
    const val itemIndex = "itemIndex"
    const val fromTryOut = "fromTryOut"
    const val fromFreeVip = "fromFreeVip"
    const val videoMaterial = "videoMaterial"
    const val musicPath = "musicPath"
    const val canH5Back = "canH5Back"
    const val upgradeVipCloseTipsShown = "upgradeVipCloseTipsShown"
    const val SHOW_DETAIL_VIP_DIALOG = "showDetailVipDialog"
    const val freeVipDialogLastShownTime = "freeVipDialogLastShownTime"
    const val freeVipCountDownStartTime = "freeVipCountDownStartTime"
    const val freeVipCountDownEndTime = "freeVipCountDownEndTime"
    const val creationSelectedTab = "creationSelectedTab"
    const val showNav = "showNav"
    const val isMute = "isMute"
    const val shareUpload = "SHARE_UPLOAD"
    const val videoDetailModel = "videoDetailModel"
    /**
     * The only negative code in this object.
     */
    const val codeMinus1 = -1
    /**
     * These three Ints equal the first elements of sizeArrayA, sizeArrayB and sizeArrayC, which
     * are 1, 3 and 9. They are plain numbers, not references to the arrays.
     */
    const val byteEffectSizeArrayA = 1
    const val byteEffectSizeArrayB = 3
    const val byteEffectSizeArrayC = 9
    /**
     * intValue0a to intValue3b repeat 0 to 3, as do many intValue constants further down. Equal
     * values compare equal wherever they are used.
     */
    const val intValue0a = 0
    const val intValue1b = 1
    const val intValue2b = 2
    const val intValue3b = 3
    const val MARKET_CHANNEL_LIMIT = "MARKET_CHANNEL_LIMIT"
    const val AUTOMATIC_RENEWAL_LIMIT = "AUTOMATIC_RENEWAL_LIMIT"
    const val downloadFilePath = "downloadFilePath"
    /**
     * The values of SHARE_PATH and sharePath differ only in case. String keys are case sensitive,
     * so these are two separate keys.
     */
    const val SHARE_PATH = "SHARE_PATH"
    const val sharePath = "sharePath"
    const val sharePicUrl = "sharePicUrl"
    /**
     * These five end in an equals sign and are query-string parameter names. templateNameKey,
     * further down, holds the same word without the equals sign, so the two cannot replace each
     * other.
     */
    const val shareScene = "shareScene="
    const val shareTemplateId = "shareTemplateId="
    const val templateName = "templateName="
    const val inviterChannel = "inviterChannel="
    const val inviteScene = "inviteScene="
    const val commonH5NeedResult = "common_h5_need_result"
    const val h5Title = "h5Title"
    const val h5Url = "h5Url"
    const val showProgressIndicator = "showProgressIndicator"
    const val toMiniProgramKey = "KEY_TO_MINI_PROGRAM"
    const val toH5 = "toH5"
    const val firstWelcome = "firstWelcome"
    const val sdkSignInFrom = "sdkSignInFrom"
    const val showRankSetting = "showRankSetting"
    const val useBeauty = "useBeauty"
    const val originalId = "originalId"
    const val keyVipFullPageOutOfTrialMark = "key_vip_full_page_out_of_trial_mark"
    const val keyLastUpdateVipFullPageOutOfTrialMark = "key_last_update_vip_full_page_out_of_trial_mark"
    const val hasPrejudgeActivityChannel = "hasPrejudgeActivityChannel"
    const val canRequestAdInfo = "canRequestAdInfo"
    const val lastOpenAppTime = "lastOpenAppTime"
    const val firstOpenAppTime = "firstOpenAppTime"
    const val lastHomeAdShownTime = "lastHomeAdShownTime"
    const val lastDiscoveryAdShownTime = "lastDiscoveryAdShownTime"
    const val lastDiscoveryHoverShownTime = "lastDiscoveryHoverShownTime"
    const val discoveryHoverShownTimes = "discoveryHoverShownTimes"
    const val lastEmojiAdShownTime = "lastEmojiAdShownTime"
    const val lastBoxActivityEndTime = "lastBoxActivityEndTime"
    const val customJoinVipText = "customJoinVipText"
    const val customFreeMakeText = "customFreeMakeText"
    const val customAdTipsText = "customAdTipsText"
    const val sortType = "sortType"
    const val adShowTimes = "adShowTimes"
    const val keyIsWxOrBindWxLoging = "KEY_IS_WX_OR_BIND_WX_LOGING"
    const val startAdInfo = "startAdInfo"
    const val adInfoKey = "key_adInfo"
    const val textFontList = "textFontList"
    const val interactiveAdInternal = "interactive_ad_internal"
    const val hasNewUserDrawReward = "hasNewUserDrawReward"
    const val isNewUserDrawRewardClosed = "isNewUserDrawRewardClosed"
    const val isNewUserDrawDialogShown = "isNewUserDrawDialogShown"
    /**
     * The Key variant holds upper-case text and the other holds camel-case text, so they are
     * different keys. The same split holds for showBindAccountCancelKey and showBindAccountCancel.
     */
    const val showOneKeyLoginKey = "SHOW_ONE_KEY_LOGIN"
    const val showOneKeyLogin = "showOneKeyLogin"
    const val uiFilePath = "uiFilePath"
    const val coverGifUrl = "coverGifUrl"
    const val sdkLicenseCreateTime = "sdk_license_createtime"
    const val showVideoDetailSlideGuide = "showVideoDetailSlideGuide"
    const val redPackageMode = "redPackageMode"
    const val selectedDuration = "selectedDuration"
    const val ket_is_show_play_tip = "ket_is_show_play_tip"
    const val ket_play_auto = "ket_play_auto"
    const val showAutoPlayTips = "showAutoPlayTips"
    const val vipLastLeftoverCount = "vipLastLeftoverCount"
    const val waterMarkPoint = "waterMarkPoint"
    const val selectedMusicMvTemplate = "selectedMusicMVTemplate"
    const val selectedClipTemplate = "selectedClipTemplate"
    /**
     * The stored text contains Stickinging, which differs from the property's spelling. A lookup
     * must use this constant to match.
     */
    const val selectedStickingPointFlashTemplate = "selectedStickingingPointFlashTemplate"
    const val maskStartX = "maskStartX"
    const val maskStartY = "maskStartY"
    const val maskWidth = "maskWidth"
    const val maskHeight = "maskHeight"
    const val captureYCoordinate = "captureYCoordinate"
    const val videoAudios = "videoAudios"
    const val mineIntegralTipShown = "mineIntegralTipShown"
    const val mineIntegralTipShownTime = "mineIntegralTipShownTime"
    const val keyAiEffectTrackInfo = "key_ai_effect_track_info"
    const val keyVideoEffectTrackInfo = "key_video_effect_track_info"
    const val filePath = "filePath"
    const val category_type = "categoryType"
    const val videoType = "videoType"
    const val changeFaceNewShown = "changeFaceNewShown"
    const val singTabGuideTipsShown = "singTabGuideTipsShown"
    const val imageWidth = "imageWidth"
    const val imageHeight = "imageHeight"
    const val showBindAccountCancelKey = "SHOW_BIND_ACCOUNT_CANCEL"
    const val showBindAccountCancel = "showBindAccountCancel"
    const val install_permission_shown = "install_permission_shown"
    const val keyBindUserIdAlias = "KEY_BIND_USER_ID_ALIAS"
    const val keyBindAndroidIdAlias = "KEY_BIND_ANDROID_ID_ALIAS"
    const val imageEditGuide1Shown = "imageEditGuide1Shown"
    const val imageEditGuide2Shown = "imageEditGuide2Shown"
    const val needCheckVersionInVipPage = "needToCheckVersionInVipPage"
    const val keyTodayIsMark = "key_today_is_mark"
    const val keyTodayIsShare = "key_today_is_share"
    const val videoCompletedFrom = "videoCompletedFrom"
    const val keyAdScene = "key_ad_scene"
    const val keyUploadSourceFrom = "KEY_UPLOAD_SOURCE_FROM"
    const val uploadPurpose = "uploadPurpose"
    const val mainShootGuideShown = "mainShootGuideShown"
    const val adResponse = "adResponse"
    const val needCheckVipAgreement = "needCheckVipAgreement"
    const val isUseFlash = "isUseFlash"
    const val materialPath = "materialPath"
    const val videoName = "videoName"
    const val originalChannelCode = "originalChannelCode"
    /**
     * Action names are full dotted strings. The sender and the receiver's filter must use the same
     * text for the action to match.
     */
    const val downloadMaterialAction = "com.example.sampleapp.download_material"
    const val uploadVideoAction = "com.example.sampleapp.upload_video"
    const val updateAppAction = "com.example.sampleapp.update.app"
    const val videoId = "videoId"
    const val templateId = "templateId"
    /**
     * The text spells Sence, unlike the property name, so matches must go through the constant.
     */
    const val clickPushScene = "clickPushSence"
    const val pushUploadResponseKey = "KEY_PUSH_UPLOAD_RESPONSE"
    const val simpleTitle = "simpleTitle"
    const val mainRedPackageDialogShown = "mainRedPackageDialogShown"
    const val isFirstCheckIn = "isFirstCheckIn"
    const val isLoginClose = "isLoginClose"
    const val checkInSource = "checkInSource"
    /**
     * Plain val, unlike the const keys around it, so Java code reads it through
     * AppConstants.INSTANCE.
     */
    val startActivityFromCaptureKey = "START_ACTIVITY_FROM_CAPTURE"
    const val androidId = "androidId"
    const val templateSource = "templateSource"
    const val pushPassKey = "KEY_PUSH_PASS"
    const val pushTitle = "pushTitle"
    const val pushMsg = "pushMsg"
    const val pushTime = "pushTime"
    const val pushResponseKey = "KEY_PUSH_RESPONSE"
    const val dbId = "dbId"
    const val fromAppWidget = "fromAppWidget"
    const val templateType = "templateType"
    const val isBindPhone = "isBindPhone"
    const val oldUserPurchaseMakeNum = "oldUserPurchaseMakeNum"
    const val oldUserPurchaseCommodityId = "oldUserPurchaseCommodityId"
    const val oldUserPurchaseAbValue = "oldUserPurchaseAbValue"
    const val oldUserPurchaseUnitPrice = "oldUserPurchaseUnitPrice"
    const val loginScene = "loginScene"
    const val videoDetailResponse = "videoDetailResponse"
    const val vipDetailResponse = "vipDetailResponse"
    const val emojiBg = "emojiBg"
    const val categoryName = "categoryName"
    const val sdkWheelTemplateId = "sdkWheelTemplateId"
    const val videoDraft = "videoDraft"
    const val canSelectVideo = "canSelectVideo"
    const val completedDetail = "completedDetail"
    const val keyFilterTabBeans = "KEY_FILTER_TABBEANS"
    const val lastWelfareTaskClickTime = "lastWelfareTaskClickTime"

    const val keyFlashMaterialPageType = "KEY_FLASH_MATERIAL_PAGE_TYPE"
    const val keyFlashMaterialPointSize = "KEY_FLASH_MATERIAL_POINT_SIZE"
    const val keyFlashMaterialPointMaterialId = "KEY_FLASH_MATERIAL_POINT_MATERIAL_ID"
    const val fontRequestDate = "fontRequestDate"
    const val coverUrlShort = "coverUrlShort"
    const val downloadProgress = "downloadProgress"
    const val downloadNotifyType = "downloadNotifyType"
    const val localFile = "localFile"
    const val videoPath = "videoPath"
    const val guestInfoKey = "KEY_GUEST_INFO"
    const val messageId = "messageId"
    const val aliyunDomain = "aliyunDomain"
    const val keyAddTemplateFirstGuide = "KEY_ADD_TEMPLATE_FIRST_GUIDE"
    const val keyFirstOpenCompleteTime = "keyFirstOpenCompleteTime"
    const val aliyunPrefix = "aliyunPrefix"
    const val keyVideoShowFirstLaunchApp = "key_video_show_first_launch_app"
    const val keyLastUpload = "key_last_upload"
    const val keyFirstInitSaUserProfile = "key_first_init_sa_user_profile"
    const val aliyunEndPoint = "aliyunEndPoint"
    const val uploadAddress = "uploadAddress"
    const val aliyunAccessKeyId = "aliyunAccessKeyId"
    const val createCache = "create_cache"
    const val uploadAuth = "uploadAuth"
    const val aliyunAccessKeySecret = "aliyunAccessKeySecret"
    const val uploadStatus = "uploadStatus"
    const val aliyunBucketName = "aliyunBucketName"
    const val lastCheckIn = "lastCheckIn"
    const val isVipTemplateDialogShown = "isVipTemplateDialogShown"
    const val templateIndex = "templateIndex"
    const val totalCount = "totalCount"
    const val keyVideoRecordInfo = "KEY_VIDEO_RECORD_INFO"
    const val keyVideoEditDialogType = "KEY_VIDEO_EDIT_DIALOG_TYPE"
    const val fromNotification = "fromNotification"
    const val keyVideoEditVideoLeftVolume = "KEY_VIDEO_EDIT_VIDEO_LEFT_VOLUME"
    /**
     * The text ends with a space. Keys match exactly, so a lookup with the name typed without that
     * space finds nothing; always go through this constant.
     */
    const val h5NavigationStatus = "h5NavigationStatus "
    const val keyVideoEditVideoMatrail = "KEY_VIDEO_EDIT_VIDEO_MATRAIL"
    const val upgradeVipSuccess = "upgradeVipSuccess"
    const val h5IsAd = "h5IsAd"
    const val keyVideoClipInfo = "KEY_VIDEO_CLIP_INFO"
    const val h5IsAdDownload = "h5IsAdDownload"
    const val buyVipSource = "buyVipSource"
    const val isUpdateUser = "isUpdateUser"
    const val recordDuration = "recordDuration"
    const val keyFragmentTabType = "KEY_FRAGMENT_TAB_TYPE"
    const val keyStickerTabBeans = "KEY_STICKER_TABBEANS"
    /**
     * Same word as templateName above but without the equals sign. This one is the key, and the
     * other is the query parameter prefix.
     */
    const val templateNameKey = "templateName"
    const val bgWidth = "bgWidth"
    const val bannerListAppWidget2 = "bannerListAppWidget2"
    const val bgHeight = "bgHeight"
    const val bannerListAppWidget3 = "bannerListAppWidget3"
    const val bannerListAppWidget4 = "bannerListAppWidget4"
    /**
     * The stored text reads LONGIN, not LOGIN. keyLastLoginType and loginTypeKey are therefore two
     * different keys.
     */
    const val keyLastLoginType = "KEY_LAST_LONGIN_TYPE"
    const val fiveVideoVipKey = "FIVEVIDEO_VIP"
    const val keyRegisterType = "KEY_REGISTER_TYPE"
    const val fiveVideoVipMineKey = "FIVEVIDEO_VIP_MINE"
    const val fiveVideoVipDetailKey = "FIVEVIDEO_VIP_DETAIL"
    const val startTime = "startTime"
    const val fiveVideoVipH5Key = "FIVEVIDEO_VIP_H5"

    /**
     * code5a and code5 are both 5, so nothing checking the value can tell them apart.
     */
    const val code5a = 5
    const val code1 = 1
    const val code2 = 2
    const val code3 = 3
    const val code4 = 4
    const val code5 = 5
    const val code6 = 6
    const val code7 = 7
    const val code8 = 8
    const val code9 = 9
    const val code11 = 11
    const val code12 = 12
    const val code13 = 13
    const val code14 = 14
    const val code15 = 15
    const val code16 = 16
    const val code18 = 18
    const val code19 = 19
    const val code20 = 20
    const val code21 = 21
    const val code22 = 22
    const val code23 = 23
    const val code24 = 24
    const val code26 = 26
    const val code27 = 27
    const val code28 = 28
    const val code30 = 30
    const val code31 = 31
    const val code32 = 32
    const val code33 = 33
    const val code34 = 34
    const val code35 = 35
    const val code36 = 36
    const val code37 = 37
    const val code38 = 38
    const val code39 = 39
    const val code40 = 40
    const val code41 = 41
    const val code42 = 42
    const val code43 = 43
    const val code44 = 44
    const val code45 = 45
    const val code47 = 47
    const val code48 = 48
    /**
     * The b to g series each restart at 1, and the e series starts at 0. So code1, code1b, code1c,
     * code1d, code1e, code1f and code1g are all 1 and compare equal.
     */
    const val code1b = 1
    const val code2b = 2
    const val code3b = 3
    const val code4b = 4
    const val code5b = 5
    const val code6b = 6
    const val code1c = 1
    const val code2c = 2
    const val code3c = 3
    const val code4c = 4
    const val code5c = 5
    const val code6c = 6
    const val code7c = 7
    const val code1d = 1
    const val code2d = 2
    const val code3d = 3
    const val code4d = 4
    const val code0e = 0
    const val code1e = 1
    const val code1f = 1
    const val code2f = 2
    const val code3f = 3
    const val code1g = 1
    const val code2g = 2
    /**
     * These repeat code1000 to code1003 and code1024 with the same values, so they clash with
     * those codes in any comparison by value.
     */
    const val code1000b = 1000
    const val code1001b = 1001
    const val code1002b = 1002
    const val code1003b = 1003
    const val code1024b = 1024

    /**
     * The intValue constants come in groups of equal numbers; for example, intValue1c to
     * intValue1j are all 1. Swapping one member for another in the same group changes nothing at
     * run time.
     */
    const val intValue0b = 0
    const val intValue0c = 0
    const val intValue0d = 0
    const val intValue1c = 1
    const val intValue1d = 1
    const val intValue1e = 1
    const val intValue1f = 1
    const val intValue1g = 1
    const val intValue1h = 1
    const val intValue1i = 1
    const val intValue1j = 1
    const val intValue2a = 2
    const val intValue2c = 2
    const val intValue2d = 2
    const val intValue2e = 2
    const val intValue2f = 2
    const val intValue2g = 2
    const val intValue2h = 2
    const val intValue3c = 3
    const val intValue3d = 3
    const val intValue3e = 3
    const val intValue4a = 4
    const val intValue4b = 4
    const val intValue4c = 4
    const val intValue4d = 4
    const val intValue5a = 5
    const val intValue5b = 5
    const val intValue5c = 5
    const val intValue6a = 6
    const val intValue6b = 6
    const val intValue7a = 7
    const val intValue7b = 7
    const val intValue8a = 8
    const val intValue8b = 8
    const val intValue10a = 10
    const val intValue10b = 10
    const val intValue11a = 11
    const val intValue11b = 11
    const val intValue12 = 12
    const val intValue13 = 13
    const val intValue14 = 14
    const val intValue15 = 15
    const val intValue18 = 18
    const val intValue25 = 25
    const val intValue544 = 544
    const val intValue720 = 720
    const val intValue960 = 960

    // Width-to-height ratios matching sizeArrayA, sizeArrayB and sizeArrayC
    const val aspectRatio1x1 = 1.0f
    /**
     * 3 divided by 4 gives 0.75, and 9 divided by 16 gives 0.5625, so each float is element 0 over
     * element 1 of its array. Both values are exact in binary floating point, so == against 3f /
     * 4f or 9f / 16f holds.
     */
    const val aspectRatio3x4 = 0.75f
    const val aspectRatio9x16 = 0.5625f

}
