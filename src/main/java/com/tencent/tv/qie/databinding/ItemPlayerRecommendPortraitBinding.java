/*
 * Same view holder shape as ItemPlayerRecommendBinding, but it inflates
 * item_player_recommend_portrait instead. The root is a RelativeLayout with one SimpleDraweeView
 * and two TextViews, found by the same three ids. inflate delegates to bind, and bind checks each
 * child in order. Because the field names match, a caller can read the image and both texts the
 * same way from either binding class, but the two types are unrelated, so code that handles both
 * needs separate paths.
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

public final class ItemPlayerRecommendPortraitBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SimpleDraweeView sdvPlayerRecommend;

  @NonNull
  public final TextView tvPlayerRecommendName;

  @NonNull
  public final TextView tvPlayerRecommendOnline;

  /**
   * Reached only from bind, after the image and both text views have been found.
   */
  private ItemPlayerRecommendPortraitBinding(@NonNull RelativeLayout rootView,
      @NonNull SimpleDraweeView sdvPlayerRecommend, @NonNull TextView tvPlayerRecommendName,
      @NonNull TextView tvPlayerRecommendOnline) {
    this.rootView = rootView;
    this.sdvPlayerRecommend = sdvPlayerRecommend;
    this.tvPlayerRecommendName = tvPlayerRecommendName;
    this.tvPlayerRecommendOnline = tvPlayerRecommendOnline;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPlayerRecommendPortraitBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: no parent and no attach, so the caller places getRoot() wherever the row
    // belongs.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPlayerRecommendPortraitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Any layout change must keep a RelativeLayout root and these three ids, or bind stops at the
    // first one missing.
    View root = inflater.inflate(R.layout.item_player_recommend_portrait, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPlayerRecommendPortraitBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported.
    int id;
    missingId: {
      // Assigning id before each lookup is what lets a break report the view that failed.
      id = R.id.sdv_player_recommend;
      SimpleDraweeView sdvPlayerRecommend = ViewBindings.findChildViewById(rootView, id);
      if (sdvPlayerRecommend == null) {
        break missingId;
      }

      id = R.id.tv_player_recommend_name;
      TextView tvPlayerRecommendName = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayerRecommendName == null) {
        break missingId;
      }

      id = R.id.tv_player_recommend_online;
      TextView tvPlayerRecommendOnline = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayerRecommendOnline == null) {
        break missingId;
      }

      // The cast assumes the portrait layout's root is a RelativeLayout; a different root type
      // fails here after all the lookups have passed.
      return new ItemPlayerRecommendPortraitBinding((RelativeLayout) rootView, sdvPlayerRecommend,
          tvPlayerRecommendName, tvPlayerRecommendOnline);
    }
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
