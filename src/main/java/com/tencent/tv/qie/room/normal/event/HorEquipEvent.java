/*
 * Wraps a single HorEquip passed at construction and exposes it read-only through one getter.
 */
package com.tencent.tv.qie.room.normal.event;

import com.tencent.tv.qie.room.normal.bean.HorEquip;

public class HorEquipEvent {

    private HorEquip horEquip;

    public HorEquipEvent(HorEquip horEquip) {
        this.horEquip = horEquip;
    }

    public HorEquip getHorEquip() {
        return horEquip;
    }
}
