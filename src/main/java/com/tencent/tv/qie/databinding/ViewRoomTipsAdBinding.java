/*
 * Binds the view_room_tips_ad layout, whose root is a FrameLayout, to two children: closeView and
 * the SimpleDraweeView sdvTipsAdView. Both inflate overloads inflate the layout and then call
 * bind. bind looks up closeView first and sdvTipsAdView second and reports the first id it cannot
 * find through BindingErrors.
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

public final class ViewRoomTipsAdBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed as plain View, so any element class under R.id.closeView is accepted.
   */
  @NonNull
  public final View closeView;

  @NonNull
  public final SimpleDraweeView sdvTipsAdView;

  private ViewRoomTipsAdBinding(@NonNull FrameLayout rootView, @NonNull View closeView,
      @NonNull SimpleDraweeView sdvTipsAdView) {
    this.rootView = rootView;
    this.closeView = closeView;
    this.sdvTipsAdView = sdvTipsAdView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRoomTipsAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRoomTipsAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false so the inflater returns the layout root, which is then added by hand; a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.view_room_tips_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRoomTipsAdBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Because closeView is checked first, a layout missing both ids yields a message naming
    // closeView only.
    missingId: {
      id = R.id.closeView;
      View closeView = ViewBindings.findChildViewById(rootView, id);
      if (closeView == null) {
        break missingId;
      }

      id = R.id.sdvTipsAdView;
      SimpleDraweeView sdvTipsAdView = ViewBindings.findChildViewById(rootView, id);
      if (sdvTipsAdView == null) {
        break missingId;
      }

      // The root cast fails with ClassCastException if the layout's root is not a FrameLayout.
      return new ViewRoomTipsAdBinding((FrameLayout) rootView, closeView, sdvTipsAdView);
    }
    // Converts the id stored in the failing step into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.throwMissingView("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
