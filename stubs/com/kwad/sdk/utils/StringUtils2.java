// Stand-in for the ad SDK's string checks.
package com.kwad.sdk.utils;

import android.text.TextUtils;

public final class StringUtils2 {
    public static boolean isNullString(String value) {
        return TextUtils.isEmpty(value) || "null".equals(value);
    }

    public static boolean isInvalidUrl(String url) {
        return url == null || !(url.startsWith("http://") || url.startsWith("https://"));
    }
}
