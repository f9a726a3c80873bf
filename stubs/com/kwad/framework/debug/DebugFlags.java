// Stand-in for the ad SDK's framework debug flag.
package com.kwad.framework.debug;

public final class DebugFlags {
    public static boolean isDebug = false;
}
