/*
 * Binds the item_rank_front layout to final fields for its four required children under a
 * RelativeLayout root; the view types match the other four-view rank bindings here. Inflation
 * flows from inflate(inflater) to inflate(inflater, null, false) to bind, and bind alone decides
 * whether an instance is created. Each child is looked up by id in turn. The first miss skips the
 * constructor and reports that id instead.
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

public final class ItemRankFrontBinding implements ViewBinding {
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

  private ItemRankFrontBinding(@NonNull RelativeLayout rootView,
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
  public static ItemRankFrontBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root is left unattached and gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRankFrontBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_rank_front, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRankFrontBinding bind(@NonNull View rootView) {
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

      // The cast assumes the layout root is a RelativeLayout; any other root type throws
      // ClassCastException here even though every child was found.
      return new ItemRankFrontBinding((RelativeLayout) rootView, rankContribute, rankIc, rankName,
          tvNum);
    }
    // Only reached by a break: if rank_ic and tv_num were both missing, id still holds rank_ic's
    // id, since lookups stop at the first miss.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
