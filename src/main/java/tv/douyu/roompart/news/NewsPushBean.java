/*
 * Holds a news_id and title string pair with snake_case accessors; both stay null until set and
 * nothing validates them.
 */
package tv.douyu.roompart.news;

import java.io.Serializable;

/**
 * 直播间新闻推送
 */
public class NewsPushBean implements Serializable {

    private String news_id;
    private String title;

    public String getNews_id() {
        return news_id;
    }

    public void setNews_id(String news_id) {
        this.news_id = news_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
