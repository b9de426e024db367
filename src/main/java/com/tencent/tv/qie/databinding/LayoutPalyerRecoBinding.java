/*
 * Binds the indicator, its RelativeLayout container and the ViewPager of the layout_palyer_reco
 * layout, under a LinearLayout root. inflate inflates the layout and passes the root to bind. bind
 * resolves magic_indicator, rl_indicator and vp_consume in that order and builds the binding only
 * if all three are present. On the first missing id, bind reports that id's resource name through
 * BindingErrors and returns null.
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

import com.tencent.tv.qie.R;

import errors.BindingErrors;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class LayoutPalyerRecoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * MagicIndicator is a tab indicator from the hackware library; it is usually paired with
   * vpConsume, but this binding only holds both references and does not connect them.
   */
  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final RelativeLayout rlIndicator;

  @NonNull
  public final ViewPager vpConsume;

  private LayoutPalyerRecoBinding(@NonNull LinearLayout rootView,
      @NonNull MagicIndicator magicIndicator, @NonNull RelativeLayout rlIndicator,
      @NonNull ViewPager vpConsume) {
    this.rootView = rootView;
    this.magicIndicator = magicIndicator;
    this.rlIndicator = rlIndicator;
    this.vpConsume = vpConsume;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPalyerRecoBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPalyerRecoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but attachToRoot false returns the inflated root itself and gives
    // it the parent's layout params. attachToParent true then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.layout_palyer_reco, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPalyerRecoBinding bind(@NonNull View rootView) {
    // Looks up each required child; on the first missing one, leaves the block with its id.
    int id;
    missingId: {
      // magic_indicator is checked before rl_indicator even if it sits inside that container, so a
      // missing container can surface as a missing indicator.
      id = R.id.magic_indicator;
      MagicIndicator magicIndicator = ViewBindings.findChildViewById(rootView, id);
      if (magicIndicator == null) {
        break missingId;
      }

      id = R.id.rl_indicator;
      RelativeLayout rlIndicator = ViewBindings.findChildViewById(rootView, id);
      if (rlIndicator == null) {
        break missingId;
      }

      id = R.id.vp_consume;
      ViewPager vpConsume = ViewBindings.findChildViewById(rootView, id);
      if (vpConsume == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws.
      return new LayoutPalyerRecoBinding((LinearLayout) rootView, magicIndicator, rlIndicator,
          vpConsume);
    }
    // Converts the failing numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.report("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
