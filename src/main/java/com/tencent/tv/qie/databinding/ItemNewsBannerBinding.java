/*
 * Binds the item_news_banner layout, whose top view is itself a ConvenientBanner, so no child
 * lookup is needed. bind exposes that one view twice, as the root through getRoot and as the
 * public newsBanner field, and both refer to the same object.
 */
package com.tencent.tv.qie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.tencent.tv.qie.R;

import util.BindingErrors;

public final class ItemNewsBannerBinding implements ViewBinding {
    @NonNull
    private final ConvenientBanner rootView;

    @NonNull
    public final ConvenientBanner newsBanner;

    private ItemNewsBannerBinding(@NonNull ConvenientBanner rootView,
            @NonNull ConvenientBanner newsBanner) {
        this.rootView = rootView;
        this.newsBanner = newsBanner;
    }

    @Override
    @NonNull
    public ConvenientBanner getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemNewsBannerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemNewsBannerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against the parent without attaching lets the parent shape the root's layout
        // params; addView below attaches only when asked.
        View root = inflater.inflate(R.layout.item_news_banner, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemNewsBannerBinding bind(@NonNull View rootView) {
        // Guards the casts below; a null view is reported under the label rootView, and null is
        // returned if reportMissing returns.
        if (rootView == null) {
            BindingErrors.reportMissing("rootView");
            return null;
        }

        // The banner is the root view, so it comes from a cast rather than a child lookup; a view
        // of any other type throws ClassCastException here.
        ConvenientBanner newsBanner = (ConvenientBanner) rootView;

        return new ItemNewsBannerBinding((ConvenientBanner) rootView, newsBanner);
    }
}
