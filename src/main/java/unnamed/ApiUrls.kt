/*
 * Holds the backend request paths and the host URLs they are used with, and builds the agreement
 * page links. Path constants carry no scheme or host. The get functions pick a production or
 * staging URL from BuyServiceLocator.isTestEnv() each time they run, so nothing here caches an
 * environment choice. The agreement builders pick a host by AppEnv build mode and append the
 * caller's channel as the last query parameter.
 */
package unnamed

object ApiUrls {
    /**
     * Returns the object itself, so ApiUrls.instance and ApiUrls reach the same singleton and the
     * same constants.
     */
    val instance get() = this

    /**
     * Each path is a const, so its text is inlined wherever it is used, and a change here reaches
     * only callers that are rebuilt afterwards.
     */
    const val reduceNewUserFreeMaterialNumPath: String =
        "nice-finevideo-service/api/mx/app/reduceNewUserFreeMaterialNum"
    const val userInvitePath: String = "nice-finevideo-service/api/user/invite"
    /**
     * This is not a request path but a plain key string kept among the paths, and it has no
     * service prefix.
     */
    const val videoDownResultKey: String = "VIDEO_DOWN_RESULT"
    const val dailyUpdateListPath: String = "nice-finevideo-service/api/video/dailyUpdateList"
    const val emotionHomePath: String = "nice-finevideo-service/api/app/emotion/home"
    const val statAdClickPath: String = "nice-finevideo-service/api/statAdClick"
    const val treasureShareLuckyPath: String =
        "nice-finevideo-service/api/activity/treasure/share_lucky"
    /**
     * This is one of three paths under the same cash activity segment, with addCashAwardPath and
     * addDoubleCashMoneyPath, and they are spread through the list rather than kept together.
     */
    const val cashUserInfoPath: String = "nice-finevideo-service/api/mx/app/activity/cash/getUserInfo"
    const val mxConfPath: String = "nice-finevideo-service/api/mx/app/getMxConf"
    const val playIndexInfoPath: String = "nice-finevideo-service/api/app/home/playIndexInfo"
    const val addCashAwardPath: String = "nice-finevideo-service/api/mx/app/activity/cash/addCashAward"
    const val videoDeblockPath: String = "nice-finevideo-service/api/video/deblock"
    const val userSettingsUpdatePath: String = "nice-finevideo-service/api/user/settings/update"
    const val addDoubleCashMoneyPath: String =
        "nice-finevideo-service/api/mx/app/activity/cash/addDoubleCashMoney"
    /**
     * Seven paths share the user_work segment and are scattered through the list, so search by
     * segment before adding another.
     */
    const val userWorkStartNotifyPath: String = "nice-finevideo-service/api/user_work/start_notify"
    const val effectIndexInfoPath: String = "nice-finevideo-service/api/app/home/effectIndexInfo"
    const val authCodePath: String = "nice-finevideo-service/api/authcode"
    const val collectAddOrCancelPath: String = "nice-finevideo-service/api/app/collect/add_or_cancel"
    const val videoAppDetailPath: String = "nice-finevideo-service/api/video/app/detail"
    const val videoFeedPointPath: String =
        "nice-finevideo-service/api/act/redenvelopexchange/videoFeedPoint"
    const val userIdeaPath: String = "nice-finevideo-service/api/app/home/getUserIdea"
    const val videoRecommendPath: String = "nice-finevideo-service/api/video/recommend"
    const val userDetailPath: String = "nice-finevideo-service/api/user/detail"
    const val addPreviewNumPath: String = "nice-finevideo-service/api/user_work/addPreviewNum"
    const val templateDetailPath: String = "nice-finevideo-service/api/app/template/detail"
    const val userPointUpdatePath: String = "nice-finevideo-service/api/app/user/point/update"
    const val emotionIconListPath: String = "nice-finevideo-service/api/advertising/emotioniconlist"
    const val playAuthGetPath: String = "nice-finevideo-service/api/alivod/play_auth/get"
    const val sysDictPath: String = "nice-finevideo-service/api/sys/dict"
    const val userSigninPath: String = "nice-finevideo-service/api/user/signin"
    const val videoRecommendV1Path: String = "nice-finevideo-service/api/video/recommendV1"
    const val addMakeNumNewPath: String = "nice-finevideo-service/api/user_work/addMakeNumNew"
    const val collectListPath: String = "nice-finevideo-service/api/app/collect/list"
    const val productDetailPath: String = "nice-finevideo-service/api/product/detail"
    const val emotionSlidebarPath: String = "nice-finevideo-service/api/app/emotion/slidebar"
    const val systemNotifyOpenPath: String = "nice-finevideo-service/api/user/system_notify/open"
    const val sysAppUpdatePath: String = "nice-finevideo-service/api/sys/app/update"
    const val materialCarryInfoPath: String =
        "nice-finevideo-service/api/app/home/getMaterialCarryInfo"
    const val fontInfoListPath: String = "nice-finevideo-service/api/fontinfo/list"
    const val alipayBuyProductPath: String = "nice-finevideo-service/api/alipay/buyProduct"
    const val videoUserListPath: String = "nice-finevideo-service/api/video/user/list"
    const val adChannelFilterPath: String = "nice-finevideo-service/api/app/ad/channel_filter"
    const val addExposureNumPath: String = "nice-finevideo-service/api/user_work/addExposureNum"
    const val queryVideoJobPath: String = "nice-finevideo-service/api/face/queryVideoJob"
    const val userStatusPath: String = "nice-finevideo-service/api/app/user/getUserStatus"
    const val finishNotifyPath: String = "nice-finevideo-service/api/user_work/finish_notify"
    const val videoDownloadPath: String = "nice-finevideo-service/api/video/download"
    const val videoUserLikeInfoPath: String = "nice-finevideo-service/api/video/user/likeInfo"
    const val emotionAllInOnePath: String = "nice-finevideo-service/api/app/emotion/all_in_one"
    const val qixiSaveGroupPath: String = "nice-finevideo-service/api/qixi/savegroup"
    const val rechargeHorseLampPath: String = "nice-finevideo-service/api/apy/rechargeHorseLamp"
    const val classifyInfoPath: String = "nice-finevideo-service/api/classify/getClassifyInfo"
    const val userBindAccountPath: String = "nice-finevideo-service/api/app/user/bind_account"
    const val channelListPath: String = "nice-finevideo-service/api/videoFeed/channelList"
    const val videoFeedListPath: String = "nice-finevideo-service/api/videoFeed/videoList"
    const val finishedTaskPath: String = "nice-finevideo-service/api/taskcenter/finishedtask"
    const val vipPricePath: String = "nice-finevideo-service/api/vip/price"
    const val loginPath: String = "nice-finevideo-service/api/login/"
    const val payBuyProductPath: String = "nice-finevideo-service/api/pay/buyProduct"
    const val countdownMillisPath: String =
        "nice-finevideo-service/api/act/invite4vip/v2/countdownMillis"
    const val tabListPath: String = "nice-finevideo-service/api/app/tab/tablist"
    const val homeAllInOnePath: String = "nice-finevideo-service/api/app/home/all_in_one"
    const val userUpdateInfoPath: String = "nice-finevideo-service/api/user/updateInfo"
    const val videoAudiosPath: String = "nice-finevideo-service/api/video/app/vidoeaudios"
    const val materialCarryInfoV1Path: String =
        "/nice-finevideo-service/api/app/home/getMaterialCarryInfoV1"
    const val clickAdAwardNumPath: String = "nice-finevideo-service/api/draw/clickAdAwardNum"
    const val invitationIntetimePath: String =
        "/nice-finevideo-service/api/act/invitationEventRecord/intetime"
    const val videoV2ListPath: String = "nice-finevideo-service/api/video/v2/list"
    const val invitationBindPath: String =
        "/nice-finevideo-service/api/act/invitationEventRecord/binDing"
    const val discoverHomePath: String = "/nice-finevideo-service/api/discover/home"
    const val discoverHotRankPath: String = "/nice-finevideo-service/api/discover/hot_rank"
    const val discoverFastRiseV2Path: String = "/nice-finevideo-service/api/discover/fastRiseV2"
    const val discoverMostPopularPath: String = "/nice-finevideo-service/api/discover/mostPopular"
    const val discoverShareMostPath: String = "/nice-finevideo-service/api/discover/shareMost"
    const val queryPayGearNewPath: String = "/nice-finevideo-service/api/apy/queryPayGearNew"
    const val volcanoGetAthPath: String = "/nice-finevideo-service/api/volcano/getAth"
    const val videoSlidebarPath: String = "nice-finevideo-service/api/video/slidebar"
    const val logoutPath: String = "nice-finevideo-service/api/logout"
    const val getAbValuePath: String = "nice-finevideo-service/api/app/ab/getAbValue"
    const val tencentStsPath: String = "/nice-finevideo-service/api/tencent/getTenceSts"
    const val submitVideoJobPath: String = "nice-finevideo-service/api/face/submitVideoJob"
    const val vipIncreaseTryTimesPath: String = "nice-finevideo-service/api/vip/increase_try_times"
    const val baiduAccessTokenPath: String = "/nice-finevideo-service/api/baidu/getAccessToken"
    const val oldUserPurchasePath: String = "nice-finevideo-service/api/app/user/oldUserPurchase"
    const val sysConfigPath: String = "nice-finevideo-service/api/sys/config"
    const val checkShowVipPath: String = "nice-finevideo-service/api/user_work/checkShowVip"
    const val purchaseEvaluatePath: String = "nice-finevideo-service/api/apy/getPurchaseEvaluate"
    const val drawIndexPath: String = "nice-finevideo-service/api/draw/getDrawIndex"
    const val userFeedbackPath: String = "nice-finevideo-service/api/user/feedback"
    const val queryLottryConfigPath: String = "nice-finevideo-service/api/draw/queryLottryConfig"
    /**
     * This is the only path whose first segment differs from the one shared by every other path in
     * this object.
     */
    const val pushUploadGtPath: String = "nice-push-service/push/upload_gt"
    const val userLotteryPath: String = "nice-finevideo-service/api/draw/userLottery"
    const val bannerConfigPath: String = "nice-finevideo-service/api/app/home/getBannerConfig"
    const val addClickMakeNumPath: String = "nice-finevideo-service/api/user_work/addClickMakeNum"
    const val awardDoubleLotteryPath: String = "nice-finevideo-service/api/draw/awardDouleLottery"
    const val videoListPath: String = "nice-finevideo-service/api/video/list"
    const val redpackRemainPath: String = "nice-finevideo-service/api/app/ad/redpackremain"
    const val advertisingListPath: String = "nice-finevideo-service/api/advertising/list"
    const val classifyTemplatePath: String =
        "nice-finevideo-service/api/app/emotion/home/classify_template"
    const val getNewUserFreeMaterialNumPath: String =
        "nice-finevideo-service/api/mx/app/getNewUserFreeMaterialNum"
    const val videoUserDelPath: String = "nice-finevideo-service/api/video/user/del"

    /**
     * Production and staging URLs form pairs here and below, and each getter further down returns
     * one member of a pair.
     */
    const val baseUrl: String = "https://api.example"
    /**
     * The staging host is chosen whenever the test flag is true at the moment a getter runs,
     * unless getBaseUrl's system property overrides it.
     */
    const val testBaseUrl: String = "https://api-staging.example"
    /**
     * Unlike baseUrl, this already includes a path, so it is a full endpoint rather than a bare
     * host.
     */
    const val ossUrl: String = "https://api.example/nice-finevideo-service/oss/get"
    const val ossTestUrl: String =
        "https://api-staging.example/nice-finevideo-service/oss/get"
    /**
     * The project is carried as a query parameter, and the test URL names a different project from
     * the production one.
     */
    const val sensorsUrl: String = "http://analytics.example/sa?project=tuanzi"
    const val sensorsTestUrl: String =
        "https://analytics.example/sa?project=test"
    const val webImUrl: String = "https://api.example/webim/"
    const val webImTestUrl: String = "https://api-staging.example/webim/"

    /**
     * BuyServiceLocator.isTestEnv() is read on every call, so the result follows that flag at call
     * time. A caller that stores the returned string keeps the old host if the flag changes.
     * The system property api.base.url, when set, replaces both (tests and the local stand-in server).
     */
    fun getBaseUrl(): String =
        System.getProperty("api.base.url") ?: if (BuyServiceLocator.isTestEnv()) testBaseUrl else baseUrl

    /**
     * This is decided per call from the same flag as getBaseUrl, but with no system property
     * override. A stored result keeps whichever host was current when it was read.
     */
    fun getOssUrl(): String = if (BuyServiceLocator.isTestEnv()) ossTestUrl else ossUrl

    /**
     * This makes the same per-call choice as getOssUrl, with the test flag alone picking the
     * staging or production sensors URL.
     */
    fun getSensorsUrl(): String = if (BuyServiceLocator.isTestEnv()) sensorsTestUrl else sensorsUrl

    /**
     * This makes the same per-call choice for the webIm base, which keeps its trailing slash in
     * both environments.
     */
    fun getWebImUrl(): String = if (BuyServiceLocator.isTestEnv()) webImTestUrl else webImUrl

    /**
     * Debug builds get the debug agreement host, and every other build, pre-release included, gets
     * the production host because this builder has no pre-release branch. The channel is appended
     * unencoded, so a channel of abc ends the URL with channel=abc.
     */
    fun getPrivacyAgreementUrl(channel: String): String =
        if (AppEnv.isDebugMode()) {
            "http://agreement-debug.example/scenead-frontend/agreement?type=8&prdId=1410108&channel=$channel"
        } else {
            "https://agreement.example/scenead-frontend/agreement?type=8&prdId=1410108&channel=$channel"
        }

    /**
     * This makes a three-way choice on build mode. The only other difference from
     * getPrivacyAgreementUrl is the value of the type parameter.
     */
    fun getUserAgreementUrl(channel: String): String {
        return when {
            // This is checked before isPreRelease, so a build that reports both flags gets the
            // debug host.
            AppEnv.isDebugMode() ->
                "http://agreement-debug.example/scenead-frontend/agreement?type=7&prdId=1410108&channel=$channel"

            AppEnv.isPreRelease() ->
                "http://agreement-pre.example/scenead-frontend/agreement?type=7&prdId=1410108&channel=$channel"

            else ->
                "https://agreement.example/scenead-frontend/agreement?type=7&prdId=1410108&channel=$channel"
        }
    }

    fun getRechargeAgreementUrl(channel: String): String =
        "http://agreement-debug.example/scenead-frontend/agreement?type=12&prdId=1410108&channel=$channel"
}
