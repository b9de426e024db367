/*
 * Binds the star rank screen, rooted in a ConstraintLayout, to its day, week and month buttons,
 * toolbar and back image, date and title texts, a MagicIndicator and a ViewPager. inflate creates
 * the view tree and forwards the root to bind, while bind can also wrap a root inflated elsewhere.
 * bind searches for each of the eleven children by resource ID and builds the binding only when
 * every search succeeds. All public fields are therefore non-null and fixed for the life of the
 * instance.
 */
package com.tencent.tv.qie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.tencent.tv.qie.R;

import util.BindingErrors;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class ActivityQieStarRankBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnDay;

  @NonNull
  public final Button btnMonth;

  @NonNull
  public final Button btnWeek;

  @NonNull
  public final FrameLayout flShadow;

  @NonNull
  public final ImageView ivBtnBack;

  @NonNull
  public final RelativeLayout llDatePicker;

  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final RelativeLayout rlToolbar;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView txtTitle;

  @NonNull
  public final ViewPager vpRank;

  /**
   * Parameter order matches the order in which bind finds the views, and only bind calls this.
   */
  private ActivityQieStarRankBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnDay,
      @NonNull Button btnMonth, @NonNull Button btnWeek, @NonNull FrameLayout flShadow,
      @NonNull ImageView ivBtnBack, @NonNull RelativeLayout llDatePicker,
      @NonNull MagicIndicator magicIndicator, @NonNull RelativeLayout rlToolbar,
      @NonNull TextView tvDate, @NonNull TextView txtTitle, @NonNull ViewPager vpRank) {
    this.rootView = rootView;
    this.btnDay = btnDay;
    this.btnMonth = btnMonth;
    this.btnWeek = btnWeek;
    this.flShadow = flShadow;
    this.ivBtnBack = ivBtnBack;
    this.llDatePicker = llDatePicker;
    this.magicIndicator = magicIndicator;
    this.rlToolbar = rlToolbar;
    this.tvDate = tvDate;
    this.txtTitle = txtTitle;
    this.vpRank = vpRank;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityQieStarRankBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no layout params from a container and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQieStarRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the inflater returns the layout's own root. The optional
    // addView below then attaches it, and needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_qie_star_rank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityQieStarRankBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run alphabetically by field, and id is updated before each one. A break
    // therefore leaves id on the first view missing, and the rest are not searched.
    missingId: {
      id = R.id.btn_day;
      // findChildViewById returns a generic type inferred from the variable. A view with this ID
      // but another class therefore throws ClassCastException here rather than yielding null.
      Button btnDay = ViewBindings.findChildViewById(rootView, id);
      if (btnDay == null) {
        break missingId;
      }

      id = R.id.btn_month;
      Button btnMonth = ViewBindings.findChildViewById(rootView, id);
      if (btnMonth == null) {
        break missingId;
      }

      id = R.id.btn_week;
      Button btnWeek = ViewBindings.findChildViewById(rootView, id);
      if (btnWeek == null) {
        break missingId;
      }

      id = R.id.fl_shadow;
      FrameLayout flShadow = ViewBindings.findChildViewById(rootView, id);
      if (flShadow == null) {
        break missingId;
      }

      id = R.id.iv_btn_back;
      ImageView ivBtnBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBtnBack == null) {
        break missingId;
      }

      id = R.id.ll_date_picker;
      RelativeLayout llDatePicker = ViewBindings.findChildViewById(rootView, id);
      if (llDatePicker == null) {
        break missingId;
      }

      id = R.id.magic_indicator;
      MagicIndicator magicIndicator = ViewBindings.findChildViewById(rootView, id);
      if (magicIndicator == null) {
        break missingId;
      }

      id = R.id.rl_toolbar;
      RelativeLayout rlToolbar = ViewBindings.findChildViewById(rootView, id);
      if (rlToolbar == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.txt_title;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      id = R.id.vp_rank;
      ViewPager vpRank = ViewBindings.findChildViewById(rootView, id);
      if (vpRank == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other type throws ClassCastException at this
      // cast.
      return new ActivityQieStarRankBinding((ConstraintLayout) rootView, btnDay, btnMonth, btnWeek,
          flShadow, ivBtnBack, llDatePicker, magicIndicator, rlToolbar, tvDate, txtTitle, vpRank);
    }
    // Reached only by a break. getResourceName turns the numeric id into its package:type/entry
    // name, and the report names that first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.report("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
