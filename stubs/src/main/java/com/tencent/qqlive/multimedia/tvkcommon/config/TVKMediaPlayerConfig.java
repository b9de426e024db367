// Stand-in for the TVK player SDK's configuration: holds the switches the player code reads,
// at their plain defaults (no server configuration is fetched here).
package com.tencent.qqlive.multimedia.tvkcommon.config;

public class TVKMediaPlayerConfig {

    /** One configuration value. */
    public static class ConfigItem<T> {
        private T value;

        public ConfigItem(T value) {
            this.value = value;
        }

        public T getValue() {
            return value;
        }

        public void setValue(T value) {
            this.value = value;
        }
    }

    public static class PlayerConfig {
        public static final ConfigItem<Boolean> use_postprocessing_model = new ConfigItem<>(false);
        public static final ConfigItem<Boolean> reset_del_view = new ConfigItem<>(false);
        public static final ConfigItem<Float> min_subtitle_hwsub_size_ratio = new ConfigItem<>(2.0f);
        public static final ConfigItem<Float> max_subtitle_hwsub_size_ratio = new ConfigItem<>(10.0f);
        public static final ConfigItem<Float> subtitle_size_ratio = new ConfigItem<>(5.0f);
        public static final ConfigItem<Float> subtitle_bottom_offset_ratio = new ConfigItem<>(5.0f);
        public static final ConfigItem<Float> subtitle_hwsub_offset_ratio = new ConfigItem<>(0.0f);
        public static final ConfigItem<Boolean> enable_monet_process = new ConfigItem<>(false);
        public static final ConfigItem<Boolean> enable_new_logo_mgr = new ConfigItem<>(false);
        public static final ConfigItem<Boolean> is_private_data_report = new ConfigItem<>(false);
        public static final ConfigItem<Integer> check_buffing_time = new ConfigItem<>(1000);
        public static final ConfigItem<Integer> equal_max_times = new ConfigItem<>(3);
        public static final ConfigItem<Boolean> secondbuffer_check_compact_enable = new ConfigItem<>(false);
        public static final ConfigItem<Integer> secondbuffer_endtime_interval = new ConfigItem<>(1000);
        public static final ConfigItem<Integer> seek_complete_delay = new ConfigItem<>(1000);
    }
}
