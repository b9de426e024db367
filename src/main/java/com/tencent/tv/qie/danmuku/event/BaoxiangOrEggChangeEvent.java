/*
 * Carries a single show-or-hide flag, set by the constructor and changeable later through the
 * setter.
 */
package com.tencent.tv.qie.danmuku.event;

public class BaoxiangOrEggChangeEvent {
    private boolean istoshow;
    public BaoxiangOrEggChangeEvent(boolean istoshow){
        this.istoshow=istoshow;
    }

    public boolean istoshow() {
        return istoshow;
    }

    public void setIstoshow(boolean istoshow) {
        this.istoshow = istoshow;
    }
}
