/*
 * Binds the item_news_details_related_match layout to typed fields: a RelativeLayout with two team
 * logos, two team names, a score, a match time and a match type. inflate builds the tree and
 * delegates to bind, which checks each required child in a fixed order and builds the holder only
 * if every one is found. The root is exposed twice, through getRoot and through rlMatch, so both
 * refer to the same RelativeLayout.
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

public final class ItemNewsDetailsRelatedMatchBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SimpleDraweeView ivTeamLogo1;

  @NonNull
  public final SimpleDraweeView ivTeamLogo2;

  @NonNull
  public final RelativeLayout rlMatch;

  @NonNull
  public final TextView tvMatchTime;

  @NonNull
  public final TextView tvMatchType;

  @NonNull
  public final TextView tvScore;

  @NonNull
  public final TextView tvTeamName1;

  @NonNull
  public final TextView tvTeamName2;

  private ItemNewsDetailsRelatedMatchBinding(@NonNull RelativeLayout rootView,
      @NonNull SimpleDraweeView ivTeamLogo1, @NonNull SimpleDraweeView ivTeamLogo2,
      @NonNull RelativeLayout rlMatch, @NonNull TextView tvMatchTime,
      @NonNull TextView tvMatchType, @NonNull TextView tvScore, @NonNull TextView tvTeamName1,
      @NonNull TextView tvTeamName2) {
    this.rootView = rootView;
    this.ivTeamLogo1 = ivTeamLogo1;
    this.ivTeamLogo2 = ivTeamLogo2;
    this.rlMatch = rlMatch;
    this.tvMatchTime = tvMatchTime;
    this.tvMatchType = tvMatchType;
    this.tvScore = tvScore;
    this.tvTeamName1 = tvTeamName1;
    this.tvTeamName2 = tvTeamName2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNewsDetailsRelatedMatchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNewsDetailsRelatedMatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_news_details_related_match, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNewsDetailsRelatedMatchBinding bind(@NonNull View rootView) {
    // Each lookup writes its id here first, so when the labelled block is left early this still
    // holds the id of the first view that was not found; for example, if both logos exist but
    // tv_match_time does not, it ends as R.id.tv_match_time.
    int id;
    missingId: {
      id = R.id.iv_team_logo1;
      SimpleDraweeView ivTeamLogo1 = ViewBindings.findChildViewById(rootView, id);
      if (ivTeamLogo1 == null) {
        break missingId;
      }

      id = R.id.iv_team_logo2;
      SimpleDraweeView ivTeamLogo2 = ViewBindings.findChildViewById(rootView, id);
      if (ivTeamLogo2 == null) {
        break missingId;
      }

      // rlMatch is the root itself rather than a child, so it needs no lookup and cannot be
      // missing; the cast throws ClassCastException if the root is not a RelativeLayout.
      RelativeLayout rlMatch = (RelativeLayout) rootView;

      id = R.id.tv_match_time;
      TextView tvMatchTime = ViewBindings.findChildViewById(rootView, id);
      if (tvMatchTime == null) {
        break missingId;
      }

      id = R.id.tv_match_type;
      TextView tvMatchType = ViewBindings.findChildViewById(rootView, id);
      if (tvMatchType == null) {
        break missingId;
      }

      id = R.id.tv_score;
      TextView tvScore = ViewBindings.findChildViewById(rootView, id);
      if (tvScore == null) {
        break missingId;
      }

      id = R.id.tv_team_name1;
      TextView tvTeamName1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTeamName1 == null) {
        break missingId;
      }

      id = R.id.tv_team_name2;
      TextView tvTeamName2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTeamName2 == null) {
        break missingId;
      }

      return new ItemNewsDetailsRelatedMatchBinding((RelativeLayout) rootView, ivTeamLogo1,
          ivTeamLogo2, rlMatch, tvMatchTime, tvMatchType, tvScore, tvTeamName1, tvTeamName2);
    }
    // Reached only through a break; the numeric id is turned into its resource name so the failure
    // message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    // Reached only if the fail call returns instead of throwing.
    return null;
  }
}
