/*
 * Binds the item_news_video_related_match layout, a RelativeLayout with two team logos, two team
 * names, a score and a match-data link, to typed fields. inflate creates the tree and then calls
 * bind. bind looks up six children by id and takes the seventh field, rlContainer, straight from
 * the root. The holder is built only when every lookup succeeds. Otherwise the id of the first
 * missing view is reported through BindingErrors.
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

import errors.BindingErrors;

public final class ItemNewsVideoRelatedMatchBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SimpleDraweeView ivTeamLogo1;

  @NonNull
  public final SimpleDraweeView ivTeamLogo2;

  @NonNull
  public final RelativeLayout rlContainer;

  @NonNull
  public final TextView tvLookMatchData;

  @NonNull
  public final TextView tvScore;

  @NonNull
  public final TextView tvTeamName1;

  @NonNull
  public final TextView tvTeamName2;

  private ItemNewsVideoRelatedMatchBinding(@NonNull RelativeLayout rootView,
      @NonNull SimpleDraweeView ivTeamLogo1, @NonNull SimpleDraweeView ivTeamLogo2,
      @NonNull RelativeLayout rlContainer, @NonNull TextView tvLookMatchData,
      @NonNull TextView tvScore, @NonNull TextView tvTeamName1, @NonNull TextView tvTeamName2) {
    this.rootView = rootView;
    this.ivTeamLogo1 = ivTeamLogo1;
    this.ivTeamLogo2 = ivTeamLogo2;
    this.rlContainer = rlContainer;
    this.tvLookMatchData = tvLookMatchData;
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
  public static ItemNewsVideoRelatedMatchBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a container, so the caller must attach and size the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNewsVideoRelatedMatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root that bind expects. A true
    // attachToParent then adds it to parent, which must therefore be non-null.
    View root = inflater.inflate(R.layout.item_news_video_related_match, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNewsVideoRelatedMatchBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with the id of the missing view.
    int id;
    // Each step stores the id before its lookup, so a break carries the id of the first view not
    // found. For example, if iv_team_logo2 is missing, R.id.iv_team_logo2 is reported and the
    // later ids are never checked.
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

      // rlContainer is the root cast directly, with no lookup, so id is not updated here and a
      // root that is not a RelativeLayout fails with a ClassCastException rather than the
      // missing-view message.
      RelativeLayout rlContainer = (RelativeLayout) rootView;

      id = R.id.tv_look_match_data;
      TextView tvLookMatchData = ViewBindings.findChildViewById(rootView, id);
      if (tvLookMatchData == null) {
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

      // The root and rlContainer are passed as the same object, so getRoot() and rlContainer refer
      // to one view.
      return new ItemNewsVideoRelatedMatchBinding((RelativeLayout) rootView, ivTeamLogo1,
          ivTeamLogo2, rlContainer, tvLookMatchData, tvScore, tvTeamName1, tvTeamName2);
    }
    // Reached only by a break, with id holding the id of the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
