/*
 * Wraps the fl_cloud_video_view layout, whose root is itself a TXCloudVideoView with no ID-bound
 * children, so the holder carries only that root. inflate delegates to bind, which checks the root
 * for null and casts it.
 */
package com.tencent.tv.qie.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.rtmp.ui.TXCloudVideoView;
import com.tencent.tv.qie.live.R;

import errors.BindingErrors;

/**
 * FlCloudVideoViewBinding binding for R.layout.fl_cloud_video_view
 *
 */
public final class FlCloudVideoViewBinding implements ViewBinding {
  @NonNull
  private final TXCloudVideoView rootView;

  private FlCloudVideoViewBinding(@NonNull TXCloudVideoView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TXCloudVideoView getRoot() {
    return rootView;
  }

  @NonNull
  public static FlCloudVideoViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FlCloudVideoViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fl_cloud_video_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FlCloudVideoViewBinding bind(@NonNull View rootView) {
    // With no children to look up, the only check is for a null root, reported through
    // BindingErrors under the parameter name.
    if (rootView == null) {
      BindingErrors.fail("rootView");
      return null;
    }

    // The cast throws ClassCastException if the supplied view is not a TXCloudVideoView.
    return new FlCloudVideoViewBinding((TXCloudVideoView) rootView);
  }
}
