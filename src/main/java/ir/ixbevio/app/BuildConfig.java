package ir.ixbevio.app;

/** Build constants. */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "ir.ixbevio.app";
  public static final String BUILD_TYPE = "release";
  public static final String VERSION_NAME = "1.0.2";
  public static final int VERSION_CODE = 29787513;
  public static final String NEXA_API_KEY = "YOUR_NEXA_API_KEY";
  public static final String NEXA_BASE = "https://api.example";
}
