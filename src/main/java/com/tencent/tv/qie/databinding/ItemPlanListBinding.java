/*
 * Holds typed views for a plan list row: a description TextView, a price TextView, a
 * GuessExpertInfoView and the root LinearLayout. inflate builds the row from item_plan_list and
 * hands the root to bind. bind looks up the three children by id and stops at the first one that
 * is absent. The root is exposed twice, through getRoot and as llContent.
 */
package com.tencent.tv.qie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvevia.leguess.view.GuessExpertInfoView;
import com.tencent.tv.qie.R;

import util.BindingErrors;

public final class ItemPlanListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView desc;

  /**
   * This is the same object that getRoot returns; it is never looked up by id.
   */
  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final GuessExpertInfoView planExpertInfo;

  @NonNull
  public final TextView tvPrice;

  private ItemPlanListBinding(@NonNull LinearLayout rootView, @NonNull TextView desc,
      @NonNull LinearLayout llContent, @NonNull GuessExpertInfoView planExpertInfo,
      @NonNull TextView tvPrice) {
    this.rootView = rootView;
    this.desc = desc;
    this.llContent = llContent;
    this.planExpertInfo = planExpertInfo;
    this.tvPrice = tvPrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPlanListBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached form: the parent is null and nothing is attached, so the caller must add getRoot()
    // to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPlanListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With a non-null parent the inflater can build layout params that fit that parent. With the
    // one-argument inflate the parent is null, so the root's layout attributes have no container
    // to apply to.
    View root = inflater.inflate(R.layout.item_plan_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPlanListBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported.
    int id;
    missingId: {
      id = R.id.desc;
      TextView desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      // Taken from the root itself rather than found by id, so it can never trigger the missing-id
      // path; this cast, like the one in the return, fails if the layout's root is not a
      // LinearLayout.
      LinearLayout llContent = (LinearLayout) rootView;

      id = R.id.plan_expert_info;
      GuessExpertInfoView planExpertInfo = ViewBindings.findChildViewById(rootView, id);
      if (planExpertInfo == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      // Nothing is built until all three lookups succeed, so every public field of a returned
      // binding is non-null.
      return new ItemPlanListBinding((LinearLayout) rootView, desc, llContent, planExpertInfo,
          tvPrice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
