/*
 * Shows competition comments as BaseQuickAdapter rows, one item_match_comment layout per
 * CompetitionCommentChildBean. convert hands each row to bindComment. bindComment fills in the
 * avatar, text, name, reply count, publish time and the praise and stamp counters, colors each
 * counter by whether the user has already voted, and wires taps on both counters. A tap reaches
 * the CommentClickListener, with the row's current position, only when one is set.
 */
package tv.douyu.competition.adapter;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.tv.qie.R;
import com.tencent.tv.qie.util.DateUtils;

import tv.douyu.competition.bean.CompetitionCommentChildBean;

public class CommentAdapter extends BaseQuickAdapter<CompetitionCommentChildBean, BaseViewHolder> {

    private CommentClickListener clickListener;

    public CommentAdapter() {
        super(R.layout.item_match_comment);
    }

    public void setOnCommentClickListener(CommentClickListener listener) {
        this.clickListener = listener;
    }

    @Override
    protected void convert(BaseViewHolder helper, CompetitionCommentChildBean item) {
        bindComment(helper, item);
    }

    /**
     * Protected, so a subclass may call or override it. Any layout it is used with needs every
     * view ID read here.
     */
    protected void bindComment(BaseViewHolder holder, final CompetitionCommentChildBean data) {

        SimpleDraweeView avatarView = (SimpleDraweeView) holder.getView(R.id.iv_user_head);
        // the day number in the URL refreshes the cached avatar once a day
        String avatarUrl = "http://uc.avatar-cdn.example/avatar.php?uid=" + data.uid + "&time=" + (System.currentTimeMillis() / 86400000) + "&size=middle";
        // With currentTimeMillis at 172800000 the time parameter is 2, and it stays 2 through
        // 259199999. The URL therefore changes at each UTC day boundary.
        avatarView.setImageURI(avatarUrl);
        holder.setText(R.id.tv_comment, data.content);
        holder.setText(R.id.tv_username, data.nickname);
        // Only a positive replyNum shows the count. Zero or a negative value hides it with
        // INVISIBLE, which keeps its space in the layout, unlike GONE.
        if (data.replyNum > 0) {
            holder.getView(R.id.tv_reply_count).setVisibility(View.VISIBLE);
            holder.setText(R.id.tv_reply_count, data.replyNum + "条回复");
        } else {
            holder.getView(R.id.tv_reply_count).setVisibility(View.INVISIBLE);
        }
        TextView timeView = (TextView) holder.getView(R.id.tv_publish_time);
        timeView.setText(DateUtils.formatTimeForNews(data.createTs));
        TextView praiseView = (TextView) holder.getView(R.id.tv_praise_num);
        TextView stampView = (TextView) holder.getView(R.id.tv_stamp_num);

        holder.setText(R.id.tv_praise_num, data.upNum);
        holder.setText(R.id.tv_stamp_num, data.downNum);

        // An isUp of 0 gives gray text and the gray icon; any other value, not only 1, gives pink
        // text and the red icon.
        if (data.isUp == 0) {
            praiseView.setTextColor(mContext.getResources().getColor(tv.douyu.base.R.color.color_text_gray_02));
            Drawable upImg = mContext.getResources().getDrawable(R.drawable.icon_praise_gray);
            // setCompoundDrawables draws a drawable within its own bounds, so the bounds are first
            // set to its minimum size; without this the icon would not show. It is placed to the
            // right of the text.
            upImg.setBounds(0, 0, upImg.getMinimumWidth(), upImg.getMinimumHeight());
            praiseView.setCompoundDrawables(null, null, upImg, null);
        } else {
            praiseView.setTextColor(mContext.getResources().getColor(tv.douyu.base.R.color.color_pink));
            Drawable upImg = mContext.getResources().getDrawable(R.drawable.icon_praise_red);
            upImg.setBounds(0, 0, upImg.getMinimumWidth(), upImg.getMinimumHeight());
            praiseView.setCompoundDrawables(null, null, upImg, null);
        }

        // isDown follows the same rule with the stamp icons.
        if (data.isDown == 0) {
            stampView.setTextColor(mContext.getResources().getColor(tv.douyu.base.R.color.color_text_gray_02));
            Drawable downImg = mContext.getResources().getDrawable(R.drawable.icon_stamp_gray);
            downImg.setBounds(0, 0, downImg.getMinimumWidth(), downImg.getMinimumHeight());
            stampView.setCompoundDrawables(null, null, downImg, null);
        } else {
            stampView.setTextColor(mContext.getResources().getColor(tv.douyu.base.R.color.color_pink));
            Drawable downImg = mContext.getResources().getDrawable(R.drawable.icon_stamp_red);
            downImg.setBounds(0, 0, downImg.getMinimumWidth(), downImg.getMinimumHeight());
            stampView.setCompoundDrawables(null, null, downImg, null);
        }

        // Listeners are set on every bind and replace those from the holder's previous item, so a
        // recycled row reports the bean it now shows.
        praiseView.setOnClickListener((View v) -> {
            onPraiseClicked(holder, data, v);
        });
        stampView.setOnClickListener((View v) -> {
            onStampClicked(holder, data, v);
        });
    }

    private void onPraiseClicked(BaseViewHolder holder, CompetitionCommentChildBean data, View view) {
        if (clickListener != null) {
            // The position is read at tap time, so it reflects inserts or removals made since the
            // row was bound.
            int position = holder.getLayoutPosition();
            clickListener.onPraiseClick(position, data);
        }
    }

    private void onStampClicked(BaseViewHolder holder, CompetitionCommentChildBean data, View view) {
        if (clickListener != null) {
            int position = holder.getLayoutPosition();
            clickListener.onStampClick(position, data);
        }
    }

    /**
     * The adapter changes neither the bean nor the view on a tap, so a new count or color appears
     * only after the row is bound again.
     */
    public interface CommentClickListener {
        void onPraiseClick(int position, CompetitionCommentChildBean data);

        void onStampClick(int position, CompetitionCommentChildBean data);
    }
}
