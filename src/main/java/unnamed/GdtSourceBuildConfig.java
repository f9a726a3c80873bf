/*
 * Compile-time build constants for an ad-source module: build type, debug flag, package name,
 * version code and version name.
 */
package unnamed;

public final class GdtSourceBuildConfig {
  public static final boolean DEBUG_ENABLED = false;
  public static final String BUILD_TYPE = "release";
  public static final String PACKAGE_NAME = "com.yao.guang.adsource.gdtsource";
  public static final int VERSION_CODE = 30001;
  public static final String VERSION_NAME = "3.0.0.1";
}
