/*
 * Binds the activity_collection_video layout. Its root is a CustomSmoothRefreshLayout, also
 * exposed as refreshLayout, wrapped around a list, a guideline, select-all and selected-count
 * labels and two RelativeLayouts. inflate builds the tree and hands it to bind, which finds five
 * children by id in order before building the holder. The first missing id ends the search and is
 * reported by its resource name.
 */
package com.tencent.tv.qie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.tv.qie.R;

import errors.BindingErrors;

import tv.douyu.base.view.CustomSmoothRefreshLayout;

public final class ActivityCollectionVideoBinding implements ViewBinding {
    @NonNull
    private final CustomSmoothRefreshLayout rootView;

    @NonNull
    public final AppCompatTextView btnSelectAll;

    @NonNull
    public final Guideline guideline;

    @NonNull
    public final RelativeLayout layoutCancelFollow;

    @NonNull
    public final RecyclerView listview;

    @NonNull
    public final RelativeLayout notifyFollow;

    /**
     * This is the same object getRoot returns, not a separate child view.
     */
    @NonNull
    public final CustomSmoothRefreshLayout refreshLayout;

    @NonNull
    public final AppCompatTextView tvSelectSum;

    private ActivityCollectionVideoBinding(@NonNull CustomSmoothRefreshLayout rootView,
            @NonNull AppCompatTextView btnSelectAll, @NonNull Guideline guideline,
            @NonNull RelativeLayout layoutCancelFollow, @NonNull RecyclerView listview,
            @NonNull RelativeLayout notifyFollow, @NonNull CustomSmoothRefreshLayout refreshLayout,
            @NonNull AppCompatTextView tvSelectSum) {
        this.rootView = rootView;
        this.btnSelectAll = btnSelectAll;
        this.guideline = guideline;
        this.layoutCancelFollow = layoutCancelFollow;
        this.listview = listview;
        this.notifyFollow = notifyFollow;
        this.refreshLayout = refreshLayout;
        this.tvSelectSum = tvSelectSum;
    }

    @Override
    @NonNull
    public CustomSmoothRefreshLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityCollectionVideoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityCollectionVideoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates detached so the parent can still supply layout params; attaching through
        // addView requires a non-null parent.
        View root = inflater.inflate(R.layout.activity_collection_video, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityCollectionVideoBinding bind(@NonNull View rootView) {
        int id;
        // Each id is stored before its lookup, so a break leaves the id of the first absent view.
        // If btn_select_all and guideline are found but layout_cancel_follow is missing, the
        // message names layout_cancel_follow and the remaining views are not searched.
        missingId: {
            id = R.id.btn_select_all;
            AppCompatTextView btnSelectAll = ViewBindings.findChildViewById(rootView, id);
            if (btnSelectAll == null) {
                break missingId;
            }

            id = R.id.guideline;
            Guideline guideline = ViewBindings.findChildViewById(rootView, id);
            if (guideline == null) {
                break missingId;
            }

            id = R.id.layout_cancel_follow;
            RelativeLayout layoutCancelFollow = ViewBindings.findChildViewById(rootView, id);
            if (layoutCancelFollow == null) {
                break missingId;
            }

            id = R.id.listview;
            RecyclerView listview = ViewBindings.findChildViewById(rootView, id);
            if (listview == null) {
                break missingId;
            }

            id = R.id.notify_follow;
            RelativeLayout notifyFollow = ViewBindings.findChildViewById(rootView, id);
            if (notifyFollow == null) {
                break missingId;
            }

            // Taken from the root by cast rather than by id, so this step can never lead to the
            // missing-id path. It throws ClassCastException if the root has another type.
            CustomSmoothRefreshLayout refreshLayout = (CustomSmoothRefreshLayout) rootView;

            id = R.id.tv_select_sum;
            AppCompatTextView tvSelectSum = ViewBindings.findChildViewById(rootView, id);
            if (tvSelectSum == null) {
                break missingId;
            }

            // Reached only when all five lookups succeed. The root is passed in both the rootView
            // and refreshLayout positions.
            return new ActivityCollectionVideoBinding((CustomSmoothRefreshLayout) rootView,
                    btnSelectAll, guideline, layoutCancelFollow, listview, notifyFollow,
                    refreshLayout, tvSelectSum);
        }
        // null is returned only if BindingErrors.fail returns.
        String missingId = rootView.getResources().getResourceName(id);
        BindingErrors.fail("Missing required view with ID: ".concat(missingId));
        return null;
    }
}
