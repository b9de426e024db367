/*
 * Binds the item_news_details_related_news layout, a RelativeLayout with a cover image, a title
 * and an update time, to typed fields. inflate creates the tree and passes it to bind, which finds
 * each required child by id and builds the holder only if all are present; rlNews is the root
 * itself, the same object getRoot returns.
 */
package com.tencent.tv.qie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.tv.qie.R;

import util.BindingErrors;

public final class ItemNewsDetailsRelatedNewsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SimpleDraweeView ivCover;

  @NonNull
  public final RelativeLayout rlNews;

  @NonNull
  public final TextView tvNewsTitle;

  @NonNull
  public final TextView tvUpdateTime;

  private ItemNewsDetailsRelatedNewsBinding(@NonNull RelativeLayout rootView,
      @NonNull SimpleDraweeView ivCover, @NonNull RelativeLayout rlNews,
      @NonNull TextView tvNewsTitle, @NonNull TextView tvUpdateTime) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.rlNews = rlNews;
    this.tvNewsTitle = tvNewsTitle;
    this.tvUpdateTime = tvUpdateTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNewsDetailsRelatedNewsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNewsDetailsRelatedNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the root; a non-null parent still supplies
    // layout params, and the addView below does the attaching.
    View root = inflater.inflate(R.layout.item_news_details_related_news, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNewsDetailsRelatedNewsBinding bind(@NonNull View rootView) {
    int id;
    // Leaving this block with break skips the constructor and falls through to the failure path,
    // with id holding the view that was not found; for example, it holds R.id.tv_news_title when
    // the cover exists but the title does not.
    missingId: {
      id = R.id.iv_cover;
      SimpleDraweeView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      RelativeLayout rlNews = (RelativeLayout) rootView;

      id = R.id.tv_news_title;
      TextView tvNewsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNewsTitle == null) {
        break missingId;
      }

      id = R.id.tv_update_time;
      TextView tvUpdateTime = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdateTime == null) {
        break missingId;
      }

      return new ItemNewsDetailsRelatedNewsBinding((RelativeLayout) rootView, ivCover, rlNews,
          tvNewsTitle, tvUpdateTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
