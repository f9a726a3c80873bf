/*
 * Compile-time constants for the file downloader module: version code -1, version name, a false
 * debug flag, an empty default value, release build type, and a package name repeated in a
 * deprecated legacy constant.
 */
package unnamed;

/**
 * Build constants of the file downloader module.
 */
public final class FileDownloadBuildConfig {

    public static final int VERSION_CODE = -1;

    public static final String VERSION_NAME = "1.0";

    public static final boolean DEBUG = false;

    public static final String DEFAULT_VALUE = "";

    public static final String PACKAGE_NAME = "com.liulishuo.filedownloader";
    @Deprecated
    public static final String LEGACY_PACKAGE_NAME = "com.liulishuo.filedownloader";

    public static final String BUILD_TYPE = "release";
}
