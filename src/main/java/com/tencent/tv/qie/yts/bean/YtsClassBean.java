package com.tencent.tv.qie.yts.bean;

import java.io.Serializable;

/**
 * A youth-training course video (or set of video_count videos); is_cheap "1" marks a discounted
 * set, is_pay "1" a paid one; video_time is in seconds.
 */
public class YtsClassBean implements Serializable {
    public String video_id;
    public String title;
    public String cover_img;
    public String is_pay;
    public String is_cheap;
    public String video_count;
    public String video_time;
    public String click_num;
}
