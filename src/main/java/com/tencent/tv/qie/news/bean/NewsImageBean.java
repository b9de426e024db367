/*
 * Public fields for one cover media entry: image, stream and play addresses, news id, vid, title
 * and an int type.
 */
package com.tencent.tv.qie.news.bean;

import java.io.Serializable;

public class NewsImageBean implements Serializable {
    public String img_default;
    public String stream_url;
    public String news_id;
    public String vid;
    public String title;
    public String play_url;
    public int type;


}
