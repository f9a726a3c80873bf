/*
 * Static helpers gather device, network, locale and app facts: identifiers (IMEI, subscriber ID,
 * Android ID, MAC), screen metrics, location, package version and install time, connectivity state
 * and user-agent strings. Many results are memoized in public static fields, so a cached answer is
 * served for the rest of the process and later permission or setting changes are not seen.
 * getUniqueId layers an AppConfig override, debug-only manifest metadata and the Android ID, and
 * its result is captured in phoneId when the class initializes. AppConfig is fetched from
 * ServiceLocator on each use rather than held.
 */
package unnamed;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AppOpsManager;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.webkit.WebSettings;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.PhoneUtils;
import com.quaronia.finevideo.AppContext;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.net.NetworkInterface;
import java.util.Enumeration;
import java.util.List;
import java.util.Locale;

public class DeviceInfo {

    public static String systemUserAgent;
    /**
     * Set once loadUserAgents has posted its read task, so a second call does not post another.
     */
    public static boolean userAgentRequested;
    /**
     * Zero means not yet read; getFirstInstallTime caches only a positive value.
     */
    public static long firstInstallTime;
    /**
     * Shared cache for getAndroidId and getUniqueId; once non-null it is returned without
     * consulting AppConfig again.
     */
    public static String lastKnownAndroidId;
    /**
     * Meaningful only after tabletChecked is true; isTablet writes both together.
     */
    public static boolean tablet;
    /**
     * Holds {longitude, latitude} in that order, filled by getLastKnownLocation on its first
     * successful lookup.
     */
    public static double[] lastKnownLocation;
    public static String webViewUserAgent;
    public static boolean tabletChecked;
    public static final boolean ENABLED = true;
    /**
     * null means not yet resolved; on API 29 and later an empty string is stored and then returned
     * on every call.
     */
    public static String cachedImei = null;
    /**
     * Cache for getMacAddress; only a non-null result is stored.
     */
    public static String macAddressCache = null;
    /**
     * Computed once, during class initialization, from the application context, so it reflects
     * whatever AppConfig is registered when DeviceInfo is first used.
     */
    public static final String phoneId = getUniqueId(AppContext.Companion.getContext());

    @SuppressLint("HardwareIds")
    public static String getImei(Context context) {
        // Any cached value, even an empty one, short-circuits every check below; only a non-empty
        // one is logged.
        if (cachedImei != null) {
            if (!TextUtils.isEmpty(cachedImei)) {
                Logger.debug("ygsdk_DEBUGGING", "getDeviceId from cache : " + cachedImei);
            }
            return cachedImei;
        }
        AppConfig appConfig = ServiceLocator.get(AppConfig.class);
        // On API 29 and later the lookup is skipped and the empty string is cached, so later calls
        // return it at once.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
            //初步判断版本兼容问题
            Logger.warn("ygsdk_USER", "getDeviceId fail android version >= 29");
            cachedImei = "";
        } else if (appConfig.isImeiDisabled() || ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) !=
                PackageManager.PERMISSION_GRANTED) {
            // 权限检查
            Logger.warn("ygsdk_USER", "getDeviceId fail has no permission");
        } else {
            // Reached only below API 29 with READ_PHONE_STATE granted and IMEI not disabled; the
            // denied or disabled branch leaves the cache null, so the checks run again on the next
            // call.
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String imei;
            // getImei exists from API 26; older releases use getDeviceId instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                imei = telephonyManager.getImei();
            } else {
                imei = telephonyManager.getDeviceId();
            }

            if (imei == null) {
                cachedImei = "";
                Logger.warn("ygsdk_USER", "getDeviceId success but empty");
            } else {
                Logger.debug("ygsdk_USER", "getDeviceId success " + imei);
            }
            cachedImei = imei;
        }

        return cachedImei;
    }

    public static String getSubscriberId(Context context) {
        // Gated on the app's targetSdkVersion, not the device API level; any refusal returns the
        // four-letter text "null" rather than a null reference.
        if (context.getApplicationInfo().targetSdkVersion >= 29) {
            Logger.warn("ygsdk_USER", "getDeviceId fail android targetSdkVersion >= 29");
        } else if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) ==
                PackageManager.PERMISSION_GRANTED) {
            return ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getSubscriberId();
        }
        return "null";
    }

    public static String getAndroidId(Context context) {
        // The cache is checked before AppConfig, so disabling the Android ID later has no effect
        // once a value is cached.
        if (lastKnownAndroidId != null)
            return lastKnownAndroidId;
        AppConfig appConfig = ServiceLocator.get(AppConfig.class);
        if (appConfig.isAndroidIdDisabled()) {
            return "";
        }
        String str = null;
        // With a null context nothing is read or cached and null is returned.
        if (context != null) {
            str = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            lastKnownAndroidId = str;
        }
        return str;
    }

    public static int getScreenHeight(Context context) {
        // Reads the default display's metrics through the window service; getScreenWidth and
        // getScreenSize repeat the same lookup.
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        windowManager.getDefaultDisplay().getMetrics(dm);
        return dm.heightPixels;
    }

    public static int getScreenWidth(Context context) {
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        windowManager.getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }

    public static String getMetaValue(Context paramContext, String paramString) {
        // Application-level metadata wins; activity-level metadata is tried only when that is
        // empty, and an empty string means neither yielded a value.
        String tempMetaData = MetaDataReader.readApplicationMeta(paramContext, paramString);
        if (!TextUtils.isEmpty(tempMetaData)) {
            return tempMetaData;
        }
        tempMetaData = MetaDataReader.readActivityMeta(paramContext, paramString);
        if (!TextUtils.isEmpty(tempMetaData))
            return tempMetaData;
        return "";
    }

    /**
     * 获取设备唯一标识
     */
    public static String getUniqueId(Context appContext) {
        String meteTaData;
        // Precedence: a non-empty override from AppConfig, then in debug builds the value under
        // getMetaKey via getMetaValue and then MetaDataReader.readMetaData, then the cached or
        // freshly read Android ID.
        AppConfig appConfig = ServiceLocator.get(AppConfig.class);
        if (appConfig != null) {
            meteTaData = appConfig.getDeviceIdOverride();
            if (!TextUtils.isEmpty(meteTaData)) {
                return meteTaData;
            }
        }
        if (appConfig != null) {
            if (appConfig.isDebug()) {
                meteTaData = getMetaValue(appContext, appConfig.getMetaKey());
                if (!TextUtils.isEmpty(meteTaData))
                    return meteTaData;
                meteTaData = MetaDataReader.readMetaData(appContext, appConfig.getMetaKey());
                if (!TextUtils.isEmpty(meteTaData))
                    return meteTaData;
            }
        }
        // Checked before isAndroidIdDisabled, so a cached Android ID is returned even when the
        // config now disables it.
        if (lastKnownAndroidId != null)
            return lastKnownAndroidId;
        if (appConfig.isAndroidIdDisabled()) {
            return "";
        }
        meteTaData = getAndroidId(appContext);
        // Only a non-empty ID is written back here; getAndroidId has already cached whatever it
        // read.
        if (!TextUtils.isEmpty(meteTaData)) {
            lastKnownAndroidId = meteTaData;
        }
        return meteTaData;
    }


    /**
     * 获取网络mac 地址
     */
    public static String getWifiMacAddress(Context context) {
        // A null context gives an empty string, while missing WifiInfo gives null, so callers must
        // handle both.
        if (context == null)
            return "";
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiInfo = null;
        try {
            wifiInfo = wifiManager.getConnectionInfo();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (wifiInfo == null)
            return null;
        String tempMacAddress = wifiInfo.getMacAddress();
        // Upper-cased with an English locale so hex letters are not altered by locale-specific
        // case rules such as Turkish dotted and dotless i.
        if (!TextUtils.isEmpty(tempMacAddress)) {
            tempMacAddress = tempMacAddress.toUpperCase(Locale.ENGLISH);
        }
        return tempMacAddress;
    }

    /**
     * 获取 wlan0 mac 地址，按系统版本选择读取方式
     */
    public static String getMacAddress(Context context) {
        if (macAddressCache != null)
            return macAddressCache;
        String macAddress;
        // Below API 24 the sysfs file is read through a shell command; from API 24 the network
        // interface is queried instead.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            macAddress = readWlanMacFromFile();
        } else {
            macAddress = readWlanMacFromInterface();
        }
        // Only null is skipped, so an empty string from readWlanMacFromInterface is cached for the
        // rest of the process.
        if (macAddress != null)
            macAddressCache = macAddress;
        return macAddress;
    }

    /**
     * check whether GPS or network location is enabled
     */
    public static boolean isLocationEnabled(Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // Either the GPS or the network provider being on is enough; both must be off for false.
        boolean isGpsStatusEnable = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean isNetWorkStatus = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);

        if (isGpsStatusEnable || isNetWorkStatus)
            return true;

        return false;
    }

    public static String getLocaleTag(Context context) {
        Locale defaultLoacale = Locale.getDefault();
        String country = null;
        try {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (telephonyManager != null) {
                country = telephonyManager.getSimCountryIso();
                // Builds language_country in lower case, e.g. an English locale with SIM ISO "US"
                // gives "en_us".
                if (country != null && !country.equals("")) {
                    country = String.format("%s_%s", defaultLoacale.getLanguage().toLowerCase(), country.toLowerCase());
                }
            }
        } catch (Throwable tempThrowable) {
        }
        // With no TelephonyManager, no SIM country or an exception, the default locale's own
        // country is used, e.g. "zh_cn" for a zh-CN locale.
        if (country == null || country.equals("")) {
            country = String.format("%s_%s", defaultLoacale.getLanguage().toLowerCase(), defaultLoacale.getCountry().toLowerCase());
        }

        if (country == null) {
            // Just in case something bad happens
            country = "error";
        }

        return country;
    }

    /**
     * 通过 cat 命令读取 wlan0 mac 地址
     */
    public static String readWlanMacFromFile() {
        try {
            // Runs cat as a child process and returns the first output line, trimmed; no output or
            // an IOException gives null.
            Process process = Runtime.getRuntime().exec("cat /sys/class/net/wlan0/address");
            InputStreamReader stream = new InputStreamReader(process.getInputStream());
            LineNumberReader reader = new LineNumberReader(stream);
            String line = "";
            while (line != null) {
                line = reader.readLine();
                if (line != null)
                    return line.trim();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * read the wlan0 mac from its network interface
     */
    public static String readWlanMacFromInterface() {
        try {
            Enumeration en = NetworkInterface.getNetworkInterfaces();
            // The loop ends through the catch: after the last interface nextElement throws
            // NoSuchElementException, so a device without wlan0 gets an empty string from the
            // final return.
            while (en != null) {
                NetworkInterface nif = (NetworkInterface) en.nextElement();
                if (nif == null)
                    return "";
                if (nif.getName().equalsIgnoreCase("wlan0")) {
                    byte[] macBytes = nif.getHardwareAddress();
                    // A wlan0 with no hardware address also yields an empty string.
                    if (macBytes == null) {
                        return "";
                    }

                    StringBuilder resStringBuilder = new StringBuilder();
                    // Each byte becomes two upper-case hex digits plus a colon, e.g. {0x02, 0xAB}
                    // gives "02:AB:" and then "02:AB" once the trailing colon is removed; %X
                    // prints a negative byte as unsigned.
                    for (byte byteChar : macBytes) {
                        resStringBuilder.append(String.format("%02X:", byteChar));
                    }

                    if (!TextUtils.isEmpty(resStringBuilder)) {
                        // remove the trailing ':'
                        resStringBuilder.deleteCharAt(resStringBuilder.length() - 1);
                    }
                    return resStringBuilder.toString();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public static String getVersionName(Context context) {
        // An empty name is returned when the package lookup fails; getVersionCode likewise falls
        // back to 0.
        String versionName = "";
        try {
            String pkName = context.getPackageName();
            versionName = context.getPackageManager().getPackageInfo(pkName, 0).versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionName;
    }

    public static int getVersionCode(Context context) {
        int versionCode = 0;
        try {
            String pkName = context.getPackageName();
            versionCode = context.getPackageManager().getPackageInfo(pkName, 0).versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    /**
     * Returns the most accurate last known location as {longitude, latitude},
     * cached after the first success.
     */
    public static double[] getLastKnownLocation(Context context) {
        if (lastKnownLocation != null)
            return lastKnownLocation;
        // Returns null only when both fine and coarse permission are missing; either one suffices.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            return null;
        }
        if (!isLocationEnabled(context))
            return null;
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // Only enabled providers are asked; the fix with the smallest getAccuracy value, the
        // tightest radius, wins, e.g. a 5 m GPS fix beats a 40 m network fix.
        List<String> providers = locationManager.getProviders(true);
        Location location = null;
        for (String provider : providers) {
            Location tempLocation = locationManager.getLastKnownLocation(provider);
            if (tempLocation == null)
                continue;
            if (location == null || tempLocation.getAccuracy() < location.getAccuracy()) {
                location = tempLocation;
            }
        }

        if (location != null) {
            // Stored longitude first, then latitude, and kept for the life of the process, so
            // later movement is not reflected.
            lastKnownLocation = new double[]{location.getLongitude(), location.getLatitude()};
            return lastKnownLocation;
        }
        // A miss is not cached, so the providers are polled again on the next call.
        return null;
    }

    public static boolean isTablet(Context context) {
        if (tabletChecked)
            return tablet;
        // The flag is set before the check, so the first answer is reused for the life of the
        // process even after a configuration change.
        tabletChecked = true;
        tablet = isLargeScreen(context);
        return tablet;
    }

    /**
     * check vivo devices
     */
    public static boolean isVivoDevice() {
        // A null manufacturer becomes "UNKNOWN" so trim never sees null; the match ignores case
        // and surrounding spaces.
        String manufacturer = Build.MANUFACTURER == null ? "UNKNOWN" : Build.MANUFACTURER;
        manufacturer = manufacturer.trim();
        return "VIVO".equalsIgnoreCase(manufacturer);
    }

    /**
     * Whether the wallpaper's state must be read back instead of trusting the chooser's result (vivo)
     */
    public static boolean needsWallpaperCheck() {
        return isVivoDevice();
    }

    /**
     * check large screen
     */
    public static boolean isLargeScreen(Context context) {
        int screenLayout = context.getResources().getConfiguration().screenLayout;
        // Keeps only the size bits of screenLayout; LARGE and XLARGE both pass because XLARGE has
        // the higher value.
        return (screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    public static long getFirstInstallTime(Context context) {
        // A failed lookup stores 0, which is not positive, so the next call retries.
        if (firstInstallTime > 0)
            return firstInstallTime;
        PackageManager pm = context.getPackageManager();
        PackageInfo packaInfo;
        long startTime = 0;
        try {
            packaInfo = pm.getPackageInfo(context.getPackageName(), 0);
            startTime = packaInfo.firstInstallTime;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        firstInstallTime = startTime;
        return startTime;
    }

    public static boolean hasUsageStatsPermission(Context context) {
        try {
            PackageManager packageManager = context.getPackageManager();
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), 0);
            AppOpsManager appOpsManager = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
            appOpsManager.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, applicationInfo.uid, applicationInfo.packageName);
            // Only MODE_ALLOWED counts; any other mode, or any exception, gives false.
            int type = appOpsManager.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, applicationInfo.uid, applicationInfo.packageName);
            return (type == AppOpsManager.MODE_ALLOWED);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 在后台读取系统 http.agent 与 WebView 默认 UA，只请求一次
     */
    public static void loadUserAgents(Context context) {
        if (userAgentRequested) {
            return;
        }
        // If either agent is already set, nothing is posted and userAgentRequested stays false.
        if (webViewUserAgent == null && systemUserAgent == null) {
            TaskRunner.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        // Both values are written by the posted task, so the getters return null
                        // until it has run; if WebSettings throws, the system agent stays set and
                        // the WebView agent stays null.
                        setSystemUserAgent(System.getProperty("http.agent"));
                        setWebViewUserAgent(WebSettings.getDefaultUserAgent(context));
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
            });
            // Set right after posting and before the task runs, so a repeat call while it is
            // pending does not post again.
            userAgentRequested = true;
        }
    }

    public static String getCustomUserAgent() {
        return webViewUserAgent;
    }

    public static String getSystemUserAgent() {
        return systemUserAgent;
    }

    /**
     * Both setters return their argument so a call can be used inline.
     */
    public static String setWebViewUserAgent(String userAgent) {
        webViewUserAgent = userAgent;
        return userAgent;
    }

    public static String setSystemUserAgent(String userAgent) {
        systemUserAgent = userAgent;
        return userAgent;
    }

    /**
     * True exactly when the last appId character has an odd char code, since the argument passed
     * is true.
     */
    public static boolean isInternalBuild() {
        return computeParityFlag(true);
    }

    /**
     * 应用 id 最后一位为奇数时返回参数本身，否则返回其取反值
     */
    public static boolean computeParityFlag(boolean paramBoolean) {
        AppConfig appConfig = ServiceLocator.get(AppConfig.class);
        Application application = appConfig.getApplication();
        String appId = (application == null) ? "" : AppInfoHelper.getAppId(application);
        if (TextUtils.isEmpty(appId)) {
            return false;
        }
        // Uses the char code of the last appId character: '7' (55, odd) returns the argument
        // unchanged, while '4' (52, even) returns its negation; an empty or unavailable appId
        // gives false regardless.
        char chartValue = appId.charAt(appId.length() - 1);
        boolean result = (chartValue % 2 != 1) ? !paramBoolean : paramBoolean;
        Logger.info(null, "(" + chartValue + ")A测用户");
        return result;
    }

    public static String getSimOperator2(Context paramContext) {
        // "000" is returned for a null context or a thrown exception; otherwise the
        // TelephonyManager value is returned as is.
        String simOperator = "000";
        try {
            if (paramContext != null)
                simOperator = ((TelephonyManager) paramContext.getSystemService(Context.TELEPHONY_SERVICE)).getSimOperator();
        } catch (Throwable throwable) {
        }
        return simOperator;
    }

    /**
     * check device is connected
     */
    public static boolean isNetworkConnected(Context paramContex) {
        // A null context, no connectivity service, no active network or any exception all report
        // false.
        boolean isConnect = false;
        try {
            if (paramContex == null) {
                return false;
            } else {
                ConnectivityManager connManager = (ConnectivityManager) paramContex.getSystemService(Context.CONNECTIVITY_SERVICE);
                if (connManager != null) {
                    NetworkInfo networkInfo = connManager.getActiveNetworkInfo();
                    if (networkInfo != null) {
                        return networkInfo.isConnected();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isConnect;
    }

    public static boolean isWifiConnected(Context context) {
        boolean isWifiConnect = false;
        if (context == null) {
            return false;
        }
        try {
            ConnectivityManager connManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connManager != null) {
                NetworkInfo networkInfo = connManager.getActiveNetworkInfo();
                // Requires an active, connected network of Wi-Fi type; mobile data or a
                // disconnected Wi-Fi gives false.
                if ((networkInfo != null) && networkInfo.isConnected() &&
                        networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return isWifiConnect;
    }

    public static int getCpuCount() {
        return Runtime.getRuntime().availableProcessors();
    }

    public static String getScreenSize(Context context) {
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        windowManager.getDefaultDisplay().getMetrics(dm);
        // Formatted as width*height in pixels, e.g. "1080*2340".
        return dm.widthPixels + "*" + dm.heightPixels;
    }

    public static boolean isDevelopmentSettingsEnabled(Context paramContext) {
        try {
            // A missing setting reads as 0, so absent means off; any Throwable also gives false.
            return (Settings.Secure.getInt(paramContext.getContentResolver(), "development_settings_enabled", 0) != 0);
        } catch (Throwable th) {
            return false;
        }
    }

    public static boolean isAdbEnabled(Context paramContext) {
        try {
            // Same rule as the development-settings check: absent or unreadable means false.
            return (Settings.Secure.getInt(paramContext.getContentResolver(), "adb_enabled", 0) != 0);
        } catch (Throwable throwable) {
            return false;
        }
    }

    /**
     * 获取sim 卡 iso 标准的 国家码
     */
    public static String getSimCountryCode(Context context) {
        // The SIM ISO country is preferred and returned as reported; only when it is null, empty
        // or unreadable is the default locale's country used, lower-cased, e.g. "cn" for zh-CN.
        String compareResult = null;
        try {
            TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (manager != null)
                compareResult = manager.getSimCountryIso();
        } catch (Throwable throwable) {
        }
        // 当返回值为空或者为""时，拿系统代码，
        if (compareResult == null || compareResult.equals(""))
            compareResult = Locale.getDefault().getCountry().toLowerCase();
        return compareResult;
    }

    /**
     * 获取是否插入sim卡
     */
    public static boolean isSimCardReady() {
        try {
            // If PhoneUtils throws, the method falls through and assumes a SIM is present.
            return PhoneUtils.isSimCardReady();
        } catch (Throwable th) {
        }
        return true;
    }

    public static String getNetworkType(Context paramContext) {
        try {
            NetworkInfo networkInfo = ((ConnectivityManager) paramContext.getSystemService(Context.CONNECTIVITY_SERVICE))
                    .getActiveNetworkInfo();
            // No active network gives an empty string, Wi-Fi gives "WIFI", and any other
            // non-mobile type gives "UNKNOW".
            if (networkInfo == null) {
                return "";
            }
            if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                return "WIFI";
            }
            if (networkInfo.getType() != ConnectivityManager.TYPE_MOBILE) {
                return "UNKNOW";
            }
            // Mobile subtype codes map as follows: 1 and 2 to "2G", 13 to "4G", 3 through 12, 14,
            // 15 and 17 to "3G", and anything else, e.g. 16 or 20, to "UNKNOW".
            switch (networkInfo.getSubtype()) {
                case 1:
                case 2:
                    return "2G";
                case 3:
                case 4:
                case 5:
                case 6:
                case 7:
                case 8:
                case 9:
                case 10:
                case 11:
                case 12:
                case 14:
                case 15:
                case 17:
                    return "3G";
                case 13:
                    return "4G";
                default:
                    return "UNKNOW";
            }
        } catch (Exception e) {
            // Any exception, for example from a null context, gives the same empty string as
            // having no network.
            return "";
        }
    }
}
