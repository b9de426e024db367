/*
 * Binds the views of the prop exchange history row layout, which has three guidelines and four
 * text views, to typed fields. Both inflate overloads inflate the layout resource, attach it to a
 * parent when asked, and then pass the root to bind. bind looks up each child by id and builds the
 * binding only when every child is present. If a child is missing, it reports that id instead.
 */
package com.tencent.qie.tv.propsmall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.qie.tv.propsmall.R;

import util.BindingErrors;

public final class ItemPropExchangeHistoryBinding implements ViewBinding {
  /**
   * Root of the inflated row and the value returned by getRoot. The other fields are children of
   * this root, looked up once in bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * bind requires all three guidelines to be present, just as it requires the text views, so
   * removing one from the layout makes binding fail.
   */
  @NonNull
  public final Guideline guideline1;

  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final Guideline guideline3;

  @NonNull
  public final AppCompatTextView tvAmount;

  @NonNull
  public final AppCompatTextView tvDate;

  @NonNull
  public final AppCompatTextView tvPropName;

  @NonNull
  public final AppCompatTextView tvPropNum;

  private ItemPropExchangeHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideline1, @NonNull Guideline guideline2, @NonNull Guideline guideline3,
      @NonNull AppCompatTextView tvAmount, @NonNull AppCompatTextView tvDate,
      @NonNull AppCompatTextView tvPropName, @NonNull AppCompatTextView tvPropNum) {
    this.rootView = rootView;
    this.guideline1 = guideline1;
    this.guideline2 = guideline2;
    this.guideline3 = guideline3;
    this.tvAmount = tvAmount;
    this.tvDate = tvDate;
    this.tvPropName = tvPropName;
    this.tvPropNum = tvPropNum;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPropExchangeHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attachment, the root gets no LayoutParams from a parent until a
    // caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPropExchangeHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false lets the inflater build LayoutParams from the
    // parent without adding the view. The optional add is done explicitly below, so bind always
    // receives the layout root and not the parent.
    View root = inflater.inflate(R.layout.item_prop_exchange_history, parent, false);
    if (attachToParent) {
      // Precondition: parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPropExchangeHistoryBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups run in a fixed order and stop at the first null, leaving that view's id in id. For
    // example, if guideline2 and tv_date are both absent, the break happens at guideline2 and only
    // that id is reported.
    missingId: {
      id = R.id.guideline1;
      Guideline guideline1 = ViewBindings.findChildViewById(rootView, id);
      if (guideline1 == null) {
        break missingId;
      }

      id = R.id.guideline2;
      Guideline guideline2 = ViewBindings.findChildViewById(rootView, id);
      if (guideline2 == null) {
        break missingId;
      }

      id = R.id.guideline3;
      Guideline guideline3 = ViewBindings.findChildViewById(rootView, id);
      if (guideline3 == null) {
        break missingId;
      }

      id = R.id.tv_amount;
      AppCompatTextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tv_date;
      AppCompatTextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_prop_name;
      AppCompatTextView tvPropName = ViewBindings.findChildViewById(rootView, id);
      if (tvPropName == null) {
        break missingId;
      }

      id = R.id.tv_prop_num;
      AppCompatTextView tvPropNum = ViewBindings.findChildViewById(rootView, id);
      if (tvPropNum == null) {
        break missingId;
      }

      // The cast requires the bound root to be a ConstraintLayout. Any other root type fails here,
      // even when all seven children were found.
      return new ItemPropExchangeHistoryBinding((ConstraintLayout) rootView, guideline1, guideline2,
          guideline3, tvAmount, tvDate, tvPropName, tvPropNum);
    }
    // getResourceName turns the numeric id into its resource name for the message. After
    // reporting, the method returns null instead of a binding.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.reportMissingView("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
