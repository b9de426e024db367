/*
 * Binds the layout_search_anchor row. bind looks up six required child views by id under a
 * LinearLayout root and stores them in public final fields, and the inflate overloads create the
 * view before calling bind. The root is also stored as searchAnchorLayout, so that field and
 * getRoot return the same object. The binding keeps no other state; callers read the fields once
 * inflate or bind has returned.
 */
package com.tencent.tv.qie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.tv.qie.R;

import errors.BindingErrors;

public final class LayoutSearchAnchorBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout llDesc;

    @NonNull
    public final SimpleDraweeView ivAvatar;

    @NonNull
    public final LottieAnimationView lavLive;

    @NonNull
    public final LinearLayout searchAnchorLayout;

    @NonNull
    public final TextView tvFans;

    @NonNull
    public final TextView tvFollow;

    @NonNull
    public final TextView tvName;

    /**
     * Only bind calls this, and only after every lookup has succeeded, so no field is set to null
     * through this path.
     */
    private LayoutSearchAnchorBinding(
            @NonNull LinearLayout rootView,
            @NonNull SimpleDraweeView ivAvatar,
            @NonNull LottieAnimationView lavLive,
            @NonNull LinearLayout llDesc,
            @NonNull LinearLayout searchAnchorLayout,
            @NonNull TextView tvFans,
            @NonNull TextView tvFollow,
            @NonNull TextView tvName
    ) {
        this.rootView = rootView;
        this.ivAvatar = ivAvatar;
        this.lavLive = lavLive;
        this.llDesc = llDesc;
        this.searchAnchorLayout = searchAnchorLayout;
        this.tvFans = tvFans;
        this.tvFollow = tvFollow;
        this.tvName = tvName;
    }

    @NonNull
    public static LayoutSearchAnchorBinding bind(@NonNull View rootView) {
        // id is reused for each lookup so the failure message can name whichever resource was
        // missing. Lookups run in a fixed order and stop at the first missing view, so if
        // iv_avatar is absent, lav_live and the rest are never checked.
        int id;
        id = R.id.iv_avatar;
        SimpleDraweeView ivAvatar = ViewBindings.findChildViewById(rootView, id);
        if (ivAvatar == null) {
            // getResourceName turns the numeric id into its resource name for the message. The
            // failure goes to BindingErrors.fail, and the null return is reached only if that call
            // returns.
            BindingErrors.fail("Missing required view with ID: " + rootView.getResources().getResourceName(id));
            return null;
        }

        id = R.id.lav_live;
        LottieAnimationView lavLive = ViewBindings.findChildViewById(rootView, id);
        if (lavLive == null) {
            BindingErrors.fail("Missing required view with ID: " + rootView.getResources().getResourceName(id));
            return null;
        }

        id = R.id.ll_desc;
        LinearLayout llDesc = ViewBindings.findChildViewById(rootView, id);
        if (llDesc == null) {
            BindingErrors.fail("Missing required view with ID: " + rootView.getResources().getResourceName(id));
            return null;
        }

        // The root view carries this id itself, so it is taken by casting rather than by a child
        // lookup. The cast throws ClassCastException if the root is not a LinearLayout.
        LinearLayout searchAnchorLayout = (LinearLayout) rootView;

        id = R.id.tv_fans;
        TextView tvFans = ViewBindings.findChildViewById(rootView, id);
        if (tvFans == null) {
            BindingErrors.fail("Missing required view with ID: " + rootView.getResources().getResourceName(id));
            return null;
        }

        id = R.id.tv_follow;
        TextView tvFollow = ViewBindings.findChildViewById(rootView, id);
        if (tvFollow == null) {
            BindingErrors.fail("Missing required view with ID: " + rootView.getResources().getResourceName(id));
            return null;
        }

        id = R.id.tv_name;
        TextView tvName = ViewBindings.findChildViewById(rootView, id);
        if (tvName == null) {
            BindingErrors.fail("Missing required view with ID: " + rootView.getResources().getResourceName(id));
            return null;
        }

        // The root is cast a second time for the rootView field, so rootView and
        // searchAnchorLayout refer to one view.
        return new LayoutSearchAnchorBinding(
                (LinearLayout) rootView,
                ivAvatar,
                lavLive,
                llDesc,
                searchAnchorLayout,
                tvFans,
                tvFollow,
                tvName
        );
    }

    @NonNull
    public static LayoutSearchAnchorBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no layout params generated from a parent and is left
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutSearchAnchorBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // The view is always inflated unattached and then added by hand, so bind always receives
        // the layout's own root rather than the parent. When attachToParent is true, parent must
        // be non-null.
        View view = inflater.inflate(R.layout.layout_search_anchor, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
