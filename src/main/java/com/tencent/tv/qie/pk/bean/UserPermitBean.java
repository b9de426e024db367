package com.tencent.tv.qie.pk.bean;

import java.io.Serializable;
import java.util.List;

/**
 * What the anchor may do in a PK match (api/conn_app/checkUserPermit): gameState "1" while a
 * match is on, the match and the host's room, and one entry per role the user holds
 * (userType "0" none, "1" host, "2" player).
 */
public class UserPermitBean implements Serializable {
    public String gameState;
    public String matchId;
    public String hostRoomId;
    public List<Func> funcList;

    public static class Func implements Serializable {
        public String userType;
    }
}
