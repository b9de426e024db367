package com.tencent.tv.qie.pk.bean;

import java.io.Serializable;

/**
 * A match of the PK match list: matchStatus 0 not started, 1 preparing, 2 running, 3 over;
 * joinType 1 joins as host, 2 as player; st and et are its start and end times.
 */
public class GamePkListItemBean implements Serializable {
    public String matchId;
    public String roomID;
    public String matchName;
    public int matchStatus;
    public int joinType;
    public long st;
    public long et;
    public String desc;
}
