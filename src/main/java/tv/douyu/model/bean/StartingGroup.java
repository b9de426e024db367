/*
 * One position bucket of a lineup: a position label plus its StartingPlayer entries, stored and
 * returned as given, so an unset list stays null.
 */
package tv.douyu.model.bean;

import java.util.List;

public class StartingGroup {
    private String position;
    private List<StartingPlayer> player;

    public String getPosition() {
        return position;
    }
    public void setPosition(String position) {
        this.position = position;
    }

    public List<StartingPlayer> getPlayer() {
        return player;
    }

    public void setPlayer(List<StartingPlayer> player) {
        this.player = player;
    }

}
