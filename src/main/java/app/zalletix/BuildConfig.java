package app.zalletix;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "app.eldatix.wanjiahui";
  public static final String BUILD_TYPE = "wanjiahui_master";
  public static final String FLAVOR = "wanjiahui";
  public static final int VERSION_CODE = 102000;
  public static final String VERSION_NAME = "1.2.0";
  // Fields from build type: wanjiahui_master
  public static final String H5_URL = "https://h5.shop.example";
  public static final String UPDATE_URL = "https://update.shop.example";
  public static final String URL = "https://api.shop.example";
}
