/*
 * Binds view_player_lock_widget, a RelativeLayout holding one ImageView, to a typed object.
 * inflate builds the tree and bind looks the image up by ID, returning a binding only when it is
 * found.
 */
package com.tencent.tv.qie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.tv.qie.R;

import n4.BindingErrors;

public final class ViewPlayerLockWidgetBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView playerLockImage;

  private ViewPlayerLockWidgetBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView playerLockImage) {
    this.rootView = rootView;
    this.playerLockImage = playerLockImage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPlayerLockWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPlayerLockWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only, and attaching is done by addView below, so parent must
    // be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.view_player_lock_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPlayerLockWidgetBinding bind(@NonNull View rootView) {
    int id;
    // There is one lookup, so either player_lock_image is found and the binding returned, or the
    // break sends its ID to the failure report.
    missingId: {
      id = R.id.player_lock_image;
      ImageView playerLockImage = ViewBindings.findChildViewById(rootView, id);
      if (playerLockImage == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a RelativeLayout.
      return new ViewPlayerLockWidgetBinding((RelativeLayout) rootView, playerLockImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
