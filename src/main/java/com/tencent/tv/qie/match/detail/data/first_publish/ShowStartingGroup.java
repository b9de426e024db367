/*
 * One display row of the lineup: a position label and the left and right players at that position.
 * FirstPublishAdapter shows the label in mType and passes each list to its own nested item
 * adapter.
 */
package com.tencent.tv.qie.match.detail.data.first_publish;

import java.util.List;

public class ShowStartingGroup {


    private String position;//位置
    private List<StartingPlayer> left;//左侧队员
    private List<StartingPlayer> right;//右侧队员

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public List<StartingPlayer> getLeft() {
        return left;
    }

    public void setLeft(List<StartingPlayer> left) {
        this.left = left;
    }

    public List<StartingPlayer> getRight() {
        return right;
    }

    public void setRight(List<StartingPlayer> right) {
        this.right = right;
    }
}
