/*
 * Game state, match id and a NBRecorderFuncBean list, with JSON key roomId bound to hostRoomId.
 */
package com.tencent.tv.qie.nbpk.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class NBUserPermitBean {

    public String gameState;
    public String matchId;
    @JSONField(name = "roomId")
    public String hostRoomId;
    public List<NBRecorderFuncBean> funcList;
}
