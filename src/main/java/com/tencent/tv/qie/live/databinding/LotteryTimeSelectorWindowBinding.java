/*
 * Binds the time selector window layout, a ConstraintLayout with four TextViews, to fields named
 * time5 through time8 after their IDs time_5 to time_8. inflate builds the tree and bind checks
 * the four IDs in order. The binding is constructed only when every lookup succeeds; otherwise the
 * first missing ID's resource name goes to BindingErrors.fail.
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

public final class LotteryTimeSelectorWindowBinding implements ViewBinding {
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

  private LotteryTimeSelectorWindowBinding(@NonNull ConstraintLayout rootView,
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
  public static LotteryTimeSelectorWindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LotteryTimeSelectorWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root the parent's layout params while
    // leaving attachment to the explicit addView below.
    View root = inflater.inflate(R.layout.lottery_time_selector_window, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LotteryTimeSelectorWindowBinding bind(@NonNull View rootView) {
    int id;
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

      // The cast requires a ConstraintLayout root. bind given a view with another root type fails
      // here with ClassCastException even when all four children are found.
      return new LotteryTimeSelectorWindowBinding((ConstraintLayout) rootView, time5, time6, time7,
          time8);
    }
    // getResourceName maps the leftover id to its resource name for the failure message.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
