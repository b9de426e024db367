/*
 * Gives typed access to the week_rank_giftbord_layout views: the RecyclerView rcv_rank, three
 * TextViews and the ConstraintLayout root. Views come either from inflate, which always passes
 * into bind, or from calling bind on an existing view. bind resolves the four child ids in order
 * and exits at the first miss. weekStarRootView is not looked up; it is the root itself, so it and
 * getRoot() return the same object.
 */
package com.tencent.tv.qie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.tv.qie.R;

import util.BindingErrors;

public final class WeekRankGiftbordLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rcvRank;

  @NonNull
  public final TextView tvWeekRankDes;

  @NonNull
  public final TextView tvWeekStarDes;

  @NonNull
  public final TextView tvWeekStarUser;

  /**
   * Same object as rootView. bind sets it from the root cast, not from a child lookup.
   */
  @NonNull
  public final ConstraintLayout weekStarRootView;

  private WeekRankGiftbordLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rcvRank, @NonNull TextView tvWeekRankDes,
      @NonNull TextView tvWeekStarDes, @NonNull TextView tvWeekStarUser,
      @NonNull ConstraintLayout weekStarRootView) {
    this.rootView = rootView;
    this.rcvRank = rcvRank;
    this.tvWeekRankDes = tvWeekRankDes;
    this.tvWeekStarDes = tvWeekStarDes;
    this.tvWeekStarUser = tvWeekStarUser;
    this.weekStarRootView = weekStarRootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WeekRankGiftbordLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, no layout params are resolved from a parent and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WeekRankGiftbordLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is deferred to addView. As a result, a non-null parent only contributes layout
    // params unless attachToParent is true.
    View root = inflater.inflate(R.layout.week_rank_giftbord_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WeekRankGiftbordLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the current lookup. For example, with tv_week_star_des missing, rcv_rank and
    // tv_week_rank_des pass, and the break leaves id at tv_week_star_des for the message.
    missingId: {
      id = R.id.rcv_rank;
      RecyclerView rcvRank = ViewBindings.findChildViewById(rootView, id);
      if (rcvRank == null) {
        break missingId;
      }

      id = R.id.tv_week_rank_des;
      TextView tvWeekRankDes = ViewBindings.findChildViewById(rootView, id);
      if (tvWeekRankDes == null) {
        break missingId;
      }

      id = R.id.tv_week_star_des;
      TextView tvWeekStarDes = ViewBindings.findChildViewById(rootView, id);
      if (tvWeekStarDes == null) {
        break missingId;
      }

      id = R.id.tv_week_star_user;
      TextView tvWeekStarUser = ViewBindings.findChildViewById(rootView, id);
      if (tvWeekStarUser == null) {
        break missingId;
      }

      // The root is used directly for weekStarRootView instead of a findChildViewById lookup. The
      // cast throws ClassCastException if the inflated root is not a ConstraintLayout.
      ConstraintLayout weekStarRootView = (ConstraintLayout) rootView;

      return new WeekRankGiftbordLayoutBinding((ConstraintLayout) rootView, rcvRank, tvWeekRankDes,
          tvWeekStarDes, tvWeekStarUser, weekStarRootView);
    }
    // Reached only through a break. getResourceName gives the readable name of the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.reportMissingView("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
