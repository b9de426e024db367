/*
 * Binds the four required child views of a recommendation layout rooted in a ConstraintLayout: a
 * RecyclerView, two TextViews and a ViewPager. inflate creates the views detached, optionally adds
 * them to a parent, and passes the root to bind. bind resolves each child by id in a fixed order
 * and stops at the first one absent, so one call either yields a binding with every field set or
 * reports exactly one missing id.
 */
package com.tencent.tv.qie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.tencent.tv.qie.R;

import errors.BindingErrors;

public final class PlayerRecommendWidgetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvPlayerRecommendLand;

  @NonNull
  public final TextView tvPlayerRecommend;

  @NonNull
  public final TextView tvPlayerRecommendPortrait;

  @NonNull
  public final ViewPager vpPlayerRecommendPortrait;

  private PlayerRecommendWidgetBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvPlayerRecommendLand, @NonNull TextView tvPlayerRecommend,
      @NonNull TextView tvPlayerRecommendPortrait, @NonNull ViewPager vpPlayerRecommendPortrait) {
    this.rootView = rootView;
    this.rvPlayerRecommendLand = rvPlayerRecommendLand;
    this.tvPlayerRecommend = tvPlayerRecommend;
    this.tvPlayerRecommendPortrait = tvPlayerRecommendPortrait;
    this.vpPlayerRecommendPortrait = vpPlayerRecommendPortrait;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayerRecommendWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with no parent means the root's own layout attributes get no container to build
    // params from; a caller that adds the view later must supply params itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayerRecommendWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.player_recommend_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayerRecommendWidgetBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Lookup order matters for reporting: if both tv_player_recommend and
    // vp_player_recommend_portrait are missing, the block breaks at tv_player_recommend and the
    // ViewPager is never searched, so only the first id appears in the message.
    missingId: {
      id = R.id.rv_player_recommend_land;
      RecyclerView rvPlayerRecommendLand = ViewBindings.findChildViewById(rootView, id);
      if (rvPlayerRecommendLand == null) {
        break missingId;
      }

      id = R.id.tv_player_recommend;
      TextView tvPlayerRecommend = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayerRecommend == null) {
        break missingId;
      }

      id = R.id.tv_player_recommend_portrait;
      TextView tvPlayerRecommendPortrait = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayerRecommendPortrait == null) {
        break missingId;
      }

      id = R.id.vp_player_recommend_portrait;
      ViewPager vpPlayerRecommendPortrait = ViewBindings.findChildViewById(rootView, id);
      if (vpPlayerRecommendPortrait == null) {
        break missingId;
      }

      // All four lookups succeeded by this point, so every non-null field annotation holds; the
      // root cast still throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new PlayerRecommendWidgetBinding((ConstraintLayout) rootView, rvPlayerRecommendLand,
          tvPlayerRecommend, tvPlayerRecommendPortrait, vpPlayerRecommendPortrait);
    }
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
