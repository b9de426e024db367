/*
 * Carries the position of a comment entry to refresh, fixed once at construction.
 */
package com.tencent.tv.qie.match.detail.status.comment;

public class RefreshCompetitionCommentEvent {
    public int refreshPos;
    public RefreshCompetitionCommentEvent(int refreshPos){
        this.refreshPos = refreshPos;
    }
}
