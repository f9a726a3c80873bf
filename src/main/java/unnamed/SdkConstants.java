/*
 * Collects the SDK's shared constants: its name, the platform path separator, a key string,
 * numeric codes in nested interfaces, string keys, ad-source names, request paths and log tags.
 * Interface fields are implicitly public static final. Apart from fileSeparator, every literal
 * here is a compile-time constant that Java copies into the classes using it, so a changed value
 * only takes effect in code recompiled against it. Many numeric groups have gaps or are declared
 * out of order, so compare against the named constants rather than assume ranges.
 */
package unnamed;

import java.io.File;

public interface SdkConstants {
    String sdkName = "ygsdk";
    /**
     * File.separator depends on the running platform, so this is not a compile-time constant; it
     * is read when the interface is initialized.
     */
    String fileSeparator = File.separator;
    String rsaPublicKey = "MFwwDQYJKoZIhvcNAQEBBQADSwAwSAJBALyxMfPpNma9/uJRo0vWI1wrKIa7Gb5pTwqt5A9DPKGPGHP67iD4Vhde1Vx7ltuiBpjdj/ZT79bU5ut1lSGnSj0CAwEAAQ==";


    interface ChannelType {
        int TYPE_1 = 1;

        int TYPE_2 = 2;
    }

    /**
     * Codes run from 1 to 11 but skip 8, so no constant here has the value 8.
     */
    interface TaskType {

        int TYPE_1 = 1;

        int TYPE_2 = 2;

        int TYPE_3 = 3;

        int TYPE_4 = 4;

        int TYPE_5 = 5;

        int TYPE_6 = 6;

        int TYPE_7 = 7;

        int TYPE_9 = 9;

        int TYPE_10 = 10;

        int TYPE_11 = 11;

    }

    interface ResultType {
        int TYPE_1 = 1;

        int TYPE_2 = 2;

        int TYPE_3 = 3;
    }

    /**
     * Codes skip 7 and 8; the highest is 9.
     */
    interface AdLogType {
        int TYPE_1 = 1;

        int TYPE_2 = 2;

        int TYPE_3 = 3;

        int TYPE_4 = 4;

        int TYPE_5 = 5;

        int TYPE_6 = 6;

        int TYPE_9 = 9;
    }

    interface StatusType {
        int TYPE_1 = 1;

        int TYPE_2 = 2;

        int TYPE_3 = 3;

        int TYPE_4 = 4;

        int TYPE_5 = 5;

        int TYPE_6 = 6;

        int TYPE_7 = 7;
    }

    interface PlatformKey {
        /**
         * 平台
         */
        String AD_PLATFORM = "adPlatform";

        /**
         * 平台ID
         */
        String AD_PLATFORM_ID = "adPlatformId";

        /**
         * 平均值
         */
        String AVG = "avg";

    }

    /**
     * TYPE_LEGACY is the only negative code here, at -1, which keeps it apart from the positive
     * codes.
     */
    interface SourceType {
        int TYPE_1 = 1;

        @Deprecated
        int TYPE_LEGACY = -1;

        int TYPE_2 = 2;

        int TYPE_5 = 5;
    }

    interface RecordType {
        int TYPE_1 = 1;

        int TYPE_2 = 2;

        @Deprecated
        int TYPE_3 = 3;

        int TYPE_4 = 4;

        int TYPE_5 = 5;

        /**
         * Shares the value 5 with TYPE_5, so a stored 5 reads as either name. A switch cannot use
         * both as case labels, because duplicate case values do not compile.
         */
        @Deprecated
        int TYPE_5_OLD = 5;

        int TYPE_6 = 6;

        @Deprecated
        int TYPE_7 = 7;

        int TYPE_8 = 8;

        int TYPE_9 = 9;

        int TYPE_10 = 10;

        int TYPE_11 = 11;

    }

    /**
     * Codes start at 2, and no constant in this group has the value 1.
     */
    interface LogType {
        int TYPE_2 = 2;

        int TYPE_3 = 3;

        int TYPE_4 = 4;

        int TYPE_5 = 5;

        int TYPE_6 = 6;

        @Deprecated
        int TYPE_7 = 7;

        int TYPE_8 = 8;

        @Deprecated
        int TYPE_9 = 9;

        int TYPE_10 = 10;

        int TYPE_11 = 11;

        int TYPE_12 = 12;

        int TYPE_13 = 13;

        int TYPE_14 = 14;

        int TYPE_15 = 15;
    }

    interface ReportType {
        int TYPE_1 = 1;
    }

    interface StyleType {
        int TYPE_1 = 1;

        int TYPE_2 = 2;

        int TYPE_3 = 3;

        int TYPE_4 = 4;

        int TYPE_5 = 5;

        int TYPE_6 = 6;

        int TYPE_7 = 7;
    }

    /**
     * Values are 1, 2, 4, 8, 9 and 12, so a range test from TYPE_1 to TYPE_12 would also accept
     * unlisted numbers such as 3 or 10.
     */
    interface ShowMode {
        int TYPE_1 = 1;

        int TYPE_2 = 2;

        int TYPE_4 = 4;

        int TYPE_8 = 8;

        int TYPE_9 = 9;

        int TYPE_12 = 12;
    }

    /**
     * Values are 1, 2, 3, 4, 8 and 12, with gaps between 4 and 12.
     */
    interface RewardType {
        int TYPE_1 = 1;

        int TYPE_2 = 2;

        int TYPE_3 = 3;

        int TYPE_4 = 4;

        int TYPE_8 = 8;

        int TYPE_12 = 12;

    }

    interface PageType {
        int TYPE_1 = 1;

        int TYPE_2 = 2;

        int TYPE_4 = 4;
    }

    interface DisplayMode {
        int TYPE_1 = 1;

        int TYPE_2 = 2;

        int TYPE_4 = 4;
    }

    interface NetworkType {

        int TYPE_1 = 1;

        int TYPE_2 = 2;

        int TYPE_3 = 3;
    }

    /**
     * Eighteen codes declared out of numeric order. Sorted, they are 1, 2, 4, 5, 6, 7, 8, 12, 15,
     * 16, 17, 20, 21, 22, 23, 25, 26 and 27.
     */
    interface AdType {

        int TYPE_1 = 1;

        int TYPE_2 = 2;

        int TYPE_6 = 6;

        int TYPE_5 = 5;

        int TYPE_7 = 7;

        int TYPE_22 = 22;

        int TYPE_15 = 15;

        int TYPE_4 = 4;

        int TYPE_12 = 12;

        int TYPE_16 = 16;

        int TYPE_20 = 20;

        int TYPE_21 = 21;

        int TYPE_17 = 17;

        int TYPE_8 = 8;

        int TYPE_27 = 27;

        int TYPE_26 = 26;

        int TYPE_23 = 23;

        int TYPE_25 = 25;


    }

    interface CallbackType {

        int TYPE_1 = 1;

        int TYPE_2 = 2;

        int TYPE_8 = 8;

        int TYPE_5 = 5;

        int TYPE_12 = 12;

        int TYPE_9 = 9;

        int TYPE_4 = 4;


    }

    interface StrategyType {

        int TYPE_1 = 1;

        int TYPE_2 = 2;

        int TYPE_4 = 4;

        int TYPE_3 = 3;

    }

    interface PriorityLevel {

        int TYPE_1 = 1;

        int TYPE_2 = 2;

        int TYPE_4 = 4;

        int TYPE_3 = 3;

    }

    /**
     * The lowest code is 3; no TYPE_1 or TYPE_2 exists in this group.
     */
    interface AdStyle {

        int TYPE_3 = 3;

        int TYPE_5 = 5;

        int TYPE_8 = 8;

        int TYPE_7 = 7;

        int TYPE_22 = 22;

        int TYPE_9 = 9;

        int TYPE_12 = 12;

        int TYPE_6 = 6;

        int TYPE_11 = 11;

        int TYPE_13 = 13;

        int TYPE_10 = 10;

        int TYPE_23 = 23;

    }

    interface ContentType {

        int TYPE_1 = 1;

        int TYPE_2 = 2;

        int TYPE_4 = 4;

        int TYPE_5 = 5;

        int TYPE_3 = 3;

        int TYPE_6 = 6;

    }

    interface CategoryType {

        int TYPE_1 = 1;

        int TYPE_2 = 2;

        int TYPE_4 = 4;

        int TYPE_5 = 5;

        int TYPE_3 = 3;

        int TYPE_6 = 6;

    }

    interface TriggerType {

        int TYPE_1 = 1;

        int TYPE_2 = 2;

        int TYPE_4 = 4;

        int TYPE_5 = 5;

        int TYPE_3 = 3;

        int TYPE_6 = 6;

    }

    interface SceneType {

        int TYPE_1 = 1;

        int TYPE_2 = 2;

        int TYPE_3 = 3;
    }

    interface LayoutType {

        int TYPE_1 = 1;

        int TYPE_2 = 2;

        int TYPE_4 = 4;

        int TYPE_3 = 3;
    }

    /**
     * Scope names are case-sensitive strings, so String.equals matches only "Default" and
     * "InfoClear" exactly as written.
     */
    interface AdSourceScope {

        String DEFAULT = "Default";

        String INFO_CLEAR = "InfoClear";
    }

    interface ButtonType {

        int TYPE_1 = 1;

        int TYPE_2 = 2;

        int TYPE_4 = 4;

        int TYPE_3 = 3;
    }

    interface DirectionType {

        int TYPE_1 = 1;

        int TYPE_2 = 2;
    }

    interface EventType {

        int TYPE_1 = 1;

        int TYPE_2 = 2;

        int TYPE_9 = 9;

        int TYPE_4 = 4;

        int TYPE_10 = 10;

        int TYPE_8 = 8;

        int TYPE_3 = 3;
    }

    interface PositionType {

        int TYPE_1 = 1;

        int TYPE_2 = 2;

        int TYPE_4 = 4;

        int TYPE_5 = 5;

        int TYPE_3 = 3;
    }

    interface VersionType {

        int TYPE_1 = 1;
    }

    interface FrequencyType {

        int TYPE_1 = 1;

        int TYPE_2 = 2;

        int TYPE_3 = 3;
    }

    interface LoadMode {

        int TYPE_1 = 1;

        int TYPE_6 = 6;

        int TYPE_8 = 8;
    }

    interface StageType {

        int TYPE_1 = 1;

        int TYPE_2 = 2;

        int TYPE_4 = 4;

        int TYPE_5 = 5;

        int TYPE_3 = 3;

        int TYPE_6 = 6;

    }

    interface TemplateType {

        int TYPE_1 = 1;

        int TYPE_2 = 2;

        int TYPE_4 = 4;

        int TYPE_5 = 5;

        int TYPE_3 = 3;
    }

    interface ActionType {

        int TYPE_1 = 1;

        int TYPE_6 = 6;

        int TYPE_2 = 2;

        int TYPE_5 = 5;

        int TYPE_3 = 3;

        int TYPE_4 = 4;

        int TYPE_12 = 12;

    }

    interface AgreementState {

        int TYPE_1 = 1;
    }

    /**
     * The only group here with a zero code, TYPE_0.
     */
    interface SwitchState {

        int TYPE_0 = 0;

        int TYPE_1 = 1;
    }

    /**
     * These paths have no leading slash and carry a type query parameter. ApiPath entries do start
     * with a slash, so code that joins either onto a base address must handle both forms.
     */
    interface AgreementPath {

        String AGREEMENT_TYPE_1 = "scenead-frontend/agreement?type=1";

        String AGREEMENT_TYPE_2 = "scenead-frontend/agreement?type=2";
    }

    /**
     * TOP_ON, CSJ_MEDIATION and MUSTANG hold the same strings as AdSource.TOPON,
     * AdSource.CSJ_MEDIATION and AdSource.MUSTANG, so values from the two interfaces compare
     * equal.
     */
    interface MediationPlatform {

        String TOP_ON = "TopOn";

        String IN_HOUSE = "Xmiles";

        String CSJ_MEDIATION = "CSJMediation";

        String MUSTANG = "Mustang";
    }

    /**
     * Names mix case, for example "baidu" beside "GDT", so String.equals matches only the exact
     * spelling shown.
     */
    interface AdSource {

        String ALL = "ALL";

        String EMPTY = "EMPTY";

        String CSJ = "CSJ";

        String BAIDU = "baidu";

        String GDT = "GDT";

        @Deprecated
        String XIAOMI = "xiaomi";

        String MUSTANG = "Mustang";

        String COMMON_AD = "commonad";

        String SIGMOB = "Sigmob";

        String HUDONG = "HuDong";

        String KUAISHOU = "KuaiShou";

        String TOPON = "TopOn";

        String HUAWEI = "HUAWEI";

        String ZHONGJIAN = "ZhongJian";

        String MOBVISTA = "mobvista";

        String TANX = "tanx";

        String UMENG = "Umeng";

        String CSJ_MEDIATION = "CSJMediation";

        String OPPO = "OPPO";

        String BINGOMOBI = "bingomobi";

        String BEIZI = "BeiZi";

        String QTT = "QTT";

        String VIVO = "VIVO";

        String VLOVEPLAY = "Vloveplay";

    }

    /**
     * 调试：指定广告源
     */
    interface DebugSource {
        /**
         * This USER is the bare string "USER", which differs from SdkTag.USER ("ygsdk_USER").
         */
        String USER = "USER";

        String DEBUG_AD_SOURCE = "Debug_Ad_Source";
    }

    interface ApiPath {

        String AD_PLUGIN_CONFIG = "/api/adPlugin/config/sdk";

        String DESKTOP_PENDANT_SWITCH = "/api/common/desktopPendant/switch";

    }

    /**
     * Every tag except MTS spells sdkName plus an underscore as a literal. The tags are not built
     * from sdkName, so changing sdkName leaves them unchanged.
     */
    interface SdkTag {
        String USER = "ygsdk_USER";

        String STAT_UPLOAD = "ygsdk_STAT_UPLOAD";

        String AD_LOAD = "ygsdk_AD_LOAD";

        String RECORD_AD_SHOW_COUNT = "ygsdk_RECORD_AD_SHOW_COUNT";

        String AD_SOURCE = "ygsdk_AD_SOURCE";

        String AD_HIGH_ECPM = "ygsdk_AD_HIGH_ECPM";

        String NET_REQUEST = "ygsdk_NET_REQUEST";

        String AUTO_STG = "ygsdk_AUTO_STG";

        String DEBUGGING = "ygsdk_DEBUGGING";

        String INNER_SENSORS_DATA = "ygsdk_INNER_SENSORS_DATA";

        String PUSH = "ygsdk_PUSH";

        String BEHAVIOR = "ygsdk_BEHAVIOR";

        String AD_LOADER_INTERCEPT = "ygsdk_AD_LOADER_INTERCEPT";

        String WIND_CONTROL = "ygsdk_WIND_CONTROL";

        String AD_STATIST = "ygsdk_AD_STATIST";

        String AD_CACHE_POOL = "ygsdk_AD_CACHE_POOL";

        String AD_CACHE_NOTIFY = "ygsdk_AD_CACHE_NOTIFY";

        /**
         * Uses the prefix YG_ instead of ygsdk_, so a filter on the ygsdk_ prefix does not match
         * it.
         */
        String MTS = "YG_MTS";

    }

}
