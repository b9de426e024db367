package com.tencent.tv.qie.pk.bean;

import java.io.Serializable;

/**
 * State of the round being played: currentStatus 0 not started, 1 running, 2 over (uidStatus is
 * the same for the player whose turn it is); winStatus -1 none, 1 team 1 won, 2 draw, 3 team 2
 * won; uid is the player on turn.
 */
public class GamingStatusBean implements Serializable {
    public Integer currentStatus;
    public Integer uidStatus;
    public Integer winStatus;
    public int currentGroup;
    public int currentRound;
    public String uid;
}
