/*
 * One cover entry of a news item: image, ids, play and stream URLs, title and type code.
 */
package tv.douyu.news.bean;

import java.io.Serializable;

/**
 * 新闻封面bean
 */

public class NewsImageBean implements Serializable {

    public String img_default;

    public String news_id;

    public String play_url;

    public String stream_url;

    public String title;

    public int type;

    public String vid;
}
