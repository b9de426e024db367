/*
 * Wraps the dialog_props_mall layout so callers get typed references to its header and recharge
 * frames, more icon, bottom row, tab indicator, two text views and view pager instead of repeated
 * findViewById calls. Either inflate overload builds the view tree and hands the root to bind.
 * bind looks up every required id under that root and passes the results to the private
 * constructor. A view inflated elsewhere can go straight to bind. An instance holds nothing but
 * these final references, so it stays usable as long as the inflated views do.
 */
package com.tencent.qie.tv.propsmall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.tencent.qie.tv.propsmall.R;

import util.BindingErrors;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class DialogPropsMallBinding implements ViewBinding {
  /**
   * Root of the inflated layout, kept private and exposed through getRoot; its ConstraintLayout
   * type matches the cast done in bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flHead;

  @NonNull
  public final FrameLayout flRecharge;

  @NonNull
  public final AppCompatImageView ivMore;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final AppCompatTextView tvEdan;

  @NonNull
  public final AppCompatTextView tvEgan;

  @NonNull
  public final ViewPager vpContainer;

  /**
   * Private so instances come only from bind, which passes each argument only after its lookup
   * returned non-null.
   */
  private DialogPropsMallBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout flHead,
      @NonNull FrameLayout flRecharge, @NonNull AppCompatImageView ivMore,
      @NonNull LinearLayout llBottom, @NonNull MagicIndicator magicIndicator,
      @NonNull AppCompatTextView tvEdan, @NonNull AppCompatTextView tvEgan,
      @NonNull ViewPager vpContainer) {
    this.rootView = rootView;
    this.flHead = flHead;
    this.flRecharge = flRecharge;
    this.ivMore = ivMore;
    this.llBottom = llBottom;
    this.magicIndicator = magicIndicator;
    this.tvEdan = tvEdan;
    this.tvEgan = tvEgan;
    this.vpContainer = vpContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPropsMallBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPropsMallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed as false so that parent only supplies layout params and inflate
    // returns the layout's own root rather than the parent; attaching is done separately below.
    View root = inflater.inflate(R.layout.dialog_props_mall, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPropsMallBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Each step writes the id into id before the lookup, so a break leaves id naming the view that
    // was not found; e.g. if fl_head and fl_recharge are found but iv_more is absent, id is
    // R.id.iv_more at the break and the later five ids are never searched.
    missingId: {
      id = R.id.fl_head;
      FrameLayout flHead = ViewBindings.findChildViewById(rootView, id);
      if (flHead == null) {
        break missingId;
      }

      id = R.id.fl_recharge;
      FrameLayout flRecharge = ViewBindings.findChildViewById(rootView, id);
      if (flRecharge == null) {
        break missingId;
      }

      id = R.id.iv_more;
      AppCompatImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.ll_bottom;
      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.magic_indicator;
      MagicIndicator magicIndicator = ViewBindings.findChildViewById(rootView, id);
      if (magicIndicator == null) {
        break missingId;
      }

      id = R.id.tv_edan;
      AppCompatTextView tvEdan = ViewBindings.findChildViewById(rootView, id);
      if (tvEdan == null) {
        break missingId;
      }

      id = R.id.tv_egan;
      AppCompatTextView tvEgan = ViewBindings.findChildViewById(rootView, id);
      if (tvEgan == null) {
        break missingId;
      }

      id = R.id.vp_container;
      ViewPager vpContainer = ViewBindings.findChildViewById(rootView, id);
      if (vpContainer == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded; the cast requires the layout's root to be a
      // ConstraintLayout and throws ClassCastException otherwise.
      return new DialogPropsMallBinding((ConstraintLayout) rootView, flHead, flRecharge, ivMore,
          llBottom, magicIndicator, tvEdan, tvEgan, vpContainer);
    }
    // Reached only through a break; getResourceName turns the numeric id into its full resource
    // name for the message given to BindingErrors.fail.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
