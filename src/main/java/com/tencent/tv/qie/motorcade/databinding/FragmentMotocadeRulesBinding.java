/*
 * Inflates fragment_motocade_rules and looks up its magic_indicator and vp_rules children by id,
 * handing both, together with the root cast to LinearLayout, to a binding object whose fields
 * expose them.
 */
package com.tencent.tv.qie.motorcade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.tencent.tv.qie.motorcade.R;
import net.lucode.hackware.magicindicator.MagicIndicator;

import util.BindingErrors;

/**
 * Views of fragment_motocade_rules: the tab indicator over the pager of the two rule pages.
 */
public final class FragmentMotocadeRulesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final ViewPager vpRules;

  private FragmentMotocadeRulesBinding(@NonNull LinearLayout rootView,
      @NonNull MagicIndicator magicIndicator,
      @NonNull ViewPager vpRules) {
    this.rootView = rootView;
    this.magicIndicator = magicIndicator;
    this.vpRules = vpRules;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMotocadeRulesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMotocadeRulesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the view itself; the root is added by hand only when asked, so
    // parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_motocade_rules, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMotocadeRulesBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id in id before checking the result, so breaking out of the labelled
    // block leaves the id of the first missing view for the error message.
    missingId: {
      id = R.id.magic_indicator;
      MagicIndicator magicIndicator = ViewBindings.findChildViewById(rootView, id);
      if (magicIndicator == null) {
        break missingId;
      }

      id = R.id.vp_rules;
      ViewPager vpRules = ViewBindings.findChildViewById(rootView, id);
      if (vpRules == null) {
        break missingId;
      }

      // The cast assumes that the layout's root view is a LinearLayout.
      return new FragmentMotocadeRulesBinding((LinearLayout) rootView, magicIndicator, vpRules);
    }
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    // This line is reached only if BindingErrors.fail returns.
    return null;
  }
}
