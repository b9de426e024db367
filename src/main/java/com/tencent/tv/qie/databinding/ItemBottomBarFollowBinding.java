/*
 * Binds the item_bottom_bar_follow layout, whose root is a RelativeLayout, to four typed children:
 * a LinearLayout, a Lottie icon, a DynamicBottomRedPoint and a title text. inflate builds the tree
 * and defers to bind. bind resolves follow_ll, lv_icon, red_point and tv_title in that order and
 * stores them, with the root, in final fields. The first id that resolves to nothing ends the
 * lookups and is reported by resource name through BindingErrors.fail.
 */
package com.tencent.tv.qie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.tencent.tv.qie.R;
import com.tencent.tv.qie.main.view.DynamicBottomRedPoint;

import util.BindingErrors;

public final class ItemBottomBarFollowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout followLl;

  @NonNull
  public final LottieAnimationView lvIcon;

  /**
   * Typed as the app's own view class. The cast in bind requires the red_point view in the layout
   * to be that class or a subclass of it.
   */
  @NonNull
  public final DynamicBottomRedPoint redPoint;

  @NonNull
  public final TextView tvTitle;

  private ItemBottomBarFollowBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout followLl, @NonNull LottieAnimationView lvIcon,
      @NonNull DynamicBottomRedPoint redPoint, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.followLl = followLl;
    this.lvIcon = lvIcon;
    this.redPoint = redPoint;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBottomBarFollowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBottomBarFollowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets parent shape the layout params, while the
    // inflated root, not parent, comes back for bind. Asking to attach with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.item_bottom_bar_follow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBottomBarFollowBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error below.
    int id;
    missingId: {
      id = R.id.follow_ll;
      LinearLayout followLl = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (followLl == null) {
        break missingId;
      }

      id = R.id.lv_icon;
      LottieAnimationView lvIcon = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (lvIcon == null) {
        break missingId;
      }

      id = R.id.red_point;
      DynamicBottomRedPoint redPoint = (DynamicBottomRedPoint) ViewBindings.findChildViewById(rootView, id);
      if (redPoint == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast requires a RelativeLayout root; any other root type throws
      // ClassCastException here.
      return new ItemBottomBarFollowBinding((RelativeLayout) rootView, followLl, lvIcon, redPoint,
          tvTitle);
    }
    BindingErrors.fail("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    return null;
  }
}
