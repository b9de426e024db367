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
    }

    /** Ad switches, global or for one channel (cid); the server's ad config fills the fields by name. */
    public static class AdConfig {
        public String cid = "";
        public int url_list_type;
        public ArrayList<String> url_list = new ArrayList<>();
    }

    /** The global ad config and the per-channel ones. */
    public static class AdConfigStore {
        public static AdConfig adConfig = new AdConfig();
        public static ArrayList<AdConfig> adConfigList = new ArrayList<>();
    }
}
