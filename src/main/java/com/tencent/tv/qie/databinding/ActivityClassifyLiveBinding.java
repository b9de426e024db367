/*
 * Binds the activity_classify_live layout. It has a LinearLayout root holding a navigation bar
 * with back and search icons, a title, a status view and a FrameLayout container. inflate builds
 * the tree and passes its root to bind. bind finds the six children by id in a fixed order and
 * builds the holder only when all are present; otherwise it reports the first absent id by its
 * resource name.
 */
package com.tencent.tv.qie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.tv.qie.R;

import errors.BindingErrors;

public final class ActivityClassifyLiveBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FrameLayout flContainer;

    @NonNull
    public final LinearLayout llNav;

    @NonNull
    public final AppCompatImageView mIvBack;

    @NonNull
    public final AppCompatImageView mIvSearch;

    /**
     * Typed as plain View, so callers get only the base View methods on it.
     */
    @NonNull
    public final View mStatusView;

    @NonNull
    public final TextView mTvActTitle;

    private ActivityClassifyLiveBinding(@NonNull LinearLayout rootView,
            @NonNull FrameLayout flContainer, @NonNull LinearLayout llNav,
            @NonNull AppCompatImageView mIvBack, @NonNull AppCompatImageView mIvSearch,
            @NonNull View mStatusView, @NonNull TextView mTvActTitle) {
        this.rootView = rootView;
        this.flContainer = flContainer;
        this.llNav = llNav;
        this.mIvBack = mIvBack;
        this.mIvSearch = mIvSearch;
        this.mStatusView = mStatusView;
        this.mTvActTitle = mTvActTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityClassifyLiveBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityClassifyLiveBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Never attaches during inflation; attaching happens afterwards through addView, which
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_classify_live, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityClassifyLiveBinding bind(@NonNull View rootView) {
        int id;
        // Leaving this labelled block with break skips the constructor and jumps to the error path
        // with the current id. For example, if fl_container, ll_nav and mIvBack are found but
        // mIvSearch is absent, id equals R.id.mIvSearch, and the later views are never looked up.
        missingId: {
            id = R.id.fl_container;
            FrameLayout flContainer = ViewBindings.findChildViewById(rootView, id);
            if (flContainer == null) {
                break missingId;
            }

            id = R.id.ll_nav;
            LinearLayout llNav = ViewBindings.findChildViewById(rootView, id);
            if (llNav == null) {
                break missingId;
            }

            id = R.id.mIvBack;
            AppCompatImageView mIvBack = ViewBindings.findChildViewById(rootView, id);
            if (mIvBack == null) {
                break missingId;
            }

            id = R.id.mIvSearch;
            AppCompatImageView mIvSearch = ViewBindings.findChildViewById(rootView, id);
            if (mIvSearch == null) {
                break missingId;
            }

            id = R.id.mStatusView;
            View mStatusView = ViewBindings.findChildViewById(rootView, id);
            if (mStatusView == null) {
                break missingId;
            }

            id = R.id.mTvActTitle;
            TextView mTvActTitle = ViewBindings.findChildViewById(rootView, id);
            if (mTvActTitle == null) {
                break missingId;
            }

            // The root must be a LinearLayout, or this cast throws ClassCastException.
            return new ActivityClassifyLiveBinding((LinearLayout) rootView, flContainer, llNav,
                    mIvBack, mIvSearch, mStatusView, mTvActTitle);
        }
        // getResourceName turns the int id into its package:type/entry name for the message. null
        // is returned only if BindingErrors.fail returns.
        String missingId = rootView.getResources().getResourceName(id);
        BindingErrors.fail("Missing required view with ID: ".concat(missingId));
        return null;
    }
}
