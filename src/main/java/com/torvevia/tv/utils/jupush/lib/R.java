package com.torvevia.tv.utils.jupush.lib;

public final class R {

    public static final class color {

        public static final int emui_color_gray_1 = 2131100173;

        public static final int emui_color_gray_10 = 2131100174;

        public static final int emui_color_gray_7 = 2131100175;

        private color() {}
    }

    public static final class drawable {

        public static final int jpush_btn_blue_bg = 2131233012;

        public static final int jpush_btn_grey_bg = 2131233013;

        public static final int jpush_cancel_btn_bg = 2131233014;

        public static final int jpush_close = 2131233015;

        public static final int jpush_ic_richpush_actionbar_back = 2131233016;

        public static final int jpush_ic_richpush_actionbar_divider = 2131233017;

        public static final int jpush_interstitial_bg = 2131233018;

        public static final int jpush_richpush_btn_selector = 2131233019;

        public static final int jpush_richpush_progressbar = 2131233020;

        private drawable() {}
    }

    public static final class id {

        public static final int actionbarLayoutId = 2131361888;

        public static final int banner = 2131362004;

        public static final int banner_content = 2131362007;

        public static final int bg_view = 2131362032;

        public static final int btn_countdown = 2131362086;

        public static final int btn_one = 2131362141;

        public static final int btn_parent_view = 2131362143;

        public static final int btn_two = 2131362199;

        public static final int content_view = 2131362422;

        public static final int countdown_container = 2131362439;

        public static final int enable_service_text = 2131362603;

        public static final int frame = 2131362860;

        public static final int image = 2131363088;

        public static final int image_close = 2131363092;

        public static final int image_only = 2131363093;

        public static final int image_small = 2131363097;

        public static final int imgRichpushBtnBack = 2131363105;

        public static final int imgView = 2131363106;

        public static final int img_bottom_close = 2131363108;

        public static final int img_top_close = 2131363111;

        public static final int margeview = 2131365009;

        public static final int popLayoutId = 2131365358;

        public static final int pushPrograssBar = 2131365512;

        public static final int rlRichpushTitleBar = 2131365658;

        public static final int text_content = 2131366259;

        public static final int text_title = 2131366263;

        public static final int tvRichpushTitle = 2131366404;

        public static final int wvPopwin = 2131367754;

        private id() {}
    }

    public static final class layout {

        public static final int activity_endisable_service = 2131558464;

        public static final int hwpush_trans_activity = 2131559095;

        public static final int jpush_banner = 2131559436;

        public static final int jpush_full = 2131559437;

        public static final int jpush_interstitial = 2131559438;

        public static final int jpush_popwin_layout = 2131559439;

        public static final int jpush_webview_layout = 2131559440;

        private layout() {}
    }

    public static final class string {

        public static final int app_name = 2131886320;

        public static final int hms_apk_not_installed_hints = 2131888799;

        public static final int hms_bindfaildlg_message = 2131888800;

        public static final int hms_bindfaildlg_title = 2131888801;

        public static final int hms_confirm = 2131888807;

        public static final int hms_is_spoof = 2131888816;

        public static final int hms_push_channel = 2131888818;

        public static final int hms_spoof_hints = 2131888820;

        public static final int jg_channel_name_p_default = 2131888862;

        public static final int jg_channel_name_p_high = 2131888863;

        public static final int jg_channel_name_p_low = 2131888864;

        public static final int jg_channel_name_p_min = 2131888865;

        public static final int push_cat_body = 2131889603;

        public static final int push_cat_head = 2131889604;

        private string() {}
    }

    public static final class style {

        public static final int Base_Translucent = 2131951851;

        public static final int JPushDialogStyle = 2131951912;

        public static final int JPushTheme = 2131951913;

        private style() {}
    }
}
