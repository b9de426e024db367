/*
 * Wraps a rank response: head holds the column titles and row holds the TeamRank entries, and
 * FootballItemFragment reads only row.
 */
package com.tencent.tv.qie.match.classify.football;

import java.util.List;

/**
 * Description:列表父实体类
 */
public class TeamRankParent {

    private List<String> head;
    private List<TeamRank> row;

    public List<String> getHead() {
        return head;
    }

    public void setHead(List<String> head) {
        this.head = head;
    }

    public List<TeamRank> getRow() {
        return row;
    }

    public void setRow(List<TeamRank> row) {
        this.row = row;
    }
}
