/*
 * Exposes the dialog_rank_list layout, whose LinearLayout root contains a MagicIndicator and a
 * ViewPager, as typed fields. inflate always delegates to bind, and bind creates the binding only
 * when both children are found by id.
 */
package com.tencent.tv.qie.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.tencent.tv.qie.live.R;

import util.BindingErrors;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class DialogRankListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final ViewPager rankPager;

  private DialogRankListBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llContainer,
      @NonNull MagicIndicator magicIndicator, @NonNull ViewPager rankPager) {
    this.rootView = rootView;
    this.llContainer = llContainer;
    this.magicIndicator = magicIndicator;
    this.rankPager = rankPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRankListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRankListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the layout root that bind needs. A parent
    // passed here only supplies layout params until addView attaches the root.
    View root = inflater.inflate(R.layout.dialog_rank_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRankListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Not a lookup: the container field is the root view itself, so rootView and llContainer are
      // the same LinearLayout. A root of another type fails this cast.
      LinearLayout llContainer = (LinearLayout) rootView;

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

      return new DialogRankListBinding((LinearLayout) rootView, llContainer, magicIndicator,
          rankPager);
    }
    // The report names the one view whose lookup failed, with magic_indicator tried before
    // rank_pager. If reportMissingView returns, bind returns null.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.reportMissingView("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
