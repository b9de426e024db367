/*
 * Binds the root of layout_room_welcome_massage, which has no child views with ids to bind, so the
 * binding holds only its FrameLayout root. The inflate overloads build the view and pass it to
 * bind, and getRoot hands back that same view.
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

public final class LayoutRoomWelcomeMassageBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    private LayoutRoomWelcomeMassageBinding(@NonNull FrameLayout rootView) {
        this.rootView = rootView;
    }

    @NonNull
    public static LayoutRoomWelcomeMassageBinding bind(@NonNull View rootView) {
        // The only check here is for a null view. BindingErrors.fail gets the failure, and null is
        // returned only if that call returns.
        if (rootView == null) {
            BindingErrors.fail("rootView");
            return null;
        }
        // The cast throws ClassCastException if the view is not a FrameLayout.
        return new LayoutRoomWelcomeMassageBinding((FrameLayout) rootView);
    }

    @NonNull
    public static LayoutRoomWelcomeMassageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutRoomWelcomeMassageBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // Passing false lets the parent, if given, shape the root's layout params without
        // attaching it. Attaching happens afterwards by hand, so parent must be non-null when
        // attachToParent is true or addView throws NullPointerException.
        View view = inflater.inflate(R.layout.layout_room_welcome_massage, parent, false);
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
