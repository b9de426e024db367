/*
 * Plain serializable holder for a video's id, size, duration and play URL, all as strings.
 */
package com.tencent.tv.qie.news.bean;

import java.io.Serializable;

public class NewsVideoUrlBean implements Serializable {
    public String vid;
    public String size;
    public String duration;
    public String play_url;
}
