/*
 * Binds the item_rank_fan layout: two TintTextViews (rankContribute and rankName), a
 * SimpleDraweeView named rankIc and a TextView named tvNum, under a RelativeLayout root. Either
 * inflate overload hands its root to bind. bind looks up the four ids in order and builds the
 * binding only once every one of them is found.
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

public final class ItemRankFanBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as TintTextView rather than TextView, so the tint-aware widget's own methods are
   * reachable without a cast.
   */
  @NonNull
  public final TintTextView rankContribute;

  @NonNull
  public final SimpleDraweeView rankIc;

  @NonNull
  public final TintTextView rankName;

  @NonNull
  public final TextView tvNum;

  private ItemRankFanBinding(@NonNull RelativeLayout rootView,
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
  public static ItemRankFanBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is returned detached and without parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRankFanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent shapes the root's layout params, while attaching is done by addView below;
    // attachToParent true with a null parent fails there.
    View root = inflater.inflate(R.layout.item_rank_fan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRankFanBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup assigns id first, so leaving the block leaves id naming the view that was not
    // found; e.g. with rank_contribute and rank_ic present but rank_name absent, rank_name is
    // reported and tv_num is never looked up.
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

      // The cast requires the root element of item_rank_fan to be a RelativeLayout.
      return new ItemRankFanBinding((RelativeLayout) rootView, rankContribute, rankIc, rankName,
          tvNum);
    }
    // getResourceName maps the failed id to a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.reportMissingView("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
