package com.tencent.tv.qie.worldcup.data;

import java.io.Serializable;

/**
 * A row of the world cup prize contest ranking: place, user and prize amount.
 */
public class WorldCupRankBean implements Serializable {
    public Integer rank;
    public String uid;
    public String nickname;
    public String amount;
}
