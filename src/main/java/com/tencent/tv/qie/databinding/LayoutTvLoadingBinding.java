/*
 * Binds the views of the layout_tv_loading layout into typed fields. inflate builds the view tree
 * from the resource and passes it to bind, which looks up five required child views by ID and
 * hands them, with the FrameLayout root, to the private constructor. A caller either inflates here
 * or binds a tree it already has. In both cases every field is set once and never changed.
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

public final class LayoutTvLoadingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ProgressBar loadingProgress;

  @NonNull
  public final TextView loadingText;

  @NonNull
  public final View mEnd;

  @NonNull
  public final LinearLayout mLoading;

  @NonNull
  public final TextView mNotFound;

  private LayoutTvLoadingBinding(@NonNull FrameLayout rootView,
      @NonNull ProgressBar loadingProgress, @NonNull TextView loadingText, @NonNull View mEnd,
      @NonNull LinearLayout mLoading, @NonNull TextView mNotFound) {
    this.rootView = rootView;
    this.loadingProgress = loadingProgress;
    this.loadingText = loadingText;
    this.mEnd = mEnd;
    this.mLoading = mLoading;
    this.mNotFound = mNotFound;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTvLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating without a parent gives the root no layout params from a container, and the tree is
    // left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTvLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false for attaching, so the parent only supplies layout params.
    // Attaching is done by hand below, which means attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_tv_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTvLoadingBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the last ID looked up, so breaking out of this block leaves it naming the
    // first view, in the order below, that was not found.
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

      id = R.id.mEnd;
      View mEnd = ViewBindings.findChildViewById(rootView, id);
      if (mEnd == null) {
        break missingId;
      }

      id = R.id.mLoading;
      LinearLayout mLoading = ViewBindings.findChildViewById(rootView, id);
      if (mLoading == null) {
        break missingId;
      }

      id = R.id.mNotFound;
      TextView mNotFound = ViewBindings.findChildViewById(rootView, id);
      if (mNotFound == null) {
        break missingId;
      }

      return new LayoutTvLoadingBinding((FrameLayout) rootView, loadingProgress, loadingText, mEnd,
          mLoading, mNotFound);
    }
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
