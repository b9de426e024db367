/*
 * Binds the consume-record activity layout to typed fields. inflate builds the view tree, bind
 * looks up each required child by resource ID, and the private constructor only stores what bind
 * found. Lookups run in a fixed order and stop at the first ID that is not found. In that case the
 * resource name of that ID goes to BindingErrors.reportMissingView and no binding is built.
 * Callers keep the instance and reach views through its public final fields, with getRoot giving
 * the top-level LinearLayout.
 */
package com.tencent.tv.qie.databinding;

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

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.tencent.tv.qie.R;

import n4.BindingErrors;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class ActivityConsumeRecordBinding implements ViewBinding {
  /**
   * Top-level view of the layout, returned by getRoot. bind casts the passed view to LinearLayout,
   * so a root of any other type fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final AppBarLayout mAppBar;

  @NonNull
  public final MagicIndicator scConsume;

  @NonNull
  public final CollapsingToolbarLayout toolbarLayout;

  @NonNull
  public final TextView tvConsumeToday;

  @NonNull
  public final TextView tvSelectDate;

  @NonNull
  public final TextView txtTitle;

  @NonNull
  public final ViewPager vpConsume;

  private ActivityConsumeRecordBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack,
      @NonNull AppBarLayout mAppBar, @NonNull MagicIndicator scConsume,
      @NonNull CollapsingToolbarLayout toolbarLayout, @NonNull TextView tvConsumeToday,
      @NonNull TextView tvSelectDate, @NonNull TextView txtTitle, @NonNull ViewPager vpConsume) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.mAppBar = mAppBar;
    this.scConsume = scConsume;
    this.toolbarLayout = toolbarLayout;
    this.tvConsumeToday = tvConsumeToday;
    this.tvSelectDate = tvSelectDate;
    this.txtTitle = txtTitle;
    this.vpConsume = vpConsume;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityConsumeRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityConsumeRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets parent supply the root's layout parameters.
    // Attaching is done by hand below, so bind works on the finished view either way. parent must
    // be non-null when attachToParent is true, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_consume_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityConsumeRecordBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup. When the code breaks out of this labeled block, id still holds
    // the ID of the first missing view, which the error message below needs.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.mAppBar;
      AppBarLayout mAppBar = ViewBindings.findChildViewById(rootView, id);
      if (mAppBar == null) {
        break missingId;
      }

      id = R.id.sc_consume;
      MagicIndicator scConsume = ViewBindings.findChildViewById(rootView, id);
      if (scConsume == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      CollapsingToolbarLayout toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      id = R.id.tv_consume_today;
      TextView tvConsumeToday = ViewBindings.findChildViewById(rootView, id);
      if (tvConsumeToday == null) {
        break missingId;
      }

      id = R.id.tv_select_date;
      TextView tvSelectDate = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectDate == null) {
        break missingId;
      }

      id = R.id.txt_title;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      id = R.id.vp_consume;
      ViewPager vpConsume = ViewBindings.findChildViewById(rootView, id);
      if (vpConsume == null) {
        break missingId;
      }

      // Reached only when all eight lookups found a view, so every field of the new binding is
      // non-null.
      return new ActivityConsumeRecordBinding((LinearLayout) rootView, ivBack, mAppBar, scConsume,
          toolbarLayout, tvConsumeToday, tvSelectDate, txtTitle, vpConsume);
    }
    // getResourceName turns the numeric ID back into its package:type/name form, so the message
    // names the view instead of an integer.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.reportMissingView("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
