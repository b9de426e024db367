/*
 * Event with one public boolean flag, set at construction.
 */
package com.tencent.tv.qie.room.common.event;

public class KeyboardIsShowEvent {
    public boolean keyboardIsShow;

    public KeyboardIsShowEvent(boolean keyboardIsShow) {
        this.keyboardIsShow = keyboardIsShow;
    }
}
