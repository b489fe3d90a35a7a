package com.galravio.guardian_fp279;

public final class R {
  private R() {}

  public static final class anim {
    public static int bottom_in_window = 2130771981;

    public static int bottom_out_window = 2130771982;

    public static int left_in_window = 2130772000;

    public static int left_out_window = 2130772001;

    public static int popup_gone = 2130772017;

    public static int popup_show = 2130772018;

    public static int popupwindow_hide = 2130772019;

    public static int popupwindow_show = 2130772020;

    public static int right_in_window = 2130772021;

    public static int right_out_window = 2130772022;

    public static int scale_in_window = 2130772023;

    public static int scale_out_window = 2130772024;

    public static int top_in_window = 2130772025;

    public static int top_out_window = 2130772026;

    private anim() {}
  }

  public static final class color {
    public static int black = 2131034152;

    public static int black40 = 2131034153;

    public static int black5 = 2131034154;

    public static int black60 = 2131034155;

    public static int colorBackground = 2131034172;

    public static int colorPrimary = 2131034173;

    public static int common_accent_color = 2131034174;

    public static int common_primary_color = 2131034176;

    public static int common_primary_dark_color = 2131034177;

    public static int common_text_color = 2131034178;

    public static int common_text_hint_color = 2131034179;

    public static int common_window_background_color = 2131034180;

    public static int mainThemeColor = 2131034643;

    public static int panda = 2131034857;

    public static int privacy_color_bg = 2131034867;

    public static int text = 2131034880;

    public static int titleColor = 2131034881;

    public static int transparent = 2131034884;

    public static int white = 2131034892;

    private color() {}
  }

  public static final class drawable {
    public static int ic_launcher_background = 2131165347;

    public static int ic_launcher_foreground = 2131165348;

    public static int icon_back = 2131165357;

    public static int icon_close = 2131165358;

    public static int permission_description_popup_bg = 2131165432;

    public static int ps_image_placeholder = 2131165434;

    public static int transparent_selector = 2131165439;

    public static int update_app_top_bg = 2131165454;

    public static int white_btn = 2131165456;

    private drawable() {}
  }

  public static final class id {
    public static int btn = 2131230841;

    public static int btn_close = 2131230842;

    public static int icon_btn_amap = 2131230987;

    public static int icon_btn_baidu = 2131230988;

    public static int icon_btn_cancel = 2131230989;

    public static int icon_btn_tencent = 2131230990;

    public static int ll_pop = 2131231021;

    public static int main = 2131231025;

    public static int pb_update_progress = 2131231135;

    public static int sbPrivacyPolicyAgree = 2131231185;

    public static int sbPrivacyPolicyDisAgree = 2131231186;

    public static int splash = 2131231226;

    public static int svPrivacyPolicyContent = 2131231248;

    public static int tbsWebView = 2131231265;

    public static int titleBar = 2131231284;

    public static int toolbar = 2131231288;

    public static int tvPrivacyPolicyTitle = 2131231301;

    public static int tv_permission_description_message = 2131231306;

    public static int tv_title = 2131231309;

    public static int tv_update_close = 2131231310;

    public static int tv_update_content = 2131231311;

    public static int tv_update_name = 2131231312;

    public static int tv_update_update = 2131231313;

    public static int webView = 2131231348;

    public static int webview = 2131231349;

    private id() {}
  }

  public static final class integer {
    public static int window_anim_duration = 2131296324;

    private integer() {}
  }

  public static final class layout {
    public static int activity_custom_webview = 2131427373;

    public static int activity_main = 2131427374;

    public static int activity_scan = 2131427375;

    public static int activity_web_view = 2131427377;

    public static int custom_port_dialog_action_bar = 2131427382;

    public static int permission_description_popup = 2131427457;

    public static int pop_item = 2131427458;

    public static int popup_privacy_policy = 2131427459;

    public static int update_dialog = 2131427467;

    private layout() {}
  }

  public static final class mipmap {
    public static int ic_icon = 2131558400;

    public static int ic_launcher = 2131558401;

    public static int ic_launcher_round = 2131558402;

    public static int welcome = 2131558403;

    private mipmap() {}
  }

  public static final class string {
    public static int allow_install = 2131755035;

    public static int app_name = 2131755037;

    public static int baidu_map = 2131755040;

    public static int cancel = 2131755055;

    public static int common_permission_access_media_location = 2131755060;

    public static int common_permission_activity_recognition_api29 = 2131755061;

    public static int common_permission_activity_recognition_api30 = 2131755062;

    public static int common_permission_alarms_reminders = 2131755063;

    public static int common_permission_alert = 2131755064;

    public static int common_permission_all_file_access = 2131755065;

    public static int common_permission_allow_notifications = 2131755066;

    public static int common_permission_allow_notifications_access = 2131755067;

    public static int common_permission_apps_with_usage_access = 2131755068;

    public static int common_permission_background_default_option_label = 2131755069;

    public static int common_permission_background_location_fail_hint = 2131755070;

    public static int common_permission_background_sensors_fail_hint = 2131755071;

    public static int common_permission_body_sensors = 2131755072;

    public static int common_permission_body_sensors_background = 2131755073;

    public static int common_permission_calendar = 2131755074;

    public static int common_permission_call_logs = 2131755075;

    public static int common_permission_camera = 2131755076;

    public static int common_permission_camera_hint_fail = 2131755077;

    public static int common_permission_colon = 2131755078;

    public static int common_permission_comma = 2131755079;

    public static int common_permission_contacts = 2131755080;

    public static int common_permission_denied = 2131755081;

    public static int common_permission_description_camera = 2131755082;

    public static int common_permission_description_demo = 2131755083;

    public static int common_permission_description_title = 2131755084;

    public static int common_permission_display_over_other_apps = 2131755085;

    public static int common_permission_do_not_disturb_access = 2131755086;

    public static int common_permission_fail_assign_hint = 2131755087;

    public static int common_permission_fail_hint = 2131755088;

    public static int common_permission_get_installed_apps = 2131755089;

    public static int common_permission_goto_setting_page = 2131755090;

    public static int common_permission_granted = 2131755091;

    public static int common_permission_ignore_battery_optimize = 2131755092;

    public static int common_permission_image_and_video = 2131755093;

    public static int common_permission_install_unknown_apps = 2131755094;

    public static int common_permission_location = 2131755095;

    public static int common_permission_location_background = 2131755096;

    public static int common_permission_manual_assign_fail_background_location_hint = 2131755097;

    public static int common_permission_manual_assign_fail_background_sensors_hint = 2131755098;

    public static int common_permission_manual_assign_fail_hint = 2131755099;

    public static int common_permission_manual_fail_hint = 2131755100;

    public static int common_permission_media_location_hint_fail = 2131755101;

    public static int common_permission_microphone = 2131755102;

    public static int common_permission_modify_system_settings = 2131755103;

    public static int common_permission_music_and_audio = 2131755104;

    public static int common_permission_nearby_devices = 2131755105;

    public static int common_permission_phone = 2131755106;

    public static int common_permission_picture_in_picture = 2131755107;

    public static int common_permission_post_notifications = 2131755108;

    public static int common_permission_sms = 2131755109;

    public static int common_permission_storage = 2131755110;

    public static int common_permission_unknown = 2131755111;

    public static int common_permission_vpn = 2131755112;

    public static int custom_slogan = 2131755113;

    public static int custom_title = 2131755114;

    public static int custom_toast = 2131755115;

    public static int gaode_map = 2131755121;

    public static int no_baidu_map = 2131755225;

    public static int no_gaode_map = 2131755226;

    public static int no_tencent_map = 2131755227;

    public static int switch_msg = 2131755240;

    public static int tencent_map = 2131755241;

    public static int update_content = 2131755248;

    public static int update_no = 2131755249;

    public static int update_no_update = 2131755250;

    public static int update_notification_channel_id = 2131755251;

    public static int update_notification_channel_name = 2131755252;

    public static int update_permission_hint = 2131755253;

    public static int update_status_failed = 2131755254;

    public static int update_status_running = 2131755255;

    public static int update_status_start = 2131755256;

    public static int update_status_successful = 2131755257;

    public static int update_title = 2131755258;

    public static int update_yes = 2131755259;

    private string() {}
  }

  public static final class style {
    public static int AppTheme = 2131820556;

    public static int BaseDialogTheme = 2131820834;

    public static int Base_Theme_GuardianFP279 = 2131820635;

    public static int BottomAnimStyle = 2131820835;

    public static int LeftAnimStyle = 2131820840;

    public static int RightAnimStyle = 2131820875;

    public static int Theme_GuardianFP279 = 2131821103;

    public static int TopAnimStyle = 2131821294;

    public static int popwindow_anim_style = 2131821677;

    private style() {}
  }

  public static final class xml {
    public static int backup_rules = 2131951616;

    public static int data_extraction_rules = 2131951617;

    public static int file_paths = 2131951618;

    public static int network_security_config = 2131951619;

    private xml() {}
  }
}
