/*
 * Binds the item_rank_fan_portrait layout, exposing the same four fields as the item_rank_fan
 * binding: two TintTextViews, a SimpleDraweeView and a TextView, under a RelativeLayout root.
 * Because the two layouts share the ids rank_contribute, rank_ic, rank_name and tv_num, the same
 * id constants resolve in either layout. The two inflate overloads end in bind, which finds the
 * four ids in order and builds the binding only when all are present.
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

public final class ItemRankFanPortraitBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Stays a TintTextView here too, so code written against either rank binding can handle this
   * field the same way.
   */
  @NonNull
  public final TintTextView rankContribute;

  @NonNull
  public final SimpleDraweeView rankIc;

  @NonNull
  public final TintTextView rankName;

  @NonNull
  public final TextView tvNum;

  private ItemRankFanPortraitBinding(@NonNull RelativeLayout rootView,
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
  public static ItemRankFanPortraitBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflate; with no parent, the root gets no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRankFanPortraitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Only the layout resource differs from the item_rank_fan binding; the parent supplies layout
    // params, and attaching is left to addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_rank_fan_portrait, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRankFanPortraitBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Same lookup order as the item_rank_fan binding; if tv_num is the only missing view, the
    // three earlier lookups succeed and the block is left with id set to R.id.tv_num.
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

      // The cast requires the portrait layout's root element to be a RelativeLayout as well.
      return new ItemRankFanPortraitBinding((RelativeLayout) rootView, rankContribute, rankIc,
          rankName, tvNum);
    }
    // id holds the failed lookup's id, which is turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.reportMissingView("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
