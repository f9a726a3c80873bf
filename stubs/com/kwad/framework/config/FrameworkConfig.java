// Stand-in for the ad SDK's framework switches.
package com.kwad.framework.config;

public final class FrameworkConfig {
    public static boolean isDebug = false;
    public static boolean forceExternal = false;
}
