/*
 * Binds the user selector window layout, a ConstraintLayout with four TextViews, to the fields
 * user1 through user4. Both inflate overloads end in bind. bind looks up user_1 to user_4 in order
 * and returns a binding only when all four exist, so no field is null on a returned instance.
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

public final class LotterySettingUserSelectorWindowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView user1;

  @NonNull
  public final TextView user2;

  @NonNull
  public final TextView user3;

  @NonNull
  public final TextView user4;

  private LotterySettingUserSelectorWindowBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView user1, @NonNull TextView user2, @NonNull TextView user3,
      @NonNull TextView user4) {
    this.rootView = rootView;
    this.user1 = user1;
    this.user2 = user2;
    this.user3 = user3;
    this.user4 = user4;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LotterySettingUserSelectorWindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LotterySettingUserSelectorWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root takes layout params from parent when one is given but is not attached by the
    // inflater; addView does that only when attachToParent is true.
    View root = inflater.inflate(R.layout.lottery_setting_user_selector_window, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LotterySettingUserSelectorWindowBinding bind(@NonNull View rootView) {
    int id;
    // Because id is updated just before each lookup, a break leaves it on the first missing ID. If
    // user_2 is absent, the message names user_2 even when user_3 or user_4 are also absent, since
    // the search stops there.
    missingId: {
      id = R.id.user_1;
      TextView user1 = ViewBindings.findChildViewById(rootView, id);
      if (user1 == null) {
        break missingId;
      }

      id = R.id.user_2;
      TextView user2 = ViewBindings.findChildViewById(rootView, id);
      if (user2 == null) {
        break missingId;
      }

      id = R.id.user_3;
      TextView user3 = ViewBindings.findChildViewById(rootView, id);
      if (user3 == null) {
        break missingId;
      }

      id = R.id.user_4;
      TextView user4 = ViewBindings.findChildViewById(rootView, id);
      if (user4 == null) {
        break missingId;
      }

      return new LotterySettingUserSelectorWindowBinding((ConstraintLayout) rootView, user1, user2,
          user3, user4);
    }
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
