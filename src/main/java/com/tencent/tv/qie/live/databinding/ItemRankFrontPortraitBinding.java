/*
 * Wraps the item_rank_front_portrait layout, exposing its RelativeLayout root and four required
 * children as final fields of the same types as the other four-view rank bindings. The inflate
 * overloads only create the tree and delegate to bind, which resolves rank_contribute, rank_ic,
 * rank_name and tv_num in that order. The private constructor is reachable only from bind, and
 * only after every lookup has succeeded.
 */
package com.tencent.tv.qie.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bilibili.magicasakura.widgets.TintTextView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.tv.qie.live.R;

import util.BindingErrors;

public final class ItemRankFrontPortraitBinding implements ViewBinding {
  /**
   * Kept private; getRoot is its only accessor and returns it typed as RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TintTextView rankContribute;

  @NonNull
  public final SimpleDraweeView rankIc;

  @NonNull
  public final TintTextView rankName;

  @NonNull
  public final TextView tvNum;

  private ItemRankFrontPortraitBinding(@NonNull RelativeLayout rootView,
      @NonNull TintTextView rankContribute, @NonNull SimpleDraweeView rankIc,
      @NonNull TintTextView rankName, @NonNull TextView tvNum) {
    this.rootView = rootView;
    this.rankContribute = rankContribute;
    this.rankIc = rankIc;
    this.rankName = rankName;
    this.tvNum = tvNum;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRankFrontPortraitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRankFrontPortraitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed for layout params but attachToParent is false, so the returned view is
    // the layout root rather than the parent, which bind requires.
    View root = inflater.inflate(R.layout.item_rank_front_portrait, parent, false);
    if (attachToParent) {
      // NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRankFrontPortraitBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required view that is missing; id then names it.
    int id;
    missingId: {
      id = R.id.rank_contribute;
      TintTextView rankContribute = ViewBindings.findChildViewById(rootView, id);
      if (rankContribute == null) {
        break missingId;
      }

      id = R.id.rank_ic;
      SimpleDraweeView rankIc = ViewBindings.findChildViewById(rootView, id);
      if (rankIc == null) {
        break missingId;
      }

      id = R.id.rank_name;
      TintTextView rankName = ViewBindings.findChildViewById(rootView, id);
      if (rankName == null) {
        break missingId;
      }

      id = R.id.tv_num;
      TextView tvNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNum == null) {
        break missingId;
      }

      return new ItemRankFrontPortraitBinding((RelativeLayout) rootView, rankContribute, rankIc,
          rankName, tvNum);
    }
    // Runs only after a break; getResourceName turns the failing id into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
