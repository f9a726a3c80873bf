/*
 * Compile-time constants for the business module: version code and name, package name, release
 * build type and a false debug flag.
 */
package unnamed;

/**
 * Build constants of the business module.
 */
public final class AppBuildConfig {

    public static final int VERSION_CODE = 30010;

    public static final String VERSION_NAME = "3.0.1.0";

    public static final boolean DEBUG = false;

    public static final String PACKAGE_NAME = "com.yao.guang.business";

    public static final String BUILD_TYPE = "release";
}
