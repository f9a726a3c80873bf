// Stand-in for the ad SDK's repackaged file downloader, entry point: set up, then create a task per URL.
package com.kwad.framework.filedownloader;

import android.content.Context;

public final class r {
    public static void al(Context context) {
    }

    public static void uv() {
    }

    public static a_2 aU(String url) {
        return new a_2(url);
    }
}
