/*
 * Wraps the activity_classify_guess layout. Its FrameLayout root is itself exposed as flContainer,
 * so bind needs no child lookups.
 */
package com.tencent.tv.qie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.tv.qie.R;

import errors.BindingErrors;

public final class ActivityClassifyGuessBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final FrameLayout flContainer;

    private ActivityClassifyGuessBinding(@NonNull FrameLayout rootView,
            @NonNull FrameLayout flContainer) {
        this.rootView = rootView;
        this.flContainer = flContainer;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityClassifyGuessBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityClassifyGuessBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_classify_guess, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityClassifyGuessBinding bind(@NonNull View rootView) {
        // A null root is the only failure case bind checks. null is returned only if
        // BindingErrors.fail returns.
        if (rootView == null) {
            BindingErrors.fail("rootView");
            return null;
        }

        // The root doubles as the container, so rootView and flContainer are the same object. A
        // root of any other type throws ClassCastException here.
        FrameLayout flContainer = (FrameLayout) rootView;

        return new ActivityClassifyGuessBinding((FrameLayout) rootView, flContainer);
    }
}
