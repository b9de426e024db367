/*
 * Event carrying a pid and a gid. Both are set once in the constructor and exposed only through
 * getters.
 */
package com.tencent.tv.qie.room.common.bean;

public class EquipChildEvent {

    public EquipChildEvent(String pid, String gid){
        this.pid = pid;
        this.gid = gid;
    }

    private String pid;
    private String gid;

    public String getGid() {
        return gid;
    }

    public String getPid() {
        return pid;
    }
}
