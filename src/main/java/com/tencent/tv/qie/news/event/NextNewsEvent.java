/*
 * Wraps one news id string in a public field set by the constructor.
 */
package com.tencent.tv.qie.news.event;

public class NextNewsEvent {

    public String news_id;

    public NextNewsEvent(String news_id) {
        this.news_id = news_id;
    }
}
