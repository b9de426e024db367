/*
 * Holds an EquipBean with its position, room id and pid. Only the constructor assigns them, since
 * the class has no setters.
 */
package com.tencent.tv.qie.room.normal.bean;

import com.tencent.tv.qie.room.common.bean.EquipBean;

public class HorEquip {
    private EquipBean bean;

    private int position;
    private String roomId;
    private String pid;

    /**
     * The argument order is pid then roomId; both are Strings, so swapping them compiles silently.
     */
    public HorEquip(EquipBean bean,int position,String pid,String roomId) {
        this.bean = bean;
        this.position = position;
        this.pid = pid;
        this.roomId = roomId;
    }

    public EquipBean getBean() {
        return bean;
    }

    public String getPid() {
        return pid;
    }

    public int getPosition() {
        return position;
    }

    public String getRoomId() {
        return roomId;
    }

}
