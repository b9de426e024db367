/*
 * Binds the item_community_detail_manager_operation layout, a ConstraintLayout holding three text
 * actions and a divider. Each inflate path ends in bind, which searches the children in a fixed
 * order: delete, edit, report, divider. The first absent one stops the search and its resource
 * name is reported; only when all four are found is the binding built, with the root cast to
 * ConstraintLayout at that point.
 */
package com.tencent.qie.tv.community.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.qie.tv.community.R;

import util.BindingErrors;

public final class ItemCommunityDetailManagerOperationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvItemCommunityDetailManagerDelete;

  @NonNull
  public final TextView tvItemCommunityDetailManagerEdit;

  @NonNull
  public final TextView tvItemCommunityDetailManagerReport;

  @NonNull
  public final View viewItemCommunityDetailManagerDivider;

  /**
   * Only bind calls this, after every child is found, so no field is null once construction
   * finishes.
   */
  private ItemCommunityDetailManagerOperationBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvItemCommunityDetailManagerDelete,
      @NonNull TextView tvItemCommunityDetailManagerEdit,
      @NonNull TextView tvItemCommunityDetailManagerReport,
      @NonNull View viewItemCommunityDetailManagerDivider) {
    this.rootView = rootView;
    this.tvItemCommunityDetailManagerDelete = tvItemCommunityDetailManagerDelete;
    this.tvItemCommunityDetailManagerEdit = tvItemCommunityDetailManagerEdit;
    this.tvItemCommunityDetailManagerReport = tvItemCommunityDetailManagerReport;
    this.viewItemCommunityDetailManagerDivider = viewItemCommunityDetailManagerDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCommunityDetailManagerOperationBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCommunityDetailManagerOperationBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps parent layout params while leaving the view unattached;
    // the explicit addView below runs only when requested and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_community_detail_manager_operation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCommunityDetailManagerOperationBinding bind(@NonNull View rootView) {
    // Carries the id of the lookup underway; after a break it names the view to report.
    int id;
    missingId: {
      // First in the search order, so if this and later views are all absent, only this id is
      // reported.
      id = R.id.tv_item_community_detail_manager_delete;
      TextView tvItemCommunityDetailManagerDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvItemCommunityDetailManagerDelete == null) {
        break missingId;
      }

      id = R.id.tv_item_community_detail_manager_edit;
      // Reached only when the delete text was found.
      TextView tvItemCommunityDetailManagerEdit = ViewBindings.findChildViewById(rootView, id);
      if (tvItemCommunityDetailManagerEdit == null) {
        break missingId;
      }

      id = R.id.tv_item_community_detail_manager_report;
      // Reached only when delete and edit were both found.
      TextView tvItemCommunityDetailManagerReport = ViewBindings.findChildViewById(rootView, id);
      if (tvItemCommunityDetailManagerReport == null) {
        break missingId;
      }

      id = R.id.view_item_community_detail_manager_divider;
      // Typed as plain View, so any view with this id satisfies the lookup whatever its class.
      View viewItemCommunityDetailManagerDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewItemCommunityDetailManagerDivider == null) {
        break missingId;
      }

      // The ConstraintLayout cast is checked only now, so a root of another type throws
      // ClassCastException after all four lookups succeed.
      return new ItemCommunityDetailManagerOperationBinding((ConstraintLayout) rootView,
          tvItemCommunityDetailManagerDelete, tvItemCommunityDetailManagerEdit,
          tvItemCommunityDetailManagerReport, viewItemCommunityDetailManagerDivider);
    }
    // Reached only after a break; the id left over from the last lookup is reported by resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.reportMissingView("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
