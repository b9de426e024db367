/*
 * Binds widget_noble_welcome: a RelativeLayout root with a SimpleDraweeView avatar, two ImageViews
 * and two TextViews (tvName, tvWelcome). inflate builds the hierarchy and hands the root to bind.
 * bind looks up the five IDs in declaration order and stops at the first missing one, reporting
 * its resource name through BindingErrors. Otherwise it wraps all five views and the root in a
 * binding whose fields are final.
 */
package com.tencent.tv.qie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.tv.qie.R;


import util.BindingErrors;

/**
 * WidgetNobleWelcome布局类
 */
public final class WidgetNobleWelcomeBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * ivAvatar is a SimpleDraweeView while ivAvatarBg and ivNobleBg are plain ImageViews, so the
     * layout must use those types, or subclasses of them, under these IDs.
     */
    @NonNull
    public final SimpleDraweeView ivAvatar;

    @NonNull
    public final ImageView ivAvatarBg;

    @NonNull
    public final ImageView ivNobleBg;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvWelcome;

    /**
     * Private; bind is the only caller and passes views it has already confirmed are non-null.
     */
    private WidgetNobleWelcomeBinding(@NonNull RelativeLayout rootView,
                                      @NonNull SimpleDraweeView ivAvatar,
                                      @NonNull ImageView ivAvatarBg, @NonNull ImageView ivNobleBg,
                                      @NonNull TextView tvName, @NonNull TextView tvWelcome) {
        this.rootView = rootView;
        this.ivAvatar = ivAvatar;
        this.ivAvatarBg = ivAvatarBg;
        this.ivNobleBg = ivNobleBg;
        this.tvName = tvName;
        this.tvWelcome = tvWelcome;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WidgetNobleWelcomeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflating with attach false and then calling addView keeps the result as the new root
     * instead of parent; with attachToParent true, parent must be non-null.
     */
    @NonNull
    public static WidgetNobleWelcomeBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup parent,
                                                    boolean attachToParent) {
        View root = inflater.inflate(R.layout.widget_noble_welcome, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WidgetNobleWelcomeBinding bind(@NonNull View rootView) {
        // Holds the ID of the current lookup: if iv_avatar and iv_avatar_bg are found but
        // iv_noble_bg is not, the break leaves id equal to R.id.iv_noble_bg and that name is
        // reported.
        int id;
        missingId: {
            id = R.id.iv_avatar;
            SimpleDraweeView ivAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivAvatar == null) {
                break missingId;
            }

            id = R.id.iv_avatar_bg;
            ImageView ivAvatarBg = ViewBindings.findChildViewById(rootView, id);
            if (ivAvatarBg == null) {
                break missingId;
            }

            id = R.id.iv_noble_bg;
            ImageView ivNobleBg = ViewBindings.findChildViewById(rootView, id);
            if (ivNobleBg == null) {
                break missingId;
            }

            id = R.id.tv_name;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tv_welcome;
            TextView tvWelcome = ViewBindings.findChildViewById(rootView, id);
            if (tvWelcome == null) {
                break missingId;
            }

            // The root is cast to RelativeLayout only after all five lookups succeed.
            return new WidgetNobleWelcomeBinding((RelativeLayout) rootView, ivAvatar, ivAvatarBg,
                    ivNobleBg, tvName, tvWelcome);
        }
        String missingId = rootView.getResources().getResourceName(id);
        BindingErrors.reportMissingView("Missing required view with ID: ".concat(missingId));
        return null;
    }
}
