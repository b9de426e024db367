// Stand-in for the TVK player SDK's configuration: holds the switches the player code reads,
// at their plain defaults until TVKConfigProcess applies a configuration.
package com.tencent.qqlive.multimedia.tvkcommon.config;

import java.util.ArrayList;

public class TVKMediaPlayerConfig {

    public static class PlayerConfig {
        public static final ConfigValue<Boolean> use_postprocessing_model = new ConfigValue<>(false);
        public static final ConfigValue<Boolean> reset_del_view = new ConfigValue<>(false);
        public static final ConfigValue<Float> min_subtitle_hwsub_size_ratio = new ConfigValue<>(2.0f);
        public static final ConfigValue<Float> max_subtitle_hwsub_size_ratio = new ConfigValue<>(10.0f);
        public static final ConfigValue<Float> subtitle_size_ratio = new ConfigValue<>(5.0f);
        public static final ConfigValue<Float> subtitle_bottom_offset_ratio = new ConfigValue<>(5.0f);
        public static final ConfigValue<Float> subtitle_hwsub_offset_ratio = new ConfigValue<>(0.0f);
        public static final ConfigValue<Boolean> enable_monet_process = new ConfigValue<>(false);
        public static final ConfigValue<Boolean> enable_new_logo_mgr = new ConfigValue<>(false);
        public static final ConfigValue<Boolean> is_private_data_report = new ConfigValue<>(false);
        public static final ConfigValue<Integer> check_buffing_time = new ConfigValue<>(1000);
        public static final ConfigValue<Integer> equal_max_times = new ConfigValue<>(3);
        public static final ConfigValue<Boolean> secondbuffer_check_compact_enable = new ConfigValue<>(false);
        public static final ConfigValue<Integer> secondbuffer_endtime_interval = new ConfigValue<>(1000);
        public static final ConfigValue<Integer> seek_complete_delay = new ConfigValue<>(1000);
        public static final ConfigValue<Boolean> use_proxy = new ConfigValue<>(false);
        public static final ConfigValue<Integer> need_take_sample = new ConfigValue<>(0);
        public static final ConfigValue<Boolean> is_enable_upload_api_21 = new ConfigValue<>(false);
        public static final ConfigValue<Boolean> is_use_neonso_for_arch64 = new ConfigValue<>(false);
        public static final ConfigValue<Boolean> need_update_so_when_load = new ConfigValue<>(false);
        // the system player's: prepare timeout and start-up seek delay (ms), the distance from
        // either end (ms) within which a completion counts, and its switches (all off)
        public static final ConfigValue<Integer> time_interval_checkpreparing = new ConfigValue<>(30000);
        public static final ConfigValue<Integer> start_auto_seek_delay_time = new ConfigValue<>(5000);
        public static final ConfigValue<Integer> on_completion_threshold = new ConfigValue<>(5000);
        public static final ConfigValue<Boolean> sys_player_asyn_stop = new ConfigValue<>(false);
        public static final ConfigValue<Boolean> vinfo_duration_enable = new ConfigValue<>(false);
        public static final ConfigValue<Boolean> check_buffer_by_position = new ConfigValue<>(false);
        public static final ConfigValue<Boolean> system_player_set_surface_on_open = new ConfigValue<>(false);
        public static final ConfigValue<Boolean> seek_complete_pause = new ConfigValue<>(false);
        // the self player's: its buffering timeout for 1080p (ms, 0 none), frame skipping (0 none),
        // audio decode mode (none set) and its switches (hardware decoding on, the rest off)
        public static final ConfigValue<Integer> buffer_timeout_1080 = new ConfigValue<>(0);
        public static final ConfigValue<Integer> skip_max_frame = new ConfigValue<>(0);
        public static final ConfigValue<Integer> skip_internal_time = new ConfigValue<>(0);
        public static final ConfigValue<String> player_audio_decode_mode = new ConfigValue<>("");
        public static final ConfigValue<Boolean> is_use_mediacodec = new ConfigValue<>(true);
        public static final ConfigValue<Boolean> is19_480p_below_force_soft = new ConfigValue<>(false);
        public static final ConfigValue<Boolean> mediacodec_set_input_buffer_size = new ConfigValue<>(false);
        public static final ConfigValue<Boolean> enable_multi_decode_thread = new ConfigValue<>(false);
        public static final ConfigValue<Boolean> selfplayer_prepared_timeout_enable = new ConfigValue<>(false);
        public static final ConfigValue<Boolean> enable_multitrack_for_all = new ConfigValue<>(false);
        public static final ConfigValue<Boolean> set_surface_before_prepare = new ConfigValue<>(false);
        // the ad player's: buffer pool, buffering bounds (s), URL retries, least buffer for a seek
        // (0 none), capture seek range and time (ms), and its switches (hardware decoding on)
        public static final ConfigValue<Integer> buffer_pool_ad = new ConfigValue<>(0);
        public static final ConfigValue<Integer> min_buffering_time = new ConfigValue<>(1);
        public static final ConfigValue<Integer> max_buffering_time = new ConfigValue<>(30);
        public static final ConfigValue<Integer> ad_primary_url_retry_times = new ConfigValue<>(1);
        public static final ConfigValue<Integer> ad_bak_url_retry_times = new ConfigValue<>(1);
        public static final ConfigValue<Integer> ad_max_retry_times_once = new ConfigValue<>(1);
        public static final ConfigValue<Integer> least_buffer_size_for_seeking = new ConfigValue<>(0);
        public static final ConfigValue<Integer> ad_post_seek_search_range = new ConfigValue<>(0);
        public static final ConfigValue<Integer> hls_cap_seek_max_time = new ConfigValue<>(0);
        public static final ConfigValue<Integer> enable_hls_cap_seek_inter = new ConfigValue<>(0);
        public static final ConfigValue<Boolean> hls_keep_alive = new ConfigValue<>(false);
        public static final ConfigValue<Boolean> is_calculate_sample_diff = new ConfigValue<>(false);
        public static final ConfigValue<Boolean> is_allow_preload_postrollad = new ConfigValue<>(false);
        public static final ConfigValue<Boolean> is_ad_use_ha = new ConfigValue<>(true);
        // the VOD player's: play timeout (s), retries (overall, per main/backup URL, at once), the
        // device level the server is told (0: the measured one) and the key version
        public static final ConfigValue<Integer> max_play_timeout = new ConfigValue<>(30);
        public static final ConfigValue<Integer> max_retry_times = new ConfigValue<>(3);
        public static final ConfigValue<Integer> primary_url_retry_times = new ConfigValue<>(1);
        public static final ConfigValue<Integer> bak_url_retry_times = new ConfigValue<>(1);
        public static final ConfigValue<Integer> max_retry_times_once = new ConfigValue<>(1);
        public static final ConfigValue<Integer> vod_device_level = new ConfigValue<>(0);
        public static final ConfigValue<Integer> encrypt_ver = new ConfigValue<>(0);
        public static final ConfigValue<Boolean> is_mid_ad_use_ha = new ConfigValue<>(true);
    }

    /** Ad switches, global or for one channel (cid); the server's ad config fills the fields by name.
     * Ads are on, with the SDK's UI; limits, timeouts and intervals are unset (0, or -1 for no
     * limit); ads play on the system player, one by one. */
    public static class AdConfig {
        public String cid = "";
        public int url_list_type;
        public ArrayList<String> url_list = new ArrayList<>();
        public boolean use_ad = true;
        public boolean pre_ad_on = true;
        public boolean mid_ad_on = true;
        public boolean postroll_use_ad = true;
        public int ad_times_one_day = -1;
        public int num_of_ad_for_one_video = -1;
        public String skip_ad_text = "";
        public boolean offline_video_use_ad;
        public int offline_get_ad_timeout;
        public int get_ad_timeout;
        public int get_ivb_ad_active_time;
        public int min_interval_ad;
        public int min_interval_thesame_ad;
        public int min_videosize_for_show_skip_button;
        public int min_videosize_for_can_skip_video;
        public int min_videosize_for_play_ad;
        public boolean is_show_ad_detail = true;
        public int show_ad_detail_time;
        public int show_ad_mode;
        public boolean full_screen_can_click;
        public boolean use_fullscreen_click_detail;
        public boolean is_use_mma;
        public boolean is_use_download;
        public boolean isSpecielDealForSkipWarner;
        public boolean show_return = true;
        public boolean show_countdown = true;
        public boolean show_skip = true;
        public boolean show_outputmute = true;
        public boolean show_detail = true;
        public boolean show_fullscreen = true;
        public int max_adplay_timeout;
        public int max_adloading_timeout;
        public int max_adretry_times;
        public int play_mid_ad_countdown_time;
        public String pre_ad_player = "system";
        public String mid_ad_player = "system";
        public String postroll_ad_player = "system";
        public String mid_ad_single_player = "system";
        public boolean use_joint_play;
    }

    /** The global ad config and the per-channel ones. */
    public static class AdConfigStore {
        public static AdConfig adConfig = new AdConfig();
        public static ArrayList<AdConfig> adConfigList = new ArrayList<>();
    }
}
