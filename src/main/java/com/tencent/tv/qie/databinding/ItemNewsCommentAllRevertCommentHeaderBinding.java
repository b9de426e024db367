/*
 * Binds the item_news_comment_all_revert_comment_header layout, a LinearLayout with an avatar
 * SimpleDraweeView, a like icon inside a like container, and five text views, one of them tvType.
 * inflate creates the layout and hands it to bind. bind finds eight children by id in a fixed
 * order and reuses the root as llContainer. The binding is built only when every lookup succeeds,
 * so each public field then refers to a real view.
 */
package com.tencent.tv.qie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.tv.qie.R;

import util.BindingErrors;

public final class ItemNewsCommentAllRevertCommentHeaderBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final SimpleDraweeView ivAvatar;

    @NonNull
    public final ImageView ivLike;

    /**
     * Not a child view but the root itself, so it is the same object getRoot returns.
     */
    @NonNull
    public final LinearLayout llContainer;

    @NonNull
    public final LinearLayout llLike;

    @NonNull
    public final TextView tvComment;

    @NonNull
    public final TextView tvLikeNum;

    @NonNull
    public final TextView tvPublishTime;

    @NonNull
    public final TextView tvType;

    @NonNull
    public final TextView tvUserName;

    private ItemNewsCommentAllRevertCommentHeaderBinding(@NonNull LinearLayout rootView,
            @NonNull SimpleDraweeView ivAvatar, @NonNull ImageView ivLike,
            @NonNull LinearLayout llContainer, @NonNull LinearLayout llLike,
            @NonNull TextView tvComment, @NonNull TextView tvLikeNum,
            @NonNull TextView tvPublishTime, @NonNull TextView tvType,
            @NonNull TextView tvUserName) {
        this.rootView = rootView;
        this.ivAvatar = ivAvatar;
        this.ivLike = ivLike;
        this.llContainer = llContainer;
        this.llLike = llLike;
        this.tvComment = tvComment;
        this.tvLikeNum = tvLikeNum;
        this.tvPublishTime = tvPublishTime;
        this.tvType = tvType;
        this.tvUserName = tvUserName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemNewsCommentAllRevertCommentHeaderBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemNewsCommentAllRevertCommentHeaderBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent lends layout params during inflation but the view is attached only by the
        // addView below, and only when attachToParent is true.
        View root = inflater.inflate(R.layout.item_news_comment_all_revert_comment_header, parent, false);
        if (attachToParent) {
            // parent must be non-null on this path, because it is dereferenced without a check.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemNewsCommentAllRevertCommentHeaderBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        // Searches stop at the first miss, with id naming the view that failed. For example, with
        // tv_type absent, the six lookups before it succeed, id ends as R.id.tv_type, and
        // tv_user_name is never searched.
        missingId: {
            id = R.id.iv_avatar;
            SimpleDraweeView ivAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivAvatar == null) {
                break missingId;
            }

            id = R.id.iv_like;
            ImageView ivLike = ViewBindings.findChildViewById(rootView, id);
            if (ivLike == null) {
                break missingId;
            }

            // The root is not among its own descendants, so findChildViewById could not return it;
            // a cast supplies it instead, with no id and no chance to break out.
            LinearLayout llContainer = (LinearLayout) rootView;

            id = R.id.ll_like;
            LinearLayout llLike = ViewBindings.findChildViewById(rootView, id);
            if (llLike == null) {
                break missingId;
            }

            id = R.id.tv_comment;
            TextView tvComment = ViewBindings.findChildViewById(rootView, id);
            if (tvComment == null) {
                break missingId;
            }

            id = R.id.tv_like_num;
            TextView tvLikeNum = ViewBindings.findChildViewById(rootView, id);
            if (tvLikeNum == null) {
                break missingId;
            }

            id = R.id.tv_publish_time;
            TextView tvPublishTime = ViewBindings.findChildViewById(rootView, id);
            if (tvPublishTime == null) {
                break missingId;
            }

            id = R.id.tv_type;
            TextView tvType = ViewBindings.findChildViewById(rootView, id);
            if (tvType == null) {
                break missingId;
            }

            id = R.id.tv_user_name;
            TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
            if (tvUserName == null) {
                break missingId;
            }

            // Reached only when all eight lookups returned views; the casts throw
            // ClassCastException if the top view is not a LinearLayout.
            return new ItemNewsCommentAllRevertCommentHeaderBinding((LinearLayout) rootView,
                    ivAvatar, ivLike, llContainer, llLike, tvComment, tvLikeNum, tvPublishTime,
                    tvType, tvUserName);
        }
        // Builds a readable message from the failing id's resource name; the null return is
        // reached only if reportMissing returns.
        String missingId = rootView.getResources().getResourceName(id);
        BindingErrors.reportMissing("Missing required view with ID: ".concat(missingId));
        return null;
    }
}
