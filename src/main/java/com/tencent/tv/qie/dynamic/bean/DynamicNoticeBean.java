/*
 * Serializable notice record with no annotations, so fastjson matches each field to a JSON key of
 * the same name; publish_time is an int.
 */
package com.tencent.tv.qie.dynamic.bean;

import java.io.Serializable;

public class DynamicNoticeBean implements Serializable {

    public String message;
    public String moment_id;
    public int type;
    public String uid;
    public String nickname;
    public int publish_time;
    public String video_id;
    public String room_id;
    public String show_style;
}
