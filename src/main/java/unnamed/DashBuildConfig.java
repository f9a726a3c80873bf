/*
 * Compile-time constants giving the DASH source module's build type, debug flag and package.
 */
package unnamed;

public final class DashBuildConfig {
    public static final String BUILD_TYPE = "release";
    public static final boolean DEBUG_ENABLED = false;
    public static final String DASH_PACKAGE = "com.google.android.exoplayer2.source.dash";
}
