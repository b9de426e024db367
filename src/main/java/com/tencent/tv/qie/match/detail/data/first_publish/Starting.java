/*
 * The lineup response body: a TeamInfo header plus a list of StartingGroup entries.
 * FirstPublishViewModel publishes it wrapped in a QieResult.
 */
package com.tencent.tv.qie.match.detail.data.first_publish;

import java.util.List;

public class Starting {

    private TeamInfo team_info;
    private List<StartingGroup> starting;

    public TeamInfo getTeam_info() {
        return team_info;
    }

    public void setTeam_info(TeamInfo team_info) {
        this.team_info = team_info;
    }

    public List<StartingGroup> getStarting() {
        return starting;
    }

    public void setStarting(List<StartingGroup> starting) {
        this.starting = starting;
    }
}
