/*
 * Event reporting whether the soft keyboard is shown and the orientation; the no-argument form
 * leaves both false.
 */
package com.tencent.tv.qie.danmuku.event;

public class SoftInputStatusEvent {
    public  boolean show;
    public  boolean isLandscape;

    public SoftInputStatusEvent(){}
    public SoftInputStatusEvent(boolean show,boolean isLandscape){
       this.show = show;
       this.isLandscape = isLandscape;
    }
}
