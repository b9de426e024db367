/*
 * Holds two public strings, one for portrait and one for landscape, which stay null when the
 * no-argument constructor is used.
 */
package com.tencent.tv.qie.danmuku.event;

public class DanmuConnectEvent {
    public String portraitStr ;
    public String landscapeStr ;
    public DanmuConnectEvent(){}

    public DanmuConnectEvent(String portraitStr, String landscapeStr) {
        this.portraitStr = portraitStr;
        this.landscapeStr = landscapeStr;
    }
}
