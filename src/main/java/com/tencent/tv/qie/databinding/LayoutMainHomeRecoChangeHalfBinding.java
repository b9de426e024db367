/*
 * Wraps one inflated layout, a FrameLayout root that holds a TextView and an ImageView, and
 * exposes those two views as final fields so callers can use them without their own lookups. Both
 * inflate methods build the view tree and pass it to bind. bind finds each child by id and only
 * then calls the private constructor, so a built instance never has a null field. A caller that
 * already has the view calls bind directly.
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

public final class LayoutMainHomeRecoChangeHalfBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView mChange;

  @NonNull
  public final ImageView mRefresh;

  private LayoutMainHomeRecoChangeHalfBinding(@NonNull FrameLayout rootView,
      @NonNull TextView mChange, @NonNull ImageView mRefresh) {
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
  public static LayoutMainHomeRecoChangeHalfBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMainHomeRecoChangeHalfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can give the root layout params; attaching is done
    // by hand below, so passing attachToParent as true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.layout_main_home_reco_change_half, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMainHomeRecoChangeHalfBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its id, so a break leaves id naming the view that failed; if
    // mChange resolves but mRefresh does not, the message names mRefresh's resource.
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

      return new LayoutMainHomeRecoChangeHalfBinding((FrameLayout) rootView, mChange, mRefresh);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
