/*
 * Carries no data, so its type alone is the whole message.
 */
package com.tencent.tv.qie.danmuku.event;

public class EggDanmuConnectEvent {
    public EggDanmuConnectEvent(){}
}
