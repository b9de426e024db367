/*
 * Gives typed access to the views of the dialog_anchor_level_upgrade layout: two ImageViews and a
 * TextView under a ConstraintLayout root. The inflate overloads create the root view and pass it
 * to bind. bind resolves the children in a fixed order and either returns the filled binding or
 * reports the first id it could not find.
 */
package com.tencent.tv.qie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.tv.qie.R;

import binding.BindingErrors;

public final class DialogAnchorLevelUpgradeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivDialogAnchorLevel;

  @NonNull
  public final ImageView ivDialogAnchorLevelBg;

  @NonNull
  public final TextView tvDialogAnchorLevelUpgradeTips;

  /**
   * Private, so instances come only from bind, which has already checked each argument for null.
   */
  private DialogAnchorLevelUpgradeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivDialogAnchorLevel, @NonNull ImageView ivDialogAnchorLevelBg,
      @NonNull TextView tvDialogAnchorLevelUpgradeTips) {
    this.rootView = rootView;
    this.ivDialogAnchorLevel = ivDialogAnchorLevel;
    this.ivDialogAnchorLevelBg = ivDialogAnchorLevelBg;
    this.tvDialogAnchorLevelUpgradeTips = tvDialogAnchorLevelUpgradeTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAnchorLevelUpgradeBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's XML layout params are not applied and the view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAnchorLevelUpgradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets it supply layout params while leaving attachment
    // to the addView call below.
    View root = inflater.inflate(R.layout.dialog_anchor_level_upgrade, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAnchorLevelUpgradeBinding bind(@NonNull View rootView) {
    // Breaks out at the first required view that is missing.
    int id;
    // Each lookup first records its id, so after a break the resource name resolved below belongs
    // to the missing view. For example, a layout lacking tv_dialog_anchor_level_upgrade_tips
    // passes the first two checks and fails with that id.
    missingId: {
      id = R.id.iv_dialog_anchor_level;
      ImageView ivDialogAnchorLevel = ViewBindings.findChildViewById(rootView, id);
      if (ivDialogAnchorLevel == null) {
        break missingId;
      }

      id = R.id.iv_dialog_anchor_level_bg;
      ImageView ivDialogAnchorLevelBg = ViewBindings.findChildViewById(rootView, id);
      if (ivDialogAnchorLevelBg == null) {
        break missingId;
      }

      id = R.id.tv_dialog_anchor_level_upgrade_tips;
      TextView tvDialogAnchorLevelUpgradeTips = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogAnchorLevelUpgradeTips == null) {
        break missingId;
      }

      // The unchecked cast requires the layout's root element to be a ConstraintLayout.
      return new DialogAnchorLevelUpgradeBinding((ConstraintLayout) rootView,
          ivDialogAnchorLevel, ivDialogAnchorLevelBg, tvDialogAnchorLevelUpgradeTips);
    }
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    // Only reached if BindingErrors.fail returns.
    return null;
  }
}
