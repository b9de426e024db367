/*
 * Holds one page of activity entries deserialized by fastjson: total and page from the response,
 * plus a data list of HotActivityItem. Each item implements MultiItemEntity, so a multi-type list
 * adapter can choose its layout from getItemType.
 */
package com.tencent.tv.qie.usercenter.user.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

/**
 * MultiItemEntity接口需实现Adapter里面的multipleItem
 * 多布局类型定义：
 */
public class HotActivityMulti implements Serializable {
    // 热门榜单
    public static final int ITEM_TYPE_HOT = 1;
    // 榜单结束
    public static final int ITEM_TYPE_END = 2;
    // 没有榜单
    public static final int ITEM_TYPE_END_LIST = 3;
    @JSONField(name = "total")
    public int total;
    @JSONField(name = "page")
    public int page;
    @JSONField(name = "data")
    public List<HotActivityItem> data;


    public static class HotActivityItem implements MultiItemEntity, Serializable {
        /**
         * Returns the plain type field, so the layout follows whatever value type holds when the
         * adapter asks.
         */
        @Override
        public int getItemType() {
            return type;
        }

        @JSONField(name = "activity_id")
        public int activityId;

        @JSONField(name = "show_state")
        public int showState;
        @JSONField(name = "title")
        public String title;
        @JSONField(name = "vice_title")
        public String viceTitle;
        @JSONField(name = "image_url")
        public String imageUrl;
        @JSONField(name = "web_link_url")
        public String webLinkUrl;
        @JSONField(name = "app_link_url")
        public String appLinkUrl;
        @JSONField(name = "is_hot")
        public int isHot;
        @JSONField(name = "start_time")
        public String startTime;
        @JSONField(name = "end_time")
        public String endTime;
        @JSONField(name = "deadline")
        public int deadline;

        public int type = ITEM_TYPE_HOT;

    }
}
