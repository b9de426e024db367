/*
 * Binds the activity_noble layout: a ConstraintLayout root holding a CoordinatorLayout, a
 * MagicIndicator, a TextView, a CardView and a ViewPager, each looked up by id beneath the root.
 * inflate builds the view tree and hands it to bind, which either fills the five public fields or
 * reports the first missing id through BindingErrors. The fields are final and set once by the
 * private constructor, which only bind calls, after every lookup has succeeded.
 */
package com.tencent.tv.qie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.tencent.tv.qie.R;

import errors.BindingErrors;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class ActivityNobleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CoordinatorLayout clNoble;

  @NonNull
  public final MagicIndicator magicIndicatorNoble;

  @NonNull
  public final TextView tvNobleOpen;

  @NonNull
  public final CardView viewBottomBg;

  @NonNull
  public final ViewPager viewPagerNoble;

  private ActivityNobleBinding(@NonNull ConstraintLayout rootView,
      @NonNull CoordinatorLayout clNoble, @NonNull MagicIndicator magicIndicatorNoble,
      @NonNull TextView tvNobleOpen, @NonNull CardView viewBottomBg,
      @NonNull ViewPager viewPagerNoble) {
    this.rootView = rootView;
    this.clNoble = clNoble;
    this.magicIndicatorNoble = magicIndicatorNoble;
    this.tvNobleOpen = tvNobleOpen;
    this.viewBottomBg = viewBottomBg;
    this.viewPagerNoble = viewPagerNoble;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNobleBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent-derived layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNobleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and then calling addView attaches the root exactly once, and
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_noble, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNobleBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in the order cl_noble, magic_indicator_noble, tv_noble_open, view_bottom_bg,
      // view_pager_noble. If the first two exist but tv_noble_open does not, id still holds
      // R.id.tv_noble_open at the break, and the error names id/tv_noble_open.
      id = R.id.cl_noble;
      CoordinatorLayout clNoble = ViewBindings.findChildViewById(rootView, id);
      if (clNoble == null) {
        break missingId;
      }

      id = R.id.magic_indicator_noble;
      MagicIndicator magicIndicatorNoble = ViewBindings.findChildViewById(rootView, id);
      if (magicIndicatorNoble == null) {
        break missingId;
      }

      id = R.id.tv_noble_open;
      TextView tvNobleOpen = ViewBindings.findChildViewById(rootView, id);
      if (tvNobleOpen == null) {
        break missingId;
      }

      id = R.id.view_bottom_bg;
      CardView viewBottomBg = ViewBindings.findChildViewById(rootView, id);
      if (viewBottomBg == null) {
        break missingId;
      }

      id = R.id.view_pager_noble;
      ViewPager viewPagerNoble = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerNoble == null) {
        break missingId;
      }

      // Reached only when all five lookups returned non-null. The cast throws ClassCastException
      // if the layout root is another ViewGroup type.
      return new ActivityNobleBinding((ConstraintLayout) rootView, clNoble, magicIndicatorNoble,
          tvNobleOpen, viewBottomBg, viewPagerNoble);
    }
    // getResourceName turns the int id into its package:type/entry name so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.throwError("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
