/*
 * Binds the invitation header layout, whose ConstraintLayout root holds an anchor flag image, a
 * RoundedImageView avatar and three AppCompat text views for content, date and nickname. inflate
 * produces the view tree and always passes it through bind. bind resolves each child by id, stops
 * at the first one that is absent, and otherwise hands all five to the private constructor. The
 * resulting fields are final and annotated non-null once the binding exists.
 */
package com.tencent.qie.tv.community.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.qie.tv.community.R;

import util.BindingErrors;

import tv.douyu.view.view.roundedimageview.RoundedImageView;

public final class ViewCommunityInvitationHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivAnchorFlag;

  /**
   * The lookup result is assigned to a RoundedImageView, so if the view under iv_avatar is of
   * another class, the assignment fails with a ClassCastException.
   */
  @NonNull
  public final RoundedImageView ivAvatar;

  @NonNull
  public final AppCompatTextView tvContent;

  @NonNull
  public final AppCompatTextView tvDate;

  @NonNull
  public final AppCompatTextView tvNickname;

  private ViewCommunityInvitationHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivAnchorFlag, @NonNull RoundedImageView ivAvatar,
      @NonNull AppCompatTextView tvContent, @NonNull AppCompatTextView tvDate,
      @NonNull AppCompatTextView tvNickname) {
    this.rootView = rootView;
    this.ivAnchorFlag = ivAnchorFlag;
    this.ivAvatar = ivAvatar;
    this.tvContent = tvContent;
    this.tvDate = tvDate;
    this.tvNickname = tvNickname;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCommunityInvitationHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCommunityInvitationHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater receives parent only to build layout params. Attaching happens separately, so
    // attachToParent set to true needs a non-null parent.
    View root = inflater.inflate(R.layout.view_community_invitation_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCommunityInvitationHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each lookup writes id first. The labeled block lets the failure path below read that id,
      // so every one of the five checks must assign id before it searches.
      id = R.id.iv_anchor_flag;
      AppCompatImageView ivAnchorFlag = ViewBindings.findChildViewById(rootView, id);
      if (ivAnchorFlag == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      RoundedImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.tv_content;
      AppCompatTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_date;
      AppCompatTextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      AppCompatTextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      return new ViewCommunityInvitationHeaderBinding((ConstraintLayout) rootView, ivAnchorFlag,
          ivAvatar, tvContent, tvDate, tvNickname);
    }
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
