/*
 * Event carrying a single integer danmaku size, set at construction.
 */
package com.tencent.tv.qie.danmuku.event;

public class ChatFragmentDanmuSizeEvent {
    public int size;
    public ChatFragmentDanmuSizeEvent(int size) {
        this.size = size;
    }
}
