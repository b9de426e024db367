/*
 * Binds the views of the lottery list dialog layout: a MagicIndicator tab strip, a ViewPager, a
 * launch text view, and the root LinearLayout exposed again as a container field. inflate builds
 * the view tree and passes its root to bind. bind takes the container from the root without any
 * lookup, then checks the three child IDs in order. It builds the binding only when all three are
 * found, and otherwise reports the first missing ID through BindingErrors.
 */
package com.tencent.tv.qie.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.tencent.tv.qie.live.R;

import util.BindingErrors;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class DialogLotteryListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * bind always fills this with the root, so it is the same object that getRoot returns.
   */
  @NonNull
  public final LinearLayout llDialogLotteryListContainer;

  @NonNull
  public final MagicIndicator magicIndicatorDialogLotteryList;

  @NonNull
  public final TextView tvLotteryListLaunch;

  @NonNull
  public final ViewPager vpDialogLotteryList;

  private DialogLotteryListBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llDialogLotteryListContainer,
      @NonNull MagicIndicator magicIndicatorDialogLotteryList,
      @NonNull TextView tvLotteryListLaunch, @NonNull ViewPager vpDialogLotteryList) {
    this.rootView = rootView;
    this.llDialogLotteryListContainer = llDialogLotteryListContainer;
    this.magicIndicatorDialogLotteryList = magicIndicatorDialogLotteryList;
    this.tvLotteryListLaunch = tvLotteryListLaunch;
    this.vpDialogLotteryList = vpDialogLotteryList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLotteryListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLotteryListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and attaches by hand only when attachToParent is true. In that case
    // parent must not be null.
    View root = inflater.inflate(R.layout.dialog_lottery_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLotteryListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The container is the root layout itself
      LinearLayout llDialogLotteryListContainer = (LinearLayout) rootView;

      // This is the first lookup that can fail, because the container comes from the root and is
      // never searched for.
      id = R.id.magic_indicator_dialog_lottery_list;
      // The MagicIndicator type comes from a third-party indicator library. A view under this ID
      // of another type throws ClassCastException on assignment instead of being reported as
      // missing.
      MagicIndicator magicIndicatorDialogLotteryList = ViewBindings.findChildViewById(rootView, id);
      if (magicIndicatorDialogLotteryList == null) {
        break missingId;
      }

      id = R.id.tv_lottery_list_launch;
      TextView tvLotteryListLaunch = ViewBindings.findChildViewById(rootView, id);
      if (tvLotteryListLaunch == null) {
        break missingId;
      }

      id = R.id.vp_dialog_lottery_list;
      ViewPager vpDialogLotteryList = ViewBindings.findChildViewById(rootView, id);
      if (vpDialogLotteryList == null) {
        break missingId;
      }

      // Reached only when all three lookups succeeded. The root fills both the root and container
      // arguments.
      return new DialogLotteryListBinding((LinearLayout) rootView, llDialogLotteryListContainer,
          magicIndicatorDialogLotteryList, tvLotteryListLaunch, vpDialogLotteryList);
    }
    // For example, if both the launch text and the pager are absent, id still holds
    // tv_lottery_list_launch, so that is the name reported.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
