/*
 * Wraps one row of a multi-type list: an integer item type, returned through
 * MultiItemEntity.getItemType, paired with a NewsBaseView view model. The TYPE_ constants number
 * the row kinds from 0 through 19 with no gaps. A BaseRecyclerViewAdapterHelper adapter picks each
 * row's layout from that number, so every constant needs a matching layout registration. Both
 * values are fixed at construction, since the class has no setters.
 */
package com.tencent.tv.qie.news.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.tencent.tv.qie.news.viewbean.NewsBaseView;

/**
 * 多种类型布局Item的实体
 */
public class MultipleItem implements MultiItemEntity {

    /**评论
     */
    public static final int TYPE_COMMENT = 0;
    /**全部评论的分隔线
     */
    public static final int TYPE_COMMENT_DIVIDER = 1;
    /**查看更多回复的部分
     */
    public static final int TYPE_COMMENT_REVERT_MORE = 2;

    /**新闻详情--图片
     */
    public static final int TYPE_NEWS_DETAIL_IMG = 3;
    /**新闻详情--相关赛事区域
     */
    public static final int TYPE_NEWS_DETAIL_MATCH = 4;

    /**新闻详情--新闻评论的标题
     */
    public static final int TYPE_NEWS_DETAIL_NEW_COMMENT_HEADER = 5;

    /**新闻详情--精彩推荐部分--标题
     */
    public static final int TYPE_RELATED_HEADER = 6;

    public static final int TYPE_RELATED_NEWS = 7;

    /** 查看更多回复的分隔线
     */
    public static final int TYPE_REVERT_DIVIDER = 8;

    /**回复
     */
    public static final int TYPE_REVERT = 9;

    /** 标签
     */
    public static final int TYPE_TAGS = 10;

    /** 新闻详情普通文本
     */
    public static final int TYPE_NEWS_DETAIL_TEXT = 11;
    /** 新闻详情大号标题
     */
    public static final int TYPE_NEWS_DETAIL_TITLE = 12;
    /** 新闻详情视频
     */
    public static final int TYPE_NEWS_DETAIL_VIDEO = 13;
    /** 查看更多评论
     */
    public static final int TYPE_LOOK_MORE_COMMENTS = 14;
    /** 评论空记录
     */
    public static final int TYPE_COMMENT_EMPTY = 15;
    /** 新闻详情免责声明
     */
    public static final int TYPE_STATEMENT = 16;
    /** 新闻详情H5
     */
    public static final int TYPE_NEWS_DETAIL_H5 = 17;

    /**新闻详情--精彩推荐部分--视频
     */
    public static final int TYPE_RELATED_VIDEO = 18;

    /** 广告
     */
    public final static int TYPE_AD = 19;

    @Override
    public int getItemType() {
        return itemType;
    }

    /**
     * 多布局类型
     */
    private int itemType;
    /**
     * viewbean实体类，继承自NewsBaseView
     */
    private NewsBaseView mViewModel;

    public NewsBaseView getViewModel() {
        return mViewModel;
    }

    /**
     * Neither argument is checked: itemType may be any int, not only a TYPE_ constant, and the
     * view model may be null.
     */
    public MultipleItem(int itemType, NewsBaseView mViewModel) {
        this.itemType = itemType;
        this.mViewModel = mViewModel;
    }
}
