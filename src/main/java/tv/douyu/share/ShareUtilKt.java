/*
 * Holds the LiveEventBus key for forwarded activity results.
 */
package tv.douyu.share;

import org.jetbrains.annotations.NotNull;

public final class ShareUtilKt {
    @NotNull
    public static final String EVENT_SHARE_ON_ACTIVITY_RESULT = "event_share_on_activity_result";
}
