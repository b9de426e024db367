/*
 * Binds a RelativeLayout item that contains one RecyclerView found by rv_star_rank. The
 * constructor is private, so instances come only from bind; inflate builds the view from its
 * layout and then delegates to bind.
 */
package com.tencent.tv.qie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.tv.qie.R;

import errors.BindingErrors;

public final class ItemRecoRankStarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView rvStarRank;

  private ItemRecoRankStarBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView rvStarRank) {
    this.rootView = rootView;
    this.rvStarRank = rvStarRank;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecoRankStarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecoRankStarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout params; when attachToParent is true, addView attaches the
    // root afterwards and throws NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.item_reco_rank_star, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecoRankStarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rv_star_rank;
      RecyclerView rvStarRank = ViewBindings.findChildViewById(rootView, id);
      if (rvStarRank == null) {
        break missingId;
      }

      return new ItemRecoRankStarBinding((RelativeLayout) rootView, rvStarRank);
    }
    // Reached only through the break, with id still set to R.id.rv_star_rank; getResourceName
    // turns it into a readable package:type/entry string for the failure message.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
