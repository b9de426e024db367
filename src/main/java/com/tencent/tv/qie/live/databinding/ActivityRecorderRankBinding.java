/*
 * Gives typed access to the activity_recorder_rank layout: an indicator, a ViewPager and the
 * RelativeLayout around the indicator, under a LinearLayout root. Both inflate methods funnel into
 * bind. bind finds the three children by id in order and fails with the resource name of the first
 * one absent; otherwise it returns a binding whose fields are never null.
 */
package com.tencent.tv.qie.live.databinding;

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

import com.tencent.tv.qie.live.R;

import util.BindingErrors;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class ActivityRecorderRankBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final ViewPager rankPager;

  @NonNull
  public final RelativeLayout rlIndicator;

  private ActivityRecorderRankBinding(@NonNull LinearLayout rootView,
      @NonNull MagicIndicator magicIndicator, @NonNull ViewPager rankPager,
      @NonNull RelativeLayout rlIndicator) {
    this.rootView = rootView;
    this.magicIndicator = magicIndicator;
    this.rankPager = rankPager;
    this.rlIndicator = rlIndicator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRecorderRankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRecorderRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflated root as the return value while a non-null parent still supplies
    // layout params. Attaching is done by hand below.
    View root = inflater.inflate(R.layout.activity_recorder_rank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRecorderRankBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that could not be found.
    int id;
    // id is set before each lookup, so a break carries the id of the missing view out of the
    // block. The order fixes which view is reported when several are absent.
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

      // The cast requires the layout root to be a LinearLayout. magicIndicator and rankPager are
      // stored as separate views; nothing here links them.
      return new ActivityRecorderRankBinding((LinearLayout) rootView, magicIndicator, rankPager,
          rlIndicator);
    }
    // If rank_pager is absent, for example, id holds R.id.rank_pager, and the message reads
    // Missing required view with ID: followed by its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
