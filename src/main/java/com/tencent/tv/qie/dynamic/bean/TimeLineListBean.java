/*
 * Serializable feed item that fastjson fills through annotated fields. As a MultiItemEntity, it
 * reports its row type to a multi-type list adapter from the JSON "type" value. It nests video,
 * comment and match objects and holds image dimensions and a refusal reason.
 */
package com.tencent.tv.qie.dynamic.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TimeLineListBean implements Serializable,MultiItemEntity {

    @JSONField(name = "is_liked")
    public int isLiked;
    public int comments;
    @JSONField(name = "publish_time")
    public String publishTime;
    public String content;
    public String tid;
    /**
     * Filled from "anchor_id", not from a "uid" key.
     */
    @JSONField(name = "anchor_id")
    public String uid;
    public int likes;
    @JSONField(name = "image_list")
    public ArrayList<String> imageList;
    public String nickname;
    public String roomId;
    @JSONField(name = "show_status")
    public int showStatus;
    @JSONField(name = "show_style")
    public int showStyle;
    /**
     * Row type taken straight from JSON; the list adapter needs a layout for every value the
     * server sends.
     */
    @JSONField(name = "type")
    public int viewType;
    @JSONField(name = "video_info")
    public DynamicVideoBean videoInfo;
    /**
     * Filled from the "comment" key as a list of TimeLineCommentBean.
     */
    @JSONField(name = "comment")
    public List<TimeLineCommentBean> commmentList;
    @JSONField(name="status")
    public int checkStatus;
    @JSONField(name="image_width")
    public int imageWidth;
    @JSONField(name="image_height")
    public int imageHeight;
    @JSONField(name="refuse_reason")
    public String refuseReason;
    @JSONField(name="game_info")
    public TimeLineMatchBean gameInfo;

    /**
     * Returns the parsed "type" value unchanged, so the JSON decides which layout the row uses.
     */
    @Override
    public int getItemType() {
        return viewType;
    }
}
