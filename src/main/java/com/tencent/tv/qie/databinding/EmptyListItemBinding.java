/*
 * Wraps the empty_list_item layout, whose LinearLayout root is the only view this binding holds;
 * inflate builds the layout and bind wraps the root.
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

public final class EmptyListItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    private EmptyListItemBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static EmptyListItemBinding bind(@NonNull View rootView) {
        // No children are looked up, so the only check is that a root was given; otherwise
        // BindingErrors.fail is called with the parameter name.
        if (rootView != null) {
            return new EmptyListItemBinding((LinearLayout) rootView);
        }
        BindingErrors.fail("rootView");
        return null;
    }

    @NonNull
    public static EmptyListItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EmptyListItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching, so addView happens only when attachToParent is true, which
        // then needs a non-null parent.
        View root = inflater.inflate(R.layout.empty_list_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
