/*
 * Binds the item_news_comment_all_revert layout, a LinearLayout holding an avatar
 * SimpleDraweeView, a like icon inside a like container, and four text views. Views reach the
 * binding through bind, either directly or after one of the inflate methods builds the layout.
 * bind fetches seven children by id and takes the eighth reference, llContainer, from the root
 * itself. As a result, llContainer and getRoot return the same object.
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

public final class ItemNewsCommentAllRevertBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final SimpleDraweeView ivAvatar;

    @NonNull
    public final ImageView ivLike;

    /**
     * Same object as rootView, exposed again under this public name.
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
    public final TextView tvUserName;

    private ItemNewsCommentAllRevertBinding(@NonNull LinearLayout rootView,
            @NonNull SimpleDraweeView ivAvatar, @NonNull ImageView ivLike,
            @NonNull LinearLayout llContainer, @NonNull LinearLayout llLike,
            @NonNull TextView tvComment, @NonNull TextView tvLikeNum,
            @NonNull TextView tvPublishTime, @NonNull TextView tvUserName) {
        this.rootView = rootView;
        this.ivAvatar = ivAvatar;
        this.ivLike = ivLike;
        this.llContainer = llContainer;
        this.llLike = llLike;
        this.tvComment = tvComment;
        this.tvLikeNum = tvLikeNum;
        this.tvPublishTime = tvPublishTime;
        this.tvUserName = tvUserName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemNewsCommentAllRevertBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemNewsCommentAllRevertBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates against the parent without attaching so the parent only supplies layout params;
        // a true attachToParent then requires a non-null parent for addView.
        View root = inflater.inflate(R.layout.item_news_comment_all_revert, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemNewsCommentAllRevertBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        // The seven lookups run in the order written and the block exits at the first miss. For
        // example, if tv_comment is absent, id leaves as R.id.tv_comment, and tv_like_num,
        // tv_publish_time and tv_user_name are never searched.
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

            // findChildViewById searches only the root's descendants, so the root itself is taken
            // by a cast; this step uses no id and cannot break out of the block.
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

            id = R.id.tv_user_name;
            TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
            if (tvUserName == null) {
                break missingId;
            }

            // Reached only after all seven lookups succeed; both casts of rootView throw
            // ClassCastException if it is not a LinearLayout.
            return new ItemNewsCommentAllRevertBinding((LinearLayout) rootView, ivAvatar, ivLike,
                    llContainer, llLike, tvComment, tvLikeNum, tvPublishTime, tvUserName);
        }
        // Maps the failing id to its resource name for the report; if reportMissing returns, the
        // caller gets null.
        String missingId = rootView.getResources().getResourceName(id);
        BindingErrors.reportMissing("Missing required view with ID: ".concat(missingId));
        return null;
    }
}
