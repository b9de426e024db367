/*
 * Describes one battle team: its id, name, icon, a value string and a chat icon.
 */
package tv.douyu.model.bean;

public class BattleTeamInfoBean implements java.io.Serializable {

    /**
     * The fields are camelCase but the accessors use underscores, so property-based JSON binding
     * reads and writes team_id, team_name, team_icon, team_cvalue and chat_icon. Renaming a field
     * alone changes no key.
     */
    private String teamId;
    private String teamName;
    private String teamIcon;
    private String teamCvalue;
    private String chatIcon;

    public String getTeam_id() {
        return teamId;
    }

    public void setTeam_id(String teamId) {
        this.teamId = teamId;
    }

    public String getTeam_name() {
        return teamName;
    }

    public void setTeam_name(String teamName) {
        this.teamName = teamName;
    }

    public String getTeam_icon() {
        return teamIcon;
    }

    public void setTeam_icon(String teamIcon) {
        this.teamIcon = teamIcon;
    }

    public String getTeam_cvalue() {
        return teamCvalue;
    }

    public void setTeam_cvalue(String teamCvalue) {
        this.teamCvalue = teamCvalue;
    }

    public String getChat_icon() {
        return chatIcon;
    }

    public void setChat_icon(String chatIcon) {
        this.chatIcon = chatIcon;
    }

}
