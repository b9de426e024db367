/*
 * Gives typed access to a banner item layout rooted in a RelativeLayout, with one required image
 * child. inflate creates the layout and hands it to bind, which either builds the binding or
 * reports the image as missing. Nothing else is stored.
 */
package com.tencent.tv.qie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.tv.qie.R;

import support.BindingErrors;

public final class ItemSlideHomeBannerBinding implements ViewBinding {
  /**
   * Declared as RelativeLayout so callers of getRoot need no cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SimpleDraweeView bannerImg;

  private ItemSlideHomeBannerBinding(@NonNull RelativeLayout rootView,
      @NonNull SimpleDraweeView bannerImg) {
    this.rootView = rootView;
    this.bannerImg = bannerImg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSlideHomeBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSlideHomeBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here. Attachment happens below and only
    // when requested, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_slide_home_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSlideHomeBannerBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // With a single required view, a break here always leaves id as R.id.banner_img.
    missingId: {
      id = R.id.banner_img;
      SimpleDraweeView bannerImg = ViewBindings.findChildViewById(rootView, id);
      if (bannerImg == null) {
        break missingId;
      }

      // rootView must be a RelativeLayout, or the cast throws ClassCastException.
      return new ItemSlideHomeBannerBinding((RelativeLayout) rootView, bannerImg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.missingView("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
