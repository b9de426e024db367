/*
 * Turns the fragment_recorder_rank layout into typed view references: inflate builds the view tree
 * and passes its root to bind, which finds the magic indicator, rank pager and indicator container
 * by ID and keeps them with the RelativeLayout root. bind may also be called directly on a root
 * that was inflated elsewhere.
 */
package com.tencent.tv.qie.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.tencent.tv.qie.live.R;

import n4.BindingErrors;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class FragmentRecorderRankBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final ViewPager rankPager;

  @NonNull
  public final RelativeLayout rlIndicator;

  private FragmentRecorderRankBinding(@NonNull RelativeLayout rootView,
      @NonNull MagicIndicator magicIndicator, @NonNull ViewPager rankPager,
      @NonNull RelativeLayout rlIndicator) {
    this.rootView = rootView;
    this.magicIndicator = magicIndicator;
    this.rankPager = rankPager;
    this.rlIndicator = rlIndicator;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRecorderRankBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRecorderRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so the returned view is the layout's own root, which bind
    // needs; attaching is done by hand, and a null parent with attachToParent true throws at
    // addView.
    View root = inflater.inflate(R.layout.fragment_recorder_rank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRecorderRankBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in order and the first null breaks out, leaving id set to that view's ID for the
    // error message; the views after it are not searched.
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
      RelativeLayout rlIndicator = ViewBindings.findChildViewById(rootView, id);
      if (rlIndicator == null) {
        break missingId;
      }

      return new FragmentRecorderRankBinding((RelativeLayout) rootView, magicIndicator, rankPager,
          rlIndicator);
    }
    // Reached only through a break: turns the failing ID into its resource name, reports it, and
    // returns null rather than a binding.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.reportError("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
