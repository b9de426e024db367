/*
 * Gives typed access to the four required child views of the item_rank_fan_recorder layout, whose
 * root must be a RelativeLayout. Both inflate overloads build the view tree and pass its root to
 * bind, and bind can also be called directly on a tree inflated elsewhere. bind looks the children
 * up by id in a fixed order. Only when all four are found does it hand them to the private
 * constructor, so an instance never holds a partial set. Every reference is final and tied to that
 * one tree.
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

public final class ItemRankFanRecorderBinding implements ViewBinding {
  /**
   * Private, so callers reach the root only through getRoot, which returns it typed as
   * RelativeLayout.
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

  private ItemRankFanRecorderBinding(@NonNull RelativeLayout rootView,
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
  public static ItemRankFanRecorderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRankFanRecorderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so the returned view is the layout root that bind needs,
    // not the parent; passing the parent still lets its layout params apply.
    View root = inflater.inflate(R.layout.item_rank_fan_recorder, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRankFanRecorderBinding bind(@NonNull View rootView) {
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

      return new ItemRankFanRecorderBinding((RelativeLayout) rootView, rankContribute, rankIc,
          rankName, tvNum);
    }
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
