/*
 * Serves two roles in one type: the fastjson-mapped detail of a motorcade (info, online members,
 * news list, totals, notice and user_role) and a row of a multi-type list that carries one member
 * or one news item plus its itemViewType. getItemType hands itemViewType to the
 * BaseRecyclerViewAdapterHelper adapter, which uses it to pick the row layout, so a row needs its
 * view type set before the adapter reads it.
 */
package com.tencent.tv.qie.motorcade.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

public class MotorcadeDetailBean implements Serializable, MultiItemEntity {

    //头部基础信息
    public static final int ITEM_TYPE_TOP_INFO = 1;
    //成员头部
    public static final int ITEM_TYPE_MEMBER_HEADER = 2;
    //成员
    public static final int ITEM_TYPE_MEMBER = 3;
    //查看更多成员
    public static final int ITEM_TYPE_MEMBER_MORE = 4;
    //动态头部
    public static final int ITEM_TYPE_DYNAMIC_HEADER = 5;
    //动态
    public static final int ITEM_TYPE_DYNAMIC = 6;
    //查看更多动态
    public static final int ITEM_TYPE_DYNAMIC_MORE = 7;
    //空view
    public static final int ITEM_TYPE_EMPTY = 8;

    //车队信息
    @JSONField(name = "info")
    private MotorcadeInfoBean info;
    //在线车迷
    @JSONField(name = "online")
    private MotorcadeOnlineBean online;

    /**
     * news, online_total and news_total are separate keys, so the totals are not computed from
     * list sizes here and can be read even when a list is short or null.
     */
    @JSONField(name = "news")
    private List<MotorcadeNews> news;

    @JSONField(name = "online_total")
    private int onlineTotal;

    @JSONField(name = "news_total")
    private int newsTotal;

    @JSONField(name = "notice")
    private int notice;
    @JSONField(name = "user_role")
    private int userRole;

    private MotorcadeNews motorcadeNews;

    private MotorcadeMember motorcadeMember;

    /**
     * Defaults to 0, which matches none of the ITEM_TYPE constants (1 to 8), so a row whose type
     * was never set maps to no named layout.
     */
    private int itemViewType;


    public MotorcadeInfoBean getInfo() {
        return info;
    }

    public void setInfo(MotorcadeInfoBean info) {
        this.info = info;
    }

    public MotorcadeOnlineBean getOnline() {
        return online;
    }

    public void setOnline(MotorcadeOnlineBean online) {
        this.online = online;
    }

    public List<MotorcadeNews> getNews() {
        return news;
    }

    public void setNews(List<MotorcadeNews> news) {
        this.news = news;
    }

    public MotorcadeMember getMotorcadeMember() {
        return motorcadeMember;
    }

    public void setMotorcadeMember(MotorcadeMember motorcadeMember) {
        this.motorcadeMember = motorcadeMember;
    }

    public MotorcadeNews getMotorcadeNews() {
        return motorcadeNews;
    }

    public void setMotorcadeNews(MotorcadeNews motorcadeNews) {
        this.motorcadeNews = motorcadeNews;
    }

    public int getItemViewType() {
        return itemViewType;
    }

    public void setItemViewType(int itemViewType) {
        this.itemViewType = itemViewType;
    }

    @Override
    public int getItemType() {
        return itemViewType;
    }

    public int getOnlineTotal() {
        return onlineTotal;
    }

    public void setOnlineTotal(int onlineTotal) {
        this.onlineTotal = onlineTotal;
    }

    public int getNewsTotal() {
        return newsTotal;
    }

    public void setNewsTotal(int newsTotal) {
        this.newsTotal = newsTotal;
    }

    public int getNotice() {
        return notice;
    }

    public void setNotice(int notice) {
        this.notice = notice;
    }

    public int getUserRole() {
        return userRole;
    }

    public void setUserRole(int userRole) {
        this.userRole = userRole;
    }
}
