/*
 * Carries a single boolean flag, fixed at construction, which receivers read through isCanCheck.
 */
package com.tencent.tv.qie.room.normal.event;

public class HorGiftKeyboardItemCheckEvent {
    private boolean canCheck;

    public HorGiftKeyboardItemCheckEvent(final boolean canCheck) {
        this.canCheck = canCheck;
    }

    public boolean isCanCheck() {
        return canCheck;
    }
}
