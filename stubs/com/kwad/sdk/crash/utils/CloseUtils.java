// Stand-in for the ad SDK's cursor close helper.
package com.kwad.sdk.crash.utils;

import android.database.Cursor;

public final class CloseUtils {
    public static void closeQuietly(Cursor cursor) {
        IoUtils.closeQuietly(cursor);
    }
}
