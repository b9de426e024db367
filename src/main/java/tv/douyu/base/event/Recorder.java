/*
 * Declares six string constants for refreshing gift income and recorder info, showing the voice
 * gift window, updating the limit level and the speed, and voice room init completion, plus
 * INSTANCE.
 */
package tv.douyu.base.event;

import org.jetbrains.annotations.NotNull;

public final class Recorder {
    @NotNull
    public static final String EVENT_REFRESH_GIFT_INCOME_INFO = "event_refresh_gift_income_info";
    @NotNull
    public static final String EVENT_REFRESH_RECORDER_INFO = "event_refresh_recorder_info";
    @NotNull
    public static final String EVENT_SHOW_VOICE_GIFT_WINDOW = "event_show_voice_gift_window";
    @NotNull
    public static final String EVENT_UPDATA_LIMIT_LEVEL = "event_updata_limit_level";
    @NotNull
    public static final String EVENT_UPDATE_SPEED = "event_update_speed";
    @NotNull
    public static final String EVENT_VOICE_ROOM_INIT_COMPLETE_RECORDER = "event_voice_room_init_complete_recorder";
    /**
     * Created when the class loads, but the implicit public constructor still allows further
     * instances.
     */
    @NotNull
    public static final Recorder INSTANCE = new Recorder();
}
