// Stand-in for the ad SDK's small persisted values (SharedPreferences files).
package com.kwad.sdk.utils;

import android.content.SharedPreferences;

public final class TimeUtils2 {
    private static final String AD_PUSH_FILE = "ad_push";
    private static final String LAST_AD_PUSH_TIME = "lastAdPushTime";

    public static void putString(String file, String key, String value) {
        SharedPreferences prefs = SpUtils.getSharedPreferences(file);
        if (prefs != null) {
            prefs.edit().putString(key, value).apply();
        }
    }

    public static String getString(String file, String key, String defaultValue) {
        SharedPreferences prefs = SpUtils.getSharedPreferences(file);
        return prefs == null ? defaultValue : prefs.getString(key, defaultValue);
    }

    public static long getLastAdPushTime() {
        SharedPreferences prefs = SpUtils.getSharedPreferences(AD_PUSH_FILE);
        return prefs == null ? 0L : prefs.getLong(LAST_AD_PUSH_TIME, 0L);
    }
}
