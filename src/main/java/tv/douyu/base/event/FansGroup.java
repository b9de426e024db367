/*
 * Holds two string constants, for the fans-group join refresh and for refreshing anchor fans-group
 * info, plus a shared INSTANCE.
 */
package tv.douyu.base.event;

import org.jetbrains.annotations.NotNull;

public final class FansGroup {
    @NotNull
    public static final String EVENT_JOIN_FANS_GROUP_REFRESH = "event_join_fans_group_refresh";
    @NotNull
    public static final String EVENT_REFRESH_ANCHOR_FANS_GROUP_INFO = "event_refresh_anchor_fans_group_info";
    @NotNull
    public static final FansGroup INSTANCE = new FansGroup();
}
