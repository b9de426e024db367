/*
 * Carries one HorEquip, set once in the constructor and returned unchanged by its only getter, as
 * an event payload.
 */
package com.tencent.tv.qie.room.normal.event;

import com.tencent.tv.qie.room.normal.bean.HorEquip;

public class HorEquipSendEvent {

    private HorEquip horEquip;

    public HorEquipSendEvent(HorEquip horEquip) {
        this.horEquip = horEquip;
    }

    public HorEquip getHorEquip() {
        return horEquip;
    }
}
