/*
 * Wraps the views of the activity_open_recorder layout in one object, so callers reach each of
 * them through a typed final field instead of repeated lookups. Both inflate overloads turn the
 * layout resource into a view tree and hand its root to bind. bind looks up every required child
 * by id, stops at the first one that is absent, and otherwise passes all the views to the private
 * constructor. The fields are assigned once there and never change, so a binding stays tied to the
 * single tree it was built from; getRoot returns that tree's top ScrollView for the caller to
 * install.
 */
package com.tencent.tv.qie.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.tv.qie.live.R;

import util.BindingErrors;

import net.qiujuer.genius.ui.widget.Button;

/**
 * Instances come only from bind, since the constructor is private; both inflate overloads also go
 * through bind.
 */
public final class ActivityOpenRecorderBinding implements ViewBinding {
  /**
   * Top of the bound tree; it is typed ScrollView because bind casts the root it is given to that
   * class.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final CheckBox cbCircle;

  @NonNull
  public final CheckBox cbQq;

  @NonNull
  public final CheckBox cbQzone;

  @NonNull
  public final CheckBox cbSina;

  @NonNull
  public final CheckBox cbWechat;

  @NonNull
  public final LinearLayout containerLl;

  @NonNull
  public final ImageView ivAnchorCurrentLevel;

  @NonNull
  public final ImageView ivAnchorNextLevel;

  /**
   * Typed as the Fresco SimpleDraweeView, so a plain ImageView at iv_avatar would fail the
   * assignment in bind with a ClassCastException.
   */
  @NonNull
  public final SimpleDraweeView ivAvatar;

  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final LinearLayout llChatLevel;

  @NonNull
  public final LinearLayout llFangyan;

  @NonNull
  public final LinearLayout llPayLive;

  @NonNull
  public final LinearLayout llPaySetting;

  @NonNull
  public final LinearLayout llRank;

  @NonNull
  public final LinearLayout llRoomModel;

  @NonNull
  public final LinearLayout llRoomName;

  @NonNull
  public final LinearLayout llRoomType;

  @NonNull
  public final LinearLayout llRoomVideoSource;

  @NonNull
  public final LinearLayout llSetting;

  @NonNull
  public final ProgressBar pbAnchorLevel;

  @NonNull
  public final TextView tvAnchorLevelPercent;

  @NonNull
  public final TextView tvChatLevel;

  @NonNull
  public final TextView tvEditable;

  @NonNull
  public final TextView tvFangyan;

  @NonNull
  public final TextView tvFollowNum;

  @NonNull
  public final TextView tvLiveModel;

  @NonNull
  public final TextView tvLiveType;

  @NonNull
  public final TextView tvLiveVideoSource;

  @NonNull
  public final TextView tvNickName;

  /**
   * Declared as the Button from net.qiujuer.genius.ui.widget rather than android.widget, so the
   * view at tv_open_live must be that class or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final Button tvOpenLive;

  @NonNull
  public final TextView tvRoomId;

  @NonNull
  public final TextView tvRoomName;

  @NonNull
  public final TextView tvShouldPay;

  @NonNull
  public final View viewAnchorLevelDetail;

  @NonNull
  public final View viewLine;

  /**
   * Only stores the arguments; bind has already checked every one against null, which is what lets
   * each field be marked NonNull.
   */
  private ActivityOpenRecorderBinding(@NonNull ScrollView rootView, @NonNull CheckBox cbCircle,
      @NonNull CheckBox cbQq, @NonNull CheckBox cbQzone, @NonNull CheckBox cbSina,
      @NonNull CheckBox cbWechat, @NonNull LinearLayout containerLl,
      @NonNull ImageView ivAnchorCurrentLevel, @NonNull ImageView ivAnchorNextLevel,
      @NonNull SimpleDraweeView ivAvatar, @NonNull View line1, @NonNull View line2,
      @NonNull LinearLayout llChatLevel, @NonNull LinearLayout llFangyan,
      @NonNull LinearLayout llPayLive, @NonNull LinearLayout llPaySetting,
      @NonNull LinearLayout llRank, @NonNull LinearLayout llRoomModel,
      @NonNull LinearLayout llRoomName, @NonNull LinearLayout llRoomType,
      @NonNull LinearLayout llRoomVideoSource, @NonNull LinearLayout llSetting,
      @NonNull ProgressBar pbAnchorLevel, @NonNull TextView tvAnchorLevelPercent,
      @NonNull TextView tvChatLevel, @NonNull TextView tvEditable, @NonNull TextView tvFangyan,
      @NonNull TextView tvFollowNum, @NonNull TextView tvLiveModel, @NonNull TextView tvLiveType,
      @NonNull TextView tvLiveVideoSource, @NonNull TextView tvNickName,
      @NonNull Button tvOpenLive, @NonNull TextView tvRoomId, @NonNull TextView tvRoomName,
      @NonNull TextView tvShouldPay, @NonNull View viewAnchorLevelDetail, @NonNull View viewLine) {
    this.rootView = rootView;
    this.cbCircle = cbCircle;
    this.cbQq = cbQq;
    this.cbQzone = cbQzone;
    this.cbSina = cbSina;
    this.cbWechat = cbWechat;
    this.containerLl = containerLl;
    this.ivAnchorCurrentLevel = ivAnchorCurrentLevel;
    this.ivAnchorNextLevel = ivAnchorNextLevel;
    this.ivAvatar = ivAvatar;
    this.line1 = line1;
    this.line2 = line2;
    this.llChatLevel = llChatLevel;
    this.llFangyan = llFangyan;
    this.llPayLive = llPayLive;
    this.llPaySetting = llPaySetting;
    this.llRank = llRank;
    this.llRoomModel = llRoomModel;
    this.llRoomName = llRoomName;
    this.llRoomType = llRoomType;
    this.llRoomVideoSource = llRoomVideoSource;
    this.llSetting = llSetting;
    this.pbAnchorLevel = pbAnchorLevel;
    this.tvAnchorLevelPercent = tvAnchorLevelPercent;
    this.tvChatLevel = tvChatLevel;
    this.tvEditable = tvEditable;
    this.tvFangyan = tvFangyan;
    this.tvFollowNum = tvFollowNum;
    this.tvLiveModel = tvLiveModel;
    this.tvLiveType = tvLiveType;
    this.tvLiveVideoSource = tvLiveVideoSource;
    this.tvNickName = tvNickName;
    this.tvOpenLive = tvOpenLive;
    this.tvRoomId = tvRoomId;
    this.tvRoomName = tvRoomName;
    this.tvShouldPay = tvShouldPay;
    this.viewAnchorLevelDetail = viewAnchorLevelDetail;
    this.viewLine = viewLine;
  }

  /**
   * Returns the same ScrollView passed to the constructor, so repeated calls yield one object.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Shorthand for the three-argument form with no parent and no attaching, so the inflater has no
   * parent from which to build layout parameters for the root's layout_ attributes.
   */
  @NonNull
  public static ActivityOpenRecorderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOpenRecorderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false even when attachToParent is true, because with true
    // LayoutInflater returns the parent instead of the layout root, and bind needs the layout
    // root; a non-null parent still supplies layout parameters.
    View root = inflater.inflate(R.layout.activity_open_recorder, parent, false);
    // Adding the view here gives the same attachment as attachToRoot true while keeping the layout
    // root in hand; a true flag needs a non-null parent, since parent is dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs only after any attachment, so when a child is missing the new tree may already be
    // inside parent.
    return bind(root);
  }

  /**
   * Works on any already inflated tree whose root is a ScrollView and whose descendants carry all
   * 37 ids; findChildViewById searches the root's children and their subtrees, not the root
   * itself.
   */
  @NonNull
  public static ActivityOpenRecorderBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // The labeled block is the single exit for failures: each null result breaks out with id still
    // holding the id that failed, and the return at its end is reached only when all 37 lookups
    // succeed.
    missingId: {
      // Lookups run in field order: if both cb_qq and tv_room_id are absent, only cb_qq is
      // reported, because the break happens before tv_room_id is tried.
      id = R.id.cb_circle;
      // findChildViewById infers CheckBox from the target variable, so a view of another class at
      // this id fails here with a ClassCastException instead of returning null.
      CheckBox cbCircle = ViewBindings.findChildViewById(rootView, id);
      if (cbCircle == null) {
        break missingId;
      }

      id = R.id.cb_qq;
      CheckBox cbQq = ViewBindings.findChildViewById(rootView, id);
      if (cbQq == null) {
        break missingId;
      }

      id = R.id.cb_qzone;
      CheckBox cbQzone = ViewBindings.findChildViewById(rootView, id);
      if (cbQzone == null) {
        break missingId;
      }

      id = R.id.cb_sina;
      CheckBox cbSina = ViewBindings.findChildViewById(rootView, id);
      if (cbSina == null) {
        break missingId;
      }

      id = R.id.cb_wechat;
      CheckBox cbWechat = ViewBindings.findChildViewById(rootView, id);
      if (cbWechat == null) {
        break missingId;
      }

      id = R.id.container_ll;
      LinearLayout containerLl = ViewBindings.findChildViewById(rootView, id);
      if (containerLl == null) {
        break missingId;
      }

      id = R.id.iv_anchor_current_level;
      ImageView ivAnchorCurrentLevel = ViewBindings.findChildViewById(rootView, id);
      if (ivAnchorCurrentLevel == null) {
        break missingId;
      }

      id = R.id.iv_anchor_next_level;
      ImageView ivAnchorNextLevel = ViewBindings.findChildViewById(rootView, id);
      if (ivAnchorNextLevel == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      SimpleDraweeView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.line1;
      // line1, line2 and the other View-typed lookups accept any view class, so for them only
      // absence can fail.
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line2;
      View line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.ll_chat_level;
      LinearLayout llChatLevel = ViewBindings.findChildViewById(rootView, id);
      if (llChatLevel == null) {
        break missingId;
      }

      id = R.id.ll_fangyan;
      LinearLayout llFangyan = ViewBindings.findChildViewById(rootView, id);
      if (llFangyan == null) {
        break missingId;
      }

      id = R.id.ll_pay_live;
      LinearLayout llPayLive = ViewBindings.findChildViewById(rootView, id);
      if (llPayLive == null) {
        break missingId;
      }

      id = R.id.ll_pay_setting;
      LinearLayout llPaySetting = ViewBindings.findChildViewById(rootView, id);
      if (llPaySetting == null) {
        break missingId;
      }

      id = R.id.ll_rank;
      LinearLayout llRank = ViewBindings.findChildViewById(rootView, id);
      if (llRank == null) {
        break missingId;
      }

      id = R.id.ll_room_model;
      LinearLayout llRoomModel = ViewBindings.findChildViewById(rootView, id);
      if (llRoomModel == null) {
        break missingId;
      }

      id = R.id.ll_room_name;
      LinearLayout llRoomName = ViewBindings.findChildViewById(rootView, id);
      if (llRoomName == null) {
        break missingId;
      }

      id = R.id.ll_room_type;
      LinearLayout llRoomType = ViewBindings.findChildViewById(rootView, id);
      if (llRoomType == null) {
        break missingId;
      }

      id = R.id.ll_room_video_source;
      LinearLayout llRoomVideoSource = ViewBindings.findChildViewById(rootView, id);
      if (llRoomVideoSource == null) {
        break missingId;
      }

      id = R.id.ll_setting;
      LinearLayout llSetting = ViewBindings.findChildViewById(rootView, id);
      if (llSetting == null) {
        break missingId;
      }

      id = R.id.pb_anchor_level;
      ProgressBar pbAnchorLevel = ViewBindings.findChildViewById(rootView, id);
      if (pbAnchorLevel == null) {
        break missingId;
      }

      id = R.id.tv_anchor_level_percent;
      TextView tvAnchorLevelPercent = ViewBindings.findChildViewById(rootView, id);
      if (tvAnchorLevelPercent == null) {
        break missingId;
      }

      id = R.id.tv_chat_level;
      TextView tvChatLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvChatLevel == null) {
        break missingId;
      }

      id = R.id.tv_editable;
      TextView tvEditable = ViewBindings.findChildViewById(rootView, id);
      if (tvEditable == null) {
        break missingId;
      }

      id = R.id.tv_fangyan;
      TextView tvFangyan = ViewBindings.findChildViewById(rootView, id);
      if (tvFangyan == null) {
        break missingId;
      }

      id = R.id.tv_follow_num;
      TextView tvFollowNum = ViewBindings.findChildViewById(rootView, id);
      if (tvFollowNum == null) {
        break missingId;
      }

      id = R.id.tv_live_model;
      TextView tvLiveModel = ViewBindings.findChildViewById(rootView, id);
      if (tvLiveModel == null) {
        break missingId;
      }

      id = R.id.tv_live_type;
      TextView tvLiveType = ViewBindings.findChildViewById(rootView, id);
      if (tvLiveType == null) {
        break missingId;
      }

      id = R.id.tv_live_video_source;
      TextView tvLiveVideoSource = ViewBindings.findChildViewById(rootView, id);
      if (tvLiveVideoSource == null) {
        break missingId;
      }

      id = R.id.tv_nick_name;
      TextView tvNickName = ViewBindings.findChildViewById(rootView, id);
      if (tvNickName == null) {
        break missingId;
      }

      id = R.id.tv_open_live;
      Button tvOpenLive = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenLive == null) {
        break missingId;
      }

      id = R.id.tv_room_id;
      TextView tvRoomId = ViewBindings.findChildViewById(rootView, id);
      if (tvRoomId == null) {
        break missingId;
      }

      id = R.id.tv_room_name;
      TextView tvRoomName = ViewBindings.findChildViewById(rootView, id);
      if (tvRoomName == null) {
        break missingId;
      }

      id = R.id.tv_should_pay;
      TextView tvShouldPay = ViewBindings.findChildViewById(rootView, id);
      if (tvShouldPay == null) {
        break missingId;
      }

      id = R.id.view_anchor_level_detail;
      View viewAnchorLevelDetail = ViewBindings.findChildViewById(rootView, id);
      if (viewAnchorLevelDetail == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a ScrollView; any other root class
      // throws ClassCastException here even though every child was found.
      return new ActivityOpenRecorderBinding((ScrollView) rootView, cbCircle, cbQq, cbQzone,
          cbSina, cbWechat, containerLl, ivAnchorCurrentLevel, ivAnchorNextLevel, ivAvatar, line1,
          line2, llChatLevel, llFangyan, llPayLive, llPaySetting, llRank, llRoomModel, llRoomName,
          llRoomType, llRoomVideoSource, llSetting, pbAnchorLevel, tvAnchorLevelPercent,
          tvChatLevel, tvEditable, tvFangyan, tvFollowNum, tvLiveModel, tvLiveType, tvLiveVideoSource,
          tvNickName, tvOpenLive, tvRoomId, tvRoomName, tvShouldPay, viewAnchorLevelDetail,
          viewLine);
    }
    // Reached only through a break, so id is the first id whose lookup returned null;
    // getResourceName gives it in package:type/entry form, ending in id/cb_qq when cb_qq is the
    // one missing.
    String missingId = rootView.getResources().getResourceName(id);
    // What follows a missing view is decided by BindingErrors.fail; the return below runs only if
    // that call returns normally.
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
