package com.tencent.tv.qie.yts.bean;

import java.io.Serializable;

/**
 * A youth-training banner or showcase. type "1" opens link as a web page, "2" the live room link
 * (with show_style and cate_type), "3" the video video_id; bg_color tints the page behind it.
 */
public class YtsBannerBean implements Serializable {
    public String title;
    public String type;
    public String link;
    public String show_style;
    public String cate_type;
    public String video_id;
    public String appPicUrl;
    public String bg_color;
}
