/*
 * Binds the activity_my_fst layout, a RelativeLayout root with nineteen required children: two
 * ConstraintLayout Guidelines, two ImageViews, five LinearLayouts and ten TextViews. inflate
 * creates the tree, and bind resolves the children one at a time in the order the fields are
 * declared, stopping at the first absent id. The constructor is called only when all nineteen are
 * found, so every public field of a returned binding refers to a view that was found under its id.
 */
package com.tencent.tv.qie.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.tv.qie.live.R;

import n4.BindingErrors;

public final class ActivityMyFstBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * This field and guideline2 need Guideline views under the ids guideline_1 and guideline_2; the
   * ids carry an underscore that the field names drop.
   */
  @NonNull
  public final Guideline guideline1;

  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final ImageView ivEdit;

  @NonNull
  public final ImageView ivFstMore;

  @NonNull
  public final LinearLayout llFans;

  @NonNull
  public final LinearLayout llFdp;

  @NonNull
  public final LinearLayout llIntimacy;

  @NonNull
  public final LinearLayout llMember;

  @NonNull
  public final LinearLayout llNewMember;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvFdp;

  @NonNull
  public final TextView tvFstOpenStatus;

  @NonNull
  public final TextView tvIntimacy;

  @NonNull
  public final TextView tvMember;

  @NonNull
  public final TextView tvNewMember;

  @NonNull
  public final TextView tvOpenFans;

  @NonNull
  public final TextView tvRank;

  @NonNull
  public final TextView tvRankLabel;

  @NonNull
  public final TextView tvStatus;

  /**
   * The constructor is private, so instances come only from bind, which passes each argument only
   * after finding that view under its id.
   */
  private ActivityMyFstBinding(@NonNull RelativeLayout rootView, @NonNull Guideline guideline1,
      @NonNull Guideline guideline2, @NonNull ImageView ivEdit, @NonNull ImageView ivFstMore,
      @NonNull LinearLayout llFans, @NonNull LinearLayout llFdp, @NonNull LinearLayout llIntimacy,
      @NonNull LinearLayout llMember, @NonNull LinearLayout llNewMember, @NonNull TextView tvDesc,
      @NonNull TextView tvFdp, @NonNull TextView tvFstOpenStatus, @NonNull TextView tvIntimacy,
      @NonNull TextView tvMember, @NonNull TextView tvNewMember, @NonNull TextView tvOpenFans,
      @NonNull TextView tvRank, @NonNull TextView tvRankLabel, @NonNull TextView tvStatus) {
    this.rootView = rootView;
    this.guideline1 = guideline1;
    this.guideline2 = guideline2;
    this.ivEdit = ivEdit;
    this.ivFstMore = ivFstMore;
    this.llFans = llFans;
    this.llFdp = llFdp;
    this.llIntimacy = llIntimacy;
    this.llMember = llMember;
    this.llNewMember = llNewMember;
    this.tvDesc = tvDesc;
    this.tvFdp = tvFdp;
    this.tvFstOpenStatus = tvFstOpenStatus;
    this.tvIntimacy = tvIntimacy;
    this.tvMember = tvMember;
    this.tvNewMember = tvNewMember;
    this.tvOpenFans = tvOpenFans;
    this.tvRank = tvRank;
    this.tvRankLabel = tvRankLabel;
    this.tvStatus = tvStatus;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyFstBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyFstBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the RelativeLayout root layout params from
    // parent; bind below always receives that root, whether or not addView ran.
    View root = inflater.inflate(R.layout.activity_my_fst, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyFstBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the id of the view that was not found.
    int id;
    // Nineteen lookups share this labelled block, and each assigns id before it searches, so a
    // break at any of them leaves id on exactly the failed one. If the layout drops tv_rank_label,
    // the seventeen lookups before it succeed, tv_status is never searched, and the report names
    // tv_rank_label.
    missingId: {
      id = R.id.guideline_1;
      Guideline guideline1 = ViewBindings.findChildViewById(rootView, id);
      if (guideline1 == null) {
        break missingId;
      }

      id = R.id.guideline_2;
      Guideline guideline2 = ViewBindings.findChildViewById(rootView, id);
      if (guideline2 == null) {
        break missingId;
      }

      id = R.id.iv_edit;
      ImageView ivEdit = ViewBindings.findChildViewById(rootView, id);
      if (ivEdit == null) {
        break missingId;
      }

      id = R.id.iv_fst_more;
      ImageView ivFstMore = ViewBindings.findChildViewById(rootView, id);
      if (ivFstMore == null) {
        break missingId;
      }

      // The five LinearLayout lookups run next, ll_fans through ll_new_member; a view of the wrong
      // type throws at the assignment's cast rather than breaking out, since only null leads to
      // the error path.
      id = R.id.ll_fans;
      LinearLayout llFans = ViewBindings.findChildViewById(rootView, id);
      if (llFans == null) {
        break missingId;
      }

      id = R.id.ll_fdp;
      LinearLayout llFdp = ViewBindings.findChildViewById(rootView, id);
      if (llFdp == null) {
        break missingId;
      }

      id = R.id.ll_intimacy;
      LinearLayout llIntimacy = ViewBindings.findChildViewById(rootView, id);
      if (llIntimacy == null) {
        break missingId;
      }

      id = R.id.ll_member;
      LinearLayout llMember = ViewBindings.findChildViewById(rootView, id);
      if (llMember == null) {
        break missingId;
      }

      id = R.id.ll_new_member;
      LinearLayout llNewMember = ViewBindings.findChildViewById(rootView, id);
      if (llNewMember == null) {
        break missingId;
      }

      // Ten TextView lookups follow, tv_desc through tv_status; a missing one at this stage still
      // means none of the views already found is returned, because nothing is built until the end.
      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_fdp;
      TextView tvFdp = ViewBindings.findChildViewById(rootView, id);
      if (tvFdp == null) {
        break missingId;
      }

      id = R.id.tv_fst_open_status;
      TextView tvFstOpenStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvFstOpenStatus == null) {
        break missingId;
      }

      id = R.id.tv_intimacy;
      TextView tvIntimacy = ViewBindings.findChildViewById(rootView, id);
      if (tvIntimacy == null) {
        break missingId;
      }

      id = R.id.tv_member;
      TextView tvMember = ViewBindings.findChildViewById(rootView, id);
      if (tvMember == null) {
        break missingId;
      }

      id = R.id.tv_new_member;
      TextView tvNewMember = ViewBindings.findChildViewById(rootView, id);
      if (tvNewMember == null) {
        break missingId;
      }

      id = R.id.tv_open_fans;
      TextView tvOpenFans = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenFans == null) {
        break missingId;
      }

      id = R.id.tv_rank;
      TextView tvRank = ViewBindings.findChildViewById(rootView, id);
      if (tvRank == null) {
        break missingId;
      }

      id = R.id.tv_rank_label;
      TextView tvRankLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvRankLabel == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      // The cast assumes a RelativeLayout root; the arguments go in the order of the constructor
      // parameters, which follow the field declarations.
      return new ActivityMyFstBinding((RelativeLayout) rootView, guideline1, guideline2, ivEdit,
          ivFstMore, llFans, llFdp, llIntimacy, llMember, llNewMember, tvDesc, tvFdp,
          tvFstOpenStatus, tvIntimacy, tvMember, tvNewMember, tvOpenFans, tvRank, tvRankLabel,
          tvStatus);
    }
    // getResourceName maps the saved id to its "package:id/name" string for the message; this line
    // sees only the one id that stopped the search.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.reportMissingView("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
