/*
 * Binds the activity_second_floor layout, which has only a FrameLayout root and no child views
 * held by ID. inflate builds the tree and passes it to bind, which wraps the root in a binding
 * after a null check.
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

import util.BindingErrors;

public final class ActivitySecondFloorBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    /**
     * Takes only the root, since the layout has no named children to hold.
     */
    private ActivitySecondFloorBinding(@NonNull FrameLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySecondFloorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySecondFloorBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates unattached so that bind receives the FrameLayout root and not the parent.
        View root = inflater.inflate(R.layout.activity_second_floor, parent, false);
        // Requires a non-null parent when attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySecondFloorBinding bind(@NonNull View rootView) {
        // The only check here is for a null root, since there are no child IDs to look up.
        if (rootView == null) {
            BindingErrors.throwNullPointer("rootView");
            return null;
        }

        // The cast throws ClassCastException if rootView is not a FrameLayout.
        return new ActivitySecondFloorBinding((FrameLayout) rootView);
    }
}
