/*
 * Binds the news_list_empty_view layout, a FrameLayout root whose single required child, looked up
 * by the id loading_view, must be an ImageView. inflate builds the tree and calls bind, which
 * checks that child and wraps both views in a holder with final fields.
 */
package com.tencent.tv.qie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.tv.qie.R;

import util.BindingErrors;

public final class NewsListEmptyViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView loadingView;

  private NewsListEmptyViewBinding(@NonNull FrameLayout rootView, @NonNull ImageView loadingView) {
    this.rootView = rootView;
    this.loadingView = loadingView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsListEmptyViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsListEmptyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent for layout params but never attaches; attachToParent alone decides
    // the addView call.
    View root = inflater.inflate(R.layout.news_list_empty_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsListEmptyViewBinding bind(@NonNull View rootView) {
    int id = R.id.loading_view;
    // The cast runs before the null check; a null result casts without error, while a child of
    // another type throws ClassCastException.
    ImageView loadingView = (ImageView) ViewBindings.findChildViewById(rootView, id);
    if (loadingView == null) {
      String missingId = rootView.getResources().getResourceName(id);
      BindingErrors.fail("Missing required view with ID: ".concat(missingId));
      return null;
    }
    // The root must be a FrameLayout or this cast throws.
    return new NewsListEmptyViewBinding((FrameLayout) rootView, loadingView);
  }
}
