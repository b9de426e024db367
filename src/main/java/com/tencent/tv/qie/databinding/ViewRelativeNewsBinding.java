/*
 * Binds a layout with a LinearLayout root and two required children, a LinearLayout and a
 * RelativeLayout. inflate builds the view tree and hands it to bind, which looks up both by id and
 * builds the binding only when both exist. Otherwise it reports the first missing id through
 * BindingErrors.fail.
 */
package com.tencent.tv.qie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.tv.qie.R;

import util.BindingErrors;

public final class ViewRelativeNewsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout newsContainer;

  @NonNull
  public final RelativeLayout newsTop;

  private ViewRelativeNewsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout newsContainer, @NonNull RelativeLayout newsTop) {
    this.rootView = rootView;
    this.newsContainer = newsContainer;
    this.newsTop = newsTop;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRelativeNewsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRelativeNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_relative_news, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRelativeNewsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.news_container;
      // The generic result is checked against LinearLayout at this assignment, so a view of
      // another class with this id throws ClassCastException.
      LinearLayout newsContainer = ViewBindings.findChildViewById(rootView, id);
      if (newsContainer == null) {
        break missingId;
      }

      id = R.id.news_top;
      RelativeLayout newsTop = ViewBindings.findChildViewById(rootView, id);
      if (newsTop == null) {
        break missingId;
      }

      // Both lookups succeeded by this point; the root cast needs a LinearLayout.
      return new ViewRelativeNewsBinding((LinearLayout) rootView, newsContainer, newsTop);
    }
    // If news_container is missing, news_top is never looked up and the message names
    // news_container.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
