/*
 * Gathers the string keys, event names and a few integer codes used when building statistics
 * reports, grouped by topic into nested interfaces. Every field is implicitly public, static and
 * final, and each value is a compile-time constant. Callers therefore get the literal inlined into
 * their own class files and must be recompiled when a value changes. Several groups reuse the same
 * string under different constant names, so a key's text alone does not show which group it came
 * from.
 */
package unnamed;

/**
 * 统计上报使用的键名与事件名
 */
public interface StatKeys {

    /**
     * Its value carries a prefix that no other constant here uses.
     */
    String STAT_UPLOAD_KEY = "ygsdk_STAT_UPLOAD";


    /**
     * Keys for install reports. AD_PLACEMENT, AD_TYPE and AD_SOURCE hold the same strings as the
     * like-named constants in GameEventKeys, and AD_TYPE also equals AdKeys.AD_TYPE. Reports built
     * from any of these groups therefore use identical key text.
     */
    interface AdInstallKeys {
        public static final String AD_PLACEMENT = "ad_placement";
        public static final String AD_TYPE = "ad_type";
        public static final String INSTALL_STATE = "install_state";
        public static final String AD_SOURCE = "ad_source";
        public static final String AD_RESOURCE_ID = "ad_resource_id";
    }

    /**
     * Unlike the other groups, these values are message texts rather than snake_case identifiers.
     * Any comparison against them must match the exact characters.
     */
    interface PromptMessages {
        public static final String REPEAT_INSTALL_SUCCESS = "重复提示安装成功";
        public static final String THIRD_PARTY_INSTALL_SUCCESS = "第三方安装成功";
        public static final String INSTALL_REMINDER_TRIGGERED = "触发安装提醒";
        public static final String CSJ_INSTALL_CALLBACK = "穿山甲安装回调";
    }

    /**
     * All three values share the stat_package_ prefix, so a prefix match on it covers the whole
     * group.
     */
    interface StatPackageKeys {
        public static final String PACKAGE_DATA = "stat_package_data";
        public static final String PACKAGE_GET_TIME = "stat_package_get_time";
        public static final String PACKAGE_UPLOAD_TIME = "stat_package_upload_time";
    }

    /**
     * RESULT_CODE and RESULT_INFO repeat the values of AdKeys.RESULT_CODE and AdKeys.RESULT_INFO.
     */
    interface ResultKeys {
        public static final String RESULT_CODE = "result_code";
        public static final String RESULT_INFO = "result_info";
        public static final String ORDER_ID = "order_id";
        public static final String PAY_TYPE = "pay_type";
    }

    /**
     * These keys use mixed naming styles. EVENT_NAME, SESSION_ID and SENSOR_LIST are camelCase,
     * EVENT_FIRST_TIME is snake_case, and EVENT_SESSION_ID and GROUP_SESSION_ID combine both.
     * SESSION_ID here ("sessionId") is a different string from AdKeys.SESSION_ID_AD
     * ("session_id"), so the two cannot be swapped.
     */
    interface EventKeys {
        public static final String EVENT_NAME = "eventName";
        public static final String EVENT_FIRST_TIME = "event_first_time";
        public static final String EVENT_SESSION_ID = "event_sessionId";
        public static final String SESSION_ID = "sessionId";
        public static final String GROUP_SESSION_ID = "group_sessionId";
        public static final String PARAMS = "params";
        public static final String SENSOR_LIST = "sensorList";
        public static final String OFFSET = "offset";
    }

    /**
     * Each CODE_n simply equals n, from 0 to 5. The names carry nothing beyond the number itself.
     */
    interface NumericCodes {
        public static final int CODE_0 = 0;
        public static final int CODE_1 = 1;
        public static final int CODE_2 = 2;
        public static final int CODE_3 = 3;
        public static final int CODE_4 = 4;
        public static final int CODE_5 = 5;
    }

    /**
     * SOURCE_ID has the same value as AdKeys.SOURCE_ID.
     */
    interface PositionKeys {
        public static final String SOURCE_ID = "source_id";
        public static final String PLACE_ID = "place_id";
        public static final String INFO_POSITION_ID = "info_position_id";
        public static final String INFO_POSITION_NAME = "info_position_name";
    }

    /**
     * GAME_EVENT equals SensorsEventNames.GAME_EVENT. CONTENT_ID is "contentid" with no
     * underscore, which differs from AdKeys.CONTENT_ID_AD ("content_id"), so the two are not
     * interchangeable.
     */
    interface GameEventKeys {

        public static final String GAME_EVENT = "game_event";
        public static final String AD_TYPE = "ad_type";
        public static final String GAME_ID = "game_id";
        public static final String EVENT_DURATION = "event_duration";
        public static final String GAME_DURATION = "game_duration";
        public static final String CK_MODULE = "ck_module";
        public static final String AD_SOURCE = "ad_source";
        public static final String AD_PLACEMENT = "ad_placement";
        public static final String GAME_LIST = "game_list";
        public static final String SA_PAGE = "sa_page";
        public static final String WINDOW_NAME = "window_name";
        public static final String CONTENT_ID = "contentid";
        /**
         * PLAY_GAME, PLAY_GAME_FROM and GAME_LIST_PLAY are three separate keys. A prefix match on
         * "play_game" would catch the first two but not the third.
         */
        public static final String PLAY_GAME = "play_game";
        public static final String PLAY_GAME_FROM = "play_game_from";
        public static final String GAME_SOURCE = "game_source";
        public static final String GAME_LIST_PLAY = "game_list_play";
    }

    /**
     * 广告事件统计key
     */
    interface AdKeys {
        /**
         * This is the largest group. Most constant names mirror their values in upper case, but
         * not all: SESSION_ID_AD holds "session_id" and CONTENT_ID_AD holds "content_id". When
         * tracing a key, search by value as well as by name.
         */
        public static final String FROM_ID = "from_id";
        public static final String CONFIG_RESULT_CODE = "config_result_code";
        public static final String CONFIG_RESULT_MESSAGE = "config_result_message";
        public static final String PRIORITY = "priority";
        public static final String AD_STYLE = "ad_style";
        public static final String ADER_ID = "ader_id";

        public static final String ADPOS_NAME = "adpos_name";

        public static final String ADPOS_DB_ID = "adpos_db_id";

        public static final String AD_TYPE = "ad_type";

        public static final String IS_FILL = "is_fill";

        public static final String CSJ_REQUEST_ID = "csj_request_id";
        public static final String PRELOAD_TYPE = "preload_type";
        public static final String CURRENT_SOURCE_ID = "current_source_id";
        public static final String SOURCE_ID = "source_id";
        public static final String SOURCE_SESSION_ID = "source_session_id";

        public static final String MEDIATION_ID = "mediation_id";

        /**
         * The _AD suffix appears only in the constant name. The value "session_id" is distinct
         * from EventKeys.SESSION_ID and from the values of M_SESSION_ID, REQ_SESSION_ID and
         * SOURCE_SESSION_ID.
         */
        public static final String SESSION_ID_AD = "session_id";
        public static final String PLACEMENT_REQUEST_ID = "placement_request_id";
        public static final String AUTO_STG_TYPE = "auto_stg_type";
        public static final String AUTO_STG = "auto_stg";
        public static final String TARGET_FILL = "target_fill";
        public static final String CONTENT_ID_AD = "content_id";

        public static final String ECPM_LIMIT = "ecpm_limit";
        public static final String SHOW_LIMIT = "show_limit";

        public static final String MEDIATION = "mediation";

        public static final String ADVERTISER = "advertiser";

        public static final String APP_NAME = "app_name";
        public static final String APP_PACKAGE_NAME = "app_package_name";

        public static final String AD_MODULE = "ad_module";
        public static final String AD_MODULE_NAME = "ad_module_name";

        public static final String IS_CACHE = "is_cache";
        public static final String IS_SUCCESS = "is_success";
        /**
         * The value keeps an upper-case M ("M_session_id"), so a lower-case spelling would be a
         * different key.
         */
        public static final String M_SESSION_ID = "M_session_id";
        public static final String REQ_SESSION_ID = "req_session_id";
        public static final String ERROR_TYPE = "error_type";
        public static final String ERROR_INFO = "error_info";
        public static final String BEST_WAITING = "best_waiting";
        public static final String BANNER_URL = "banner_url";
        public static final String ICON_URL = "icon_url";
        public static final String HEADLINE = "headline";
        public static final String CURRENT_PLACEMENT_ID = "current_placement_id";
        public static final String CURRENT_PLACEMENT_PRIORITY = "current_placement_priority";
        public static final String CURRENT_PLACEMENT_ECPM = "current_placement_ecpm";

        public static final String HAS_AUTO_CONFIG = "has_auto_config";
        public static final String ADPOS_ID = "adpos_id";
        public static final String PLACEMENT_ID = "placement_id";
        /**
         * AD_ECPM_REAL and AD_ECPM_NUMBER are separate keys that differ only in their last word.
         */
        public static final String AD_ECPM_REAL = "ad_ecpm_real";
        public static final String LIMIT_PLACEMENT = "limit_placement";
        public static final String LIMIT_TYPE = "limit_type";
        public static final String TODAY_IMP_TIMES = "today_imp_times";
        public static final String IS_PREDICT = "is_predict";
        public static final String PREDICT_ID = "predict_id";
        public static final String PREDICT_ECPM = "predict_ecpm";
        public static final String AD_ECPM_NUMBER = "ad_ecpm_number";
        public static final String AD_ERROR = "ad_error";
        public static final String BID_RANGE = "bid_range";
        public static final String BID_RESULT = "bid_result";
        public static final String BID_TYPE = "bid_type";
        public static final String BID_SOURCE_ID = "bid_source_id";
        public static final String PRICE_POSTBACK = "price_postback";
        public static final String WEIGHT = "weight";
        public static final String BID_NUM = "bid_num";
        public static final String AD_SOURCE_SDK_VERSION_CODE = "ad_source_sdk_version_code";
        public static final String AD_SOURCE_SDK_VERSION_NAME = "ad_source_sdk_version_name";
        public static final String AD_POS_TYPE_NAME = "ad_pos_type_name";
        public static final String FILL_FEED = "fill_feed";
        public static final String GET_FEED = "get_feed";
        public static final String STG_FEED = "stg_feed";
        public static final String UNIT_REQUEST_TYPE = "unit_request_type";
        public static final String SUMMARY = "summary";
        public static final String GET_TAKE = "get_take";
        public static final String PRICE_TAKE = "price_take";
        public static final String TAKE = "take";
        public static final String AD_POS_TYPE = "ad_pos_type";
        /**
         * The value ends in upper-case "IP", unlike most keys in this group.
         */
        public static final String REQUEST_IP = "request_IP";
        public static final String UNIT_TAKE = "unit_take";
        public static final String V_ADPOS_NAME = "v_adpos_name";
        public static final String V_ADPOS_ID = "v_adpos_id";
        /**
         * These two duplicate the values in ResultKeys, so both groups produce the same key text.
         */
        public static final String RESULT_CODE = "result_code";
        public static final String RESULT_INFO = "result_info";
        public static final String AD_EVENT_INSERTION_TIMESTAMP = "ad_event_insertion_timestamp";
        public static final String IMPRESSION_ORDER = "impression_order";

        public static final String WF_RANGE = "wf_range";
        public static final String WF_NUM = "wf_num";
        public static final String AD_MODE = "ad_mode";
        public static final String ADPOOL_ADPOS_ID = "adpool_adpos_id";
        /**
         * CACHE_PLACEMENT_PRIORITY, CACHE_PLACEMENT_ID, CACHE_PLACEMENT_ECPM and CACHE_SOURCE_ID
         * mirror the CURRENT_ counterparts above, with a cache_ prefix in place of current_.
         */
        public static final String CACHE_PLACEMENT_PRIORITY = "cache_placement_priority";
        public static final String CACHE_PLACEMENT_ID = "cache_placement_id";
        public static final String CACHE_PLACEMENT_ECPM = "cache_placement_ecpm";
        public static final String CACHE_SOURCE_ID = "cache_source_id";

        public static final String PROMOTION_PRD_ECPM = "promotion_prd_ecpm";
        public static final String IS_NOTICE = "is_notice";
        public static final String CACHE_PRICE = "cache_price";
        public static final String CACHE_TAKE = "cache_take";
        public static final String CACHE_EVENT_TYPE = "cache_event_type";
        public static final String CACHE_EVENT_INFO = "cache_event_info";
        public static final String CACHE_EVENT_CACHE_KEY = "cache_event_cache_key";
        public static final String LIMIT_SOURCE_ID = "limit_source_id";
        /**
         * WF_COUNT shares the wf_ prefix with WF_RANGE and WF_NUM even though it is declared apart
         * from them.
         */
        public static final String WF_COUNT = "wf_count";
        public static final String CACHE_POOL_STATUS = "cache_pool_status";
        public static final String SHARE_ECPM = "share_ecpm";
        public static final String IS_SHARE = "is_share";
        public static final String IS_SINGLE_SHARE = "is_single_share";
        public static final String UNIT_REQUEST_NUM = "unit_request_num";
        public static final String AD_SCENE = "ad_scene";
        public static final String PRE_TAKE = "pre_take";
        public static final String TOTAL_IMP_TIMES = "total_imp_times";

        public static final String AD_WORKER_HASH_CODE = "ad_worker_hash_code";

        public static final String FINISH_REQUEST_TIME = "finish_request_time";
        public static final String START_REQUEST_TIME = "start_request_time";
        public static final String CHECK_SHOW_WITH_VIEW = "check_show_with_view";
        public static final String IS_LOCAL_STG = "is_local_stg";
        public static final String CHECK_SAME_RESOURCE = "check_same_resource";
        public static final String IS_INSTALL = "is_install";
        public static final String CHECK_IS_VPN = "check_is_vpn";
        public static final String CHECK_CLICK_SAME_POSITION = "check_click_same_position";
        public static final String CHECK_IS_USBDEBUG = "check_is_usbdebug";
        public static final String CHECK_IS_DEVSETTING = "check_is_devsetting";
        public static final String LOCAL_REASONS = "local_reasons";
        public static final String CROWD_PACK_ID = "crowd_pack_id";
        public static final String STG_TYPE = "stg_type";
        public static final String FILL_STAGE = "fill_stage";
        public static final String MATERIAL_TAKE = "material_take";
        public static final String BID_ECPM = "bid_ecpm";
        public static final String IS_SUB_PACKAGE = "is_sub_package";

        public static final String FILL_ADPOS = "fill_adpos";
        public static final String REFLECTION_ABNORMAL_CLASS_NAME = "reflection_abnormal_class_name";
        public static final String STG_NAME = "stg_name";

        public static final String IMPRESSION_TYPE = "impression_type";

        public static final String CACHE_LIMIT_TYPE = "cache_limit_type";

        public static final String LIMIT_STG = "limit_stg";

        public static final String PROJECT_ID = "project_id";

        public static final String ALIYUN_LOCATION = "aliyun_location";

        public static final String MUSTANG_LOAD_MODE = "mustang_load_mode";

        public static final String STG_ID = "stg_id";
        public static final String FILL_COUNT = "fill_count";
        public static final String APP_DEVELOPER_NAME = "app_developer_name";
        public static final String AD_TYPE_NAME = "ad_type_name";
        public static final String FILL_TYPE = "fill_type";
    }

    /**
     * 数据上报的事件名称
     */
    interface AdEventNames {

        /**
         * Most values here begin with the same capitalised prefix as their constant names. Four
         * use a short "M_" prefix, and BID_RESULT_POSTBACK uses neither. The leading capital is
         * part of each name.
         */
        public static final String MUSTANG_REWARDED_FAILURE = "Mustang_rewarded_failure";

        public static final String MUSTANG_INSTALL_SUCCESS = "Mustang_install_success";

        public static final String MUSTANG_INSTALL_START = "Mustang_install_start";

        public static final String MUSTANG_INSTALL_FINISH = "Mustang_install_finish";

        public static final String MUSTANG_DOWNLOAD_START = "Mustang_download_start";

        public static final String MUSTANG_DOWNLOAD_FINISH = "Mustang_download_finish";

        public static final String MUSTANG_AD_REWARDED_CLOSE = "Mustang_ad_rewarded_close";

        public static final String MUSTANG_AD_REWARDED = "Mustang_ad_rewarded";

        public static final String MUSTANG_AD_CONFIG_REQUEST = "Mustang_ad_config_request";

        public static final String MUSTANG_AD_UNIT_REQUEST = "Mustang_ad_unit_request";

        public static final String MUSTANG_AD_SOURCE_REQUEST = "Mustang_ad_source_request";

        public static final String MUSTANG_AD_IMPRESSION_ERROR = "Mustang_ad_impression_error";

        public static final String MUSTANG_AD_NOTICE = "Mustang_ad_notice";

        public static final String MUSTANG_AD_LIMIT = "Mustang_ad_limit";

        public static final String M_PREPARE = "M_prepare";

        public static final String M_GET = "M_get";

        /**
         * M_SHOW_START's value begins with M_SHOW's value, so a prefix match on "M_show" would
         * catch both events.
         */
        public static final String M_SHOW = "M_show";

        public static final String M_SHOW_START = "M_show_start";

        public static final String MUSTANG_AD_ERROR = "Mustang_ad_error";

        public static final String MUSTANG_AD_IMPRESSION = "Mustang_ad_impression";

        public static final String MUSTANG_AD_CLICK = "Mustang_ad_click";

        public static final String MUSTANG_CLICK_REWARDED = "Mustang_click_rewarded";

        public static final String MUSTANG_AD_CACHE_EVENT = "Mustang_ad_cache_event";

        public static final String MUSTANG_AD_CACHE_LIMIT = "Mustang_ad_cache_limit";

        public static final String MUSTANG_AD_START = "Mustang_ad_start";

        public static final String MUSTANG_AD_CLOSE = "Mustang_ad_close";

        public static final String BID_RESULT_POSTBACK = "Bid_result_postback";
    }

    /**
     * The values mix styles: the SA_ names, INSTALL_FINISH and HUMMER_INFO_IMPRESSION start with a
     * capital, while the rest are lower snake_case. GAME_EVENT repeats GameEventKeys.GAME_EVENT.
     */
    interface SensorsEventNames {

        public static final String SA_LAUNCH = "SA_Launch";
        public static final String APP_START = "app_start";
        public static final String SA_INITIALIZE = "SA_Initialize";
        public static final String APP_HEARTBEAT_FRONT = "app_heartbeat_front";
        public static final String AD_SHOW = "ad_show";
        public static final String AD_CLICK = "ad_click";
        public static final String GAME_EVENT = "game_event";
        /**
         * AD_CONFIG_REQUEST and REQUEST_AD_CONFIG use the same words in a different order. They
         * are two distinct event names.
         */
        public static final String AD_CONFIG_REQUEST = "ad_config_request";
        public static final String REQUEST_AD_CONFIG = "request_ad_config";
        public static final String POP_SHOW = "pop_show";
        public static final String AD_REQUEST = "ad_request";
        public static final String AD_INSTALL_REMINDER = "ad_install_reminder";
        public static final String AD_LOAD_ERROR = "ad_load_error";
        public static final String COMMON_ERROR_EVENT = "common_error_event";
        /**
         * The value starts with a capital I. It is separate from the install-finish name in
         * AdEventNames, which carries that group's prefix.
         */
        public static final String INSTALL_FINISH = "Install_finish";
        public static final String TABLE_WIDGET = "table_widget";
        public static final String SDK_HEARTBEAT = "sdk_heartbeat";
        /**
         * DOWNLOAD_START and DOWNLOAD_FINISH differ from the download events in AdEventNames only
         * by lacking that group's prefix.
         */
        public static final String DOWNLOAD_START = "download_start";
        public static final String HUMMER_INFO_IMPRESSION = "Hummer_info_impression";
        public static final String GAME_EVENT_PLAY = "game_event_play";
        public static final String ACTIVITY_LAUNCH = "activity_launch";
        public static final String SA_CLICK = "SA_Click";
        public static final String DOWNLOAD_FINISH = "download_finish";
        public static final String SA_HIDE = "SA_Hide";
        public static final String PAY_SDK_CALLBACK = "pay_sdk_callback";
    }
}
