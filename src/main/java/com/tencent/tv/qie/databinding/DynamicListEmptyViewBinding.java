/*
 * Wraps the dynamic_list_empty_view layout, whose FrameLayout root is the only view this binding
 * holds. Both inflate overloads inflate the layout and hand the root to bind, which casts it and
 * wraps it.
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

public final class DynamicListEmptyViewBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    private DynamicListEmptyViewBinding(@NonNull FrameLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static DynamicListEmptyViewBinding bind(@NonNull View rootView) {
        // There are no child views to look up, so a null root is the only failure this bind
        // reports to BindingErrors.fail.
        if (rootView != null) {
            return new DynamicListEmptyViewBinding((FrameLayout) rootView);
        }
        BindingErrors.fail("rootView");
        return null;
    }

    @NonNull
    public static DynamicListEmptyViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DynamicListEmptyViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false, so the parent only supplies layout params here; the root is added
        // below only when asked.
        View root = inflater.inflate(R.layout.dynamic_list_empty_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
