/*
 * Binds the rows of a comment-reply list, and only the reply-content rows (type 2) get data. Each
 * reply shows its text, nickname, relative time, like count and avatar, plus an optional quoted
 * comment and an owner tag. Tapping the avatar opens that user's page. Like taps go to the
 * adapter's child-click listener, which is set up somewhere outside this class.
 */
package com.tencent.qie.tv.community.adapter;

import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.tencent.qie.tv.community.R;
import com.tencent.qie.tv.community.activity.CommunityUserPageActivity;
import com.tencent.qie.tv.community.bean.CommunityReplyBean;
import com.tencent.qie.tv.community.util.UtilsKt;
import com.tencent.tv.qie.net.QieNetClient;
import com.tencent.tv.qie.util.DateUtils;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class CommunityReplyAdapter extends BaseMultiItemQuickAdapter<CommunityReplyBean, BaseViewHolder> {

    public CommunityReplyAdapter(@Nullable ArrayList<CommunityReplyBean> data) {
        super(data);

        // 1: header, 2: reply content, 3: empty
        addItemType(1, R.layout.item_community_detail_reply_header);
        addItemType(2, R.layout.item_community_reply_content);
        addItemType(3, R.layout.item_community_detail_reply_empty);
    }

    @Override
    public void convert(@NotNull final BaseViewHolder helper, @NotNull final CommunityReplyBean item) {

        // The adapter position, not the item, decides the margins. The first row gets 12dp on top
        // and 36dp below; every other row gets 24dp on top and no bottom margin.
        int position = helper.getAdapterPosition();

        int itemType = item.getItemType();
        if (itemType == 2) {
            ViewGroup.LayoutParams layoutParams = helper.itemView.getLayoutParams();
            // The cast works because RecyclerView's item layout params extend MarginLayoutParams.
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) layoutParams;
            if (position == 0) {
                params.topMargin = (int) UtilsKt.dp2px(mContext, 12);
                params.bottomMargin = (int) UtilsKt.dp2px(mContext, 36);
            } else {
                params.topMargin = (int) UtilsKt.dp2px(mContext, 24);
                // The bottom margin is set back to 0 on purpose. A recycled holder that once sat
                // at position 0 would otherwise keep its 36dp.
                params.bottomMargin = 0;
            }
            helper.itemView.setLayoutParams(params);
        } else {
            // Header and empty rows keep only what their layout files show.
            return;
        }

        helper.setText(R.id.tv_item_community_reply_content, item.getContent())
              .setText(R.id.tv_item_community_reply_content_nickname, item.getNickname())
              .setText(R.id.tv_item_community_reply_content_time, DateUtils.getTimeInterval(String.valueOf(item.getPublishTime())))
              .setText(R.id.tv_item_community_reply_content_like_count, String.valueOf(item.getLikeCount()));

        SimpleDraweeView sdvAvatar = helper.getView(R.id.iv_item_community_reply_content_avatar);
        sdvAvatar.setImageURI(QieNetClient.getUserAvatar(item.getUserId()));
        sdvAvatar.setOnClickListener(v -> {
            Intent intent = new Intent(mContext, CommunityUserPageActivity.class);
            intent.putExtra("uid", item.getUserId());
            mContext.startActivity(intent);
            // The click is reported to Sensors tracking after the user page has been started.
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        // Only the value 1 counts as liked; any other value shows the plain icon.
        int likeResId = item.getIsLiked() == 1 ? R.drawable.icon_like_selected : R.drawable.icon_like;
        helper.setImageResource(R.id.iv_item_community_reply_content_like, likeResId);
        CommunityReplyBean.QuoteBean quote = item.getQuote();
        // The quote view becomes GONE when there is no quote, so the row loses its space.
        helper.setGone(R.id.tv_item_community_reply_quote, quote != null);
        if (quote != null) {
            // A quote with empty or null content shows a "comment deleted" text in place of the
            // quote.
            if (TextUtils.isEmpty(quote.getContent())) {
                helper.setText(R.id.tv_item_community_reply_quote, "该评论已删除");
            } else {
                String msgQuote = quote.getNickname() + ":" + quote.getContent();
                SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(msgQuote);
                // For example, nickname "Amy" with content "hi" gives "Amy:hi" and tagLength 4.
                // Indices 0–4 ("Amy:") are grey, and 4–6 ("hi") are black.
                int tagLength = quote.getNickname().length() + 1;
                spannableStringBuilder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.color_black_999999)), 0, tagLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableStringBuilder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.color_black)), tagLength, msgQuote.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                helper.setText(R.id.tv_item_community_reply_quote, spannableStringBuilder);
            }
        }

        // setVisible makes the tag INVISIBLE when it is hidden, so its space stays in the layout.
        helper.setVisible(R.id.iv_item_community_reply_content_owner_tag, item.getIsOwner() == 1);
        helper.addOnClickListener(R.id.iv_item_community_reply_content_like)
              .addOnClickListener(R.id.tv_item_community_reply_content_like_count);

    }
}
