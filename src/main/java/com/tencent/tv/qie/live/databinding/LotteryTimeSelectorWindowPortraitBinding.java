/*
 * Binds the portrait variant of the time selector window, lottery_time_selector_window_portrait,
 * whose ConstraintLayout root holds four TextViews reached as time5 to time8. It looks up the same
 * ID names as the binding for lottery_time_selector_window, only against a different layout file.
 * As in the other bindings, inflate produces the tree and bind builds the instance only when every
 * ID resolves.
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

import util.BindingErrors;

public final class LotteryTimeSelectorWindowPortraitBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView time5;

  @NonNull
  public final TextView time6;

  @NonNull
  public final TextView time7;

  @NonNull
  public final TextView time8;

  private LotteryTimeSelectorWindowPortraitBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView time5, @NonNull TextView time6, @NonNull TextView time7,
      @NonNull TextView time8) {
    this.rootView = rootView;
    this.time5 = time5;
    this.time6 = time6;
    this.time7 = time7;
    this.time8 = time8;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LotteryTimeSelectorWindowPortraitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LotteryTimeSelectorWindowPortraitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here; the root joins the parent solely
    // through the addView call, and only when attachToParent is true.
    View root = inflater.inflate(R.layout.lottery_time_selector_window_portrait, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LotteryTimeSelectorWindowPortraitBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go time_5, time_6, time_7, time_8 and halt at the first null. With time_6 missing,
    // id stays at time_6 for the message, and time_7 and time_8 are not searched.
    missingId: {
      id = R.id.time_5;
      TextView time5 = ViewBindings.findChildViewById(rootView, id);
      if (time5 == null) {
        break missingId;
      }

      id = R.id.time_6;
      TextView time6 = ViewBindings.findChildViewById(rootView, id);
      if (time6 == null) {
        break missingId;
      }

      id = R.id.time_7;
      TextView time7 = ViewBindings.findChildViewById(rootView, id);
      if (time7 == null) {
        break missingId;
      }

      id = R.id.time_8;
      TextView time8 = ViewBindings.findChildViewById(rootView, id);
      if (time8 == null) {
        break missingId;
      }

      return new LotteryTimeSelectorWindowPortraitBinding((ConstraintLayout) rootView, time5, time6,
          time7, time8);
    }
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
