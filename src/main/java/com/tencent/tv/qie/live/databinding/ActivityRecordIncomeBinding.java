/*
 * Inflates the activity_record_income layout and keeps its LinearLayout root with four child
 * views, including a MagicIndicator and a ViewPager, as final fields. Both inflate overloads call
 * bind. bind resolves the four IDs in order and builds the binding only when all are present. The
 * first null lookup ends the search, and its resource name is passed to BindingErrors.fail.
 */
package com.tencent.tv.qie.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.tencent.tv.qie.live.R;

import n4.BindingErrors;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class ActivityRecordIncomeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final ViewPager mainVp;

  @NonNull
  public final TextView tvDate;

  private ActivityRecordIncomeBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack,
      @NonNull MagicIndicator magicIndicator, @NonNull ViewPager mainVp, @NonNull TextView tvDate) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.magicIndicator = magicIndicator;
    this.mainVp = mainVp;
    this.tvDate = tvDate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRecordIncomeBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent yields no LayoutParams for the layout root and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRecordIncomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the returned view is the layout root itself; parent only provides
    // LayoutParams.
    View root = inflater.inflate(R.layout.activity_record_income, parent, false);
    // A true flag with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRecordIncomeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id tracks the current lookup, so after a break it is the first missing ID in the order
    // iv_back, magic_indicator, main_vp, tv_date. If only main_vp is absent, id is R.id.main_vp.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.magic_indicator;
      MagicIndicator magicIndicator = ViewBindings.findChildViewById(rootView, id);
      if (magicIndicator == null) {
        break missingId;
      }

      id = R.id.main_vp;
      ViewPager mainVp = ViewBindings.findChildViewById(rootView, id);
      if (mainVp == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      // Needs a LinearLayout root; another root type throws ClassCastException here.
      return new ActivityRecordIncomeBinding((LinearLayout) rootView, ivBack, magicIndicator,
          mainVp, tvDate);
    }
    // The error text carries the full resource name, such as package:id/main_vp, rather than the
    // integer ID.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
