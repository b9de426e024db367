/*
 * Binds the item_bottom_bar layout, a LinearLayout holding a Lottie animation icon and a title
 * text, to typed fields. Either inflate overload builds the tree and passes its root to bind. bind
 * fetches lv_icon, then tv_title, and stops at the first one that is missing.
 */
package com.tencent.tv.qie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.tencent.tv.qie.R;

import util.BindingErrors;

public final class ItemBottomBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LottieAnimationView lvIcon;

  @NonNull
  public final TextView tvTitle;

  private ItemBottomBarBinding(@NonNull LinearLayout rootView,
      @NonNull LottieAnimationView lvIcon, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.lvIcon = lvIcon;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBottomBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBottomBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if one is given, supplies layout params, while attaching is done separately.
    // Because of this, the value handed to bind is always the inflated root.
    View root = inflater.inflate(R.layout.item_bottom_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBottomBarBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error below.
    int id;
    missingId: {
      id = R.id.lv_icon;
      LottieAnimationView lvIcon = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (lvIcon == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemBottomBarBinding((LinearLayout) rootView, lvIcon, tvTitle);
    }
    // id still holds whichever lookup failed. For example, if lv_icon is found but tv_title is
    // not, the message carries the tv_title resource name. If fail returns, null is returned.
    BindingErrors.fail("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    return null;
  }
}
