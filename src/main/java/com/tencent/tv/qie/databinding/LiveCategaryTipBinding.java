/*
 * Binds a small FrameLayout layout whose only required child is one ImageView, reached through
 * inflate or bind in the same way as the other bindings here.
 */
package com.tencent.tv.qie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.tv.qie.R;

public final class LiveCategaryTipBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView tipImg;

  private LiveCategaryTipBinding(@NonNull FrameLayout rootView, @NonNull ImageView tipImg) {
    this.rootView = rootView;
    this.tipImg = tipImg;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveCategaryTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveCategaryTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.live_categary_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveCategaryTipBinding bind(@NonNull View rootView) {
    // With a single view to check, bind needs no labeled block: a failed lookup throws at once,
    // and the message names the tipImg resource.
    ImageView tipImg = rootView.findViewById(R.id.tipImg);
    if (tipImg == null) {
      int id = R.id.tipImg;
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The root is cast to FrameLayout, so a layout with another root type fails here with
    // ClassCastException rather than the missing-view error.
    return new LiveCategaryTipBinding((FrameLayout) rootView, tipImg);
  }
}
