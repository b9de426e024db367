/*
 * Binds the layout_shop_no_data view: a RelativeLayout root with one required child, llNoData,
 * which bind looks up by id. The inflate overloads build the view from the layout and then call
 * bind.
 */
package com.tencent.tv.qie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.tv.qie.R;

import errors.BindingErrors;

public final class LayoutShopNoDataBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final LinearLayout llNoData;

    private LayoutShopNoDataBinding(
            @NonNull RelativeLayout rootView,
            @NonNull LinearLayout llNoData
    ) {
        this.rootView = rootView;
        this.llNoData = llNoData;
    }

    @NonNull
    public static LayoutShopNoDataBinding bind(@NonNull View rootView) {
        int id;
        // A missing ll_no_data is reported by its resource name through BindingErrors.fail. null
        // is returned only if that call returns.
        id = R.id.ll_no_data;
        LinearLayout llNoData = ViewBindings.findChildViewById(rootView, id);
        if (llNoData == null) {
            BindingErrors.fail("Missing required view with ID: " + rootView.getResources().getResourceName(id));
            return null;
        }

        // The cast throws ClassCastException unless the root is a RelativeLayout.
        return new LayoutShopNoDataBinding(
                (RelativeLayout) rootView,
                llNoData
        );
    }

    @NonNull
    public static LayoutShopNoDataBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutShopNoDataBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // The view is inflated unattached and then added by hand when asked, so parent must be
        // non-null if attachToParent is true.
        View view = inflater.inflate(R.layout.layout_shop_no_data, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }
}
