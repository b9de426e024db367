/*
 * Binds video comments into a RecyclerView list whose data holds at most five hot comments first,
 * followed by regular comments. setHotComments must run before setComments or setNewComments,
 * because both rebuild the list with the current hot comments first. convert uses a row's position
 * relative to the hot comments to choose its section header or "more" link, and shows emoticon
 * tokens as inline images. Each like tap posts a request whose listener updates the shared
 * CommentBean and redraws the row only if the row still shows that bean. The full hot list is kept
 * separately and handed to CommentActivity.
 */
package com.tencent.tv.qie.demandvideo.player;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.tv.qie.demandvideo.R;
import com.tencent.tv.qie.net.QieEasyListener;
import com.tencent.tv.qie.net.QieNetClient;
import com.tencent.tv.qie.net.QieResult;
import com.tencent.tv.qie.util.ARouterNavigationManager;
import com.tencent.tv.qie.util.DateUtils;
import com.umeng.analytics.MobclickAgent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.jetbrains.annotations.NotNull;

import tv.douyu.base.view.MyImageSpan;
import tv.douyu.misc.util.FileUtil;
import tv.douyu.user.manager.UserInfoManager;

public class DemandCommentAdapter extends BaseQuickAdapter<CommentBean, DemandCommentAdapter.DemandCommentViewHolder> {

    private LayoutInflater inflater;
    /**
     * The hot comments actually shown, at most five after setHotComments; its size marks where
     * regular comments start in the adapter data.
     */
    private List<CommentBean> hotComments = new ArrayList<>();
    /**
     * Every hot comment received, passed whole to CommentActivity from the "more" link.
     */
    private List<CommentBean> allHotComments = new ArrayList<>();
    private OnItemClickListener mListener;

    public DemandCommentAdapter() {
        super(R.layout.item_demand_comment);
    }

    @Override
    public void convert(DemandCommentViewHolder holder, final CommentBean item) {
        final int position = holder.getAdapterPosition();
        // The bean is read from the adapter data at the holder's current position rather than
        // taken from item; the same position drives the section logic below.
        final CommentBean bean = getData().get(position);
        holder.commentUserName.setText(bean.getUser_info().getNickname());
        holder.commendAvatar.setImageURI(Uri.parse(bean.getUser_info().getUser_pic()));
        holder.commentContent.setText(handler(holder.commentContent,bean.getReview()));
        holder.publishTime.setText(DateUtils.getTimeDescribe(bean.getCreate_time()));
        holder.supportNumber.setText(bean.getLike_num() + "");
        // The like button's tag holds the bound bean, so the request listener can tell whether the
        // recycled row still shows it.
        holder.supportStatus.setTag(bean);
        final int isLike = bean.getIs_like();
//      isLike为0，说明未点赞
//      isLike为1，说明已点赞
        if (isLike == 1) {
            holder.supportStatus.setImageResource(R.drawable.support_true);
            holder.supportNumber.setTextColor(ContextCompat.getColor(mContext, R.color.color_pink));
        } else {
            holder.supportStatus.setImageResource(R.drawable.support_false);
            holder.supportNumber.setTextColor(ContextCompat.getColor(mContext, R.color.text_color_grey));
        }
        holder.supportStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Taps on an already liked comment do nothing.
                if (bean.getIs_like() == 1) {
                    return;
                }
                MobclickAgent.onEvent(mContext, "record_video_comment_more", "0");
                //未登录
                if (!UserInfoManager.Companion.getInstance().hasLogin()) {
                    ARouterNavigationManager.Companion.getInstance().login("点赞");
                    return;
                }
                // Clicks stay disabled until the request listener re-enables the button on success
                // or failure, which blocks duplicate like requests.
                v.setClickable(false);
                if (bean.getIs_like() == 1) {
                    QieNetClient.getIns()
                            .put("comment_id", bean.getId())
                            .POST(
                                    "api/video_app/comment_like_cancle",
                                    demandCommentSupport(false, holder.supportStatus, holder.supportNumber, bean));
                } else {
                    QieNetClient.getIns()
                            .put("comment_id", bean.getId())
                            .POST("api/video_app/comment_like", demandCommentSupport(true, holder.supportStatus, holder.supportNumber, bean));
                }
            }


        });
        // Section layout, for example with three hot comments: row 0 shows the hot header, row 2
        // the "more" link, row 3 the latest header, and other rows are plain. With one hot
        // comment, row 0 carries both the header and the link. With none, row 0 falls into the
        // latest-header case because the size is 0.
        if (hotComments != null && !hotComments.isEmpty() && position == 0) {
            holder.newComment.setVisibility(View.VISIBLE);

            holder.newComment.setText("热门评论");
            if (hotComments.size() == 1) {
                holder.moreLayout.setVisibility(View.VISIBLE);
                holder.dividerLine.setVisibility(View.GONE);

                holder.moreComment.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MobclickAgent.onEvent(mContext, "record_video_comment_more");
                        Intent intent = new Intent(mContext, CommentActivity.class);
                        intent.putExtra("comments", (Serializable) allHotComments);
                        mContext.startActivity(intent);
                    }
                });
            } else {
                holder.moreLayout.setVisibility(View.GONE);
                holder.dividerLine.setVisibility(View.VISIBLE);

            }
        } else if (hotComments != null && !hotComments.isEmpty() && position == hotComments.size() - 1) {
            holder.newComment.setVisibility(View.GONE);
            holder.moreLayout.setVisibility(View.VISIBLE);
            holder.dividerLine.setVisibility(View.GONE);
            holder.moreComment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, CommentActivity.class);
                    intent.putExtra("comments", (Serializable) allHotComments);
                    mContext.startActivity(intent);
                }
            });

        } else if (hotComments != null && position == hotComments.size()) {
            holder.newComment.setVisibility(View.VISIBLE);
            holder.newComment.setText("最新评论");
            holder.moreLayout.setVisibility(View.GONE);
            holder.dividerLine.setVisibility(View.VISIBLE);

        } else {
            // Every branch sets the visibility of all three views because recycled holders keep
            // the previous row's visibility.
            holder.moreLayout.setVisibility(View.GONE);
            holder.newComment.setVisibility(View.GONE);
            holder.dividerLine.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Counts regular rows by subtracting the number of hot comments from getItemCount.
     */
    public int getCommentNum() {
        return getItemCount() - getHotNum();
    }

    public int getHotNum() {
        if (hotComments == null) return 0;
        return hotComments.size();
    }

    /**
     * Builds the like request listener. isSupport chooses whether the bean's count goes up by one
     * with is_like set to 1, or down by one with is_like 0. The bean changes even when its row has
     * been recycled, so later binds show the new state. Example: a bean with 7 likes that is liked
     * successfully becomes 8, and the text shows "8" if the tag still points at it.
     */
    private QieEasyListener demandCommentSupport(final boolean isSupport, final ImageView imageView, final TextView textView, final CommentBean bean) {
        return new QieEasyListener<String>() {
            @Override
            public void onQieSuccess(@NotNull QieResult<String> result) {
                // Re-enables the button that the click handler disabled.
                imageView.setClickable(true);
                // The count comes from the bean; the views are updated only while they still
                // show it.
                boolean sameRow = imageView.getTag() == bean;
                //对应数量加一或者减一
                if (isSupport) {
                    MobclickAgent.onEvent(mContext, "record_video_comment_more", "1");
                    bean.setIs_like(1);
                    int likeNumber = bean.getLike_num() + 1;
                    bean.setLike_num(likeNumber);
                    if (sameRow) {
                        imageView.setImageResource(R.drawable.support_true);
                        textView.setText(likeNumber + "");
                        textView.setTextColor(ContextCompat.getColor(mContext, R.color.color_pink));
                    }

                } else {
                    bean.setIs_like(0);
                    int likeNumber = bean.getLike_num() - 1;
                    bean.setLike_num(likeNumber);
                    if (sameRow) {
                        imageView.setImageResource(R.drawable.support_false);
                        textView.setText(likeNumber + "");
                        textView.setTextColor(ContextCompat.getColor(mContext, R.color.text_color_grey));
                    }
                }
            }

            @Override
            public void onFailure(@NotNull QieResult<String> result) {
                // On failure only the button is re-enabled; the bean and the views keep their old
                // state.
                imageView.setClickable(true);
            }
        };
    }

    /**
     * Turns "[emot:...]" tokens made of letters and digits into image spans. Only tokens starting
     * with "[emot:dy" are replaced: substring(6, length - 1) strips the six-character "[emot:" and
     * the closing bracket, so "[emot:dy12]" loads "dy12.webp" from disk. A token whose bitmap is
     * missing stays as plain text, and exceptions are only logged, so one bad token does not stop
     * the others.
     */
    private SpannableStringBuilder handler(TextView textView, String resource) {

        SpannableStringBuilder spannable = new SpannableStringBuilder(resource);
        String regex = "(\\[emot:)[a-zA-Z0-9]*(\\])";
        Pattern patten = Pattern.compile(regex);
        Matcher matcher = patten.matcher(spannable);

        while (matcher.find()) {
            String s = matcher.group();
            try {
                if (!TextUtils.isEmpty(s) && s.startsWith("[emot:dy") && s.endsWith("]")) {
                    Bitmap bitmap = FileUtil.getDiskFaceBitmap(s.substring(6, s.length() - 1) + ".webp");
                    if (bitmap == null) {
                        continue;
                    }
                    try {
                        spannable.setSpan(new MyImageSpan(mContext.getApplicationContext(), bitmap), matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    } catch (IndexOutOfBoundsException e) {
                        e.printStackTrace();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return spannable;
    }

    /**
     * Appends a loaded page after the existing rows and redraws the whole list.
     */
    public void addComments(List<CommentBean> beans) {
        getData().addAll(beans);
        notifyDataSetChanged();
    }

    /**
     * Looks up each row's child views once, when the holder is created, so convert can set them
     * directly.
     */
    public class DemandCommentViewHolder extends BaseViewHolder {
        SimpleDraweeView commendAvatar;
        TextView commentUserName;
        TextView supportNumber;
        ImageView supportStatus;
        TextView publishTime;
        TextView newComment;
        RelativeLayout moreLayout;
        TextView moreComment;
        View dividerLine;
        TextView commentContent;

        public DemandCommentViewHolder(View view) {
            super(view);
            commendAvatar = view.findViewById(R.id.commend_avatar);
            commentUserName = view.findViewById(R.id.comment_user_name);
            supportNumber = view.findViewById(R.id.support_number);
            supportStatus = view.findViewById(R.id.support_status);
            publishTime = view.findViewById(R.id.publish_time);
            newComment = view.findViewById(R.id.new_comment);
            moreLayout = view.findViewById(R.id.more_layout);
            moreComment = view.findViewById(R.id.more_wonderful_comment);
            dividerLine = view.findViewById(R.id.divider_line);
            commentContent = view.findViewById(R.id.comment_content);
        }
    }

    /**
     * Clears the rows and both hot lists without notifying the view; changeVideo follows this with
     * a reload that refreshes the list.
     */
    public void releaseData() {
        getData().clear();
        hotComments.clear();
        allHotComments.clear();
    }

    /**
     * Replaces all rows with the current hot comments followed by beans, so the hot comments must
     * already be set.
     */
    public void setComments(List<CommentBean> beans) {
        getData().clear();
        getData().addAll(hotComments);
        getData().addAll(beans);
        notifyDataSetChanged();
    }

    public interface OnItemClickListener {
        void onClicked();
    }

    public void setOnItemClickedListener(OnItemClickListener listener) {
        mListener = listener;

    }

    /**
     * Appends rather than replaces, so releaseData must clear the lists before a new video's hot
     * comments arrive. Example: with eight comments, all eight go to allHotComments and the first
     * five to hotComments; null is ignored.
     */
    public void setHotComments(List<CommentBean> hotComments) {
        if (hotComments != null) {
            this.allHotComments.addAll(hotComments);
            if (hotComments.size() > 5) {
                this.hotComments.addAll(hotComments.subList(0, 5));
            } else {
                this.hotComments.addAll(hotComments);
            }
        }

    }

    /**
     * Inserts newComment right after the hot comments: the hot items are removed, the remaining
     * rows saved, and the list rebuilt. Example: rows [H1, H2, C1, C2] with new comment N become
     * [H1, H2, N, C1, C2], which is why the fragment scrolls to getHotNum().
     */
    public void setNewComments(CommentBean newComment) {
        List<CommentBean> beans = new ArrayList<>();
        getData().removeAll(hotComments);
        beans.addAll(getData());
        getData().clear();
        getData().addAll(hotComments);
        getData().add(newComment);
        getData().addAll(beans);
        notifyDataSetChanged();
        beans.clear();
    }

}
