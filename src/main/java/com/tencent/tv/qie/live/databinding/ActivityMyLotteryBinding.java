/*
 * Binds the activity_my_lottery layout to typed fields. Each inflate method builds the view tree
 * and hands it to bind. bind casts the root, looks up three child views by id, and passes them to
 * the private constructor. The root also serves as the container field, so rootView and
 * clLotteryListContainer are the same object.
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
import androidx.viewpager.widget.ViewPager;

import com.tencent.tv.qie.live.R;

import errors.BindingErrors;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class ActivityMyLotteryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clLotteryListContainer;

  @NonNull
  public final MagicIndicator magicIndicatorLotteryList;

  @NonNull
  public final TextView tvLotteryListLaunch;

  @NonNull
  public final ViewPager vpLotteryList;

  private ActivityMyLotteryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clLotteryListContainer,
      @NonNull MagicIndicator magicIndicatorLotteryList, @NonNull TextView tvLotteryListLaunch,
      @NonNull ViewPager vpLotteryList) {
    this.rootView = rootView;
    this.clLotteryListContainer = clLotteryListContainer;
    this.magicIndicatorLotteryList = magicIndicatorLotteryList;
    this.tvLotteryListLaunch = tvLotteryListLaunch;
    this.vpLotteryList = vpLotteryList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyLotteryBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the new root is not attached and gets no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyLotteryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater uses parent only for layout params. Attaching happens
    // below through addView, which means parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_my_lottery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyLotteryBinding bind(@NonNull View rootView) {
    // The root view itself is the container layout.
    ConstraintLayout clLotteryListContainer = (ConstraintLayout) rootView;
    // id is declared outside the labeled block so that after a break it still holds the id of the
    // failed lookup. The lookups run in order (indicator, launch text, pager), and the first null
    // skips the rest.
    int id;
    missingId: {
      id = R.id.magic_indicator_lottery_list;
      MagicIndicator magicIndicatorLotteryList = (MagicIndicator) ViewBindings.findChildViewById(rootView, id);
      if (magicIndicatorLotteryList == null) {
        break missingId;
      }

      id = R.id.tv_lottery_list_launch;
      TextView tvLotteryListLaunch = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLotteryListLaunch == null) {
        break missingId;
      }

      id = R.id.vp_lottery_list;
      ViewPager vpLotteryList = (ViewPager) ViewBindings.findChildViewById(rootView, id);
      if (vpLotteryList == null) {
        break missingId;
      }

      // The same root object fills both the private root returned by getRoot and the public
      // container field.
      return new ActivityMyLotteryBinding(clLotteryListContainer, clLotteryListContainer,
          magicIndicatorLotteryList, tvLotteryListLaunch, vpLotteryList);
    }
    // Only reached through a break. For example, if the pager is absent, id is
    // R.id.vp_lottery_list and that resource name goes into the message. bind then returns null
    // instead of a binding.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.reportMissingView("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
