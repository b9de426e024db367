package com.tencent.tv.qie.pk.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A PK match as api/conn_app/getMatchInfo returns it: its rules, the state of the round being
 * played, the two seats (index 0 blue, 1 red), the referee anchor, the groups of players and the
 * push servers. It travels to the recorder as an intent extra.
 */
public class GamePkInfoBean implements Serializable {
    public PkRules pkRules;
    public GamingStatusBean gamingStatus;
    public List<JoinPkUserBean> joinUserList;
    public AnchorInfo anchorInfo;
    public List<Group> groupList;
    public List<Server> servers;

    public static class PkRules implements Serializable {
        public String matchId;
        /** 1: both clocks run together; 2: the players play in turn. */
        public int flowType;
        /** 2: the clock counts down. */
        public int timeType;
        /** Length of a round in seconds. */
        public long duration;
        public String startTime;
        public String currentTime;
        /** Number of groups and of rounds per group. */
        public int groupNum;
        public int roundNum;
    }

    public static class AnchorInfo implements Serializable {
        public String anchorUid;
        public String anchorName;
    }

    public static class Group implements Serializable {
        public String host_name;
        public String guest_name;
    }

    public static class Server implements Serializable {
        public String ip;
        public String port;
    }
}
