// Stand-in for the host's custom device info: the host sets none, so the SDK reads the device's own.
package com.kwad.sdk.utils;

public final class CustomDeviceInfo {
    public static boolean isCustomEnabled() {
        return false;
    }

    public static String getCustomOaid() {
        return null;
    }
}
