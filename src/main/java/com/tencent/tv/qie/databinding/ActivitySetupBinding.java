/*
 * Holds typed references to the child views of the activity_setup layout, so callers need no
 * repeated findViewById lookups. Both inflate overloads inflate the layout and pass its root to
 * bind. bind looks up twenty-four child ids in a fixed order and builds the binding only when
 * every one is found. For the first id it cannot find, bind turns the id into its resource name
 * and reports it through BindingErrors.fail. The layout root must be a LinearLayout because bind
 * casts it. Every field is final and is set once by the private constructor.
 */
package com.tencent.tv.qie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.tv.qie.R;

import errors.BindingErrors;

public final class ActivitySetupBinding implements ViewBinding {
  /**
   * The inflated layout root. It is private and reached only through getRoot, while the child
   * views are public fields.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cacheSizeTxt;

  @NonNull
  public final ImageView ivRedNotice;

  /**
   * Declared as AppCompatImageView. If iv_user_back holds a view of another type, the assignment
   * in bind throws ClassCastException instead of producing the missing-view report.
   */
  @NonNull
  public final AppCompatImageView ivUserBack;

  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final LinearLayout llInfoCollection;

  @NonNull
  public final LinearLayout llPlayerDanmuSetup;

  @NonNull
  public final LinearLayout llPrivacy;

  @NonNull
  public final LinearLayout llPrivacyAbstract;

  @NonNull
  public final LinearLayout llTeenagers;

  @NonNull
  public final LinearLayout llThirdPartSdk;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final LinearLayout llUserAccount;

  @NonNull
  public final LinearLayout llUserXieyi;

  @NonNull
  public final LinearLayout llYinsiManager;

  @NonNull
  public final LinearLayout mNotifyClick;

  @NonNull
  public final LinearLayout netCheckLl;

  @NonNull
  public final LinearLayout privacySetting;

  @NonNull
  public final RelativeLayout rlLogout;

  @NonNull
  public final NestedScrollView svContainer;

  /**
   * Declared as plain View, so a view of any type under top_view satisfies the lookup.
   */
  @NonNull
  public final View topView;

  @NonNull
  public final TextView tvActivityName;

  @NonNull
  public final TextView tvNotifyTip;

  @NonNull
  public final TextView tvSleepStatus;

  @NonNull
  public final TextView versionTxt;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null. The constructor only stores the references.
   */
  private ActivitySetupBinding(@NonNull LinearLayout rootView, @NonNull TextView cacheSizeTxt,
      @NonNull ImageView ivRedNotice, @NonNull AppCompatImageView ivUserBack,
      @NonNull LinearLayout llContainer, @NonNull LinearLayout llInfoCollection,
      @NonNull LinearLayout llPlayerDanmuSetup, @NonNull LinearLayout llPrivacy,
      @NonNull LinearLayout llPrivacyAbstract, @NonNull LinearLayout llTeenagers,
      @NonNull LinearLayout llThirdPartSdk, @NonNull LinearLayout llTitle,
      @NonNull LinearLayout llUserAccount, @NonNull LinearLayout llUserXieyi,
      @NonNull LinearLayout llYinsiManager, @NonNull LinearLayout mNotifyClick,
      @NonNull LinearLayout netCheckLl, @NonNull LinearLayout privacySetting,
      @NonNull RelativeLayout rlLogout, @NonNull NestedScrollView svContainer,
      @NonNull View topView, @NonNull TextView tvActivityName, @NonNull TextView tvNotifyTip,
      @NonNull TextView tvSleepStatus, @NonNull TextView versionTxt) {
    this.rootView = rootView;
    this.cacheSizeTxt = cacheSizeTxt;
    this.ivRedNotice = ivRedNotice;
    this.ivUserBack = ivUserBack;
    this.llContainer = llContainer;
    this.llInfoCollection = llInfoCollection;
    this.llPlayerDanmuSetup = llPlayerDanmuSetup;
    this.llPrivacy = llPrivacy;
    this.llPrivacyAbstract = llPrivacyAbstract;
    this.llTeenagers = llTeenagers;
    this.llThirdPartSdk = llThirdPartSdk;
    this.llTitle = llTitle;
    this.llUserAccount = llUserAccount;
    this.llUserXieyi = llUserXieyi;
    this.llYinsiManager = llYinsiManager;
    this.mNotifyClick = mNotifyClick;
    this.netCheckLl = netCheckLl;
    this.privacySetting = privacySetting;
    this.rlLogout = rlLogout;
    this.svContainer = svContainer;
    this.topView = topView;
    this.tvActivityName = tvActivityName;
    this.tvNotifyTip = tvNotifyTip;
    this.tvSleepStatus = tvSleepStatus;
    this.versionTxt = versionTxt;
  }

  /**
   * Implements ViewBinding. Java's covariant overriding allows the narrower LinearLayout return
   * type, so callers get the concrete root type without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached to anything. The caller must place it in a container itself.
   */
  @NonNull
  public static ActivitySetupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySetupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToParent is false lets the inflater build layout params from the
    // parent but leaves the view detached. The explicit addView below then attaches it, so parent
    // must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_setup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Freshly inflated views go through the same checks as a tree inflated elsewhere.
    return bind(root);
  }

  /**
   * Accepts any view tree inflated from activity_setup, not only one inflated by this class.
   * rootView must be a LinearLayout because of the cast when the binding is built.
   */
  @NonNull
  public static ActivitySetupBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that the first missing view can be reported.
    int id;
    // Labelled block. A null lookup breaks out with id still holding the failing resource and
    // skips construction. Control reaches the return only after all twenty-four lookups succeed.
    // For example, if ll_privacy is absent, the lookups stop there and id equals R.id.ll_privacy.
    missingId: {
      id = R.id.cache_size_txt;
      // findChildViewById searches beneath rootView and returns null when nothing matches. The
      // generic result is cast to the declared local type at this assignment.
      TextView cacheSizeTxt = ViewBindings.findChildViewById(rootView, id);
      if (cacheSizeTxt == null) {
        break missingId;
      }

      id = R.id.iv_red_notice;
      ImageView ivRedNotice = ViewBindings.findChildViewById(rootView, id);
      if (ivRedNotice == null) {
        break missingId;
      }

      id = R.id.iv_user_back;
      AppCompatImageView ivUserBack = ViewBindings.findChildViewById(rootView, id);
      if (ivUserBack == null) {
        break missingId;
      }

      id = R.id.ll_container;
      LinearLayout llContainer = ViewBindings.findChildViewById(rootView, id);
      if (llContainer == null) {
        break missingId;
      }

      id = R.id.ll_info_collection;
      LinearLayout llInfoCollection = ViewBindings.findChildViewById(rootView, id);
      if (llInfoCollection == null) {
        break missingId;
      }

      id = R.id.ll_player_danmu_setup;
      LinearLayout llPlayerDanmuSetup = ViewBindings.findChildViewById(rootView, id);
      if (llPlayerDanmuSetup == null) {
        break missingId;
      }

      id = R.id.ll_privacy;
      LinearLayout llPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (llPrivacy == null) {
        break missingId;
      }

      id = R.id.ll_privacy_abstract;
      LinearLayout llPrivacyAbstract = ViewBindings.findChildViewById(rootView, id);
      if (llPrivacyAbstract == null) {
        break missingId;
      }

      id = R.id.ll_teenagers;
      LinearLayout llTeenagers = ViewBindings.findChildViewById(rootView, id);
      if (llTeenagers == null) {
        break missingId;
      }

      id = R.id.ll_third_part_sdk;
      LinearLayout llThirdPartSdk = ViewBindings.findChildViewById(rootView, id);
      if (llThirdPartSdk == null) {
        break missingId;
      }

      id = R.id.ll_title;
      LinearLayout llTitle = ViewBindings.findChildViewById(rootView, id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.ll_user_account;
      LinearLayout llUserAccount = ViewBindings.findChildViewById(rootView, id);
      if (llUserAccount == null) {
        break missingId;
      }

      id = R.id.ll_user_xieyi;
      LinearLayout llUserXieyi = ViewBindings.findChildViewById(rootView, id);
      if (llUserXieyi == null) {
        break missingId;
      }

      id = R.id.ll_yinsi_manager;
      LinearLayout llYinsiManager = ViewBindings.findChildViewById(rootView, id);
      if (llYinsiManager == null) {
        break missingId;
      }

      // The layout id mNotifyClick is camelCase, unlike its neighbours, so R.id uses that name
      // exactly as written.
      id = R.id.mNotifyClick;
      LinearLayout mNotifyClick = ViewBindings.findChildViewById(rootView, id);
      if (mNotifyClick == null) {
        break missingId;
      }

      id = R.id.net_check_ll;
      LinearLayout netCheckLl = ViewBindings.findChildViewById(rootView, id);
      if (netCheckLl == null) {
        break missingId;
      }

      id = R.id.privacy_setting;
      LinearLayout privacySetting = ViewBindings.findChildViewById(rootView, id);
      if (privacySetting == null) {
        break missingId;
      }

      id = R.id.rl_logout;
      RelativeLayout rlLogout = ViewBindings.findChildViewById(rootView, id);
      if (rlLogout == null) {
        break missingId;
      }

      id = R.id.sv_container;
      NestedScrollView svContainer = ViewBindings.findChildViewById(rootView, id);
      if (svContainer == null) {
        break missingId;
      }

      id = R.id.top_view;
      View topView = ViewBindings.findChildViewById(rootView, id);
      if (topView == null) {
        break missingId;
      }

      id = R.id.tv_activity_name;
      TextView tvActivityName = ViewBindings.findChildViewById(rootView, id);
      if (tvActivityName == null) {
        break missingId;
      }

      id = R.id.tv_notify_tip;
      TextView tvNotifyTip = ViewBindings.findChildViewById(rootView, id);
      if (tvNotifyTip == null) {
        break missingId;
      }

      id = R.id.tv_sleep_status;
      TextView tvSleepStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvSleepStatus == null) {
        break missingId;
      }

      id = R.id.version_txt;
      TextView versionTxt = ViewBindings.findChildViewById(rootView, id);
      if (versionTxt == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a LinearLayout. A root of another type
      // throws ClassCastException here even after every child view was found.
      return new ActivitySetupBinding((LinearLayout) rootView, cacheSizeTxt, ivRedNotice,
          ivUserBack, llContainer, llInfoCollection, llPlayerDanmuSetup, llPrivacy,
          llPrivacyAbstract, llTeenagers, llThirdPartSdk, llTitle, llUserAccount, llUserXieyi,
          llYinsiManager, mNotifyClick, netCheckLl, privacySetting, rlLogout, svContainer, topView,
          tvActivityName, tvNotifyTip, tvSleepStatus, versionTxt);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/entry form. For example, a missing version_txt is reported as
    // package:id/version_txt rather than as a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Including the resource name in the message lets a layout edit that drops or renames an id be
    // traced straight to the affected view.
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
