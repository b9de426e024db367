/*
 * One position's players as received, with both teams mixed in one list; FirstPublishFragment
 * splits it into a ShowStartingGroup.
 */
package com.tencent.tv.qie.match.detail.data.firstpublish;

import java.util.List;

public class StartingGroup {
    private List<StartingPlayer> player;
    private String position;

    public List<StartingPlayer> getPlayer() {
        return player;
    }

    public String getPosition() {
        return position;
    }

    public void setPlayer(List<StartingPlayer> player) {
        this.player = player;
    }

    public void setPosition(String position) {
        this.position = position;
    }
}
