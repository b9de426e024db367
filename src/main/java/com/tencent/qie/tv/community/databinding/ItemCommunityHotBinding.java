/*
 * Binds the item_community_hot layout, a ConstraintLayout with four numbered AppCompatTextView
 * entries and a divider view. inflate creates the layout, and bind finds the children by id in the
 * order hot 1 to 4 and then the line, stopping at the first absent one. The resulting holder
 * exposes each child as a final field alongside the root.
 */
package com.tencent.qie.tv.community.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.qie.tv.community.R;

import n4.BindingErrors;

public final class ItemCommunityHotBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * tvHot1 to tvHot4 map to ids tv_hot_1 to tv_hot_4 in that order.
   */
  @NonNull
  public final AppCompatTextView tvHot1;

  @NonNull
  public final AppCompatTextView tvHot2;

  @NonNull
  public final AppCompatTextView tvHot3;

  @NonNull
  public final AppCompatTextView tvHot4;

  /**
   * Typed as plain View, so any widget with id view_line satisfies the lookup.
   */
  @NonNull
  public final View viewLine;

  private ItemCommunityHotBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView tvHot1, @NonNull AppCompatTextView tvHot2,
      @NonNull AppCompatTextView tvHot3, @NonNull AppCompatTextView tvHot4,
      @NonNull View viewLine) {
    this.rootView = rootView;
    this.tvHot1 = tvHot1;
    this.tvHot2 = tvHot2;
    this.tvHot3 = tvHot3;
    this.tvHot4 = tvHot4;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attaching, leaving the root without container
   * LayoutParams.
   */
  @NonNull
  public static ItemCommunityHotBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCommunityHotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_community_hot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCommunityHotBinding bind(@NonNull View rootView) {
    // Five lookups share this one variable, and at a break it names the view that was not found.
    // For example, it holds R.id.tv_hot_3 when the first two text views exist but the third does
    // not, and the later ones are never searched.
    int id;
    missingId: {
      id = R.id.tv_hot_1;
      AppCompatTextView tvHot1 = ViewBindings.findChildViewById(rootView, id);
      if (tvHot1 == null) {
        break missingId;
      }

      id = R.id.tv_hot_2;
      AppCompatTextView tvHot2 = ViewBindings.findChildViewById(rootView, id);
      if (tvHot2 == null) {
        break missingId;
      }

      id = R.id.tv_hot_3;
      AppCompatTextView tvHot3 = ViewBindings.findChildViewById(rootView, id);
      if (tvHot3 == null) {
        break missingId;
      }

      id = R.id.tv_hot_4;
      AppCompatTextView tvHot4 = ViewBindings.findChildViewById(rootView, id);
      if (tvHot4 == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // Reached only once all five children were found; a root that is not a ConstraintLayout
      // makes the cast throw ClassCastException.
      return new ItemCommunityHotBinding((ConstraintLayout) rootView, tvHot1, tvHot2, tvHot3, tvHot4,
          viewLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
