/*
 * Gives typed access to a rank section layout: a LinearLayout root holding a RecyclerView list, a
 * more label and a title. inflate builds the layout and hands it to bind. bind checks the three
 * children by id and either constructs the binding or reports the first missing id.
 */
package com.tencent.tv.qie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.tv.qie.R;

import support.BindingErrors;

public final class ItemStarRankBinding implements ViewBinding {
  /**
   * Typed as LinearLayout so getRoot returns it without a cast.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The list view. This class sets no adapter or layout manager on it and only exposes the
   * reference.
   */
  @NonNull
  public final RecyclerView rvRank;

  @NonNull
  public final TextView tvMore;

  @NonNull
  public final TextView tvRankTitle;

  private ItemStarRankBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rvRank,
      @NonNull TextView tvMore, @NonNull TextView tvRankTitle) {
    this.rootView = rootView;
    this.rvRank = rvRank;
    this.tvMore = tvMore;
    this.tvRankTitle = tvRankTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStarRankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStarRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent when one is given. The view is attached only by the addView
    // below, which needs a non-null parent when the flag is true.
    View root = inflater.inflate(R.layout.item_star_rank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStarRankBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Checked in the order rvRank, tvMore, tvRankTitle; once one is missing, the later views are
    // not looked up.
    missingId: {
      id = R.id.rv_rank;
      RecyclerView rvRank = ViewBindings.findChildViewById(rootView, id);
      if (rvRank == null) {
        break missingId;
      }

      id = R.id.tv_more;
      TextView tvMore = ViewBindings.findChildViewById(rootView, id);
      if (tvMore == null) {
        break missingId;
      }

      id = R.id.tv_rank_title;
      TextView tvRankTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRankTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new ItemStarRankBinding((LinearLayout) rootView, rvRank, tvMore, tvRankTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.missingView("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
