/*
 * Binds the news_comment_loading_view layout, a FrameLayout root with one required child found by
 * the id loading_view and held as a plain View. inflate builds the tree and passes it to bind,
 * which either returns a holder or reports the missing id.
 */
package com.tencent.tv.qie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.tv.qie.R;

import util.BindingErrors;

public final class NewsCommentLoadingViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View loadingView;

  private NewsCommentLoadingViewBinding(@NonNull FrameLayout rootView, @NonNull View loadingView) {
    this.rootView = rootView;
    this.loadingView = loadingView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsCommentLoadingViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsCommentLoadingViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params only; addView below does the attaching and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.news_comment_loading_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsCommentLoadingViewBinding bind(@NonNull View rootView) {
    // With a single lookup there is no labeled block: the null check leads straight to the error
    // path.
    int id = R.id.loading_view;
    View loadingView = ViewBindings.findChildViewById(rootView, id);
    if (loadingView == null) {
      String missingId = rootView.getResources().getResourceName(id);
      BindingErrors.fail("Missing required view with ID: ".concat(missingId));
      return null;
    }
    // The root must be a FrameLayout or the cast throws ClassCastException.
    return new NewsCommentLoadingViewBinding((FrameLayout) rootView, loadingView);
  }
}
