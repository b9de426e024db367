/*
 * Binds R.layout.layout_tv_empty, a FrameLayout root with a loading LinearLayout, a ProgressBar
 * and a text label below it. bind finds these three by ID in the order loading_progress,
 * loading_text, mLoading and wraps them with the root. The first one absent is named in the
 * BindingErrors.fail message.
 */
package com.tencent.tv.qie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.tv.qie.R;

import util.BindingErrors;

public final class LayoutTvEmptyBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ProgressBar loadingProgress;

  @NonNull
  public final TextView loadingText;

  @NonNull
  public final LinearLayout mLoading;

  private LayoutTvEmptyBinding(@NonNull FrameLayout rootView, @NonNull ProgressBar loadingProgress,
      @NonNull TextView loadingText, @NonNull LinearLayout mLoading) {
    this.rootView = rootView;
    this.loadingProgress = loadingProgress;
    this.loadingText = loadingText;
    this.mLoading = mLoading;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTvEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached; the caller adds getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTvEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the returned root is the FrameLayout rather than parent.
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_tv_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTvEmptyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.loading_progress;
      ProgressBar loadingProgress = ViewBindings.findChildViewById(rootView, id);
      if (loadingProgress == null) {
        break missingId;
      }

      id = R.id.loading_text;
      TextView loadingText = ViewBindings.findChildViewById(rootView, id);
      if (loadingText == null) {
        break missingId;
      }

      id = R.id.mLoading;
      LinearLayout mLoading = ViewBindings.findChildViewById(rootView, id);
      if (mLoading == null) {
        break missingId;
      }

      // The cast requires the layout root to be a FrameLayout.
      return new LayoutTvEmptyBinding((FrameLayout) rootView, loadingProgress, loadingText,
          mLoading);
    }
    // id still holds the ID of the failed lookup, for example R.id.mLoading when only that view is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
