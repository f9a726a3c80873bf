// Stand-in for the ad SDK's URL proofreading: with no proofreading service the URL stays as it is.
package com.kwad.sdk.utils;

import android.content.Context;

public final class UrlUtils {
    public static String buildProofreadUrl(Context context, String url, boolean clientProofreadTime) {
        return url;
    }
}
