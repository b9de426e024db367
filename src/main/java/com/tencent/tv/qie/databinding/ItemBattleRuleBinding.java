/*
 * Wraps a layout whose LinearLayout root exposes no child views, so the binding holds only the
 * root. inflate uses R.layout.item_battle_rule and attaches the root itself when asked. bind
 * checks for a null root and then casts.
 */
package com.tencent.tv.qie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.tv.qie.R;

import util.BindingErrors;

public final class ItemBattleRuleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ItemBattleRuleBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBattleRuleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBattleRuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_battle_rule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBattleRuleBinding bind(@NonNull View rootView) {
    // A null root is the only failure checked, and it is reported with the literal text
    // "rootView".
    if (rootView == null) {
      BindingErrors.missingView("rootView");
      return null;
    }

    // The given view must be a LinearLayout; any other type fails this cast.
    return new ItemBattleRuleBinding((LinearLayout) rootView);
  }
}
