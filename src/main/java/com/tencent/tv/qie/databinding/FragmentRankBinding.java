/*
 * Binds the fragment_rank layout to typed fields: its root linear layout, a MagicIndicator, a
 * ViewPager and a relative layout holding the indicator row. Callers either inflate the layout
 * through one of the two inflate overloads, which both end in bind, or pass an already inflated
 * view straight to bind. bind checks each required child in a fixed order and builds the binding
 * only when all three are found; otherwise the first missing ID is reported.
 */
package com.tencent.tv.qie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.bilibili.magicasakura.widgets.TintLinearLayout;
import com.bilibili.magicasakura.widgets.TintRelativeLayout;
import com.tencent.tv.qie.R;

import errors.BindingErrors;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class FragmentRankBinding implements ViewBinding {
  @NonNull
  private final TintLinearLayout rootView;

  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final ViewPager rankPager;

  @NonNull
  public final TintRelativeLayout rlIndicator;

  private FragmentRankBinding(@NonNull TintLinearLayout rootView,
      @NonNull MagicIndicator magicIndicator, @NonNull ViewPager rankPager,
      @NonNull TintRelativeLayout rlIndicator) {
    this.rootView = rootView;
    this.magicIndicator = magicIndicator;
    this.rankPager = rankPager;
    this.rlIndicator = rlIndicator;
  }

  @Override
  @NonNull
  public TintLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for it; attaching is done
    // by hand below, so when attachToParent is true the parent must not be null.
    View root = inflater.inflate(R.layout.fragment_rank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRankBinding bind(@NonNull View rootView) {
    // Looks up each required child view in turn; the first one missing is reported.
    int id;
    // A break out of this labeled block skips the constructor and leaves id holding the resource
    // that was not found; for example, a missing rank_pager leaves R.id.rank_pager.
    missingId: {
      id = R.id.magic_indicator;
      MagicIndicator magicIndicator = ViewBindings.findChildViewById(rootView, id);
      if (magicIndicator == null) {
        break missingId;
      }

      id = R.id.rank_pager;
      ViewPager rankPager = ViewBindings.findChildViewById(rootView, id);
      if (rankPager == null) {
        break missingId;
      }

      id = R.id.rl_indicator;
      TintRelativeLayout rlIndicator = ViewBindings.findChildViewById(rootView, id);
      if (rlIndicator == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the bound root is not a TintLinearLayout.
      return new FragmentRankBinding((TintLinearLayout) rootView, magicIndicator, rankPager,
          rlIndicator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.reportMissingView("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
