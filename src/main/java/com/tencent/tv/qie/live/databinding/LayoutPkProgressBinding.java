/*
 * Binds the layout_pk_progress layout: a RelativeLayout root with an ImageView and two
 * ProgressView instances for left and right. bind resolves mLight, then progress_left, then
 * progress_right, and constructs the binding once all three are present. Otherwise it reports the
 * first missing ID.
 */
package com.tencent.tv.qie.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.tv.qie.live.R;

import errors.BindingErrors;

import tv.douyu.giftpk.ProgressView;

public final class LayoutPkProgressBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView mLight;

  /**
   * progressLeft and progressRight share one view type and differ only by ID, so swapping the two
   * IDs in the layout swaps the fields without any error.
   */
  @NonNull
  public final ProgressView progressLeft;

  @NonNull
  public final ProgressView progressRight;

  private LayoutPkProgressBinding(@NonNull RelativeLayout rootView, @NonNull ImageView mLight,
      @NonNull ProgressView progressLeft, @NonNull ProgressView progressRight) {
    this.rootView = rootView;
    this.mLight = mLight;
    this.progressLeft = progressLeft;
    this.progressRight = progressRight;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPkProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPkProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent does not change what is returned: the new RelativeLayout root is bound in
    // both cases.
    View root = inflater.inflate(R.layout.layout_pk_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPkProgressBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.mLight;
      ImageView mLight = ViewBindings.findChildViewById(rootView, id);
      if (mLight == null) {
        break missingId;
      }

      id = R.id.progress_left;
      // A view found under progress_left that is not a ProgressView throws ClassCastException on
      // assignment rather than giving a missing-ID report.
      ProgressView progressLeft = ViewBindings.findChildViewById(rootView, id);
      if (progressLeft == null) {
        break missingId;
      }

      id = R.id.progress_right;
      ProgressView progressRight = ViewBindings.findChildViewById(rootView, id);
      if (progressRight == null) {
        break missingId;
      }

      return new LayoutPkProgressBinding((RelativeLayout) rootView, mLight, progressLeft,
          progressRight);
    }
    // Reached only through a break, so id always holds the ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
