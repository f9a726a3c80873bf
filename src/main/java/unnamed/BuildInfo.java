/*
 * Holds fixed build constants: logging off, a release build type, version name "1.0" and code 1,
 * and an empty suffix.
 */
package unnamed;

/**
 * Build information.
 */
public final class BuildInfo {

    public static final boolean LOG_ENABLED = false;

    public static final String BUILD_TYPE = "release";

    public static final String PACKAGE_NAME = "com.scwang.smartrefresh.layout";

    public static final String VERSION_NAME = "1.0";

    public static final int VERSION_CODE = 1;

    public static final String DEFAULT_SUFFIX = "";

}
