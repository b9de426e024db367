/*
 * Binds the type selector window layout's two TextViews, type1 and type2, under a ConstraintLayout
 * root. inflate builds the tree against an optional parent, then bind resolves both IDs before
 * constructing the holder, whose fields never change after that.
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

public final class LotterySettingTypeSelectorWindowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView type1;

  @NonNull
  public final TextView type2;

  private LotterySettingTypeSelectorWindowBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView type1, @NonNull TextView type2) {
    this.rootView = rootView;
    this.type1 = type1;
    this.type2 = type2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LotterySettingTypeSelectorWindowBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form inflates with no parent, so the root gets no layout params from a
    // container and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LotterySettingTypeSelectorWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.lottery_setting_type_selector_window, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LotterySettingTypeSelectorWindowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.type_1;
      TextView type1 = ViewBindings.findChildViewById(rootView, id);
      if (type1 == null) {
        break missingId;
      }

      id = R.id.type_2;
      TextView type2 = ViewBindings.findChildViewById(rootView, id);
      if (type2 == null) {
        break missingId;
      }

      return new LotterySettingTypeSelectorWindowBinding((ConstraintLayout) rootView, type1, type2);
    }
    // This line is reached only through a break, so id holds the ID whose lookup came back null.
    // getResourceName converts it to a name, such as one ending in id/type_2, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
