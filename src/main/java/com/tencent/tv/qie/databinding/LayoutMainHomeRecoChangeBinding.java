/*
 * Binds the layout_main_home_reco_change layout, a FrameLayout holding a text view and an image
 * view, to typed fields. inflate creates the layout without attaching it, optionally adds it to a
 * parent, and then calls bind. bind finds mChange and then mRefresh by id, and it throws with the
 * resource name of whichever is missing first.
 */
package com.tencent.tv.qie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.tv.qie.R;

public final class LayoutMainHomeRecoChangeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView mChange;

  @NonNull
  public final ImageView mRefresh;

  /**
   * Private; instances come only from bind once both children have been found.
   */
  private LayoutMainHomeRecoChangeBinding(@NonNull FrameLayout rootView, @NonNull TextView mChange,
      @NonNull ImageView mRefresh) {
    this.rootView = rootView;
    this.mChange = mChange;
    this.mRefresh = mRefresh;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMainHomeRecoChangeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMainHomeRecoChangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; attachment happens below, and only when
    // requested, with a non-null parent.
    View root = inflater.inflate(R.layout.layout_main_home_reco_change, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMainHomeRecoChangeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A break skips the return, leaving id set to the lookup that failed for the message below. If
    // both views are missing, only mChange is reported.
    missingId: {
      id = R.id.mChange;
      TextView mChange = rootView.findViewById(id);
      if (mChange == null) {
        break missingId;
      }

      id = R.id.mRefresh;
      ImageView mRefresh = rootView.findViewById(id);
      if (mRefresh == null) {
        break missingId;
      }

      // Casting the root requires the layout's top element to be a FrameLayout.
      return new LayoutMainHomeRecoChangeBinding((FrameLayout) rootView, mChange, mRefresh);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
