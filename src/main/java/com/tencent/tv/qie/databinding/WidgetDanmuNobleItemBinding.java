/*
 * Binds the widget_danmu_noble_item layout: a FrameLayout root holding a SimpleDraweeView
 * (itemNobleBg) and a generic View (itemNobleSelect), looked up by ID in that order. inflate
 * always ends in bind. bind builds the binding only when both children exist, and otherwise
 * reports the first missing ID through BindingErrors.
 */
package com.tencent.tv.qie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.tv.qie.R;


import util.BindingErrors;

/**
 * WidgetDanmuNobleItem布局类
 */
public final class WidgetDanmuNobleItemBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final SimpleDraweeView itemNobleBg;

    /**
     * Declared as plain View, so any view type under this ID in the layout is accepted without a
     * narrower cast.
     */
    @NonNull
    public final View itemNobleSelect;

    private WidgetDanmuNobleItemBinding(@NonNull FrameLayout rootView,
                                        @NonNull SimpleDraweeView itemNobleBg,
                                        @NonNull View itemNobleSelect) {
        this.rootView = rootView;
        this.itemNobleBg = itemNobleBg;
        this.itemNobleSelect = itemNobleSelect;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WidgetDanmuNobleItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent only supplies layout params during inflation; attachToParent true needs a non-null
     * parent because addView is then called on it.
     */
    @NonNull
    public static WidgetDanmuNobleItemBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup parent,
                                                      boolean attachToParent) {
        View root = inflater.inflate(R.layout.widget_danmu_noble_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WidgetDanmuNobleItemBinding bind(@NonNull View rootView) {
        int id;
        // A break leaves id holding whichever ID was not found; item_noble_bg is checked first, so
        // if both are missing only it is reported.
        missingId: {
            id = R.id.item_noble_bg;
            SimpleDraweeView itemNobleBg = ViewBindings.findChildViewById(rootView, id);
            if (itemNobleBg == null) {
                break missingId;
            }

            id = R.id.item_noble_select;
            View itemNobleSelect = ViewBindings.findChildViewById(rootView, id);
            if (itemNobleSelect == null) {
                break missingId;
            }

            // The root is cast to FrameLayout only here, after both lookups have passed, so a
            // wrong root type throws ClassCastException rather than being reported.
            return new WidgetDanmuNobleItemBinding((FrameLayout) rootView, itemNobleBg,
                    itemNobleSelect);
        }
        String missingId = rootView.getResources().getResourceName(id);
        BindingErrors.reportMissingView("Missing required view with ID: ".concat(missingId));
        return null;
    }
}
