/*
 * Event object that carries one flag; CustomViewPager copies it into its swipe-blocking state.
 */
package com.tencent.tv.qie.room.portrait.event;

public class ClearScreenForbidEvent {

    public ClearScreenForbidEvent(boolean isForbid) {
        this.isForbid = isForbid;
    }

    public boolean isForbid;

}
