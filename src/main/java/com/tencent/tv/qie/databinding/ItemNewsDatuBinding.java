/*
 * Binds the item_news_datu layout: a LinearLayout holding a divider view, a cover SimpleDraweeView
 * and a title shown with MyAlignTextView. bind looks up the children in the order divider,
 * news_cover, tv_title and builds the binding only when all three are present. The two inflate
 * methods only create the layout and pass it to bind.
 */
package com.tencent.tv.qie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.tv.qie.R;

import util.BindingErrors;

import tv.douyu.base.view.MyAlignTextView;

public final class ItemNewsDatuBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final View divider;

    @NonNull
    public final SimpleDraweeView newsCover;

    @NonNull
    public final MyAlignTextView tvTitle;

    private ItemNewsDatuBinding(@NonNull LinearLayout rootView, @NonNull View divider,
            @NonNull SimpleDraweeView newsCover, @NonNull MyAlignTextView tvTitle) {
        this.rootView = rootView;
        this.divider = divider;
        this.newsCover = newsCover;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemNewsDatuBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemNewsDatuBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates against the parent without attaching so only the parent's layout params apply;
        // attachToParent then decides whether addView runs, and it needs a non-null parent.
        View root = inflater.inflate(R.layout.item_news_datu, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemNewsDatuBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        // Lookups stop at the first miss. For example, if divider is absent, id leaves as
        // R.id.divider at once, and news_cover and tv_title are never searched.
        missingId: {
            id = R.id.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.news_cover;
            SimpleDraweeView newsCover = ViewBindings.findChildViewById(rootView, id);
            if (newsCover == null) {
                break missingId;
            }

            id = R.id.tv_title;
            MyAlignTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // Reached only after all three views were found; the cast throws ClassCastException if
            // the top view is not a LinearLayout.
            return new ItemNewsDatuBinding((LinearLayout) rootView, divider, newsCover, tvTitle);
        }
        // Reports the failing view by resource name rather than raw number; if reportMissing
        // returns, bind yields null.
        String missingId = rootView.getResources().getResourceName(id);
        BindingErrors.reportMissing("Missing required view with ID: ".concat(missingId));
        return null;
    }
}
