package com.tencent.tv.qie.match.detail;

/**
 * A match (mid) was booked (isYuyue true) or unbooked, so lists showing it update its button.
 */
public class SubscribeCompetitionEvent {
    public final String mid;
    public final boolean isYuyue;

    public SubscribeCompetitionEvent(String mid, boolean isYuyue) {
        this.mid = mid;
        this.isYuyue = isYuyue;
    }
}
