/*
 * Maps the item_rank_front_new layout to typed references for nine required children of its
 * RelativeLayout root: image views, text views, a SimpleDraweeView, a LinearLayout and a nested
 * RelativeLayout. inflate always goes through bind, which checks the ids in the order iv_level,
 * rank_contribute, rank_ic, rank_info_lin, rank_name, rank_num, rank_state, rl_rank, tv_num. It
 * builds the instance only after all nine are present. Every field is final, so the result stays
 * bound to that one tree.
 */
package com.tencent.tv.qie.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.tv.qie.live.R;

import util.BindingErrors;

public final class ItemRankFrontNewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivLevel;

  @NonNull
  public final TextView rankContribute;

  @NonNull
  public final SimpleDraweeView rankIc;

  @NonNull
  public final LinearLayout rankInfoLin;

  @NonNull
  public final TextView rankName;

  @NonNull
  public final ImageView rankNum;

  @NonNull
  public final ImageView rankState;

  /**
   * A nested RelativeLayout child found by id, distinct from the root that getRoot returns.
   */
  @NonNull
  public final RelativeLayout rlRank;

  @NonNull
  public final TextView tvNum;

  private ItemRankFrontNewBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivLevel,
      @NonNull TextView rankContribute, @NonNull SimpleDraweeView rankIc,
      @NonNull LinearLayout rankInfoLin, @NonNull TextView rankName, @NonNull ImageView rankNum,
      @NonNull ImageView rankState, @NonNull RelativeLayout rlRank, @NonNull TextView tvNum) {
    this.rootView = rootView;
    this.ivLevel = ivLevel;
    this.rankContribute = rankContribute;
    this.rankIc = rankIc;
    this.rankInfoLin = rankInfoLin;
    this.rankName = rankName;
    this.rankNum = rankNum;
    this.rankState = rankState;
    this.rlRank = rlRank;
    this.tvNum = tvNum;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRankFrontNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRankFrontNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is forced to false so this returns the inflated root itself; the parent, if
    // any, still supplies layout params, and attaching happens below.
    View root = inflater.inflate(R.layout.item_rank_front_new, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true, otherwise this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRankFrontNewBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required view that is missing; id then names it.
    int id;
    missingId: {
      id = R.id.iv_level;
      ImageView ivLevel = ViewBindings.findChildViewById(rootView, id);
      if (ivLevel == null) {
        break missingId;
      }

      id = R.id.rank_contribute;
      TextView rankContribute = ViewBindings.findChildViewById(rootView, id);
      if (rankContribute == null) {
        break missingId;
      }

      id = R.id.rank_ic;
      SimpleDraweeView rankIc = ViewBindings.findChildViewById(rootView, id);
      if (rankIc == null) {
        break missingId;
      }

      id = R.id.rank_info_lin;
      LinearLayout rankInfoLin = ViewBindings.findChildViewById(rootView, id);
      if (rankInfoLin == null) {
        break missingId;
      }

      id = R.id.rank_name;
      TextView rankName = ViewBindings.findChildViewById(rootView, id);
      if (rankName == null) {
        break missingId;
      }

      id = R.id.rank_num;
      ImageView rankNum = ViewBindings.findChildViewById(rootView, id);
      if (rankNum == null) {
        break missingId;
      }

      id = R.id.rank_state;
      ImageView rankState = ViewBindings.findChildViewById(rootView, id);
      if (rankState == null) {
        break missingId;
      }

      id = R.id.rl_rank;
      RelativeLayout rlRank = ViewBindings.findChildViewById(rootView, id);
      if (rlRank == null) {
        break missingId;
      }

      // Checked last, so a tree lacking only tv_num still runs eight successful lookups before the
      // break.
      id = R.id.tv_num;
      TextView tvNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNum == null) {
        break missingId;
      }

      // Narrowing the root to RelativeLayout throws ClassCastException if the layout root is any
      // other type.
      return new ItemRankFrontNewBinding((RelativeLayout) rootView, ivLevel, rankContribute,
          rankIc, rankInfoLin, rankName, rankNum, rankState, rlRank, tvNum);
    }
    // id holds the first id whose lookup failed; for a tree missing both rank_name and rl_rank,
    // the message names rank_name.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
