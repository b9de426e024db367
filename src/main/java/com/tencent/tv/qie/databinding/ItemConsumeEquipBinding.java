/*
 * Wraps the item_consume_equip layout: a LinearLayout root plus five required TextViews. inflate
 * builds the tree and defers to bind, which casts the root, looks up each TextView by id in field
 * order, and reports the first one missing. The llItem field is the root view itself, so llItem
 * and getRoot() return the same object.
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

public final class ItemConsumeEquipBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llItem;

  @NonNull
  public final TextView tvAnchorId;

  @NonNull
  public final TextView tvAnchorName;

  @NonNull
  public final TextView tvDateDown;

  @NonNull
  public final TextView tvDateUp;

  @NonNull
  public final TextView tvLimit;

  /**
   * Only bind calls this, after all five lookups have succeeded. rootView and llItem receive the
   * same view.
   */
  private ItemConsumeEquipBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llItem,
      @NonNull TextView tvAnchorId, @NonNull TextView tvAnchorName, @NonNull TextView tvDateDown,
      @NonNull TextView tvDateUp, @NonNull TextView tvLimit) {
    this.rootView = rootView;
    this.llItem = llItem;
    this.tvAnchorId = tvAnchorId;
    this.tvAnchorName = tvAnchorName;
    this.tvDateDown = tvDateDown;
    this.tvDateUp = tvDateUp;
    this.tvLimit = tvLimit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemConsumeEquipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemConsumeEquipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated against the parent for layout params but not attached. A true
    // attachToParent then adds it, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_consume_equip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemConsumeEquipBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block; id then holds the id that was not found.
    int id;
    missingId: {
      // llItem is the root's own id, and a child search never matches the root, so the root is
      // cast instead of looked up. Because of this, no id is set for it and it can never be
      // reported as missing.
      LinearLayout llItem = (LinearLayout) rootView;
      id = R.id.tv_anchor_id;
      // findChildViewById searches below the root and returns null on no match. If tv_anchor_id is
      // absent, the id reported is R.id.tv_anchor_id.
      TextView tvAnchorId = ViewBindings.findChildViewById(rootView, id);
      if (tvAnchorId == null) {
        break missingId;
      }

      id = R.id.tv_anchor_name;
      TextView tvAnchorName = ViewBindings.findChildViewById(rootView, id);
      if (tvAnchorName == null) {
        break missingId;
      }

      id = R.id.tv_date_down;
      TextView tvDateDown = ViewBindings.findChildViewById(rootView, id);
      if (tvDateDown == null) {
        break missingId;
      }

      id = R.id.tv_date_up;
      TextView tvDateUp = ViewBindings.findChildViewById(rootView, id);
      if (tvDateUp == null) {
        break missingId;
      }

      id = R.id.tv_limit;
      TextView tvLimit = ViewBindings.findChildViewById(rootView, id);
      if (tvLimit == null) {
        break missingId;
      }

      // The cast of rootView repeats the one taken for llItem. A root that is not a LinearLayout
      // has already thrown ClassCastException at that earlier cast.
      return new ItemConsumeEquipBinding((LinearLayout) rootView, llItem, tvAnchorId, tvAnchorName,
          tvDateDown, tvDateUp, tvLimit);
    }
    // id holds the constant of the first lookup that failed. For example, if only tv_date_up is
    // absent, the message ends in id/tv_date_up.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
