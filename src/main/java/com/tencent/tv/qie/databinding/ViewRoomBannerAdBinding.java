/*
 * Binds a layout with a FrameLayout root and a single required SimpleDraweeView child. Both
 * inflate overloads build the tree and call bind, which finds the image view by id and builds the
 * binding. Otherwise it names the missing id through BindingErrors.fail.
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

public final class ViewRoomBannerAdBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SimpleDraweeView sdvBannerAdView;

  private ViewRoomBannerAdBinding(@NonNull FrameLayout rootView,
      @NonNull SimpleDraweeView sdvBannerAdView) {
    this.rootView = rootView;
    this.sdvBannerAdView = sdvBannerAdView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRoomBannerAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRoomBannerAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params at inflation; the view is attached
    // afterwards only when attachToParent is true, and then parent must not be null.
    View root = inflater.inflate(R.layout.view_room_banner_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRoomBannerAdBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Unlike the snake-case ids in the other bindings, this id is camel case, so the resource
      // name in any error message ends in sdvBannerAdView.
      id = R.id.sdvBannerAdView;
      SimpleDraweeView sdvBannerAdView = ViewBindings.findChildViewById(rootView, id);
      if (sdvBannerAdView == null) {
        break missingId;
      }

      // The cast needs the root to be a FrameLayout; any other root class throws
      // ClassCastException even when the child was found.
      return new ViewRoomBannerAdBinding((FrameLayout) rootView, sdvBannerAdView);
    }
    // Reached only when sdvBannerAdView is absent, so id still holds R.id.sdvBannerAdView.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
