/*
 * Binds the view_news_video_loading layout: a RelativeLayout root holding one ProgressWheel found
 * by id. Both inflate overloads inflate the layout, attach it when asked, and call bind, which
 * either wraps the root and the wheel or reports the missing view_loading id by its resource name.
 */
package com.tencent.tv.qie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pnikosis.materialishprogress.ProgressWheel;
import com.tencent.tv.qie.R;

import util.BindingErrors;

public final class ViewNewsVideoLoadingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ProgressWheel viewLoading;

  private ViewNewsVideoLoadingBinding(@NonNull RelativeLayout rootView,
      @NonNull ProgressWheel viewLoading) {
    this.rootView = rootView;
    this.viewLoading = viewLoading;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNewsVideoLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewNewsVideoLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the parent only shapes layout params; addView attaches afterwards
    // and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_news_video_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewNewsVideoLoadingBinding bind(@NonNull View rootView) {
    // Set before the lookup so the error path after the block can name the child that was not
    // found.
    int id;
    // With only one child, the block exits early only when view_loading is missing; otherwise it
    // returns the binding from inside.
    missingId: {
      id = R.id.view_loading;
      ProgressWheel viewLoading = ViewBindings.findChildViewById(rootView, id);
      if (viewLoading == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new ViewNewsVideoLoadingBinding((RelativeLayout) rootView, viewLoading);
    }
    // Here id can only be R.id.view_loading, turned into its package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
