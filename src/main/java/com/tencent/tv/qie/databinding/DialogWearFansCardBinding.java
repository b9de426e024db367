/*
 * Gives typed access to the views of the dialog_wear_fans_card layout, whose root is a
 * FrameLayout. The inflate overloads pass the inflated root to bind. bind uses the root itself as
 * flContainer and requires three children: rvFansCard, tvCardTotal and tvUnwear.
 */
package com.tencent.tv.qie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.tv.qie.R;

import n4.BindingErrors;

public final class DialogWearFansCardBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final RecyclerView rvFansCard;

  @NonNull
  public final TextView tvCardTotal;

  @NonNull
  public final TextView tvUnwear;

  /**
   * bind passes the root as both rootView and flContainer, so getRoot and flContainer return the
   * same FrameLayout.
   */
  private DialogWearFansCardBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flContainer, @NonNull RecyclerView rvFansCard,
      @NonNull TextView tvCardTotal, @NonNull TextView tvUnwear) {
    this.rootView = rootView;
    this.flContainer = flContainer;
    this.rvFansCard = rvFansCard;
    this.tvCardTotal = tvCardTotal;
    this.tvUnwear = tvUnwear;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWearFansCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWearFansCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the parent only supplies layout parameters. Attaching
    // happens in the addView call below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_wear_fans_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWearFansCardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is cast rather than searched for, so flContainer can never be reported missing,
      // but a root of another type throws ClassCastException here.
      FrameLayout flContainer = (FrameLayout) rootView;

      // The first of rv_fans_card, tv_card_total and tv_unwear that is not found ends the block
      // and is named in the error.
      id = R.id.rv_fans_card;
      RecyclerView rvFansCard = ViewBindings.findChildViewById(rootView, id);
      if (rvFansCard == null) {
        break missingId;
      }

      id = R.id.tv_card_total;
      TextView tvCardTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvCardTotal == null) {
        break missingId;
      }

      id = R.id.tv_unwear;
      TextView tvUnwear = ViewBindings.findChildViewById(rootView, id);
      if (tvUnwear == null) {
        break missingId;
      }

      return new DialogWearFansCardBinding((FrameLayout) rootView, flContainer, rvFansCard,
          tvCardTotal, tvUnwear);
    }
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.missingView("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
