package au.com.pelladex.myraa;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "au.com.pelladex.myraa";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "live";
  public static final int VERSION_CODE = 17600;
  public static final String VERSION_NAME = "1.6.16";
  public static final String DISPLAY_VERSION = "Version 1.6.16";

  public static final String SERVER_URI_KEY = "SERVER_URI";
  public static final String MEMBERSHIP_DETAILS_URI_KEY = "MEMBERSHIP_DETAILS_URI";
  public static final String LOGOUT_URI_KEY = "LOGOUT_URI";
  public static final String CHANGE_PASSWORD_URI_KEY = "CHANGE_PASSWORD_URI";
  public static final String OAUTH_B2C_POLICY_KEY = "OAUTH_B2C_POLICY";
  public static final String QR_SCAN_ENABLED_URI_KEY = "QR_SCAN_ENABLED_URI";

  public static final String OAUTH_B2C_TENANT_KEY = "OAUTH_B2C_TENANT";
  public static final String OAUTH_CLIENT_ID_KEY = "OAUTH_CLIENT_ID";
  public static final String OAUTH_CLIENT_SECRET_KEY = "OAUTH_CLIENT_SECRET";
  public static final String OAUTH_REDIRECT_URI = "au.raa.com.myraa://oauth/";
  public static final String LOGOUT_REDIRECT_URI = "au.raa.com.myraa://logout/";

  public static final String GOOGLE_ANALYTICS_TRACKING_ID = "UA-XXXXXXXX-X";

  public static final String UPDATE_ETA_TIME_INTERVAL_KEY = "update_eta_time_interval";

  public static final String ROADSIDE_API_URL_KEY = "roadside_api_url";
  public static final String ROADSIDE_API_CLIENT_ID_KEY = "roadside_api_client_id";
  public static final String IS_ROADSIDE_ENABLED_KEY = "is_roadside_enabled";
  public static final String ROAD_SERVICE_DISABLED_MESSAGE_KEY = "road_service_disabled_message";
  public static final String ROAD_SERVICE_SAFETY_QUESTIONS_KEY = "road_service_questions";
}
