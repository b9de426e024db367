/*
 * Wraps the empty_outdoor_list_item layout; the LinearLayout root is all it holds, and both
 * inflate overloads end in bind, which casts and wraps that root.
 */
package com.tencent.tv.qie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.tv.qie.R;

import errors.BindingErrors;

public final class EmptyOutdoorListItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    private EmptyOutdoorListItemBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static EmptyOutdoorListItemBinding bind(@NonNull View rootView) {
        // Because this bind looks up no child views, a null root is the only failure it checks; a
        // root that is not a LinearLayout throws ClassCastException in the cast.
        if (rootView != null) {
            return new EmptyOutdoorListItemBinding((LinearLayout) rootView);
        }
        BindingErrors.fail("rootView");
        return null;
    }

    @NonNull
    public static EmptyOutdoorListItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EmptyOutdoorListItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params here, but the root is attached only below, and only if
        // asked.
        View root = inflater.inflate(R.layout.empty_outdoor_list_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
