/*
 * Wraps the empty_guess_rank layout: bind requires one child image, empty_img, and exposes the
 * LinearLayout root both through getRoot and as rankEmptyLayout. The inflate overloads inflate the
 * layout and pass its root to bind.
 */
package com.tencent.tv.qie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.tv.qie.R;

import errors.BindingErrors;

public final class EmptyGuessRankBinding implements ViewBinding {
    @NonNull
    public final ImageView emptyImg;

    /**
     * Same instance as rootView; bind assigns it from the root rather than searching for it.
     */
    @NonNull
    public final LinearLayout rankEmptyLayout;

    @NonNull
    private final LinearLayout rootView;

    private EmptyGuessRankBinding(@NonNull LinearLayout rootView, @NonNull ImageView emptyImg,
            @NonNull LinearLayout rankEmptyLayout) {
        this.rootView = rootView;
        this.emptyImg = emptyImg;
        this.rankEmptyLayout = rankEmptyLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static EmptyGuessRankBinding bind(@NonNull View rootView) {
        int id = R.id.empty_img;
        ImageView emptyImg = ViewBindings.findChildViewById(rootView, id);
        if (emptyImg != null) {
            // The root is reused as rankEmptyLayout; a root that is not a LinearLayout throws
            // ClassCastException here.
            LinearLayout rankEmptyLayout = (LinearLayout) rootView;

            return new EmptyGuessRankBinding((LinearLayout) rootView, emptyImg, rankEmptyLayout);
        }
        // Reached only when empty_img is absent, so the message names that ID.
        BindingErrors.fail("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        return null;
    }

    @NonNull
    public static EmptyGuessRankBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EmptyGuessRankBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the view is added only by the explicit addView below, which
        // requires a non-null parent.
        View root = inflater.inflate(R.layout.empty_guess_rank, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
