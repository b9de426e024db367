/*
 * Event wrapping one TempEquip, set at construction and read with getTempEquip. There is no
 * setter, so the reference never changes after construction.
 */
package com.tencent.tv.qie.room.common.event;

import com.tencent.tv.qie.room.common.bean.TempEquip;

public class KeyBoardEquipEvent {

    private TempEquip tempEquip;

    public KeyBoardEquipEvent(final TempEquip tempEquip) {
        this.tempEquip = tempEquip;
    }

    public TempEquip getTempEquip() {
        return tempEquip;
    }
}
