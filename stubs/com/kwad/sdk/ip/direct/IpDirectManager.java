// Stand-in for the ad SDK's direct-IP (HTTP DNS) table: with no such service every host resolves
// through the system DNS.
package com.kwad.sdk.ip.direct;

public final class IpDirectManager {
    public static String resolveDirect(String host) {
        return null;
    }
}
