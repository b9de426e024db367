/*
 * Binds widget_super_danmu_item, a FrameLayout root with one required TextView, tvCjdm. inflate
 * builds the hierarchy and calls bind. bind returns a binding when tv_cjdm is found and otherwise
 * reports that ID's resource name through BindingErrors.
 */
package com.tencent.tv.qie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.tv.qie.R;


import util.BindingErrors;

/**
 * WidgetSuperDanmuItem布局类
 */
public final class WidgetSuperDanmuItemBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final TextView tvCjdm;

    private WidgetSuperDanmuItemBinding(@NonNull FrameLayout rootView, @NonNull TextView tvCjdm) {
        this.rootView = rootView;
        this.tvCjdm = tvCjdm;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WidgetSuperDanmuItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent is the source of the root's layout params during inflation, and it must be non-null
     * when attachToParent is true because addView is called on it.
     */
    @NonNull
    public static WidgetSuperDanmuItemBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup parent,
                                                      boolean attachToParent) {
        View root = inflater.inflate(R.layout.widget_super_danmu_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WidgetSuperDanmuItemBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Only one ID is checked, so any report from this method names tv_cjdm.
            id = R.id.tv_cjdm;
            TextView tvCjdm = ViewBindings.findChildViewById(rootView, id);
            if (tvCjdm == null) {
                break missingId;
            }

            // The FrameLayout cast runs only after the lookup succeeds, so a missing TextView is
            // reported before a wrong root type could throw.
            return new WidgetSuperDanmuItemBinding((FrameLayout) rootView, tvCjdm);
        }
        String missingId = rootView.getResources().getResourceName(id);
        BindingErrors.reportMissingView("Missing required view with ID: ".concat(missingId));
        return null;
    }
}
