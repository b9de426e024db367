/*
 * Binds the collect_card_sponsor_layout layout: a FrameLayout root holding a LinearLayout and a
 * RecyclerView, each found by id. inflate builds the tree and hands it to bind. bind constructs
 * the binding only when both views exist and otherwise reports the missing id.
 */
package com.tencent.tv.qie.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.tv.qie.live.R;


import support.BindingErrors;

public final class CollectCardSponsorLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout collectCardListNoDataLayout;

  @NonNull
  public final RecyclerView rvCollectCardList;

  private CollectCardSponsorLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout collectCardListNoDataLayout, @NonNull RecyclerView rvCollectCardList) {
    this.rootView = rootView;
    this.collectCardListNoDataLayout = collectCardListNoDataLayout;
    this.rvCollectCardList = rvCollectCardList;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CollectCardSponsorLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root receives no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CollectCardSponsorLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.collect_card_sponsor_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CollectCardSponsorLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // The LinearLayout is checked first. If it and the RecyclerView are both absent, only
      // collect_card_list_no_data_layout is reported.
      id = R.id.collect_card_list_no_data_layout;
      LinearLayout collectCardListNoDataLayout = ViewBindings.findChildViewById(rootView, id);
      if (collectCardListNoDataLayout == null) {
        break missingId;
      }

      id = R.id.rv_collect_card_list;
      // The search skips rootView itself, so an id placed on the root would not be found here.
      RecyclerView rvCollectCardList = ViewBindings.findChildViewById(rootView, id);
      if (rvCollectCardList == null) {
        break missingId;
      }

      return new CollectCardSponsorLayoutBinding((FrameLayout) rootView,
          collectCardListNoDataLayout, rvCollectCardList);
    }
    // Reached only through a break, with id left at the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.raise("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
