/*
 * Wraps a layout whose root is itself a NewsWebView, so no child lookup is needed: bind casts the
 * root and stores it twice, as rootView and as wbNews.
 */
package com.tencent.tv.qie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.tv.qie.R;
import com.tencent.tv.qie.news.widght.NewsWebView;

import errors.BindingErrors;

public final class ItemNewsDetailsH5Binding implements ViewBinding {
  @NonNull
  private final NewsWebView rootView;

  /**
   * Same instance as rootView, so getRoot() and wbNews refer to one web view.
   */
  @NonNull
  public final NewsWebView wbNews;

  private ItemNewsDetailsH5Binding(@NonNull NewsWebView rootView,
      @NonNull NewsWebView wbNews) {
    this.rootView = rootView;
    this.wbNews = wbNews;
  }

  @Override
  @NonNull
  public NewsWebView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNewsDetailsH5Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNewsDetailsH5Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_news_details_h5, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNewsDetailsH5Binding bind(@NonNull View rootView) {
    // Unlike the other bindings there is no id to look up, so the only check is for a null root,
    // reported with the text rootView.
    if (rootView == null) {
      BindingErrors.report("rootView");
      return null;
    }

    // Throws ClassCastException if the root is not a NewsWebView.
    NewsWebView wbNews = (NewsWebView) rootView;

    return new ItemNewsDetailsH5Binding((NewsWebView) rootView, wbNews);
  }
}
