/*
 * Binds the layout_shop_load_more view. It holds three state containers (end, fail and loading)
 * plus a progress bar, a loading text and a prompt text, all found under a FrameLayout root.
 * inflate builds the view and passes it to bind, which either returns a binding holding all six
 * child views or stops at the first one missing. The binding itself shares no state and only
 * exposes the views.
 */
package com.tencent.tv.qie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.tv.qie.R;

import errors.BindingErrors;

public final class LayoutShopLoadMoreBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final FrameLayout loadMoreLoadEndView;

    @NonNull
    public final FrameLayout loadMoreLoadFailView;

    @NonNull
    public final LinearLayout loadMoreLoadingView;

    @NonNull
    public final ProgressBar loadingProgress;

    @NonNull
    public final TextView loadingText;

    @NonNull
    public final TextView tvPrompt;

    /**
     * Only bind calls this, once every lookup has found its view, so all six child fields are
     * filled through this path.
     */
    private LayoutShopLoadMoreBinding(
            @NonNull FrameLayout rootView,
            @NonNull FrameLayout loadMoreLoadEndView,
            @NonNull FrameLayout loadMoreLoadFailView,
            @NonNull LinearLayout loadMoreLoadingView,
            @NonNull ProgressBar loadingProgress,
            @NonNull TextView loadingText,
            @NonNull TextView tvPrompt
    ) {
        this.rootView = rootView;
        this.loadMoreLoadEndView = loadMoreLoadEndView;
        this.loadMoreLoadFailView = loadMoreLoadFailView;
        this.loadMoreLoadingView = loadMoreLoadingView;
        this.loadingProgress = loadingProgress;
        this.loadingText = loadingText;
        this.tvPrompt = tvPrompt;
    }

    @NonNull
    public static LayoutShopLoadMoreBinding bind(@NonNull View rootView) {
        // The lookups run in a fixed order, from the end view through to tvPrompt. If
        // load_more_load_fail_view is missing, its name is reported and the four lookups after it
        // are skipped.
        int id;
        id = R.id.load_more_load_end_view;
        FrameLayout loadMoreLoadEndView = ViewBindings.findChildViewById(rootView, id);
        if (loadMoreLoadEndView == null) {
            // getResourceName supplies the readable resource name for the message.
            // BindingErrors.fail handles the failure, and null is returned only if that call
            // returns.
            BindingErrors.fail("Missing required view with ID: " + rootView.getResources().getResourceName(id));
            return null;
        }

        id = R.id.load_more_load_fail_view;
        FrameLayout loadMoreLoadFailView = ViewBindings.findChildViewById(rootView, id);
        if (loadMoreLoadFailView == null) {
            BindingErrors.fail("Missing required view with ID: " + rootView.getResources().getResourceName(id));
            return null;
        }

        id = R.id.load_more_loading_view;
        // The local's declared type sets the class expected from the generic lookup. A view of
        // another class under load_more_loading_view throws ClassCastException at this assignment.
        LinearLayout loadMoreLoadingView = ViewBindings.findChildViewById(rootView, id);
        if (loadMoreLoadingView == null) {
            BindingErrors.fail("Missing required view with ID: " + rootView.getResources().getResourceName(id));
            return null;
        }

        id = R.id.loading_progress;
        ProgressBar loadingProgress = ViewBindings.findChildViewById(rootView, id);
        if (loadingProgress == null) {
            BindingErrors.fail("Missing required view with ID: " + rootView.getResources().getResourceName(id));
            return null;
        }

        id = R.id.loading_text;
        TextView loadingText = ViewBindings.findChildViewById(rootView, id);
        if (loadingText == null) {
            BindingErrors.fail("Missing required view with ID: " + rootView.getResources().getResourceName(id));
            return null;
        }

        id = R.id.tv_prompt;
        TextView tvPrompt = ViewBindings.findChildViewById(rootView, id);
        if (tvPrompt == null) {
            BindingErrors.fail("Missing required view with ID: " + rootView.getResources().getResourceName(id));
            return null;
        }

        // loadMoreLoadEndView and loadMoreLoadFailView are both FrameLayouts, so swapping them
        // here would compile and silently bind each field to the other container.
        return new LayoutShopLoadMoreBinding(
                (FrameLayout) rootView,
                loadMoreLoadEndView,
                loadMoreLoadFailView,
                loadMoreLoadingView,
                loadingProgress,
                loadingText,
                tvPrompt
        );
    }

    @NonNull
    public static LayoutShopLoadMoreBinding inflate(@NonNull LayoutInflater inflater) {
        // Builds the view with no parent, so no layout params are generated from a parent and
        // nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutShopLoadMoreBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // The view is always inflated unattached and then added by hand, so bind gets the layout's
        // own root. parent must be non-null when attachToParent is true.
        View view = inflater.inflate(R.layout.layout_shop_load_more, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return rootView;
    }
}
