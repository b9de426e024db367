/*
 * Parsed body of the starting-lineup response: the position groups, plus both teams' badges and
 * names for the list header.
 */
package com.tencent.tv.qie.match.detail.data.firstpublish;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class Starting {

    private List<StartingGroup> starting;

    /**
     * fastjson fills this from the JSON key "team_info".
     */
    @JSONField(name = "team_info")
    private TeamInfo teamInfo;

    public List<StartingGroup> getStarting() {
        return starting;
    }

    public TeamInfo getTeamInfo() {
        return teamInfo;
    }

    public void setStarting(List<StartingGroup> starting) {
        this.starting = starting;
    }

    public void setTeamInfo(TeamInfo teamInfo) {
        this.teamInfo = teamInfo;
    }
}
