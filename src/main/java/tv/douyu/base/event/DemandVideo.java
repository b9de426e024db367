/*
 * Declares one string constant for the collect update event, plus a shared INSTANCE object.
 */
package tv.douyu.base.event;

import org.jetbrains.annotations.NotNull;

public final class DemandVideo {
    @NotNull
    public static final String EVENT_UPDATA_COLLECT = "event_updata_collect";
    @NotNull
    public static final DemandVideo INSTANCE = new DemandVideo();
}
