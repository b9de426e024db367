/*
 * Pairs a row type code with a NewsBaseView, so a multi-type list adapter can pick a layout from
 * getItemType and read the row's data from getViewModel. The TYPE_ constants are twenty codes, 0
 * through 19, for the kinds of rows in news details, comments and related content.
 */
package tv.douyu.news.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import tv.douyu.news.viewbean.NewsBaseView;

public class MultipleItem implements MultiItemEntity {

    /**
     * Codes must stay unique, since the adapter tells layouts apart by them; a new row kind takes
     * the next free value, 20.
     */
    public static final int TYPE_COMMENT = 0;// 普通评论
    public static final int TYPE_COMMENT_DIVIDER = 1;// 普通评论分割线
    public static final int TYPE_COMMENT_REVERT_MORE = 2;// 查看更多回复
    public static final int TYPE_NEWS_DETAIL_IMG = 3;// 新闻详情中的图片
    public static final int TYPE_NEWS_DETAIL_MATCH = 4;// 新闻详情中的赛程
    public static final int TYPE_NEWS_DETAIL_NEW_COMMENT_HEADER = 5;// 新闻详情中热门评论header
    public static final int TYPE_RELATED_HEADER = 6;// 相关新闻header
    public static final int TYPE_RELATED_NEWS = 7;// 相关新闻
    public static final int TYPE_REVERT_DIVIDER = 8;// 回复分割线
    public static final int TYPE_REVERT = 9;// 回复
    public static final int TYPE_TAGS = 10;// tags
    public static final int TYPE_NEWS_DETAIL_TEXT = 11;// 新闻详情文字
    public static final int TYPE_NEWS_DETAIL_TITLE = 12;// 新闻详情标题
    public static final int TYPE_NEWS_DETAIL_VIDEO = 13;// 新闻详情视频
    public static final int TYPE_LOOK_MORE_COMMENTS = 14;// 查看更多评论
    public static final int TYPE_COMMENT_EMPTY = 15;// 评论空view
    public static final int TYPE_STATEMENT = 16;// 新闻详情底部声明
    public static final int TYPE_NEWS_DETAIL_H5 = 17;// 新闻详情H5
    public static final int TYPE_RELATED_VIDEO = 18;// 新闻详情相关视频
    public static final int TYPE_AD = 19;// 新闻详情广告

    private int itemType;

    private NewsBaseView viewModel;

    /**
     * The type is not checked against the constants, so any int is stored as given.
     */
    public MultipleItem(int type, NewsBaseView viewModel) {
        itemType = type;
        this.viewModel = viewModel;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public NewsBaseView getViewModel() {
        return viewModel;
    }
}
