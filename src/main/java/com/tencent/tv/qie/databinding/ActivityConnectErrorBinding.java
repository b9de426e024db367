/*
 * Wraps the activity_connect_error layout, which exposes no child views. The holder keeps only the
 * LinearLayout root, so bind performs no id lookups and its only failure case is a null root.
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

public final class ActivityConnectErrorBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    private ActivityConnectErrorBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityConnectErrorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityConnectErrorBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_connect_error, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityConnectErrorBinding bind(@NonNull View rootView) {
        // This null check is the only validation bind makes. null is returned only if
        // BindingErrors.fail returns.
        if (rootView == null) {
            BindingErrors.fail("rootView");
            return null;
        }

        // Throws ClassCastException if the root is not a LinearLayout.
        return new ActivityConnectErrorBinding((LinearLayout) rootView);
    }
}
