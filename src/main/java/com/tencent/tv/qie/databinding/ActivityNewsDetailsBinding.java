/*
 * Collects the views of the news-details screen into one object: header controls, a video
 * container, a comment edit widget, a custom RecyclerView and the surrounding layouts. inflate
 * builds R.layout.activity_news_details and hands its root to bind, which can also be called on an
 * existing root. bind looks up eight children by id in a fixed order and stops at the first absent
 * one, reporting it through BindingErrors.fail. rlRoot is not looked up; it is the root
 * RelativeLayout itself, so getRoot and rlRoot give the same view. All fields are final and set
 * once by the private constructor.
 */
package com.tencent.tv.qie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.tv.qie.R;
import com.tencent.tv.qie.news.widght.CustomRecyclerView;
import com.tencent.tv.qie.news.widght.NewsCommentEditWidget;

import util.BindingErrors;

public final class ActivityNewsDetailsBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView btnBack;

    @NonNull
    public final NewsCommentEditWidget commentEdit;

    @NonNull
    public final FrameLayout flVideo;

    @NonNull
    public final ImageView imageRight;

    @NonNull
    public final ImageView ivNextPage;

    @NonNull
    public final LinearLayout llRoot;

    /**
     * The field name begins with rl but the view is a CustomRecyclerView, not a RelativeLayout.
     */
    @NonNull
    public final CustomRecyclerView rlInformation;

    /**
     * Same object as rootView; kept as a separate public field so callers can reach the root by
     * this name.
     */
    @NonNull
    public final RelativeLayout rlRoot;

    @NonNull
    public final TextView txtTitle;

    private ActivityNewsDetailsBinding(@NonNull RelativeLayout rootView, @NonNull ImageView btnBack,
            @NonNull NewsCommentEditWidget commentEdit, @NonNull FrameLayout flVideo,
            @NonNull ImageView imageRight, @NonNull ImageView ivNextPage,
            @NonNull LinearLayout llRoot, @NonNull CustomRecyclerView rlInformation,
            @NonNull RelativeLayout rlRoot, @NonNull TextView txtTitle) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.commentEdit = commentEdit;
        this.flVideo = flVideo;
        this.imageRight = imageRight;
        this.ivNextPage = ivNextPage;
        this.llRoot = llRoot;
        this.rlInformation = rlInformation;
        this.rlRoot = rlRoot;
        this.txtTitle = txtTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityNewsDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the root is neither attached nor given parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityNewsDetailsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so inflate returns the layout's own root for bind; attaching is
        // done by addView, which needs a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.activity_news_details, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityNewsDetailsBinding bind(@NonNull View rootView) {
        int id;
        // The lookups run in field order; the first null breaks out with id still holding that
        // view's id, so later views are never checked.
        missingId: {
            id = R.id.btn_back;
            ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
            if (btnBack == null) {
                break missingId;
            }

            id = R.id.comment_edit;
            // NewsCommentEditWidget is a custom view type, so the view with this id must be that
            // class or a subclass for the lookup to succeed.
            NewsCommentEditWidget commentEdit = ViewBindings.findChildViewById(rootView, id);
            if (commentEdit == null) {
                break missingId;
            }

            id = R.id.fl_video;
            FrameLayout flVideo = ViewBindings.findChildViewById(rootView, id);
            if (flVideo == null) {
                break missingId;
            }

            id = R.id.image_right;
            ImageView imageRight = ViewBindings.findChildViewById(rootView, id);
            if (imageRight == null) {
                break missingId;
            }

            id = R.id.iv_next_page;
            ImageView ivNextPage = ViewBindings.findChildViewById(rootView, id);
            if (ivNextPage == null) {
                break missingId;
            }

            id = R.id.ll_root;
            LinearLayout llRoot = ViewBindings.findChildViewById(rootView, id);
            if (llRoot == null) {
                break missingId;
            }

            id = R.id.rl_information;
            CustomRecyclerView rlInformation = ViewBindings.findChildViewById(rootView, id);
            if (rlInformation == null) {
                break missingId;
            }

            // Taken from the root without a lookup, so it can never be the missing view and leaves
            // id unchanged; the cast throws ClassCastException if the root is not a
            // RelativeLayout.
            RelativeLayout rlRoot = (RelativeLayout) rootView;

            id = R.id.txt_title;
            TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
            if (txtTitle == null) {
                break missingId;
            }

            // rootView and rlRoot are passed as the same object, so both fields end up pointing at
            // one view.
            return new ActivityNewsDetailsBinding((RelativeLayout) rootView, btnBack, commentEdit,
                    flVideo, imageRight, ivNextPage, llRoot, rlInformation, rlRoot, txtTitle);
        }
        // Looks up the resource name of the failed id to put in the error message.
        String missingId = rootView.getResources().getResourceName(id);
        BindingErrors.fail("Missing required view with ID: ".concat(missingId));
        return null;
    }
}
