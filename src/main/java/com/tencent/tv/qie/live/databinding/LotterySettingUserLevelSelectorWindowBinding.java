/*
 * Binds the user-level selector window layout, a ConstraintLayout root with five TextViews, to the
 * fields level1 through level5. inflate produces the view tree, and bind resolves the five IDs in
 * a fixed order, constructing the binding only after all are present. At the first absent ID, bind
 * instead passes that ID's resource name to BindingErrors.fail.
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

public final class LotterySettingUserLevelSelectorWindowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView level1;

  @NonNull
  public final TextView level2;

  @NonNull
  public final TextView level3;

  @NonNull
  public final TextView level4;

  @NonNull
  public final TextView level5;

  private LotterySettingUserLevelSelectorWindowBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView level1, @NonNull TextView level2, @NonNull TextView level3,
      @NonNull TextView level4, @NonNull TextView level5) {
    this.rootView = rootView;
    this.level1 = level1;
    this.level2 = level2;
    this.level3 = level3;
    this.level4 = level4;
    this.level5 = level5;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LotterySettingUserLevelSelectorWindowBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LotterySettingUserLevelSelectorWindowBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the inflater the parent with attachToRoot false sizes the root from the parent's
    // layout params, and the explicit addView that follows decides attachment, so both overloads
    // hand bind the same kind of root.
    View root = inflater.inflate(R.layout.lottery_setting_user_level_selector_window, parent, false
    );
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LotterySettingUserLevelSelectorWindowBinding bind(@NonNull View rootView) {
    int id;
    // Each step overwrites id before searching, so after a break it names the first level view not
    // found. If level_1 through level_3 resolve and level_4 is missing, the message names level_4,
    // and level_5 is never looked up.
    missingId: {
      id = R.id.level_1;
      TextView level1 = ViewBindings.findChildViewById(rootView, id);
      if (level1 == null) {
        break missingId;
      }

      id = R.id.level_2;
      TextView level2 = ViewBindings.findChildViewById(rootView, id);
      if (level2 == null) {
        break missingId;
      }

      id = R.id.level_3;
      TextView level3 = ViewBindings.findChildViewById(rootView, id);
      if (level3 == null) {
        break missingId;
      }

      id = R.id.level_4;
      TextView level4 = ViewBindings.findChildViewById(rootView, id);
      if (level4 == null) {
        break missingId;
      }

      id = R.id.level_5;
      TextView level5 = ViewBindings.findChildViewById(rootView, id);
      if (level5 == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new LotterySettingUserLevelSelectorWindowBinding((ConstraintLayout) rootView, level1,
          level2, level3, level4, level5);
    }
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
