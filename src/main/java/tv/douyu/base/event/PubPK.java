/*
 * One string constant for the pub waitting PK view event, plus a shared INSTANCE.
 */
package tv.douyu.base.event;

import org.jetbrains.annotations.NotNull;

public final class PubPK {
    @NotNull
    public static final String EVENT_PUB_WAITTING_PK_VIEW = "event_pub_waitting_pk_view";
    @NotNull
    public static final PubPK INSTANCE = new PubPK();
}
