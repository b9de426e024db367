package com.tencent.tv.qie.analysis;

public final class R {


    private R() {
    }

    public static final class id_2 {
        public static final int sensors_analytics_debug_mode_cancel = 2131365977;
        public static final int sensors_analytics_debug_mode_message = 2131365978;
        public static final int sensors_analytics_debug_mode_only = 2131365979;
        public static final int sensors_analytics_debug_mode_title = 2131365980;
        public static final int sensors_analytics_debug_mode_track = 2131365981;
        public static final int sensors_analytics_loading = 2131365982;
        public static final int sensors_analytics_pairing_code = 2131365983;
        public static final int sensors_analytics_rotate_layout = 2131365984;
        public static final int sensors_analytics_tag_view_activity = 2131365985;
        public static final int sensors_analytics_tag_view_exposure_key = 2131365986;
        public static final int sensors_analytics_tag_view_fragment_name = 2131365987;
        public static final int sensors_analytics_tag_view_fragment_name2 = 2131365988;
        public static final int sensors_analytics_tag_view_id = 2131365989;
        public static final int sensors_analytics_tag_view_ignored = 2131365990;
        public static final int sensors_analytics_tag_view_keyboard = 2131365991;
        public static final int sensors_analytics_tag_view_onclick_timestamp = 2131365992;
        public static final int sensors_analytics_tag_view_properties = 2131365993;
        public static final int sensors_analytics_tag_view_rn_key = 2131365994;
        public static final int sensors_analytics_tag_view_value = 2131365995;
        public static final int sensors_analytics_tag_view_webview = 2131365996;
        public static final int sensors_analytics_tag_view_webview_visual = 2131365997;
        public static final int sensors_analytics_verification_code_title = 2131365998;
        public static final int sensorsdata_analytics_loading_image1 = 2131365999;
        public static final int sensorsdata_analytics_loading_image2 = 2131366000;
        public static final int sensorsdata_analytics_loading_image3 = 2131366001;
        public static final int sensorsdata_analytics_loading_image4 = 2131366002;

        private id_2() {
        }
    }

    public static final class layout {
        public static final int sensors_analytics_debug_mode_dialog_content = 2131560065;
        public static final int sensors_analytics_dialog_loading = 2131560066;
        public static final int sensors_analytics_verification_code = 2131560067;

        private layout() {
        }
    }

    public static final class string {

        public static final int sensors_analytics_ad_channel = 2131889906;
        public static final int sensors_analytics_ad_create_link_callback_missing = 2131889907;
        public static final int sensors_analytics_ad_create_link_channel_name_missing = 2131889908;
        public static final int sensors_analytics_ad_create_link_common_redirect_url_missing = 2131889909;
        public static final int sensors_analytics_ad_create_link_custom_url_error = 2131889910;
        public static final int sensors_analytics_ad_create_link_no_network = 2131889911;
        public static final int sensors_analytics_ad_create_link_response_data_error = 2131889912;
        public static final int sensors_analytics_ad_create_link_success = 2131889913;
        public static final int sensors_analytics_ad_create_link_template_id_missing = 2131889914;
        public static final int sensors_analytics_ad_create_link_token_missing = 2131889915;
        public static final int sensors_analytics_ad_dialog_activate = 2131889916;
        public static final int sensors_analytics_ad_dialog_cancel = 2131889917;
        public static final int sensors_analytics_ad_dialog_content = 2131889918;
        public static final int sensors_analytics_ad_dialog_ok = 2131889919;
        public static final int sensors_analytics_ad_dialog_starting = 2131889920;
        public static final int sensors_analytics_ad_dialog_title = 2131889921;
        public static final int sensors_analytics_ad_error_debug_fail_content = 2131889922;
        public static final int sensors_analytics_ad_error_debug_fail_title = 2131889923;
        public static final int sensors_analytics_ad_error_network = 2131889924;
        public static final int sensors_analytics_ad_error_project = 2131889925;
        public static final int sensors_analytics_ad_error_request = 2131889926;
        public static final int sensors_analytics_ad_error_retry = 2131889927;
        public static final int sensors_analytics_ad_error_url = 2131889928;
        public static final int sensors_analytics_ad_error_whitelist = 2131889929;
        public static final int sensors_analytics_ad_listener = 2131889930;
        public static final int sensors_analytics_ad_whitelist_platform_error = 2131889931;
        public static final int sensors_analytics_ad_whitelist_project_error = 2131889932;
        public static final int sensors_analytics_ad_whitelist_request_falied = 2131889933;
        public static final int sensors_analytics_ad_whitelist_request_success = 2131889934;
        public static final int sensors_analytics_carrier = 2131889935;
        public static final int sensors_analytics_carrier1 = 2131889936;
        public static final int sensors_analytics_carrier2 = 2131889937;
        public static final int sensors_analytics_carrier_mobile = 2131889938;
        public static final int sensors_analytics_carrier_satellite = 2131889939;
        public static final int sensors_analytics_carrier_telecom = 2131889940;
        public static final int sensors_analytics_carrier_tietong = 2131889941;
        public static final int sensors_analytics_carrier_unicom = 2131889942;
        public static final int sensors_analytics_carrier_unknown = 2131889943;
        public static final int sensors_analytics_common_cancel = 2131889944;
        public static final int sensors_analytics_common_continue = 2131889945;
        public static final int sensors_analytics_common_no = 2131889946;
        public static final int sensors_analytics_common_ok = 2131889947;
        public static final int sensors_analytics_common_title = 2131889948;
        public static final int sensors_analytics_debug_and_track = 2131889949;
        public static final int sensors_analytics_debug_name_default = 2131889950;
        public static final int sensors_analytics_debug_name_only = 2131889951;
        public static final int sensors_analytics_debug_name_track = 2131889952;
        public static final int sensors_analytics_debug_only = 2131889953;
        public static final int sensors_analytics_debug_tip_off = 2131889954;
        public static final int sensors_analytics_debug_tip_only = 2131889955;
        public static final int sensors_analytics_debug_tip_track = 2131889956;
        public static final int sensors_analytics_debug_view_title = 2131889957;
        public static final int sensors_analytics_encrypt_disable = 2131889958;
        public static final int sensors_analytics_encrypt_fail = 2131889959;
        public static final int sensors_analytics_encrypt_key_null = 2131889960;
        public static final int sensors_analytics_encrypt_pass = 2131889961;
        public static final int sensors_analytics_encrypt_sdk_fail = 2131889962;
        public static final int sensors_analytics_encrypt_verify_fail_type = 2131889963;
        public static final int sensors_analytics_encrypt_verify_fail_version = 2131889964;
        public static final int sensors_analytics_heatmap = 2131889965;
        public static final int sensors_analytics_heatmap_dialog_error = 2131889966;
        public static final int sensors_analytics_heatmap_mobile_name = 2131889967;
        public static final int sensors_analytics_heatmap_network_fail = 2131889968;
        public static final int sensors_analytics_heatmap_sdk_fail = 2131889969;
        public static final int sensors_analytics_heatmap_wifi_name = 2131889970;
        public static final int sensors_analytics_popwindow_fail = 2131889971;
        public static final int sensors_analytics_remote_config = 2131889972;
        public static final int sensors_analytics_remote_fail = 2131889973;
        public static final int sensors_analytics_remote_other_error = 2131889974;
        public static final int sensors_analytics_remote_succeed = 2131889975;
        public static final int sensors_analytics_remote_tip_error_appid = 2131889976;
        public static final int sensors_analytics_remote_tip_error_disable_network = 2131889977;
        public static final int sensors_analytics_remote_tip_error_disable_remote = 2131889978;
        public static final int sensors_analytics_remote_tip_error_network = 2131889979;
        public static final int sensors_analytics_remote_tip_error_os = 2131889980;
        public static final int sensors_analytics_remote_tip_error_project = 2131889981;
        public static final int sensors_analytics_remote_tip_error_qrcode = 2131889982;
        public static final int sensors_analytics_remote_version_error = 2131889983;
        public static final int sensors_analytics_remote_version_tip = 2131889984;
        public static final int sensors_analytics_visual = 2131889985;
        public static final int sensors_analytics_visual_appid_error = 2131889986;
        public static final int sensors_analytics_visual_cache_error = 2131889987;
        public static final int sensors_analytics_visual_cache_no_property_error = 2131889988;
        public static final int sensors_analytics_visual_code_loading = 2131889989;
        public static final int sensors_analytics_visual_code_title = 2131889990;
        public static final int sensors_analytics_visual_config_error = 2131889991;
        public static final int sensors_analytics_visual_dialog_error = 2131889992;
        public static final int sensors_analytics_visual_event_error = 2131889993;
        public static final int sensors_analytics_visual_getProperty_error = 2131889994;
        public static final int sensors_analytics_visual_heatmap_sdk_fail = 2131889995;
        public static final int sensors_analytics_visual_mobile_name = 2131889996;
        public static final int sensors_analytics_visual_network_fail = 2131889997;
        public static final int sensors_analytics_visual_other_error = 2131889998;
        public static final int sensors_analytics_visual_parseProperty_error = 2131889999;
        public static final int sensors_analytics_visual_property_error = 2131890000;
        public static final int sensors_analytics_visual_property_switch_error = 2131890001;
        public static final int sensors_analytics_visual_regex_error = 2131890002;
        public static final int sensors_analytics_visual_sa_flutter_error = 2131890003;
        public static final int sensors_analytics_visual_sa_h5 = 2131890004;
        public static final int sensors_analytics_visual_sa_h5_error = 2131890005;
        public static final int sensors_analytics_visual_sa_h5_error_link = 2131890006;
        public static final int sensors_analytics_visual_sdk_fail = 2131890007;
        public static final int sensors_analytics_visual_switch_error = 2131890008;
        public static final int sensors_analytics_visual_wifi_name = 2131890009;

        private string() {

        }
    }
}
