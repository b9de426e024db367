/*
 * Binds the news_detail_loading_view layout to a holder with its FrameLayout root and one child
 * View under the id loading_view. Callers use inflate, which ends in bind, or call bind directly
 * on an existing root; the holder keeps those two references and nothing else.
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

public final class NewsDetailLoadingViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View loadingView;

  private NewsDetailLoadingViewBinding(@NonNull FrameLayout rootView, @NonNull View loadingView) {
    this.rootView = rootView;
    this.loadingView = loadingView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsDetailLoadingViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsDetailLoadingViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the check below, so parent, when given, only sets the root's layout
    // params; attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.news_detail_loading_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsDetailLoadingViewBinding bind(@NonNull View rootView) {
    int id = R.id.loading_view;
    View loadingView = ViewBindings.findChildViewById(rootView, id);
    // Only the loading_view lookup can fail here; its resource name goes into the message passed
    // to BindingErrors.fail.
    if (loadingView == null) {
      String missingId = rootView.getResources().getResourceName(id);
      BindingErrors.fail("Missing required view with ID: ".concat(missingId));
      return null;
    }
    return new NewsDetailLoadingViewBinding((FrameLayout) rootView, loadingView);
  }
}
