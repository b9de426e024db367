/*
 * Carries whether the soft input is shown and whether the screen is landscape.
 */
package com.tencent.tv.qie.room.common.faceinput;

public class SoftInputStatusEvent {
    public boolean show;
    /**
     * 当前是否为横屏
     */
    public boolean isLandscape;

    public SoftInputStatusEvent(boolean show, boolean isLandscape) {
        this.show = show;
        this.isLandscape = isLandscape;
    }

    public SoftInputStatusEvent() {
    }
}
