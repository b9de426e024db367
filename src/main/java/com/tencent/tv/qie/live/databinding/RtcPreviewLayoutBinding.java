/*
 * Wraps a view tree of the rtc_preview_layout layout: a FrameLayout root and four FrameLayout
 * descendants found by id. inflate builds the tree and passes it to bind. bind resolves the four
 * ids in order and constructs the binding only when all exist; otherwise it reports the first
 * missing one through BindingErrors.
 */
package com.tencent.tv.qie.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.tv.qie.live.R;

import util.BindingErrors;

public final class RtcPreviewLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flInjectView;

  @NonNull
  public final FrameLayout flLocalView;

  @NonNull
  public final FrameLayout flRemoteViewLeft;

  @NonNull
  public final FrameLayout flRemoteViewRight;

  private RtcPreviewLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flInjectView, @NonNull FrameLayout flLocalView,
      @NonNull FrameLayout flRemoteViewLeft, @NonNull FrameLayout flRemoteViewRight) {
    this.rootView = rootView;
    this.flInjectView = flInjectView;
    this.flLocalView = flLocalView;
    this.flRemoteViewLeft = flRemoteViewLeft;
    this.flRemoteViewRight = flRemoteViewRight;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RtcPreviewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, so the root is neither given parent layout params
    // nor attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RtcPreviewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by the explicit addView below, not by the inflater, so a true
    // value requires a non-null parent.
    View root = inflater.inflate(R.layout.rtc_preview_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RtcPreviewLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.fl_inject_view;
      // Every field is a FrameLayout, so a view with this id but of another type fails the cast on
      // the generic lookup's result with ClassCastException.
      FrameLayout flInjectView = ViewBindings.findChildViewById(rootView, id);
      if (flInjectView == null) {
        break missingId;
      }

      id = R.id.fl_local_view;
      FrameLayout flLocalView = ViewBindings.findChildViewById(rootView, id);
      if (flLocalView == null) {
        break missingId;
      }

      id = R.id.fl_remote_view_left;
      FrameLayout flRemoteViewLeft = ViewBindings.findChildViewById(rootView, id);
      if (flRemoteViewLeft == null) {
        break missingId;
      }

      id = R.id.fl_remote_view_right;
      FrameLayout flRemoteViewRight = ViewBindings.findChildViewById(rootView, id);
      if (flRemoteViewRight == null) {
        break missingId;
      }

      // The cast requires a FrameLayout root.
      return new RtcPreviewLayoutBinding((FrameLayout) rootView, flInjectView, flLocalView,
          flRemoteViewLeft, flRemoteViewRight);
    }
    // If fl_inject_view and fl_local_view resolve but fl_remote_view_left does not, id holds
    // R.id.fl_remote_view_left here, and fl_remote_view_right is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.reportMissingView("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
