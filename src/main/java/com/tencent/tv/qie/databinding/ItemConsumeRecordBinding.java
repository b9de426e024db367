/*
 * Wraps the item_consume_record layout: a LinearLayout root plus five required TextViews. inflate
 * creates the tree and calls bind, which casts the root and then finds tv_anchor_id,
 * tv_anchor_name, tv_date, tv_gift and tv_limit in that order, stopping at the first miss. The
 * llItem field and getRoot() refer to the same root view.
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

import com.tencent.tv.qie.R;

import util.BindingErrors;

public final class ItemConsumeRecordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llItem;

  @NonNull
  public final TextView tvAnchorId;

  @NonNull
  public final TextView tvAnchorName;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvGift;

  @NonNull
  public final TextView tvLimit;

  /**
   * Reached only from bind once every lookup has returned a view. llItem is passed the same object
   * as rootView.
   */
  private ItemConsumeRecordBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llItem,
      @NonNull TextView tvAnchorId, @NonNull TextView tvAnchorName, @NonNull TextView tvDate,
      @NonNull TextView tvGift, @NonNull TextView tvLimit) {
    this.rootView = rootView;
    this.llItem = llItem;
    this.tvAnchorId = tvAnchorId;
    this.tvAnchorName = tvAnchorName;
    this.tvDate = tvDate;
    this.tvGift = tvGift;
    this.tvLimit = tvLimit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemConsumeRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemConsumeRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done after inflation, not by the inflater, and only when requested; a true flag
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.item_consume_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemConsumeRecordBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block; id then holds the id that was not found.
    int id;
    missingId: {
      // The root's own id cannot be found by a search of its children, so llItem comes from the
      // root itself. The cast throws ClassCastException if the layout's root is not a
      // LinearLayout.
      LinearLayout llItem = (LinearLayout) rootView;
      id = R.id.tv_anchor_id;
      // A null result means no descendant carries tv_anchor_id, and the id variable already names
      // it for the error message.
      TextView tvAnchorId = ViewBindings.findChildViewById(rootView, id);
      if (tvAnchorId == null) {
        break missingId;
      }

      id = R.id.tv_anchor_name;
      TextView tvAnchorName = ViewBindings.findChildViewById(rootView, id);
      if (tvAnchorName == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_gift;
      TextView tvGift = ViewBindings.findChildViewById(rootView, id);
      if (tvGift == null) {
        break missingId;
      }

      id = R.id.tv_limit;
      TextView tvLimit = ViewBindings.findChildViewById(rootView, id);
      if (tvLimit == null) {
        break missingId;
      }

      // All five TextViews are non-null here, and the root has already passed the LinearLayout
      // cast above.
      return new ItemConsumeRecordBinding((LinearLayout) rootView, llItem, tvAnchorId, tvAnchorName,
          tvDate, tvGift, tvLimit);
    }
    // Only the first missing view is named. If tv_gift and tv_limit are both absent, the message
    // ends in id/tv_gift, because the search stopped there.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
