/*
 * Binds the layout_main_home_reco_news layout: a LinearLayout root holding a SimpleDraweeView and
 * a TextView. inflate builds the tree and passes the root to bind, which looks up ivNews and
 * tvNews below the root and uses the root itself as mRefresh. mRefresh and getRoot therefore
 * return the same LinearLayout.
 */
package com.tencent.tv.qie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.tv.qie.R;

import util.BindingErrors;

public final class LayoutMainHomeRecoNewsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SimpleDraweeView ivNews;

  @NonNull
  public final LinearLayout mRefresh;

  @NonNull
  public final TextView tvNews;

  private LayoutMainHomeRecoNewsBinding(@NonNull LinearLayout rootView,
      @NonNull SimpleDraweeView ivNews, @NonNull LinearLayout mRefresh,
      @NonNull TextView tvNews) {
    this.rootView = rootView;
    this.ivNews = ivNews;
    this.mRefresh = mRefresh;
    this.tvNews = tvNews;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMainHomeRecoNewsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMainHomeRecoNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_main_home_reco_news, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMainHomeRecoNewsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // ivNews is searched first, so if it is absent the block exits with id = R.id.iv_news.
      id = R.id.iv_news;
      SimpleDraweeView ivNews = ViewBindings.findChildViewById(rootView, id);
      if (ivNews == null) {
        break missingId;
      }

      // This cast sits between the two lookups: a missing iv_news is reported before a root of the
      // wrong type could throw ClassCastException, while a missing tv_news is found only after the
      // cast succeeds.
      LinearLayout mRefresh = (LinearLayout) rootView;

      id = R.id.tv_news;
      TextView tvNews = ViewBindings.findChildViewById(rootView, id);
      if (tvNews == null) {
        break missingId;
      }

      return new LayoutMainHomeRecoNewsBinding((LinearLayout) rootView, ivNews, mRefresh, tvNews);
    }
    // Converts the saved ID into its package:id/name form so the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
