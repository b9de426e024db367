/*
 * Shows a video's comments in a RecyclerView, with up to five hot comments kept at the front of
 * the displayed list and the ordinary ones after them. setHotComments must run before setComments
 * or setNewComments, because only those two copy the hot items into the displayed list;
 * addComments only appends. onBindViewHolder uses the hot count to decide where the hot and latest
 * headers and the link to the full list appear. Like taps go through APIHelper, and the callback
 * from createSupportCallback updates the comment bean and, when the row still shows that comment,
 * its views.
 */
package tv.douyu.control.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.tv.qie.R;
import com.tencent.tv.qie.util.DateUtils;
import com.umeng.analytics.MobclickAgent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import tv.douyu.control.api.APIHelper;
import tv.douyu.control.api.InfoCallback;
import tv.douyu.misc.util.DialogUtils;
import tv.douyu.misc.util.FileUtil;
import com.tencent.tv.qie.demandvideo.player.CommentBean;
import tv.douyu.user.manager.UserInfoManger;
import com.tencent.tv.qie.demandvideo.player.CommentActivity;
import tv.douyu.base.view.MyImageSpan;

public class DemandCommentAdapter extends RecyclerView.Adapter<DemandCommentAdapter.DemandCommentViewHolder> {

    private Context context;
    private LayoutInflater inflater;
    private OnItemClickListener onItemClickListener;
    /**
     * List actually displayed, which positions index into; it begins with the hot comments
     * whenever it was built by setComments or setNewComments.
     */
    private List<CommentBean> comments;
    /**
     * At most the first five of each list passed to setHotComments; its size marks where the hot
     * section ends.
     */
    private List<CommentBean> hotComments;
    /**
     * Every hot comment received, without the five-item cap, handed whole to CommentActivity by
     * the more link.
     */
    private List<CommentBean> allComments;

    public DemandCommentAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.comments = new ArrayList<>();
        this.allComments = new ArrayList<>();
        this.hotComments = new ArrayList<>();
    }

    /**
     * Returns the text with each emoticon token whose key starts with dy drawn as the matching
     * face bitmap from disk. For example, in "hi[emot:dy12]" the token spans 2 to 13 and its key
     * is dy12. Tokens with no bitmap, and any failure, leave the text unchanged at that spot.
     */
    private SpannableStringBuilder addEmoticons(TextView textView, String text) {
        Bitmap bitmap;
        // Keys may hold only ASCII letters and digits; any other character breaks the match and
        // the token stays plain text.
        String regEx = "(\\[emot:)[a-zA-Z0-9]*(\\])";
        SpannableStringBuilder spannableString = new SpannableStringBuilder(text);
        Pattern pattern = Pattern.compile(regEx);
        Matcher matcher = pattern.matcher(spannableString);
        while (matcher.find()) {
            String key = matcher.group();
            try {
                if (!TextUtils.isEmpty(key) && key.startsWith("[emot:dy") && key.endsWith("]")) { // 以[emot:dy开头、] 结尾的字符串表示为Emoji字符串
                    String realKey = key.substring("[emot:".length(), key.length() - 1); // 这里开始和后面结束为Emoji的对应的key
                    bitmap = FileUtil.getDiskFaceBitmap(realKey);
                    if (bitmap != null) {
                        int start = matcher.start();
                        int end = matcher.end();
                        try {
                            // The span covers the whole token, so its characters are drawn as the
                            // image; EXCLUSIVE_EXCLUSIVE keeps the span from growing over text
                            // inserted at either edge.
                            spannableString.setSpan(new MyImageSpan(context.getApplicationContext(), bitmap), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        } catch (IndexOutOfBoundsException e) {
                            e.printStackTrace();
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return spannableString;
    }

    /**
     * Replaces the displayed list with the current hot comments followed by the given ones; the
     * argument must not be null, since ArrayList.addAll rejects null.
     */
    public void setComments(List<CommentBean> comments) {
        this.comments.clear();
        this.comments.addAll(this.hotComments);
        this.comments.addAll(comments);
        notifyDataSetChanged();
    }


    public void setOnItemClickedListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * 在热门评论之后插入一条新评论
     */
    public void setNewComments(CommentBean comment) {
        List<CommentBean> comments = new ArrayList<>();
        // Every element equal to a hot comment is removed, then the list is rebuilt so the new one
        // sits right after the hot section: hot [H1,H2] with shown [H1,H2,C1] becomes
        // [H1,H2,N,C1].
        this.comments.removeAll(this.hotComments);
        comments.addAll(this.comments);
        this.comments.clear();
        this.comments.addAll(this.hotComments);
        this.comments.add(comment);
        this.comments.addAll(comments);
        notifyDataSetChanged();
        // The temporary list is emptied only after its items were copied into comments, so the
        // displayed data keeps them.
        comments.clear();
    }

    /**
     * 设置热门评论数据，列表中最多显示前5条
     */
    public void setHotComments(List<CommentBean> comments) {
        if (comments != null) {
            // Adds to both lists rather than replacing them; releaseData empties them. No refresh
            // is sent, so the hot rows appear only after setComments or setNewComments.
            allComments.addAll(comments);
            // Eight comments put all eight into allComments and the first five into hotComments.
            if (comments.size() > 5) {
                hotComments.addAll(comments.subList(0, 5));
            } else {
                hotComments.addAll(comments);
            }
        }
    }

    /**
     * 添加评论数据
     */
    public void addComments(List<CommentBean> comments) {
        // Appends after what is shown, with no hot comments added.
        this.comments.addAll(comments);
        notifyDataSetChanged();
    }

    public int getHotNum() {
        return hotComments == null ? 0 : hotComments.size();
    }

    public int getCommentNum() {
        // Counts displayed rows outside the hot section; this assumes the hot comments are in the
        // displayed list, which holds after setComments or setNewComments.
        return getItemCount() - getHotNum();
    }

    @Override
    public DemandCommentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_demand_comment, parent, false);
        return new DemandCommentViewHolder(view);
    }

    @Override
    public void onBindViewHolder(DemandCommentViewHolder holder, int position) {
        // Every branch below sets the views' state, because a recycled holder keeps what a
        // previous row left.
        final CommentBean comment = comments.get(position);
        holder.commentUserName.setText(comment.getUser_info().getNickname());
        holder.commendAvatar.setImageURI(Uri.parse(comment.getUser_info().getUser_pic()));
        holder.commentContent.setText(addEmoticons(holder.commentContent, comment.getReview()));
        holder.publishTime.setText(DateUtils.getTimeDescribe(comment.getCreate_time()));
        holder.supportNumber.setText("" + comment.getLike_num());
        // The tag records which comment this holder now shows; the like callback compares against
        // it before touching the views.
        holder.supportStatus.setTag(comment);
        if (comment.getIs_like() == 1) {
            holder.supportStatus.setImageResource(R.drawable.support_true);
            holder.supportNumber.setTextColor(context.getResources().getColor(tv.douyu.base.R.color.color_pink));
        } else {
            holder.supportStatus.setImageResource(R.drawable.support_false);
            holder.supportNumber.setTextColor(context.getResources().getColor(com.torvevia.task.R.color.text_color_grey));
        }
        holder.supportStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only an unliked comment can be liked from here, and taps on a liked one do
                // nothing. Guests get the login dialog instead of a request.
                if (comment.getIs_like() != 1) {
                    MobclickAgent.onEvent(context, "record_video_comment_more", "0");
                    if (!UserInfoManger.getInstance().hasLogin()) {
                        DialogUtils.getInstance().showLoginDialog("点赞");
                    } else {
                        // Stays disabled until the request's callback re-enables it, so repeated
                        // taps cannot send duplicate requests.
                        view.setClickable(false);
                        if (comment.getIs_like() == 1) {
                            APIHelper.getSingleton().demandCommentSupportCancle(this, comment.getId(),
                                    createSupportCallback(false, holder.supportStatus, holder.supportNumber, comment));
                        } else {
                            APIHelper.getSingleton().demandCommentSupport(this, comment.getId(),
                                    createSupportCallback(true, holder.supportStatus, holder.supportNumber, comment));
                        }
                    }
                }
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onClicked();
                }
            }
        });

        // Traced with three hot comments: position 0 shows the hot header, position 2 (the last
        // hot one) shows the more link, and position 3 shows the latest header. With one hot
        // comment, position 0 carries both the header and the link. With none, position 0 falls to
        // the third branch and shows the latest header.
        if (hotComments != null && !hotComments.isEmpty() && position == 0) {
            holder.newComment.setVisibility(View.VISIBLE);
            holder.newComment.setText("热门评论");
            if (hotComments.size() == 1) {
                holder.moreLayout.setVisibility(View.VISIBLE);
                // The divider is hidden wherever the more link is shown.
                holder.dividerLine.setVisibility(View.GONE);
                holder.moreComment.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        MobclickAgent.onEvent(context, "record_video_comment_more");
                        Intent intent = new Intent(context, CommentActivity.class);
                        // The cast relies on allComments being an ArrayList, which is
                        // Serializable; the activity receives the uncapped hot list.
                        intent.putExtra("comments", (Serializable) allComments);
                        context.startActivity(intent);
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
                public void onClick(View view) {
                    Intent intent = new Intent(context, CommentActivity.class);
                    intent.putExtra("comments", (Serializable) allComments);
                    context.startActivity(intent);
                }
            });
        } else if (hotComments != null && position == hotComments.size()) {
            holder.newComment.setVisibility(View.VISIBLE);
            holder.newComment.setText("最新评论");
            holder.moreLayout.setVisibility(View.GONE);
            holder.dividerLine.setVisibility(View.VISIBLE);
        } else {
            // Plain rows reset all three views, since a reused holder may have shown a header or
            // the link.
            holder.moreLayout.setVisibility(View.GONE);
            holder.newComment.setVisibility(View.GONE);
            holder.dividerLine.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return comments.size();
    }

    /**
     * Empties all three lists without notifying the RecyclerView.
     */
    public void releaseData() {
        comments.clear();
        hotComments.clear();
        allComments.clear();
    }

    public interface OnItemClickListener {
        void onClicked();
    }

    static class DemandCommentViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.commend_avatar)
        SimpleDraweeView commendAvatar;
        @BindView(R.id.comment_user_name)
        TextView commentUserName;
        @BindView(R.id.comment_content)
        TextView commentContent;
        @BindView(R.id.support_number)
        TextView supportNumber;
        @BindView(R.id.support_status)
        ImageView supportStatus;
        @BindView(R.id.publish_time)
        TextView publishTime;
        @BindView(R.id.new_comment)
        TextView newComment;
        @BindView(R.id.more_layout)
        RelativeLayout moreLayout;
        @BindView(R.id.more_wonderful_comment)
        TextView moreComment;
        @BindView(R.id.divider_line)
        View dividerLine;
        /**
         * Set to the same root view that super already stores.
         */
        View itemView;

        DemandCommentViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.itemView = itemView;
        }
    }

    /**
     * 点赞评论
     */
    private InfoCallback createSupportCallback(final boolean isSupport, final ImageView supportStatus,
                                               final TextView supportNumber, final CommentBean comment) {
        // Runs after the like or unlike request, and on either outcome the button is clickable
        // again.
        return new InfoCallback() {
            @Override
            public void onSuccess(String infoCode) {
                supportStatus.setClickable(true);
                // False when the holder was recycled for another comment in the meantime; then
                // only the bean is updated, and the correct views are drawn the next time that
                // comment is bound.
                boolean sameRow = supportStatus.getTag() == comment;
                if (isSupport) {
                    MobclickAgent.onEvent(context, "record_video_comment_more", "1");
                    comment.setIs_like(1);
                    // The count is changed locally by one rather than read back from the server: 7
                    // becomes 8 on a like and 6 on an unlike.
                    int likeNum = comment.getLike_num() + 1;
                    comment.setLike_num(likeNum);
                    if (sameRow) {
                        supportStatus.setImageResource(R.drawable.support_true);
                        supportNumber.setText("" + likeNum);
                        supportNumber.setTextColor(context.getResources().getColor(tv.douyu.base.R.color.color_pink));
                    }
                } else {
                    comment.setIs_like(0);
                    int likeNum = comment.getLike_num() - 1;
                    comment.setLike_num(likeNum);
                    if (sameRow) {
                        supportStatus.setImageResource(R.drawable.support_false);
                        supportNumber.setText("" + likeNum);
                        supportNumber.setTextColor(context.getResources().getColor(com.torvevia.task.R.color.text_color_grey));
                    }
                }
            }

            @Override
            public void onFailure(String infoCode, String message) {
                // On failure neither the bean nor the views change.
                supportStatus.setClickable(true);
            }
        };
    }
}
