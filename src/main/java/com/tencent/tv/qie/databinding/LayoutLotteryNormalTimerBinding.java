/*
 * Binds layout_lottery_normal_timer: inflate expands the layout and passes its root to bind, which
 * finds the CountDownTimerView with ID ld_timer under the root and wraps both, or reports the
 * missing ID through BindingErrors.fail and returns null.
 */
package com.tencent.tv.qie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.tv.qie.R;

import errors.BindingErrors;

import tv.douyu.portraitlive.customview.CountDownTimerView;

public final class LayoutLotteryNormalTimerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CountDownTimerView ldTimer;

  private LayoutLotteryNormalTimerBinding(@NonNull RelativeLayout rootView,
      @NonNull CountDownTimerView ldTimer) {
    this.rootView = rootView;
    this.ldTimer = ldTimer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLotteryNormalTimerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLotteryNormalTimerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind gets the layout root, not parent; attachToParent true needs a
    // non-null parent because addView is called on it.
    View root = inflater.inflate(R.layout.layout_lottery_normal_timer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLotteryNormalTimerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Storing the ID before the lookup is what lets the failure path after the block name
      // ld_timer in its message.
      id = R.id.ld_timer;
      CountDownTimerView ldTimer = ViewBindings.findChildViewById(rootView, id);
      if (ldTimer == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout throws ClassCastException here.
      return new LayoutLotteryNormalTimerBinding((RelativeLayout) rootView, ldTimer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
