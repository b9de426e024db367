/*
 * One string constant for the YTS reco background color change, plus a shared INSTANCE.
 */
package tv.douyu.base.event;

import org.jetbrains.annotations.NotNull;

public final class YTS {
    @NotNull
    public static final String EVENT_YTS_RECO_BG_COLOR_CHANGE = "event_yts_reco_bg_color_change";
    @NotNull
    public static final YTS INSTANCE = new YTS();
}
