/*
 * Holds typed references to the views of the portrait lianmai waiting layout: a timer row with its
 * text, a title image, a hint text and an avatar image. The inflate overloads inflate that layout
 * and pass its root to bind, and bind can also be called on a root inflated elsewhere. bind looks
 * up each required child by ID and either builds the binding or reports the first ID it could not
 * find.
 */
package com.tencent.tv.qie.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.tv.qie.live.R;

import binding.BindingErrors;

public final class LayoutPortraitLianmaiWaittingBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final LinearLayout layoutTimer;

    @NonNull
    public final AppCompatImageView lianmaiTitle;

    @NonNull
    public final TextView tvTimer;

    @NonNull
    public final TextView tvWaitHint;

    @NonNull
    public final SimpleDraweeView userAvator;

    private LayoutPortraitLianmaiWaittingBinding(@NonNull ConstraintLayout rootView,
            @NonNull LinearLayout layoutTimer, @NonNull AppCompatImageView lianmaiTitle,
            @NonNull TextView tvTimer, @NonNull TextView tvWaitHint,
            @NonNull SimpleDraweeView userAvator) {
        this.rootView = rootView;
        this.layoutTimer = layoutTimer;
        this.lianmaiTitle = lianmaiTitle;
        this.tvTimer = tvTimer;
        this.tvWaitHint = tvWaitHint;
        this.userAvator = userAvator;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutPortraitLianmaiWaittingBinding inflate(
            @NonNull LayoutInflater inflater) {
        // Without a parent the inflater has nothing to build layout params from, so the returned
        // root has none until it is added to a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutPortraitLianmaiWaittingBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so that the root gets layout params from it. Attaching is done
        // separately below, and attachToParent true with a null parent throws NullPointerException
        // there.
        View root = inflater.inflate(R.layout.layout_portrait_lianmai_waitting, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutPortraitLianmaiWaittingBinding bind(@NonNull View rootView) {
        // id is set before every lookup, so after a break it holds the ID that was not found.
        int id;
        missingId: {
            id = R.id.layout_timer;
            LinearLayout layoutTimer = ViewBindings.findChildViewById(rootView, id);
            if (layoutTimer == null) {
                break missingId;
            }

            id = R.id.lianmai_title;
            AppCompatImageView lianmaiTitle = ViewBindings.findChildViewById(rootView, id);
            if (lianmaiTitle == null) {
                break missingId;
            }

            id = R.id.tv_timer;
            TextView tvTimer = ViewBindings.findChildViewById(rootView, id);
            if (tvTimer == null) {
                break missingId;
            }

            id = R.id.tv_wait_hint;
            TextView tvWaitHint = ViewBindings.findChildViewById(rootView, id);
            if (tvWaitHint == null) {
                break missingId;
            }

            id = R.id.user_avator;
            SimpleDraweeView userAvator = ViewBindings.findChildViewById(rootView, id);
            if (userAvator == null) {
                break missingId;
            }

            // A root that is not a ConstraintLayout throws ClassCastException here.
            return new LayoutPortraitLianmaiWaittingBinding((ConstraintLayout) rootView,
                    layoutTimer, lianmaiTitle, tvTimer, tvWaitHint, userAvator);
        }
        // Example: if tv_timer is absent while layout_timer and lianmai_title exist, id holds
        // R.id.tv_timer and the message ends in id/tv_timer. If onMissingView returns, the caller
        // gets null.
        String missingId = rootView.getResources().getResourceName(id);
        BindingErrors.onMissingView("Missing required view with ID: ".concat(missingId));
        return null;
    }
}
