/*
 * Serializable holder for a related game: a left badge string, a right badge string and a
 * MatchInfoBean, with private fields read and written only through plain getters and setters.
 */
package com.tencent.tv.qie.news.bean;

import java.io.Serializable;

public class RelatedGameInfoBean implements Serializable {

    private String leftBadge;
    private MatchInfoBean matchInfo;
    private String rightBadge;

    public String getLeftBadge() {
        return leftBadge;
    }

    public MatchInfoBean getMatchInfo() {
        return matchInfo;
    }

    public String getRightBadge() {
        return rightBadge;
    }

    public void setLeftBadge(String leftBadge) {
        this.leftBadge = leftBadge;
    }

    public void setMatchInfo(MatchInfoBean matchInfo) {
        this.matchInfo = matchInfo;
    }

    public void setRightBadge(String rightBadge) {
        this.rightBadge = rightBadge;
    }
}
