/*
 * Event carrying a single flag, fixed at construction and read through isCanCheck.
 */
package com.tencent.tv.qie.room.common.event;

/**
 * 礼物item是否可以选中
 */
public class GiftKeyboardItemCheckEvent {

    private boolean canCheck;
    public GiftKeyboardItemCheckEvent(final boolean canCheck) {
        this.canCheck = canCheck;
    }

    public boolean isCanCheck()
    {
       return canCheck;
    }

}
