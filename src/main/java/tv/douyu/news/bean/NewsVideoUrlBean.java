/*
 * Cover video fields: duration, play URL, size and id, all strings.
 */
package tv.douyu.news.bean;

import java.io.Serializable;

/**
 * 新闻封面视频bean
 */

public class NewsVideoUrlBean implements Serializable {

    public String duration;

    public String play_url;

    public String size;

    public String vid;
}
