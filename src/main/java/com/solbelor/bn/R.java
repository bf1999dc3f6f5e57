package com.solbelor.bn;

public final class R {
  private R() {
  }

  public static final class color {
    private color() {
    }

    public static int bn_yellow = 2131034144;
  }

  public static final class drawable {
    private drawable() {
    }

    public static int app_banner = 2131165276;
    public static int app_icon_notification = 2131165277;
    public static int ic_launcher_background = 2131165348;
  }

  public static final class id {
    private id() {
    }

    public static int ratingBar = 2131230962;
  }

  public static final class layout {
    private layout() {
    }

    public static int star_rating_layout = 2131427436;
  }

  public static final class mipmap {
    private mipmap() {
    }

    public static int app_icon = 2131492864;
    public static int app_icon_foreground = 2131492865;
    public static int app_icon_round = 2131492866;
  }

  public static final class string {
    private string() {
    }

    public static int APP_ID = 2131689472;
    public static int app_name = 2131689503;
    public static int default_notification_channel_id = 2131689552;
    public static int default_web_client_id = 2131689553;
    public static int facebook_app_id = 2131689558;
    public static int firebase_database_url = 2131689560;
    public static int game_view_content_description = 2131689561;
    public static int gcm_defaultSenderId = 2131689562;
    public static int google_api_key = 2131689563;
    public static int google_app_id = 2131689564;
    public static int google_crash_reporting_api_key = 2131689565;
    public static int google_storage_bucket = 2131689566;
    public static int project_id = 2131689609;
  }

  public static final class style {
    private style() {
    }

    public static int BaseUnityTheme = 2131755224;
    public static int UnityThemeSelector = 2131755521;
    public static int UnityThemeSelector_Translucent = 2131755522;
  }

  public static final class xml {
    private xml() {
    }

    public static int network_security_config = 2131886081;
    public static int remote_config_defaults = 2131886082;
  }
}
