/*
 * Holds a show flag and a tab string, both public and set by the constructor.
 */
package com.tencent.tv.qie.news.event;

public class NewsScrollEvent {
    public boolean show;
    public String tab;

    public NewsScrollEvent(boolean show, String tab) {
        this.show = show;
        this.tab = tab;
    }
}
