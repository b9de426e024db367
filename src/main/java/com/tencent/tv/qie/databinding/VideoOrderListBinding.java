/*
 * Binds the video_order_list layout, which has a FrameLayout root. The binding holds a
 * RecyclerView and an empty-state TextView. inflate creates the tree and bind looks up both
 * children in turn. The binding is built only when both are present; the first absent one is named
 * through BindingErrors.fail.
 */
package com.tencent.tv.qie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.tv.qie.R;

import util.BindingErrors;

public final class VideoOrderListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The field name matches the mVideoOrderRcview resource ID exactly, including its prefix.
   */
  @NonNull
  public final RecyclerView mVideoOrderRcview;

  /**
   * Kept alongside the list so callers can switch between the list and this text when there are no
   * entries.
   */
  @NonNull
  public final TextView tvEmptyData;

  private VideoOrderListBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView mVideoOrderRcview, @NonNull TextView tvEmptyData) {
    this.rootView = rootView;
    this.mVideoOrderRcview = mVideoOrderRcview;
    this.tvEmptyData = tvEmptyData;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoOrderListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoOrderListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false. If attachToParent is true, the view is added to parent
    // afterwards, which then must be non-null.
    View root = inflater.inflate(R.layout.video_order_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoOrderListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This is the first lookup. If it fails, tv_empty_data is never checked.
      id = R.id.mVideoOrderRcview;
      RecyclerView mVideoOrderRcview = ViewBindings.findChildViewById(rootView, id);
      if (mVideoOrderRcview == null) {
        break missingId;
      }

      id = R.id.tv_empty_data;
      TextView tvEmptyData = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyData == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException.
      return new VideoOrderListBinding((FrameLayout) rootView, mVideoOrderRcview, tvEmptyData);
    }
    // Converts the failed numeric ID into its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
