/*
 * Text fields of a youth-training live room, kept Serializable so it can travel in an Intent or
 * Bundle.
 */
package com.tencent.tv.qie.yts.bean;

import java.io.Serializable;

/**
 * A youth-training live room.
 */
public class YtsShowBean implements Serializable {
    public String room_id;
    public String room_name;
    public String room_src;
    public String nickname;
    public String room_hotv;
    public String show_style;
    public String cate_type;
}
