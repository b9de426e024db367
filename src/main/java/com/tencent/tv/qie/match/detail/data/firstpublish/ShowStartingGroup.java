/*
 * Display form of one position group. FirstPublishFragment builds it from a StartingGroup by
 * splitting the players by team, and FirstPublishAdapter reads it for one row.
 */
package com.tencent.tv.qie.match.detail.data.firstpublish;

import java.util.List;

public class ShowStartingGroup {
    /**
     * Players whose team value trims to "left".
     */
    private List<StartingPlayer> left;
    private String position;
    /**
     * All other players, including those with no team.
     */
    private List<StartingPlayer> right;

    public List<StartingPlayer> getLeft() {
        return left;
    }

    public String getPosition() {
        return position;
    }

    public List<StartingPlayer> getRight() {
        return right;
    }

    public void setLeft(List<StartingPlayer> left) {
        this.left = left;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public void setRight(List<StartingPlayer> right) {
        this.right = right;
    }
}
