// Stand-in for the ad SDK's list check.
package com.kwad.sdk.utils;

import java.util.List;

public final class ListUtils {
    public static boolean isNotEmpty(List<?> list) {
        return list != null && !list.isEmpty();
    }
}
