/*
 * Binds widget_item_super_danmu_system, whose RelativeLayout root is exposed twice, as getRoot()
 * and as the rlSpringTask field. Only tvCjdm is looked up by ID. If it is absent, its resource
 * name goes to BindingErrors.
 */
package com.tencent.tv.qie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.tv.qie.R;


import util.BindingErrors;

/**
 * WidgetItemSuperDanmuSystem布局类
 */
public final class WidgetItemSuperDanmuSystemBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Same object as rootView; bind assigns it by casting the root rather than through a lookup.
     */
    @NonNull
    public final RelativeLayout rlSpringTask;

    @NonNull
    public final TextView tvCjdm;

    private WidgetItemSuperDanmuSystemBinding(@NonNull RelativeLayout rootView,
                                              @NonNull RelativeLayout rlSpringTask,
                                              @NonNull TextView tvCjdm) {
        this.rootView = rootView;
        this.rlSpringTask = rlSpringTask;
        this.tvCjdm = tvCjdm;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WidgetItemSuperDanmuSystemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent true needs a non-null parent, since addView is called on it after the layout
     * is inflated detached.
     */
    @NonNull
    public static WidgetItemSuperDanmuSystemBinding inflate(@NonNull LayoutInflater inflater,
                                                            @Nullable ViewGroup parent,
                                                            boolean attachToParent) {
        View root = inflater.inflate(R.layout.widget_item_super_danmu_system, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WidgetItemSuperDanmuSystemBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The cast runs before any lookup and outside the failure path, so a root that is not
            // a RelativeLayout throws ClassCastException at once instead of being reported as a
            // missing ID.
            RelativeLayout rlSpringTask = (RelativeLayout) rootView;

            // tv_cjdm is the only ID checked, so it is the one named whenever the block is left by
            // a break.
            id = R.id.tv_cjdm;
            TextView tvCjdm = ViewBindings.findChildViewById(rootView, id);
            if (tvCjdm == null) {
                break missingId;
            }

            return new WidgetItemSuperDanmuSystemBinding((RelativeLayout) rootView, rlSpringTask,
                    tvCjdm);
        }
        String missingId = rootView.getResources().getResourceName(id);
        BindingErrors.reportMissingView("Missing required view with ID: ".concat(missingId));
        return null;
    }
}
