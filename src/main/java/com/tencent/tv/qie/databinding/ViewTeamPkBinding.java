/*
 * Holds typed references to the views of the view_team_pk layout: two logos, two names, two
 * support counts, two progress texts and a rank text. Callers either inflate the layout,
 * optionally adding it to a parent, or pass an already inflated root to bind. Both paths end in
 * bind, which looks up each required child by ID and hands them all to the private constructor.
 * Every field is final and set once, so a binding never changes after construction.
 */
package com.tencent.tv.qie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.tv.qie.R;

import util.BindingErrors;

public final class ViewTeamPkBinding implements ViewBinding {
  /**
   * Root of the inflated layout; it is private and reached only through getRoot, as the
   * ViewBinding interface requires.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView firstTeamProgress;

  @NonNull
  public final SimpleDraweeView ivFirstTeamLogo;

  @NonNull
  public final SimpleDraweeView ivSecondTeamLogo;

  /**
   * Same object as the root, not a separate child; see the cast in bind.
   */
  @NonNull
  public final RelativeLayout rlContainer;

  @NonNull
  public final TextView secondTeamProgress;

  @NonNull
  public final TextView tvFirstTeamName;

  @NonNull
  public final TextView tvFirstTeamSupportNum;

  @NonNull
  public final TextView tvPkRank;

  @NonNull
  public final TextView tvSecondTeamName;

  @NonNull
  public final TextView tvSecondTeamSupportNum;

  private ViewTeamPkBinding(@NonNull RelativeLayout rootView, @NonNull TextView firstTeamProgress,
      @NonNull SimpleDraweeView ivFirstTeamLogo, @NonNull SimpleDraweeView ivSecondTeamLogo,
      @NonNull RelativeLayout rlContainer, @NonNull TextView secondTeamProgress,
      @NonNull TextView tvFirstTeamName, @NonNull TextView tvFirstTeamSupportNum,
      @NonNull TextView tvPkRank, @NonNull TextView tvSecondTeamName,
      @NonNull TextView tvSecondTeamSupportNum) {
    this.rootView = rootView;
    this.firstTeamProgress = firstTeamProgress;
    this.ivFirstTeamLogo = ivFirstTeamLogo;
    this.ivSecondTeamLogo = ivSecondTeamLogo;
    this.rlContainer = rlContainer;
    this.secondTeamProgress = secondTeamProgress;
    this.tvFirstTeamName = tvFirstTeamName;
    this.tvFirstTeamSupportNum = tvFirstTeamSupportNum;
    this.tvPkRank = tvPkRank;
    this.tvSecondTeamName = tvSecondTeamName;
    this.tvSecondTeamSupportNum = tvSecondTeamSupportNum;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTeamPkBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTeamPkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params from the
    // parent but still return the layout root instead of the parent; attaching is then done by
    // hand below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_team_pk, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTeamPkBinding bind(@NonNull View rootView) {
    // Holds the ID of the current lookup; a failed lookup breaks out with id still naming the
    // missing view, for the error after the block.
    int id;
    missingId: {
      id = R.id.first_team_progress;
      // ViewBindings.findChildViewById searches the root's children and their descendants, not the
      // root itself, and returns null when nothing matches.
      TextView firstTeamProgress = ViewBindings.findChildViewById(rootView, id);
      if (firstTeamProgress == null) {
        break missingId;
      }

      id = R.id.iv_first_team_logo;
      SimpleDraweeView ivFirstTeamLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivFirstTeamLogo == null) {
        break missingId;
      }

      id = R.id.iv_second_team_logo;
      SimpleDraweeView ivSecondTeamLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivSecondTeamLogo == null) {
        break missingId;
      }

      // No lookup here, because findChildViewById never returns the root; the cast throws
      // ClassCastException if the root is not a RelativeLayout.
      RelativeLayout rlContainer = (RelativeLayout) rootView;

      id = R.id.second_team_progress;
      TextView secondTeamProgress = ViewBindings.findChildViewById(rootView, id);
      if (secondTeamProgress == null) {
        break missingId;
      }

      id = R.id.tv_first_team_name;
      TextView tvFirstTeamName = ViewBindings.findChildViewById(rootView, id);
      if (tvFirstTeamName == null) {
        break missingId;
      }

      id = R.id.tv_first_team_support_num;
      TextView tvFirstTeamSupportNum = ViewBindings.findChildViewById(rootView, id);
      if (tvFirstTeamSupportNum == null) {
        break missingId;
      }

      id = R.id.tv_pk_rank;
      TextView tvPkRank = ViewBindings.findChildViewById(rootView, id);
      if (tvPkRank == null) {
        break missingId;
      }

      id = R.id.tv_second_team_name;
      TextView tvSecondTeamName = ViewBindings.findChildViewById(rootView, id);
      if (tvSecondTeamName == null) {
        break missingId;
      }

      id = R.id.tv_second_team_support_num;
      TextView tvSecondTeamSupportNum = ViewBindings.findChildViewById(rootView, id);
      if (tvSecondTeamSupportNum == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the root is passed twice, once as rootView and
      // once as rlContainer.
      return new ViewTeamPkBinding((RelativeLayout) rootView, firstTeamProgress, ivFirstTeamLogo,
          ivSecondTeamLogo, rlContainer, secondTeamProgress, tvFirstTeamName,
          tvFirstTeamSupportNum, tvPkRank, tvSecondTeamName, tvSecondTeamSupportNum);
    }
    // Reached only by a break, with id holding the first ID in lookup order that was not found;
    // for example, if tv_pk_rank is absent, the six earlier lookups pass and getResourceName gives
    // its name in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    // Returned only if BindingErrors.fail returns normally.
    return null;
  }
}
