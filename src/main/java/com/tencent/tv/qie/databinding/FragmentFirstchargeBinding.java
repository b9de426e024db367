/*
 * Wraps the fragment_firstcharge layout, whose root is a FrameLayout, and exposes seven views
 * found by id: a charge Button, two RecyclerViews, a close ImageView and three TextViews. Both
 * inflate overloads build the tree and pass its root to bind. bind looks the views up in
 * declaration order and builds the holder only when all seven exist; otherwise it reports the
 * first missing one through BindingErrors.
 */
package com.tencent.tv.qie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.tv.qie.R;

import util.BindingErrors;

public final class FragmentFirstchargeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button charge;

  @NonNull
  public final RecyclerView chargeAwardList;

  @NonNull
  public final RecyclerView chargeList;

  @NonNull
  public final ImageView close;

  @NonNull
  public final TextView firstChargeHint;

  @NonNull
  public final TextView mChargeText;

  @NonNull
  public final TextView mRule;

  private FragmentFirstchargeBinding(@NonNull FrameLayout rootView, @NonNull Button charge,
      @NonNull RecyclerView chargeAwardList, @NonNull RecyclerView chargeList,
      @NonNull ImageView close, @NonNull TextView firstChargeHint, @NonNull TextView mChargeText,
      @NonNull TextView mRule) {
    this.rootView = rootView;
    this.charge = charge;
    this.chargeAwardList = chargeAwardList;
    this.chargeList = chargeList;
    this.close = close;
    this.firstChargeHint = firstChargeHint;
    this.mChargeText = mChargeText;
    this.mRule = mRule;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFirstchargeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFirstchargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; attaching is done below and requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_firstcharge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFirstchargeBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out of the block with its id left in id.
    int id;
    // Each step sets id before its lookup, so after a break id names the first missing view; if
    // close and mRule are both absent, the message names close, since close is checked first.
    missingId: {
      id = R.id.charge;
      Button charge = ViewBindings.findChildViewById(rootView, id);
      if (charge == null) {
        break missingId;
      }

      // chargeAwardList and chargeList are separate ids, and each is required on its own.
      id = R.id.chargeAwardList;
      RecyclerView chargeAwardList = ViewBindings.findChildViewById(rootView, id);
      if (chargeAwardList == null) {
        break missingId;
      }

      id = R.id.chargeList;
      RecyclerView chargeList = ViewBindings.findChildViewById(rootView, id);
      if (chargeList == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.firstChargeHint;
      TextView firstChargeHint = ViewBindings.findChildViewById(rootView, id);
      if (firstChargeHint == null) {
        break missingId;
      }

      id = R.id.mChargeText;
      TextView mChargeText = ViewBindings.findChildViewById(rootView, id);
      if (mChargeText == null) {
        break missingId;
      }

      id = R.id.mRule;
      TextView mRule = ViewBindings.findChildViewById(rootView, id);
      if (mRule == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a FrameLayout.
      return new FragmentFirstchargeBinding((FrameLayout) rootView, charge, chargeAwardList,
          chargeList, close, firstChargeHint, mChargeText, mRule);
    }
    // getResourceName gives the full package, type and entry name of the missing id for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    // Returned only if BindingErrors.fail returns normally.
    return null;
  }
}
