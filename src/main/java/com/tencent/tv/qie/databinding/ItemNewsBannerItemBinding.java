/*
 * Binds the item_news_banner_item layout: a RelativeLayout holding a cover SimpleDraweeView, a
 * play icon and a title text. inflate builds the layout and forwards it to bind. bind finds the
 * three children by id in a fixed order and builds the binding only if each one is present. The
 * references are final and keep pointing at the same views for the binding's lifetime.
 */
package com.tencent.tv.qie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.tv.qie.R;

import util.BindingErrors;

public final class ItemNewsBannerItemBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final SimpleDraweeView newsCover;

    @NonNull
    public final AppCompatImageView playIcon;

    @NonNull
    public final TextView tvTitle;

    private ItemNewsBannerItemBinding(@NonNull RelativeLayout rootView,
            @NonNull SimpleDraweeView newsCover, @NonNull AppCompatImageView playIcon,
            @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.newsCover = newsCover;
        this.playIcon = playIcon;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemNewsBannerItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemNewsBannerItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only for layout params during inflation; attachToParent decides
        // separately whether the root is added to it.
        View root = inflater.inflate(R.layout.item_news_banner_item, parent, false);
        // With attachToParent true, parent must be non-null, since addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemNewsBannerItemBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        // id is set before each search, so a null result carries that id out of the block. For
        // example, a layout lacking play_icon stops at the second search with id equal to
        // R.id.play_icon, and tv_title is never looked up.
        missingId: {
            id = R.id.news_cover;
            SimpleDraweeView newsCover = ViewBindings.findChildViewById(rootView, id);
            if (newsCover == null) {
                break missingId;
            }

            id = R.id.play_icon;
            AppCompatImageView playIcon = ViewBindings.findChildViewById(rootView, id);
            if (playIcon == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // Reached only after news_cover, play_icon and tv_title were all found; the cast
            // throws ClassCastException if the top view is not a RelativeLayout.
            return new ItemNewsBannerItemBinding((RelativeLayout) rootView, newsCover, playIcon,
                    tvTitle);
        }
        // Turns the failing id into its resource name for the message; bind returns null only if
        // reportMissing returns normally.
        String missingId = rootView.getResources().getResourceName(id);
        BindingErrors.reportMissing("Missing required view with ID: ".concat(missingId));
        return null;
    }
}
