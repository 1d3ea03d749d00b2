package com.example.operaproxy;

public final class R {

    public static final class array {
        public static int dns_strategy_labels = 2130903040;
        public static int dns_strategy_values = 2130903041;
        public static int verbosity_levels = 2130903042;
        public static int verbosity_values = 2130903043;

        private array() {
        }
    }

    public static final class attr {
        public static int theme_accent = 2130969708;
        public static int theme_accent_dark = 2130969709;
        public static int theme_background_app = 2130969710;
        public static int theme_background_card = 2130969711;
        public static int theme_black = 2130969712;
        public static int theme_bottom_bar_bg = 2130969713;
        public static int theme_btn_base = 2130969714;
        public static int theme_btn_highlight = 2130969715;
        public static int theme_btn_shadow = 2130969716;
        public static int theme_card_fill = 2130969717;
        public static int theme_divider = 2130969718;
        public static int theme_icon_tint = 2130969719;
        public static int theme_log_background = 2130969720;
        public static int theme_log_overlay_center = 2130969721;
        public static int theme_log_overlay_end = 2130969722;
        public static int theme_log_overlay_start = 2130969723;
        public static int theme_log_text = 2130969724;
        public static int theme_ripple = 2130969725;
        public static int theme_text_primary = 2130969726;
        public static int theme_text_secondary = 2130969727;
        public static int theme_white = 2130969728;

        private attr() {
        }
    }

    public static final class bool {
        public static int qs_tile_enabled = 2131034118;

        private bool() {
        }
    }

    public static final class color {
        public static int background_app = 2131099677;
        public static int background_card = 2131099678;
        public static int background_light = 2131099681;
        public static int black = 2131099684;
        public static int divider = 2131099741;
        public static int log_background = 2131099748;
        public static int log_text = 2131099749;
        public static int opera_red = 2131100403;
        public static int opera_red_dark = 2131100404;
        public static int portal_accent = 2131100405;
        public static int portal_accent_dark = 2131100406;
        public static int text_primary = 2131100427;
        public static int text_secondary = 2131100428;
        public static int white = 2131100431;
        public static int widget_accent = 2131100432;
        public static int widget_bg = 2131100433;
        public static int widget_bg_connected = 2131100434;

        private color() {
        }
    }

    public static final class drawable {
        public static int bg_btn_glass = 2131230841;
        public static int bg_btn_glass_focused = 2131230842;
        public static int bg_btn_glass_selector = 2131230843;
        public static int bg_btn_glass_stop = 2131230844;
        public static int bg_btn_glass_stop_focused = 2131230845;
        public static int bg_btn_glass_stop_selector = 2131230846;
        public static int bg_log_overlay = 2131230847;
        public static int bg_region_card = 2131230848;
        public static int bg_region_card_selected = 2131230849;
        public static int bg_region_selector = 2131230850;
        public static int bg_region_selector_tv = 2131230851;
        public static int btn_round_start = 2131230860;
        public static int btn_round_stop = 2131230861;
        public static int ic_flag_asia = 2131230876;
        public static int ic_flag_eu = 2131230877;
        public static int ic_flag_us = 2131230878;
        public static int ic_github = 2131230879;
        public static int ic_launcher_background = 2131230881;
        public static int ic_launcher_foreground = 2131230882;
        public static int ic_notification_vpn = 2131230890;
        public static int ic_settings_gear = 2131230892;
        public static int ic_telegram = 2131230893;
        public static int item_background = 2131230894;
        public static int tv_banner = 2131230970;

        private drawable() {
        }
    }

    public static final class id {
        public static int action_clear_all = 2131296314;
        public static int action_export_json = 2131296318;
        public static int action_import_json = 2131296320;
        public static int action_select_all = 2131296326;
        public static int action_settings = 2131296327;
        public static int action_show_system = 2131296328;
        public static int appCheck = 2131296342;
        public static int appIcon = 2131296343;
        public static int appName = 2131296344;
        public static int appPkg = 2131296345;
        public static int btnAdvanced = 2131296364;
        public static int btnAutostart = 2131296365;
        public static int btnCheckUpdate = 2131296366;
        public static int btnClearLog = 2131296367;
        public static int btnCopyLog = 2131296368;
        public static int btnDnsAdguard = 2131296369;
        public static int btnDnsCloudflare = 2131296370;
        public static int btnDnsGoogle = 2131296371;
        public static int btnLinkKiberportal = 2131296372;
        public static int btnLinkMixKiberportal = 2131296373;
        public static int btnOnboardingNext = 2131296374;
        public static int btnOnboardingStart = 2131296375;
        public static int btnReset = 2131296376;
        public static int btnSave = 2131296377;
        public static int btnSaveLog = 2131296378;
        public static int btnSelectApps = 2131296379;
        public static int btnSupportProject = 2131296380;
        public static int btnTestLatency = 2131296381;
        public static int btnThemeSelect = 2131296382;
        public static int btnToggle = 2131296383;
        public static int btnWhitelistPreset = 2131296384;
        public static int editPin = 2131296458;
        public static int editPin1 = 2131296459;
        public static int editPin2 = 2131296460;
        public static int etApiAddress = 2131296469;
        public static int etAutoWifiSsid = 2131296470;
        public static int etBindAddress = 2131296471;
        public static int etBootstrapDns = 2131296472;
        public static int etCmdPreview = 2131296473;
        public static int etDns = 2131296474;
        public static int etFakeSni = 2131296475;
        public static int etTestUrl = 2131296476;
        public static int etUpstreamProxy = 2131296477;
        public static int ivHelpAppMode = 2131296527;
        public static int ivHelpCmdArgs = 2131296528;
        public static int ivHelpDnsStrategy = 2131296529;
        public static int ivHelpManualMode = 2131296530;
        public static int ivHelpProxyOnly = 2131296531;
        public static int ivHelpSocksMode = 2131296532;
        public static int ivHelpUpstreamProxyAuto = 2131296533;
        public static int ivHelpVerbosity = 2131296534;
        public static int onboardingDesc = 2131296628;
        public static int onboardingPager = 2131296629;
        public static int onboardingTitle = 2131296630;
        public static int pbConnecting = 2131296657;
        public static int rbAM = 2131296668;
        public static int rbAS = 2131296669;
        public static int rbAuto = 2131296670;
        public static int rbEU = 2131296671;
        public static int rbModeBlacklist = 2131296672;
        public static int rbModeWhitelist = 2131296673;
        public static int rbModeWhitelistDisallowed = 2131296674;
        public static int rgAppMode = 2131296678;
        public static int rgCountry = 2131296679;
        public static int spDnsStrategy = 2131296724;
        public static int spVerbosity = 2131296725;
        public static int svLog = 2131296749;
        public static int swAutoReconnect = 2131296750;
        public static int swAutoStartBoot = 2131296751;
        public static int swAutoWifi = 2131296752;
        public static int swKillSwitch = 2131296753;
        public static int swManualMode = 2131296754;
        public static int swPinProtection = 2131296755;
        public static int swProxyOnly = 2131296756;
        public static int swSocksMode = 2131296757;
        public static int swUpstreamProxyAuto = 2131296758;
        public static int tilApiAddress = 2131296789;
        public static int tilBindAddress = 2131296790;
        public static int tilBootstrapDns = 2131296791;
        public static int tilCmdPreview = 2131296792;
        public static int tilFakeSni = 2131296793;
        public static int tilTestUrl = 2131296794;
        public static int tilUpstreamProxy = 2131296795;
        public static int toolbar = 2131296801;
        public static int tvConnectionTime = 2131296813;
        public static int tvLog = 2131296814;
        public static int tvPingAM = 2131296815;
        public static int tvPingAS = 2131296816;
        public static int tvPingEU = 2131296817;
        public static int tvServer = 2131296818;
        public static int tvStartupHint = 2131296819;
        public static int tvTrafficIn = 2131296820;
        public static int tvTrafficOut = 2131296821;
        public static int tvVersion = 2131296822;
        public static int widgetPing = 2131296838;
        public static int widgetRegion = 2131296839;
        public static int widgetRoot = 2131296840;
        public static int widgetStatus = 2131296841;
        public static int widgetText = 2131296845;
        public static int widgetTime = 2131296842;
        public static int widgetTrafficIn = 2131296843;
        public static int widgetTrafficOut = 2131296844;

        private id() {
        }
    }

    public static final class layout {
        public static int activity_advanced_settings = 2131492892;
        public static int activity_autostart_settings = 2131492893;
        public static int activity_main = 2131492894;
        public static int activity_main_pin_blank = 2131492895;
        public static int activity_main_settings = 2131492896;
        public static int activity_onboarding = 2131492897;
        public static int dialog_pin_setup = 2131492914;
        public static int dialog_pin_verify = 2131492915;
        public static int item_app = 2131492918;
        public static int item_onboarding_page = 2131492919;
        public static int portal_widget = 2131492980;
        public static int portal_widget_compact = 2131492977;
        public static int portal_widget_large = 2131492978;
        public static int portal_widget_medium = 2131492979;

        private layout() {
        }
    }

    public static final class menu {
        public static int advanced_settings_menu = 2131623936;
        public static int menu_app_selection = 2131623937;
        public static int menu_main = 2131623938;

        private menu() {
        }
    }

    public static final class mipmap {
        public static int ic_launcher = 2131689472;

        private mipmap() {
        }
    }

    public static final class string {
        public static int AdvSettings_API_description = 2131820544;
        public static int AdvSettings_Debug = 2131820545;
        public static int AdvSettings_HideTraffic = 2131820546;
        public static int AdvSettings_cmd_preview_override = 2131820547;
        public static int AdvSettings_dns = 2131820548;
        public static int AdvSettings_localnetwork = 2131820549;
        public static int ClearLogs = 2131820550;
        public static int CopyLogs = 2131820551;
        public static int DNS_for_VPN = 2131820552;
        public static int Logs_description = 2131820553;
        public static int SaveLogs = 2131820554;
        public static int ServerAM = 2131820555;
        public static int ServerAS = 2131820556;
        public static int ServerEU = 2131820557;
        public static int about_section = 2131820585;
        public static int advanced_settings_title = 2131820586;
        public static int app_name = 2131820588;
        public static int app_selection_saved = 2131820589;
        public static int app_selector_btn = 2131820590;
        public static int app_selector_desc = 2131820591;
        public static int btn_check_update = 2131820599;
        public static int btn_connecting = 2131820600;
        public static int btn_reset_defaults = 2131820601;
        public static int btn_save = 2131820602;
        public static int btn_settings_advanced = 2131820603;
        public static int btn_start = 2131820604;
        public static int btn_stop = 2131820605;
        public static int btn_stopping = 2131820606;
        public static int btn_test_latency = 2131820607;
        public static int btn_whitelist_preset = 2131820608;
        public static int connection_time = 2131820620;
        public static int current_server = 2131820621;
        public static int current_server_unknown = 2131820622;
        public static int dialog_clear_bootstrap_msg = 2131820623;
        public static int dialog_clear_bootstrap_title = 2131820624;
        public static int dns_field_label = 2131820625;
        public static int dns_hint = 2131820626;
        public static int dns_preset_adguard = 2131820627;
        public static int dns_preset_cloudflare = 2131820628;
        public static int dns_preset_google = 2131820629;
        public static int err_invalid_format = 2131820630;
        public static int err_required = 2131820631;
        public static int error_open_link = 2131820634;
        public static int github_link_text = 2131820638;
        public static int help_api_address = 2131820639;
        public static int help_bind_address = 2131820640;
        public static int help_bootstrap_dns = 2131820641;
        public static int help_cmd_args = 2131820642;
        public static int help_fake_sni = 2131820643;
        public static int help_manual_mode = 2131820644;
        public static int help_mode_title = 2131820645;
        public static int help_proxy_only = 2131820646;
        public static int help_socks_mode = 2131820647;
        public static int help_test_url = 2131820648;
        public static int help_tun_dns_strategy = 2131820649;
        public static int help_upstream_proxy = 2131820650;
        public static int help_upstream_proxy_auto = 2131820651;
        public static int help_verbosity = 2131820652;
        public static int logs_title = 2131820656;
        public static int main_startup_hint_connecting = 2131820673;
        public static int main_startup_hint_upstream_auto = 2131820674;
        public static int mode_blacklist = 2131820697;
        public static int mode_title = 2131820698;
        public static int mode_whitelist = 2131820699;
        public static int mode_whitelist_disallowed = 2131820700;
        public static int notification_action_stop = 2131820763;
        public static int notification_channel = 2131820764;
        public static int notification_mode_proxy_http_no_vpn = 2131820765;
        public static int notification_mode_proxy_socks_no_vpn = 2131820766;
        public static int notification_mode_vpn_http = 2131820767;
        public static int notification_mode_vpn_socks = 2131820768;
        public static int notification_title = 2131820769;
        public static int onboarding_btn_next = 2131820770;
        public static int onboarding_btn_start = 2131820771;
        public static int onboarding_features_desc = 2131820772;
        public static int onboarding_features_title = 2131820773;
        public static int onboarding_start_desc = 2131820774;
        public static int onboarding_start_title = 2131820775;
        public static int onboarding_welcome_desc = 2131820776;
        public static int onboarding_welcome_title = 2131820777;
        public static int pin_confirm_title = 2131820783;
        public static int pin_dialog_title = 2131820784;
        public static int pin_error_wrong = 2131820785;
        public static int pin_setup_title = 2131820786;
        public static int ping_failed = 2131820787;
        public static int ping_measuring = 2131820788;
        public static int ping_ms = 2131820789;
        public static int pref_api_address = 2131820790;
        public static int pref_api_address_hint = 2131820791;
        public static int pref_auto_reconnect = 2131820792;
        public static int pref_auto_reconnect_summary = 2131820793;
        public static int pref_auto_start_boot = 2131820794;
        public static int pref_auto_start_boot_summary = 2131820795;
        public static int pref_auto_wifi = 2131820796;
        public static int pref_auto_wifi_ssid = 2131820797;
        public static int pref_auto_wifi_ssid_hint = 2131820798;
        public static int pref_auto_wifi_summary = 2131820799;
        public static int pref_autostart_menu = 2131820800;
        public static int pref_bind_address = 2131820801;
        public static int pref_bind_address_hint = 2131820802;
        public static int pref_bootstrap_dns = 2131820803;
        public static int pref_bootstrap_dns_hint = 2131820804;
        public static int pref_cmd_args = 2131820805;
        public static int pref_fake_sni = 2131820806;
        public static int pref_fake_sni_hint = 2131820807;
        public static int pref_kill_switch = 2131820808;
        public static int pref_kill_switch_summary = 2131820809;
        public static int pref_manual_mode = 2131820810;
        public static int pref_pin_protection = 2131820811;
        public static int pref_pin_protection_summary = 2131820812;
        public static int pref_proxy_only = 2131820813;
        public static int pref_socks_mode = 2131820814;
        public static int pref_test_url = 2131820815;
        public static int pref_test_url_hint = 2131820816;
        public static int pref_tun_dns_strategy = 2131820817;
        public static int pref_upstream_proxy = 2131820818;
        public static int pref_upstream_proxy_auto = 2131820819;
        public static int pref_upstream_proxy_hint = 2131820820;
        public static int pref_verbosity = 2131820821;
        public static int preview_upstream_auto_proxy = 2131820822;
        public static int region_am = 2131820823;
        public static int region_as = 2131820824;
        public static int region_auto = 2131820825;
        public static int region_auto_hint = 2131820826;
        public static int region_eu = 2131820827;
        public static int region_title = 2131820828;
        public static int save_log_empty = 2131820829;
        public static int save_log_success = 2131820830;
        public static int settings_behavior = 2131820835;
        public static int settings_section_security = 2131820836;
        public static int settings_title = 2131820837;
        public static int support_dialog_thanks = 2131820841;
        public static int support_dialog_title = 2131820842;
        public static int support_option_cloudtips = 2131820843;
        public static int support_option_dalink = 2131820844;
        public static int support_option_tribute = 2131820845;
        public static int support_project_text = 2131820846;
        public static int telegram_link_text = 2131820847;
        public static int telegram_link_text_mix = 2131820848;
        public static int theme_amoled = 2131820849;
        public static int theme_default = 2131820850;
        public static int theme_glass = 2131820851;
        public static int theme_hacker = 2131820852;
        public static int theme_pink = 2131820853;
        public static int theme_section = 2131820854;
        public static int theme_select = 2131820855;
        public static int theme_white = 2131820856;
        public static int tile_label = 2131820857;
        public static int traffic_in = 2131820858;
        public static int traffic_out = 2131820859;
        public static int update_available = 2131820860;
        public static int update_cancel = 2131820861;
        public static int update_checking = 2131820862;
        public static int update_download_error = 2131820863;
        public static int update_download_fallback_msg = 2131820864;
        public static int update_download_fallback_title = 2131820865;
        public static int update_download_now = 2131820866;
        public static int update_download_title = 2131820867;
        public static int update_downloading = 2131820868;
        public static int update_error = 2131820869;
        public static int update_hidden_forever = 2131820870;
        public static int update_hide_forever = 2131820871;
        public static int update_install = 2131820872;
        public static int update_install_ready = 2131820873;
        public static int update_latest = 2131820874;
        public static int update_open_sourceforge = 2131820875;
        public static int update_open_telegram = 2131820876;
        public static int update_opened_in_browser = 2131820877;
        public static int update_startup_offer = 2131820878;
        public static int vpn_error_notification_title = 2131820879;
        public static int whitelist_preset_guide = 2131820880;
        public static int whitelist_preset_guide_title = 2131820881;
        public static int whitelist_preset_hint = 2131820882;
        public static int whitelist_preset_toast = 2131820883;
        public static int widget_compact_label = 2131820884;
        public static int widget_large_desc = 2131820885;
        public static int widget_large_label = 2131820886;
        public static int widget_medium_desc = 2131820887;
        public static int widget_medium_label = 2131820888;
        public static int widget_status_connected = 2131820889;
        public static int widget_status_disconnected = 2131820890;

        private string() {
        }
    }

    public static final class style {
        public static int ThemeOverlay_Toolbar = 2131886826;
        public static int Theme_OperaProxy = 2131886705;
        public static int Theme_PortalConnect = 2131886706;
        public static int Theme_PortalConnect_Amoled = 2131886707;
        public static int Theme_PortalConnect_Glass = 2131886708;
        public static int Theme_PortalConnect_Hacker = 2131886709;
        public static int Theme_PortalConnect_Pink = 2131886710;
        public static int Theme_PortalConnect_White = 2131886711;
        public static int Widget_Portal_Button_DnsChip = 2131887203;
        public static int Widget_Portal_Button_OutlinedAccent = 2131887204;
        public static int Widget_Portal_Button_Primary = 2131887205;
        public static int Widget_Portal_SettingsCard = 2131887206;
        public static int Widget_Portal_SettingsRow = 2131887207;
        public static int Widget_Portal_SettingsSectionLabel = 2131887208;
        public static int Widget_Portal_TextInput = 2131887209;

        private style() {
        }
    }

    public static final class xml {
        public static int file_paths = 2132017152;
        public static int network_security_config = 2132017153;
        public static int portal_backup_rules = 2132017154;
        public static int portal_data_extraction_rules = 2132017155;
        public static int portal_widget_compact_info = 2132017156;
        public static int portal_widget_large_info = 2132017157;
        public static int portal_widget_medium_info = 2132017158;

        private xml() {
        }
    }

    private R() {
    }
}
