// Stand-in for the ad SDK's player-type report value: one bit per condition, the player's own type above.
package com.kwad.sdk.utils;

public final class PlayerTypeUtils {
    public static int resolve(boolean externalEnabled, boolean isExternal, boolean supportSwitch, boolean switchEnabled,
                              boolean switchError, boolean systemPlayerEnabled, int mediaPlayerType) {
        int type = mediaPlayerType << 6;
        boolean[] bits = {externalEnabled, isExternal, supportSwitch, switchEnabled, switchError, systemPlayerEnabled};
        for (int i = 0; i < bits.length; i++) {
            if (bits[i]) {
                type |= 1 << i;
            }
        }
        return type;
    }
}
