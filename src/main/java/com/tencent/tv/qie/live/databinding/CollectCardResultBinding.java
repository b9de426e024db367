/*
 * Binds the collect_card_result layout to typed fields. inflate builds the view tree from that
 * layout resource and hands the root to bind. bind looks up five TextViews by id beneath the root
 * and passes them, with the root cast to LinearLayout, to the private constructor. Every field is
 * final, so each keeps pointing at the same view for the binding's lifetime. If an id is absent,
 * bind stops at the first missing one and reports its resource name instead of building a binding.
 */
package com.tencent.tv.qie.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.tv.qie.live.R;


import support.BindingErrors;

public final class CollectCardResultBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind fills it by casting the inflated view, so the layout's top element
   * has to be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvResultCardNum;

  @NonNull
  public final TextView tvResultEndDate;

  @NonNull
  public final TextView tvResultParticipationWay;

  @NonNull
  public final TextView tvResultStartDate;

  @NonNull
  public final TextView tvResultUsername;

  private CollectCardResultBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvResultCardNum, @NonNull TextView tvResultEndDate,
      @NonNull TextView tvResultParticipationWay, @NonNull TextView tvResultStartDate,
      @NonNull TextView tvResultUsername) {
    this.rootView = rootView;
    this.tvResultCardNum = tvResultCardNum;
    this.tvResultEndDate = tvResultEndDate;
    this.tvResultParticipationWay = tvResultParticipationWay;
    this.tvResultStartDate = tvResultStartDate;
    this.tvResultUsername = tvResultUsername;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CollectCardResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CollectCardResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets parent supply layout params, and addView then
    // attaches the root once. With attachToParent true, parent must be non-null or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.collect_card_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CollectCardResultBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Checks run in a fixed order. If tv_result_end_date and tv_result_username were both absent,
    // only tv_result_end_date would be reported.
    missingId: {
      id = R.id.tv_result_card_num;
      TextView tvResultCardNum = ViewBindings.findChildViewById(rootView, id);
      if (tvResultCardNum == null) {
        break missingId;
      }

      id = R.id.tv_result_end_date;
      TextView tvResultEndDate = ViewBindings.findChildViewById(rootView, id);
      if (tvResultEndDate == null) {
        break missingId;
      }

      id = R.id.tv_result_participation_way;
      TextView tvResultParticipationWay = ViewBindings.findChildViewById(rootView, id);
      if (tvResultParticipationWay == null) {
        break missingId;
      }

      id = R.id.tv_result_start_date;
      TextView tvResultStartDate = ViewBindings.findChildViewById(rootView, id);
      if (tvResultStartDate == null) {
        break missingId;
      }

      id = R.id.tv_result_username;
      TextView tvResultUsername = ViewBindings.findChildViewById(rootView, id);
      if (tvResultUsername == null) {
        break missingId;
      }

      return new CollectCardResultBinding((LinearLayout) rootView, tvResultCardNum,
          tvResultEndDate, tvResultParticipationWay, tvResultStartDate, tvResultUsername);
    }
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.raise("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
