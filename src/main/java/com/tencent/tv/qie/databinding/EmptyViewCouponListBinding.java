/*
 * Wraps the empty_view_coupon_list layout: a FrameLayout root with one required text view,
 * tv_empty_data, exposed as a public field. inflate builds the tree and bind locates the text
 * view, failing if it is absent.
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

import errors.BindingErrors;

public final class EmptyViewCouponListBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final TextView tvEmptyData;

    private EmptyViewCouponListBinding(@NonNull FrameLayout rootView, @NonNull TextView tvEmptyData) {
        this.rootView = rootView;
        this.tvEmptyData = tvEmptyData;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static EmptyViewCouponListBinding bind(@NonNull View rootView) {
        // findChildViewById searches beneath the root, so the text view must be a descendant, not
        // the root itself.
        int id = R.id.tv_empty_data;
        TextView tvEmptyData = ViewBindings.findChildViewById(rootView, id);
        if (tvEmptyData != null) {
            // The root is cast only after the lookup succeeds; a root that is not a FrameLayout
            // throws ClassCastException.
            return new EmptyViewCouponListBinding((FrameLayout) rootView, tvEmptyData);
        }
        BindingErrors.fail("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        return null;
    }

    @NonNull
    public static EmptyViewCouponListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EmptyViewCouponListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false; the explicit addView below is the only attach step and needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.empty_view_coupon_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
