/*
 * Binds the more_popwindow layout, whose root is a ScrollView, to three TextViews exposed as
 * fullIv, lightIv and remindIv. inflate builds the tree, and bind finds the three IDs in order,
 * constructing the binding only when all exist. getRoot returns the ScrollView itself, typed so
 * callers need no cast.
 */
package com.tencent.tv.qie.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.tv.qie.live.R;

import util.BindingErrors;

public final class MorePopwindowBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView fullIv;

  @NonNull
  public final TextView lightIv;

  @NonNull
  public final TextView remindIv;

  private MorePopwindowBinding(@NonNull ScrollView rootView, @NonNull TextView fullIv,
      @NonNull TextView lightIv, @NonNull TextView remindIv) {
    this.rootView = rootView;
    this.fullIv = fullIv;
    this.lightIv = lightIv;
    this.remindIv = remindIv;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static MorePopwindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MorePopwindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; whether the root is added to it is decided by
    // attachToParent below.
    View root = inflater.inflate(R.layout.more_popwindow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MorePopwindowBinding bind(@NonNull View rootView) {
    int id;
    // On a break, id still holds the first ID that was not found. If full_iv and light_iv resolve
    // but remind_iv does not, the message names remind_iv.
    missingId: {
      id = R.id.full_iv;
      TextView fullIv = ViewBindings.findChildViewById(rootView, id);
      if (fullIv == null) {
        break missingId;
      }

      id = R.id.light_iv;
      TextView lightIv = ViewBindings.findChildViewById(rootView, id);
      if (lightIv == null) {
        break missingId;
      }

      id = R.id.remind_iv;
      TextView remindIv = ViewBindings.findChildViewById(rootView, id);
      if (remindIv == null) {
        break missingId;
      }

      // The ScrollView cast matches the layout's root type; a different root throws
      // ClassCastException.
      return new MorePopwindowBinding((ScrollView) rootView, fullIv, lightIv, remindIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
