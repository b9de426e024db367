/*
 * Wraps the item_news_all_revert_header layout, whose top view is a RelativeLayout and which binds
 * no child views, so the binding carries only the root. Both inflate methods funnel into bind,
 * which checks for a null view and casts it.
 */
package com.tencent.tv.qie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.tv.qie.R;

import util.BindingErrors;

public final class ItemNewsAllRevertHeaderBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    private ItemNewsAllRevertHeaderBinding(@NonNull RelativeLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemNewsAllRevertHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemNewsAllRevertHeaderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here; attaching is done separately and only on
        // request.
        View root = inflater.inflate(R.layout.item_news_all_revert_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemNewsAllRevertHeaderBinding bind(@NonNull View rootView) {
        // A null root is reported under the label rootView, with no id lookup; the cast below
        // throws ClassCastException for any view that is not a RelativeLayout.
        if (rootView == null) {
            BindingErrors.reportMissing("rootView");
            return null;
        }

        return new ItemNewsAllRevertHeaderBinding((RelativeLayout) rootView);
    }
}
