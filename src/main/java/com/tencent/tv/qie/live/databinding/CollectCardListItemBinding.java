/*
 * Binds the collect_card_list_item layout, a ConstraintLayout root with three TextViews for
 * status, participation date and participation way. The root is also exposed as itemRootView: bind
 * casts the root into that field first and then searches its children for the three text views,
 * building the binding only if all three are found.
 */
package com.tencent.tv.qie.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.tv.qie.live.R;

import errors.BindingErrors;

public final class CollectCardListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView and as the result of getRoot.
   */
  @NonNull
  public final ConstraintLayout itemRootView;

  @NonNull
  public final TextView tvCollectcardStatus;

  @NonNull
  public final TextView tvParticipationDate;

  @NonNull
  public final TextView tvParticipationWay;

  private CollectCardListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout itemRootView, @NonNull TextView tvCollectcardStatus,
      @NonNull TextView tvParticipationDate, @NonNull TextView tvParticipationWay) {
    this.rootView = rootView;
    this.itemRootView = itemRootView;
    this.tvCollectcardStatus = tvCollectcardStatus;
    this.tvParticipationDate = tvParticipationDate;
    this.tvParticipationWay = tvParticipationWay;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CollectCardListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CollectCardListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.collect_card_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CollectCardListItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root of the wrong type throws ClassCastException
      // instead of reaching the missing-ID report.
      ConstraintLayout itemRootView = (ConstraintLayout) rootView;

      // Lookup order decides which name is reported: with both status and date missing, the
      // message names tv_collectcard_status.
      id = R.id.tv_collectcard_status;
      TextView tvCollectcardStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvCollectcardStatus == null) {
        break missingId;
      }

      id = R.id.tv_participation_date;
      TextView tvParticipationDate = ViewBindings.findChildViewById(rootView, id);
      if (tvParticipationDate == null) {
        break missingId;
      }

      id = R.id.tv_participation_way;
      TextView tvParticipationWay = ViewBindings.findChildViewById(rootView, id);
      if (tvParticipationWay == null) {
        break missingId;
      }

      // Passes the root twice, once as rootView and once as itemRootView.
      return new CollectCardListItemBinding((ConstraintLayout) rootView, itemRootView,
          tvCollectcardStatus, tvParticipationDate, tvParticipationWay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
