/*
 * Shows a list of comments in a RecyclerView and lets a logged-in user like or unlike each one.
 * onBindViewHolder fills a row from a CommentBean, tags the like icon with that bean and attaches
 * a click handler. The handler posts to a like or cancel endpoint, and demandCommentSupport builds
 * the listener that applies the answer. The state they share is the bean itself and the icon's
 * tag: the listener compares the tag with its bean to tell whether the row still shows that
 * comment after recycling. setDatas only appends, so callers must notify the adapter themselves.
 */
package com.tencent.tv.qie.demandvideo.player;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.tv.qie.demandvideo.R;
import com.tencent.tv.qie.net.QieEasyListener;
import com.tencent.tv.qie.net.QieNetClient;
import com.tencent.tv.qie.net.QieResult;
import com.tencent.tv.qie.util.DateUtils;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

import tv.douyu.login.activity.LoginManagerActivity;
import tv.douyu.user.manager.UserInfoManager;

public class WCommentAdapter extends RecyclerView.Adapter<WCommentAdapter.WCommentHolder> {
    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Comment rows in display order; the position passed to onBindViewHolder indexes straight into
     * this list.
     */
    private List<CommentBean> datas;

    public WCommentAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        datas = new ArrayList<>();
    }
    public static class WCommentHolder extends RecyclerView.ViewHolder {

        SimpleDraweeView commendAvatar;
        TextView commentUserName;
        ImageView supportStatus;
        TextView supportNumber;
        TextView publishTime;
        TextView commentContent;

        /**
         * Looks up the six row views once per inflated row, so later binds reuse them without
         * searching the view tree again.
         */
        public WCommentHolder(View itemView) {
            super(itemView);
            commendAvatar = itemView.findViewById(R.id.commend_avatar);
            commentUserName = itemView.findViewById(R.id.comment_user_name);
            supportStatus = itemView.findViewById(R.id.support_status);
            supportNumber = itemView.findViewById(R.id.support_number);
            publishTime = itemView.findViewById(R.id.publish_time);
            commentContent = itemView.findViewById(R.id.comment_content);
        }
    }

    @Override
    public WCommentHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_w_comment, parent, false);
        return new WCommentHolder(view);
    }

    @Override
    public void onBindViewHolder(WCommentHolder holder, int position) {
        final CommentBean bean = datas.get(position);
        holder.commentUserName.setText(bean.getUser_info().getNickname());
        holder.commendAvatar.setImageURI(Uri.parse(bean.getUser_info().getUser_pic()));
        holder.commentContent.setText(bean.getReview());
        holder.publishTime.setText(DateUtils.getTimeDescribe(bean.getCreate_time()));
        // like_num is an int and is turned into text by concatenation; the success listener later
        // parses this text back to work out the new count.
        holder.supportNumber.setText(""+bean.getLike_num());
        // The tag records which bean this icon shows now. A rebind to another position replaces
        // it, and that is how a late network answer detects that its row was recycled.
        holder.supportStatus.setTag(bean);
        // An is_like of 1 counts as liked; any other value is drawn as not liked.
        if (bean.getIs_like() == 1) {
            holder.supportStatus.setImageResource(R.drawable.support_true);
            holder.supportNumber.setTextColor(ContextCompat.getColor(mContext, R.color.color_pink));
        } else {
            holder.supportStatus.setImageResource(R.drawable.support_false);
            holder.supportNumber.setTextColor(ContextCompat.getColor(mContext, R.color.text_color_grey));
        }

        //点赞
        holder.supportStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A logged-out user is sent to login and no request is made, so clickability is
                // left as it was.
                if(!UserInfoManager.Companion.getInstance().hasLogin()){
                    LoginManagerActivity.jump("评论");
                    return;
                }
                // Clicks are disabled until the request answers, so one tap sends one request.
                // Both onQieSuccess and onFailure turn clicks back on while the row still shows this comment.
                v.setClickable(false);
                // The endpoint is chosen from the bean's current is_like rather than from the
                // icon, so the request matches the state the listener will switch to.
                if (bean.getIs_like() == 1) {
                    QieNetClient.getIns().put("comment_id", bean.getId())
                            .POST("api/video_app/comment_like_cancle", demandCommentSupport(false, holder.supportStatus, holder.supportNumber, bean));
                } else {
                    QieNetClient.getIns().put("comment_id", bean.getId())
                            .POST("api/video_app/comment_like", demandCommentSupport(true, holder.supportStatus, holder.supportNumber, bean));
                }
            }
        });
    }



    @Override
    public int getItemCount() {
        return datas.size();
    }

    /**
     * Appends to the existing rows instead of replacing them and calls no notify method; addAll
     * copies the elements into the adapter's own list, so later changes to the caller's list do
     * not reach it.
     */
    public void setDatas(List<CommentBean> datas) {
        this.datas.addAll(datas);
    }
    /**
     * The new count comes from the text now on screen plus or minus 1. For example, a shown "7"
     * becomes "8" on like and "6" on cancel. The bean's like_num is set to it too, so a rebound
     * row shows the new count.
     */
    private QieEasyListener demandCommentSupport(boolean isSupport, ImageView imageView, TextView textView, CommentBean bean) {
        return new QieEasyListener<String>() {
            @Override
            public void onQieSuccess(@NotNull QieResult result) {
                // A tag that no longer holds this bean means the row now shows another comment, so
                // only the bean is updated, from its own like_num: a count of 7 becomes 8 on like.
                // The views are left alone, and the next bind calls setOnClickListener, which
                // makes the icon clickable again.
                if (imageView.getTag() != bean) {
                    bean.setIs_like(isSupport ? 1 : 0);
                    bean.setLike_num(bean.getLike_num() + (isSupport ? 1 : -1));
                    return;
                }
                // Clicks come back on only here and in onFailure's matching branch, after the tag
                // check proves the row still shows this bean.
                imageView.setClickable(true);
                if (isSupport) {
                    imageView.setImageResource(R.drawable.support_true);
                    bean.setIs_like(1);
                    int ii = Integer.parseInt(textView.getText().toString());
                    textView.setText(""+(++ii));
                    bean.setLike_num(ii);
                    textView.setTextColor(ContextCompat.getColor(mContext, R.color.color_pink));
                } else {
                    imageView.setImageResource(R.drawable.support_false);
                    bean.setIs_like(0);
                    int ii = Integer.parseInt(textView.getText().toString());
                    textView.setText(""+(--ii));
                    bean.setLike_num(ii);
                    textView.setTextColor(ContextCompat.getColor(mContext, R.color.text_color_grey));
                }
            }

            @Override
            public void onFailure(@NotNull QieResult result) {
                // On failure the bean, icon and count stay as they were, so the row keeps showing
                // the state from before the tap.
                if (imageView.getTag() == bean) {
                    imageView.setClickable(true);
                }
            }
        };
    }
}
