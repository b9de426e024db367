/*
 * Binds the views of the dialog_motorcade_info layout to typed fields. That includes two
 * ConstraintLayout Groups, a Guideline, a RecyclerView, a Fresco SimpleDraweeView and several text
 * views. inflate builds that layout and passes its root to bind. bind checks sixteen required
 * children in a fixed order, then passes them with the root to the private constructor. Any absent
 * child sends control to one shared error path that names it.
 */
package com.tencent.tv.qie.motorcade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.tv.qie.motorcade.R;

import errors.BindingErrors;

public final class DialogMotorcadeInfoBinding implements ViewBinding {
  /**
   * The same object as clRoot, since bind casts the root once for that field and again for this
   * one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clRoot;

  /**
   * A ConstraintLayout Group: setting its visibility applies to every view it references in the
   * layout, so it can show or hide a set of views at once.
   */
  @NonNull
  public final Group groupMotorcade;

  /**
   * A second Group, bound separately so its referenced views can be toggled apart from
   * groupMotorcade's.
   */
  @NonNull
  public final Group groupUser;

  /**
   * A Guideline draws nothing but is still a required child, so the layout must keep this id on it
   * or bind fails.
   */
  @NonNull
  public final Guideline guideline1;

  @NonNull
  public final AppCompatImageView ivShare;

  @NonNull
  public final AppCompatImageView ivTitleBack;

  @NonNull
  public final AppCompatImageView ivTitleMore;

  /**
   * Looked up but not configured here; no adapter or layout manager is set in this class.
   */
  @NonNull
  public final RecyclerView rvMotorcadeInfo;

  /**
   * A Fresco image view; bind only checks that it is present.
   */
  @NonNull
  public final SimpleDraweeView sdvMotorcadeInfoAvatar;

  @NonNull
  public final TextView tvMotorcadeInfoCondition;

  @NonNull
  public final TextView tvMotorcadeInfoMembers;

  @NonNull
  public final TextView tvMotorcadeInfoRequestStatus;

  @NonNull
  public final TextView tvMotorcadeInfoUserContribution;

  @NonNull
  public final TextView tvMotorcadeInfoUserNickname;

  /**
   * Typed as AppCompatTextView, so the view with id tv_title_name must be of that type or a
   * subclass.
   */
  @NonNull
  public final AppCompatTextView tvTitleName;

  /**
   * A plain View bound by id like the title background; bind does not check it for any narrower
   * type.
   */
  @NonNull
  public final View viewMorePoint;

  @NonNull
  public final View viewTitleBg;

  private DialogMotorcadeInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clRoot, @NonNull Group groupMotorcade, @NonNull Group groupUser,
      @NonNull Guideline guideline1, @NonNull AppCompatImageView ivShare,
      @NonNull AppCompatImageView ivTitleBack, @NonNull AppCompatImageView ivTitleMore,
      @NonNull RecyclerView rvMotorcadeInfo, @NonNull SimpleDraweeView sdvMotorcadeInfoAvatar,
      @NonNull TextView tvMotorcadeInfoCondition, @NonNull TextView tvMotorcadeInfoMembers,
      @NonNull TextView tvMotorcadeInfoRequestStatus,
      @NonNull TextView tvMotorcadeInfoUserContribution,
      @NonNull TextView tvMotorcadeInfoUserNickname, @NonNull AppCompatTextView tvTitleName,
      @NonNull View viewMorePoint, @NonNull View viewTitleBg) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.groupMotorcade = groupMotorcade;
    this.groupUser = groupUser;
    this.guideline1 = guideline1;
    this.ivShare = ivShare;
    this.ivTitleBack = ivTitleBack;
    this.ivTitleMore = ivTitleMore;
    this.rvMotorcadeInfo = rvMotorcadeInfo;
    this.sdvMotorcadeInfoAvatar = sdvMotorcadeInfoAvatar;
    this.tvMotorcadeInfoCondition = tvMotorcadeInfoCondition;
    this.tvMotorcadeInfoMembers = tvMotorcadeInfoMembers;
    this.tvMotorcadeInfoRequestStatus = tvMotorcadeInfoRequestStatus;
    this.tvMotorcadeInfoUserContribution = tvMotorcadeInfoUserContribution;
    this.tvMotorcadeInfoUserNickname = tvMotorcadeInfoUserNickname;
    this.tvTitleName = tvTitleName;
    this.viewMorePoint = viewMorePoint;
    this.viewTitleBg = viewTitleBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMotorcadeInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMotorcadeInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate is told not to attach, so it returns the layout's own root rather than parent. The
    // manual addView below then attaches it when asked.
    View root = inflater.inflate(R.layout.dialog_motorcade_info, parent, false);
    // When attachToParent is true, parent must not be null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMotorcadeInfoBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it holds the id that was not found.
    int id;
    missingId: {
      // Casting here makes a non-ConstraintLayout root fail immediately, before any child lookup.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      // The order of these lookups decides which id is reported when more than one is absent: here
      // group_motorcade is checked first and view_title_bg last.
      id = R.id.group_motorcade;
      // findChildViewById returns null when no view under rootView has this id. The assignment
      // also casts to Group, so a view of another type fails with a ClassCastException.
      Group groupMotorcade = ViewBindings.findChildViewById(rootView, id);
      if (groupMotorcade == null) {
        break missingId;
      }

      id = R.id.group_user;
      Group groupUser = ViewBindings.findChildViewById(rootView, id);
      if (groupUser == null) {
        break missingId;
      }

      id = R.id.guideline1;
      // Found like any view, because a Guideline is itself a View child of the ConstraintLayout.
      Guideline guideline1 = ViewBindings.findChildViewById(rootView, id);
      if (guideline1 == null) {
        break missingId;
      }

      id = R.id.iv_share;
      AppCompatImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.iv_title_back;
      AppCompatImageView ivTitleBack = ViewBindings.findChildViewById(rootView, id);
      if (ivTitleBack == null) {
        break missingId;
      }

      id = R.id.iv_title_more;
      AppCompatImageView ivTitleMore = ViewBindings.findChildViewById(rootView, id);
      if (ivTitleMore == null) {
        break missingId;
      }

      id = R.id.rv_motorcade_info;
      RecyclerView rvMotorcadeInfo = ViewBindings.findChildViewById(rootView, id);
      if (rvMotorcadeInfo == null) {
        break missingId;
      }

      id = R.id.sdv_motorcade_info_avatar;
      SimpleDraweeView sdvMotorcadeInfoAvatar = ViewBindings.findChildViewById(rootView, id);
      if (sdvMotorcadeInfoAvatar == null) {
        break missingId;
      }

      id = R.id.tv_motorcade_info_condition;
      TextView tvMotorcadeInfoCondition = ViewBindings.findChildViewById(rootView, id);
      if (tvMotorcadeInfoCondition == null) {
        break missingId;
      }

      id = R.id.tv_motorcade_info_members;
      TextView tvMotorcadeInfoMembers = ViewBindings.findChildViewById(rootView, id);
      if (tvMotorcadeInfoMembers == null) {
        break missingId;
      }

      id = R.id.tv_motorcade_info_request_status;
      TextView tvMotorcadeInfoRequestStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvMotorcadeInfoRequestStatus == null) {
        break missingId;
      }

      id = R.id.tv_motorcade_info_user_contribution;
      TextView tvMotorcadeInfoUserContribution = ViewBindings.findChildViewById(rootView, id);
      if (tvMotorcadeInfoUserContribution == null) {
        break missingId;
      }

      id = R.id.tv_motorcade_info_user_nickname;
      TextView tvMotorcadeInfoUserNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvMotorcadeInfoUserNickname == null) {
        break missingId;
      }

      id = R.id.tv_title_name;
      AppCompatTextView tvTitleName = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleName == null) {
        break missingId;
      }

      id = R.id.view_more_point;
      View viewMorePoint = ViewBindings.findChildViewById(rootView, id);
      if (viewMorePoint == null) {
        break missingId;
      }

      id = R.id.view_title_bg;
      View viewTitleBg = ViewBindings.findChildViewById(rootView, id);
      if (viewTitleBg == null) {
        break missingId;
      }

      // The constructor takes its eighteen arguments by position. Several share a type, such as
      // the five TextViews, so a swap would compile but bind fields to the wrong views; the order
      // must match the parameter list.
      return new DialogMotorcadeInfoBinding((ConstraintLayout) rootView, clRoot, groupMotorcade,
          groupUser, guideline1, ivShare, ivTitleBack, ivTitleMore, rvMotorcadeInfo,
          sdvMotorcadeInfoAvatar, tvMotorcadeInfoCondition, tvMotorcadeInfoMembers,
          tvMotorcadeInfoRequestStatus, tvMotorcadeInfoUserContribution, tvMotorcadeInfoUserNickname,
          tvTitleName, viewMorePoint, viewTitleBg);
    }
    // Only reached by a break. getResourceName expands the stored id into its resource name, for
    // example tv_motorcade_info_members, for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.missingRequiredView("Missing required view with ID: ".concat(missingId));
    // Reached only when BindingErrors.missingRequiredView returns normally.
    return null;
  }
}
