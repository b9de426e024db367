/*
 * Binds an empty-state rank layout made of a LinearLayout root and an ImageView found beneath it
 * by id. bind performs one id lookup and otherwise reuses the root, reporting the image's id if it
 * is missing.
 */
package com.tencent.tv.qie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.tv.qie.R;

import errors.BindingErrors;

public final class RankEmptyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView emptyImg;

  /**
   * Refers to the same LinearLayout object as rootView, so a change made through one field
   * (visibility, padding, children) shows through the other.
   */
  @NonNull
  public final LinearLayout rankEmptyLayout;

  private RankEmptyBinding(@NonNull LinearLayout rootView, @NonNull ImageView emptyImg,
      @NonNull LinearLayout rankEmptyLayout) {
    this.rootView = rootView;
    this.emptyImg = emptyImg;
    this.rankEmptyLayout = rankEmptyLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RankEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RankEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.rank_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RankEmptyBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.empty_img;
      ImageView emptyImg = ViewBindings.findChildViewById(rootView, id);
      if (emptyImg == null) {
        break missingId;
      }

      // findChildViewById only searches below the view it starts from, so the root's own id cannot
      // be found that way; the root is cast instead, and the cast throws ClassCastException if it
      // is not a LinearLayout.
      LinearLayout rankEmptyLayout = (LinearLayout) rootView;

      return new RankEmptyBinding((LinearLayout) rootView, emptyImg, rankEmptyLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
