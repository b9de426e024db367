/*
 * Carries a single integer flag as an event payload.
 */
package com.tencent.tv.qie.demandvideo.player;

public class DemandDescEvent {
    public int flag;

    public DemandDescEvent(int flag){
        this.flag  = flag;
    }

}
