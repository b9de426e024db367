package com.tencent.tv.qie.match.detail;

/**
 * Score push of the match socket: the goals of the left and right team.
 */
public class UpdateMatchScoreEvent {
    public int leftGoal;
    public int rightGoal;
}
