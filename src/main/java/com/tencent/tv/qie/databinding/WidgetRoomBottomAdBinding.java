/*
 * Binds widget_room_bottom_ad, a FrameLayout root that also serves as the rlBottomAd field,
 * alongside a SimpleDraweeView, a FrameLayout container, an ImageView and a TextView. bind looks
 * up the four child IDs in order, stops at the first missing one and reports it through
 * BindingErrors. inflate creates the layout and defers to bind.
 */
package com.tencent.tv.qie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.tv.qie.R;


import util.BindingErrors;

/**
 * WidgetRoomBottomAd布局类
 */
public final class WidgetRoomBottomAdBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final SimpleDraweeView bottomAdSv;

    @NonNull
    public final FrameLayout dspContainer;

    @NonNull
    public final ImageView ivAdClose;

    /**
     * Refers to the same FrameLayout as rootView, so changes made through rlBottomAd also affect
     * getRoot().
     */
    @NonNull
    public final FrameLayout rlBottomAd;

    @NonNull
    public final TextView tvBottomNews;

    private WidgetRoomBottomAdBinding(@NonNull FrameLayout rootView,
                                      @NonNull SimpleDraweeView bottomAdSv,
                                      @NonNull FrameLayout dspContainer,
                                      @NonNull ImageView ivAdClose, @NonNull FrameLayout rlBottomAd,
                                      @NonNull TextView tvBottomNews) {
        this.rootView = rootView;
        this.bottomAdSv = bottomAdSv;
        this.dspContainer = dspContainer;
        this.ivAdClose = ivAdClose;
        this.rlBottomAd = rlBottomAd;
        this.tvBottomNews = tvBottomNews;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WidgetRoomBottomAdBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent only supplies layout params during inflation; attaching is a separate addView, which
     * needs a non-null parent when attachToParent is true.
     */
    @NonNull
    public static WidgetRoomBottomAdBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup parent,
                                                    boolean attachToParent) {
        View root = inflater.inflate(R.layout.widget_room_bottom_ad, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WidgetRoomBottomAdBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.bottom_ad_sv;
            SimpleDraweeView bottomAdSv = ViewBindings.findChildViewById(rootView, id);
            if (bottomAdSv == null) {
                break missingId;
            }

            id = R.id.dsp_container;
            FrameLayout dspContainer = ViewBindings.findChildViewById(rootView, id);
            if (dspContainer == null) {
                break missingId;
            }

            id = R.id.iv_ad_close;
            ImageView ivAdClose = ViewBindings.findChildViewById(rootView, id);
            if (ivAdClose == null) {
                break missingId;
            }

            // Taken by casting the root between lookups, because findChildViewById does not match
            // the root itself; a root that is not a FrameLayout throws ClassCastException here,
            // after the first three lookups have succeeded.
            FrameLayout rlBottomAd = (FrameLayout) rootView;

            // Checked after the root cast, so a missing tv_bottom_news is reported only when the
            // root is a FrameLayout.
            id = R.id.tv_bottom_news;
            TextView tvBottomNews = ViewBindings.findChildViewById(rootView, id);
            if (tvBottomNews == null) {
                break missingId;
            }

            // The root is cast again and passed twice, once as rootView and once as rlBottomAd.
            return new WidgetRoomBottomAdBinding((FrameLayout) rootView, bottomAdSv, dspContainer,
                    ivAdClose, rlBottomAd, tvBottomNews);
        }
        String missingId = rootView.getResources().getResourceName(id);
        BindingErrors.reportMissingView("Missing required view with ID: ".concat(missingId));
        return null;
    }
}
