/*
 * Wraps the portrait video layout, whose root is itself a QiePortraitVideoView, so getRoot and
 * videoView give the same object. inflate reads the layout and passes the root to bind, which does
 * no child lookups and only checks the root for null and casts it.
 */
package com.tencent.tv.qie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.tv.qie.R;
import com.tencent.tv.qie.room.portrait.view.QiePortraitVideoView;

import errors.BindingErrors;

public final class LayoutPortraitVideoBinding implements ViewBinding {
  @NonNull
  private final QiePortraitVideoView rootView;

  @NonNull
  public final QiePortraitVideoView videoView;

  private LayoutPortraitVideoBinding(@NonNull QiePortraitVideoView rootView,
      @NonNull QiePortraitVideoView videoView) {
    this.rootView = rootView;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public QiePortraitVideoView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPortraitVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPortraitVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; addView attaches when asked, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.layout_portrait_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPortraitVideoBinding bind(@NonNull View rootView) {
    // A null root is reported through BindingErrors.fail under the name rootView rather than
    // reaching the cast.
    if (rootView == null) {
      BindingErrors.fail("rootView");
      return null;
    }

    // The cast throws ClassCastException if the layout root is some other view type.
    QiePortraitVideoView videoView = (QiePortraitVideoView) rootView;

    return new LayoutPortraitVideoBinding((QiePortraitVideoView) rootView, videoView);
  }
}
