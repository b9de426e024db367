/*
 * Wraps the fragment_firstcharge_reward layout, whose root is a FrameLayout, and exposes a charge
 * Button, a chargeAwardList RecyclerView and two TextViews, reward and rewardHint. The inflate
 * overloads build the tree and call bind, which checks the four ids in that order and builds the
 * holder only when none is missing; otherwise it reports the first absent one through
 * BindingErrors.
 */
package com.tencent.tv.qie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.tv.qie.R;

import util.BindingErrors;

public final class FragmentFirstchargeRewardBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button charge;

  @NonNull
  public final RecyclerView chargeAwardList;

  @NonNull
  public final TextView reward;

  @NonNull
  public final TextView rewardHint;

  private FragmentFirstchargeRewardBinding(@NonNull FrameLayout rootView, @NonNull Button charge,
      @NonNull RecyclerView chargeAwardList, @NonNull TextView reward,
      @NonNull TextView rewardHint) {
    this.rootView = rootView;
    this.charge = charge;
    this.chargeAwardList = chargeAwardList;
    this.reward = reward;
    this.rewardHint = rewardHint;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFirstchargeRewardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFirstchargeRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params; attachToParent true requires a non-null parent
    // because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_firstcharge_reward, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFirstchargeRewardBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out of the block with its id left in id.
    int id;
    // id is set before each lookup, so a break leaves it on the first missing view; with reward
    // and rewardHint both gone, only reward is reported.
    missingId: {
      id = R.id.charge;
      Button charge = ViewBindings.findChildViewById(rootView, id);
      if (charge == null) {
        break missingId;
      }

      id = R.id.chargeAwardList;
      RecyclerView chargeAwardList = ViewBindings.findChildViewById(rootView, id);
      if (chargeAwardList == null) {
        break missingId;
      }

      id = R.id.reward;
      TextView reward = ViewBindings.findChildViewById(rootView, id);
      if (reward == null) {
        break missingId;
      }

      id = R.id.rewardHint;
      TextView rewardHint = ViewBindings.findChildViewById(rootView, id);
      if (rewardHint == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a FrameLayout.
      return new FragmentFirstchargeRewardBinding((FrameLayout) rootView, charge, chargeAwardList,
          reward, rewardHint);
    }
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    // Reached only if BindingErrors.fail returns, giving the caller null.
    return null;
  }
}
