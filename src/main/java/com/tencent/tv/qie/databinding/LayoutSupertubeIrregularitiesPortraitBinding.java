/*
 * Binds the root of layout_supertube_irregularities_portrait, a layout with no child views to
 * bind, so the binding keeps just its LinearLayout root. The inflate overloads create the view and
 * hand it to bind, and getRoot returns the same object.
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

public final class LayoutSupertubeIrregularitiesPortraitBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    private LayoutSupertubeIrregularitiesPortraitBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @NonNull
    public static LayoutSupertubeIrregularitiesPortraitBinding bind(@NonNull View rootView) {
        // A null view is the only failure checked. It goes to BindingErrors.fail, and null is
        // returned only if that call returns.
        if (rootView == null) {
            BindingErrors.fail("rootView");
            return null;
        }
        // The cast throws ClassCastException if the view is not a LinearLayout.
        return new LayoutSupertubeIrregularitiesPortraitBinding((LinearLayout) rootView);
    }

    @NonNull
    public static LayoutSupertubeIrregularitiesPortraitBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutSupertubeIrregularitiesPortraitBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // Passing false keeps the view detached while still letting a given parent shape its
        // layout params. addView then attaches it, so parent must not be null when attachToParent
        // is true.
        View view = inflater.inflate(R.layout.layout_supertube_irregularities_portrait, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
