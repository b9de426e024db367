/*
 * Binds the gift keyboard layout: a RelativeLayout root holding a MagicIndicator, a no-data
 * LinearLayout, a ProgressWheel and a ViewPager. inflate builds the tree and calls bind, which
 * resolves the four children by id in field order and stops at the first miss, reporting its
 * resource name. The root is exposed twice, as rootView and as rlEquip.
 */
package com.tencent.tv.qie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.pnikosis.materialishprogress.ProgressWheel;
import com.tencent.tv.qie.R;

import errors.BindingErrors;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class FragmentGiftKeybordBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MagicIndicator dotIndicator;

  @NonNull
  public final LinearLayout llNoData;

  /**
   * Not a child: bind assigns the root view itself here, so it is the same object getRoot returns.
   */
  @NonNull
  public final RelativeLayout rlEquip;

  @NonNull
  public final ProgressWheel viewLoading;

  @NonNull
  public final ViewPager vpGift;

  private FragmentGiftKeybordBinding(@NonNull RelativeLayout rootView,
      @NonNull MagicIndicator dotIndicator, @NonNull LinearLayout llNoData,
      @NonNull RelativeLayout rlEquip, @NonNull ProgressWheel viewLoading,
      @NonNull ViewPager vpGift) {
    this.rootView = rootView;
    this.dotIndicator = dotIndicator;
    this.llNoData = llNoData;
    this.rlEquip = rlEquip;
    this.viewLoading = viewLoading;
    this.vpGift = vpGift;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGiftKeybordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGiftKeybordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent, if given, only shapes layout params; addView below attaches the root when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_gift_keybord, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGiftKeybordBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup so that a break leaves it on the view that was not found,
    // e.g. a missing vp_gift yields id/vp_gift in the message.
    missingId: {
      id = R.id.dot_indicator;
      MagicIndicator dotIndicator = ViewBindings.findChildViewById(rootView, id);
      if (dotIndicator == null) {
        break missingId;
      }

      id = R.id.ll_no_data;
      LinearLayout llNoData = ViewBindings.findChildViewById(rootView, id);
      if (llNoData == null) {
        break missingId;
      }

      // rlEquip needs no lookup and cannot fail, so id is not updated here and still holds
      // ll_no_data, which was already found.
      RelativeLayout rlEquip = (RelativeLayout) rootView;

      id = R.id.view_loading;
      ProgressWheel viewLoading = ViewBindings.findChildViewById(rootView, id);
      if (viewLoading == null) {
        break missingId;
      }

      id = R.id.vp_gift;
      ViewPager vpGift = ViewBindings.findChildViewById(rootView, id);
      if (vpGift == null) {
        break missingId;
      }

      return new FragmentGiftKeybordBinding((RelativeLayout) rootView, dotIndicator, llNoData,
          rlEquip, viewLoading, vpGift);
    }
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
