/*
 * Top-level lineup record that pairs one TeamInfo header with a list of StartingGroup entries.
 */
package tv.douyu.model.bean;

import java.util.List;

public class Starting {
    private TeamInfo teamInfo;
    private List<StartingGroup> starting;

    /**
     * The accessors expose this field under the bean property name team_info, not teamInfo.
     */
    public TeamInfo getTeam_info() {
        return teamInfo;
    }

    public void setTeam_info(TeamInfo teamInfo) {
        this.teamInfo = teamInfo;
    }

    public List<StartingGroup> getStarting() {
        return starting;
    }

    public void setStarting(List<StartingGroup> starting) {
        this.starting = starting;
    }

}
