/*
 * Binds the app_room_float_view layout, whose FrameLayout root must contain one SimpleDraweeView
 * with the id follow_background. inflate builds the tree and calls bind, which returns a binding
 * only when that child is found and otherwise reports its resource name through BindingErrors.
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

import errors.BindingErrors;

public final class AppRoomFloatViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SimpleDraweeView followBackground;

  private AppRoomFloatViewBinding(@NonNull FrameLayout rootView,
      @NonNull SimpleDraweeView followBackground) {
    this.rootView = rootView;
    this.followBackground = followBackground;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppRoomFloatViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppRoomFloatViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false gives the root layout params from parent without attaching it;
    // addView attaches only on request, and then parent must not be null.
    View root = inflater.inflate(R.layout.app_room_float_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppRoomFloatViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you'd least expect.
    // Hopefully, it didn't deter you from viewing the generated sources. :)
    int id;
    missingId: {
      id = R.id.follow_background;
      SimpleDraweeView followBackground = ViewBindings.findChildViewById(rootView, id);
      if (followBackground == null) {
        break missingId;
      }

      // The root is cast, not looked up, so a root that is not a FrameLayout fails here with
      // ClassCastException.
      return new AppRoomFloatViewBinding((FrameLayout) rootView, followBackground);
    }
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
