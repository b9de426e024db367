/*
 * Binds the rows of a page that lists every reply to one comment: the parent comment, a header
 * with no data, divider rows and one row per reply. The constructor maps item type numbers to
 * layouts, and convert reads the holder's view type, casts the item's view model to the class that
 * type carries and fills the views. A view model of the wrong class throws ClassCastException out
 * of convert, because nothing here catches it. Liking is not done here: a tap posts a
 * ComentLikeEvent on the default EventBus and leaves the bean unchanged.
 */
package com.tencent.tv.qie.news.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tencent.tv.qie.R;
import com.tencent.tv.qie.net.QieNetClient;
import com.tencent.tv.qie.news.bean.CommentChildBean;
import com.tencent.tv.qie.news.bean.CommentReplyBean;
import com.tencent.tv.qie.news.bean.MultipleItem;
import com.tencent.tv.qie.news.event.ComentLikeEvent;
import com.tencent.tv.qie.news.viewbean.NewsAllRevertItem;
import com.tencent.tv.qie.news.viewbean.NewsBaseView;
import com.tencent.tv.qie.news.viewbean.NewsDetailComentItem;
import com.tencent.tv.qie.news.viewbean.NewsDetailCommentDividerItem;
import com.tencent.tv.qie.util.DateUtils;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.util.List;

import tv.douyu.base.util.ToastUtils;

public class AllRevertAdapter extends BaseMultiItemQuickAdapter<MultipleItem, BaseViewHolder> {
    private Context mContext;
    private ToastUtils mToastUtils;

    public AllRevertAdapter(Context mContext, List<MultipleItem> mData) {
        super(mData);

        this.mContext = mContext;
        mToastUtils = ToastUtils.getInstance();
        // Type numbers 0, 1, 5 and 9 are also used by NewsVideoAdapter, but 0, 5 and 9 map to
        // different layouts here, so the same MultipleItem list renders differently in each
        // adapter.
        addItemType(0, R.layout.item_news_comment_all_revert_comment_header);
        addItemType(5, R.layout.item_news_all_revert_header);
        addItemType(1, R.layout.item_news_details_coment_divider);
        addItemType(9, R.layout.item_news_comment_all_revert);
    }

    @Override
    public void convert(final BaseViewHolder helper, MultipleItem item) {
        NewsBaseView newsBaseView = item.getViewModel();
        int layoutId = helper.getItemViewType();
        switch (layoutId) {
            case 0:
                final CommentChildBean commentChildBean = ((NewsDetailComentItem) newsBaseView).mCommentChildBean;
                // Full opacity is restored on every bind so a reused row never keeps a lowered
                // alpha. In the avatar URL below, the time parameter is whole days since the epoch
                // (milliseconds divided by 86,400,000), so the URL stays the same all day and
                // changes once a day.
                helper.itemView.setAlpha(1.0f);
                ((SimpleDraweeView) helper.getView(R.id.iv_avatar)).setImageURI(QieNetClient.BASE_AVATAR_URL + "uid=" + commentChildBean.getUserId() + "&time=" + System.currentTimeMillis() / 86400000L + "&size=middle");
                ((TextView) helper.getView(R.id.tv_user_name)).setText(commentChildBean.getNickname());
                ((TextView) helper.getView(R.id.tv_like_num)).setText(commentChildBean.getCommentUp());
                ((TextView) helper.getView(R.id.tv_comment)).setText(commentChildBean.getCommentDetail());
                ((TextView) helper.getView(R.id.tv_publish_time)).setText(DateUtils.formatTimeForNews(commentChildBean.getCommentTime()));
                // Only an isUp value of exactly 1 counts as liked; any other value gets the gray
                // count and the unliked icon.
                if (commentChildBean.getIsUp() == 1) {
                    ((TextView) helper.getView(R.id.tv_like_num)).setTextColor(ContextCompat.getColor(mContext, R.color.color_blue));
                    ((ImageView) helper.getView(R.id.iv_like)).setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.icon_comment_like));

                } else {
                    ((TextView) helper.getView(R.id.tv_like_num)).setTextColor(ContextCompat.getColor(mContext, R.color.color_text_gray_02));
                    ((ImageView) helper.getView(R.id.iv_like)).setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.support_false));
                }

                ((ImageView) helper.getView(R.id.iv_like)).setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        // isUp is read when the tap happens, not when the row was bound. An
                        // already-liked comment posts false and any other posts true, together
                        // with the row's current layout position and the tapped view. The Umeng
                        // event is only sent for a new like.
                        if (commentChildBean.getIsUp() == 1) {
                            EventBus.getDefault().post(new ComentLikeEvent(commentChildBean, helper.getLayoutPosition(), v, 2, false));
                        } else {
                            MobclickAgent.onEvent(mContext, "feeds_artical_commentup_click");
                            EventBus.getDefault().post(new ComentLikeEvent(commentChildBean, helper.getLayoutPosition(), v, 2, true));
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });

                break;
            // The header layout is shown as inflated and needs no data.
            case 5:

                break;
            case 1:
                NewsDetailCommentDividerItem newsDividerItem = (NewsDetailCommentDividerItem) newsBaseView;
                // The divider row stays in the list, and only its line is hidden, so the row count
                // does not depend on the flag.
                if (newsDividerItem.mShowDivider) {
                    helper.getView(R.id.divider).setVisibility(View.VISIBLE);
                } else {
                    helper.getView(R.id.divider).setVisibility(View.GONE);
                }

                break;
            case 9:
                // Reply rows have no like control, so both the icon and the count are hidden.
                // Their time is formatted with getTimeDescribe, while the parent comment uses
                // formatTimeForNews.
                CommentReplyBean commentReplyBean = ((NewsAllRevertItem) newsBaseView).commentReplyBean;
                ((SimpleDraweeView) helper.getView(R.id.iv_avatar)).setImageURI(QieNetClient.BASE_AVATAR_URL + "uid=" + commentReplyBean.getUserId() + "&time=" + System.currentTimeMillis() / 86400000L + "&size=middle");
                ((TextView) helper.getView(R.id.tv_user_name)).setText(commentReplyBean.getNickname());
                ((TextView) helper.getView(R.id.tv_comment)).setText(commentReplyBean.getCommentDetail());
                ((TextView) helper.getView(R.id.tv_publish_time)).setText(DateUtils.getTimeDescribe(commentReplyBean.getCommentTime()));
                ((ImageView) helper.getView(R.id.iv_like)).setVisibility(View.GONE);
                ((TextView) helper.getView(R.id.tv_like_num)).setVisibility(View.GONE);

                break;
        }
    }
}
