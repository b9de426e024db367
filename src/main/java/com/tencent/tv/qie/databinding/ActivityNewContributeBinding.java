/*
 * Collects the views of the contribution list screen, a back button, title, status view, loading
 * layout and RecyclerView under a LinearLayout root, into one object. inflate builds
 * R.layout.activity_new_contribute and forwards its root to bind; bind can also be called on a
 * root inflated elsewhere. bind looks up six children by id in a fixed order and returns an
 * instance only when all are present, otherwise it reports the first missing id through
 * BindingErrors.fail. Fields are final and set once by the private constructor.
 */
package com.tencent.tv.qie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.tv.qie.R;

import util.BindingErrors;

import tv.douyu.base.view.LoadingStatusLayout;

public final class ActivityNewContributeBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout llNav;

    @NonNull
    public final AppCompatImageView mIvBack;

    @NonNull
    public final LoadingStatusLayout mLoadingLayout;

    @NonNull
    public final RecyclerView mRvDynamic;

    /**
     * Typed as plain View, so any view class carrying the mStatusView id satisfies the lookup.
     */
    @NonNull
    public final View mStatusView;

    @NonNull
    public final TextView mTvActTitle;

    private ActivityNewContributeBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout llNav, @NonNull AppCompatImageView mIvBack,
            @NonNull LoadingStatusLayout mLoadingLayout, @NonNull RecyclerView mRvDynamic,
            @NonNull View mStatusView, @NonNull TextView mTvActTitle) {
        this.rootView = rootView;
        this.llNav = llNav;
        this.mIvBack = mIvBack;
        this.mLoadingLayout = mLoadingLayout;
        this.mRvDynamic = mRvDynamic;
        this.mStatusView = mStatusView;
        this.mTvActTitle = mTvActTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityNewContributeBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, leaving the root unattached and without parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityNewContributeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false, inflate returns the layout's root instead of the parent, which
        // is what bind must receive; addView then attaches it when asked, and that step needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.activity_new_contribute, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityNewContributeBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup sets id first, so on a break id names the view that was not found; for
        // example, with mLoadingLayout absent, the checks for mRvDynamic and later never run.
        missingId: {
            id = R.id.ll_nav;
            LinearLayout llNav = ViewBindings.findChildViewById(rootView, id);
            if (llNav == null) {
                break missingId;
            }

            id = R.id.mIvBack;
            AppCompatImageView mIvBack = ViewBindings.findChildViewById(rootView, id);
            if (mIvBack == null) {
                break missingId;
            }

            id = R.id.mLoadingLayout;
            // LoadingStatusLayout is a custom view; the lookup only succeeds if the view with this
            // id is of that type or a subclass.
            LoadingStatusLayout mLoadingLayout = ViewBindings.findChildViewById(rootView, id);
            if (mLoadingLayout == null) {
                break missingId;
            }

            id = R.id.mRvDynamic;
            RecyclerView mRvDynamic = ViewBindings.findChildViewById(rootView, id);
            if (mRvDynamic == null) {
                break missingId;
            }

            id = R.id.mStatusView;
            View mStatusView = ViewBindings.findChildViewById(rootView, id);
            if (mStatusView == null) {
                break missingId;
            }

            id = R.id.mTvActTitle;
            TextView mTvActTitle = ViewBindings.findChildViewById(rootView, id);
            if (mTvActTitle == null) {
                break missingId;
            }

            // The cast needs a LinearLayout root; any other root type throws ClassCastException.
            return new ActivityNewContributeBinding((LinearLayout) rootView, llNav, mIvBack,
                    mLoadingLayout, mRvDynamic, mStatusView, mTvActTitle);
        }
        // Converts the id of the failed lookup into its resource name for the error message.
        String missingId = rootView.getResources().getResourceName(id);
        BindingErrors.fail("Missing required view with ID: ".concat(missingId));
        return null;
    }
}
