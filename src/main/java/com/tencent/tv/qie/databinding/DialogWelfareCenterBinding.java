/*
 * Holds typed references to the views of the dialog_welfare_center layout so callers can reach
 * them without repeated lookups. Callers use one of the inflate overloads, which inflate the
 * layout and pass its root to bind, or they call bind directly on a root that is already inflated.
 * bind looks up each required child by ID in a fixed order and stops at the first one that is
 * absent, handing that view's resource name to BindingErrors.fail. The private constructor runs
 * only when every lookup succeeds, and it stores the views in public final fields. The root must
 * be a LoadingLayout, and it is exposed both through getRoot and through the llLoading field.
 */
package com.tencent.tv.qie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.appbar.AppBarLayout;
import com.tencent.tv.qie.R;

import util.BindingErrors;

import net.lucode.hackware.magicindicator.MagicIndicator;

import tv.douyu.base.view.LoadingLayout;
import tv.douyu.portraitlive.customview.CountDownTextView;

/**
 * Instances are built only by bind, after every lookup has returned a view, so each field is
 * non-null once an instance exists; fields are final and set once in the constructor.
 */
public final class DialogWelfareCenterBinding implements ViewBinding {
  /**
   * The inflated root; bind casts the same rootView for this field and for llLoading, so both
   * refer to one object.
   */
  @NonNull
  private final LoadingLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final TextView btnExchangeProps;

  @NonNull
  public final TextView btnGetVideoEdan;

  @NonNull
  public final TextView btnPortraitSigin;

  @NonNull
  public final TextView btnSigin;

  @NonNull
  public final LinearLayout cslVideoEdan;

  /**
   * ivEgg1 to ivEgg4 and tvEgg1 to tvEgg4 are found by eight separate IDs, and bind fails if any
   * one of the eight is absent.
   */
  @NonNull
  public final ImageView ivEgg1;

  @NonNull
  public final ImageView ivEgg2;

  @NonNull
  public final ImageView ivEgg3;

  @NonNull
  public final ImageView ivEgg4;

  @NonNull
  public final SimpleDraweeView ivLevel;

  @NonNull
  public final RelativeLayout layoutIndicator;

  @NonNull
  public final ConstraintLayout layoutInfo;

  @NonNull
  public final ConstraintLayout layoutPortraitSigin;

  @NonNull
  public final ConstraintLayout layoutSiginEdan;

  @NonNull
  public final ConstraintLayout layoutVideoEdan;

  /**
   * This is not looked up as a child: bind assigns the root view itself here, so llLoading and
   * getRoot() return the same LoadingLayout.
   */
  @NonNull
  public final LoadingLayout llLoading;

  @NonNull
  public final ProgressBar lvProgressbar;

  @NonNull
  public final MagicIndicator mIndicator;

  @NonNull
  public final ViewPager mPager;

  @NonNull
  public final TextView portraitSiginHint;

  @NonNull
  public final TextView siginEdanHint;

  @NonNull
  public final TextView siginEdanTitle;

  @NonNull
  public final TextView tvEdan;

  @NonNull
  public final TextView tvEdanNum;

  /**
   * This field and tvEgg1 to tvEgg4 are typed as CountDownTextView, not plain TextView, so the
   * layout must use that class at these IDs; a view of another class there makes bind throw
   * ClassCastException at the assignment instead of reporting a missing ID.
   */
  @NonNull
  public final CountDownTextView tvEdanTimer;

  @NonNull
  public final CountDownTextView tvEgg1;

  @NonNull
  public final CountDownTextView tvEgg2;

  @NonNull
  public final CountDownTextView tvEgg3;

  @NonNull
  public final CountDownTextView tvEgg4;

  @NonNull
  public final TextView tvExp;

  @NonNull
  public final TextView tvLevel;

  @NonNull
  public final TextView tvUpdataHint;

  @NonNull
  public final TextView tvWelfareCenter;

  @NonNull
  public final TextView videoEdanHint;

  @NonNull
  public final TextView videoEdanTitle;

  /**
   * Private, so instances come only from bind; it stores each argument unchanged and does no
   * checks of its own, because bind has already rejected null lookups.
   */
  private DialogWelfareCenterBinding(@NonNull LoadingLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull TextView btnExchangeProps, @NonNull TextView btnGetVideoEdan,
      @NonNull TextView btnPortraitSigin, @NonNull TextView btnSigin,
      @NonNull LinearLayout cslVideoEdan, @NonNull ImageView ivEgg1, @NonNull ImageView ivEgg2,
      @NonNull ImageView ivEgg3, @NonNull ImageView ivEgg4, @NonNull SimpleDraweeView ivLevel,
      @NonNull RelativeLayout layoutIndicator, @NonNull ConstraintLayout layoutInfo,
      @NonNull ConstraintLayout layoutPortraitSigin, @NonNull ConstraintLayout layoutSiginEdan,
      @NonNull ConstraintLayout layoutVideoEdan, @NonNull LoadingLayout llLoading,
      @NonNull ProgressBar lvProgressbar, @NonNull MagicIndicator mIndicator,
      @NonNull ViewPager mPager, @NonNull TextView portraitSiginHint,
      @NonNull TextView siginEdanHint, @NonNull TextView siginEdanTitle, @NonNull TextView tvEdan,
      @NonNull TextView tvEdanNum, @NonNull CountDownTextView tvEdanTimer,
      @NonNull CountDownTextView tvEgg1, @NonNull CountDownTextView tvEgg2,
      @NonNull CountDownTextView tvEgg3, @NonNull CountDownTextView tvEgg4, @NonNull TextView tvExp,
      @NonNull TextView tvLevel, @NonNull TextView tvUpdataHint,
      @NonNull TextView tvWelfareCenter, @NonNull TextView videoEdanHint,
      @NonNull TextView videoEdanTitle) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.btnExchangeProps = btnExchangeProps;
    this.btnGetVideoEdan = btnGetVideoEdan;
    this.btnPortraitSigin = btnPortraitSigin;
    this.btnSigin = btnSigin;
    this.cslVideoEdan = cslVideoEdan;
    this.ivEgg1 = ivEgg1;
    this.ivEgg2 = ivEgg2;
    this.ivEgg3 = ivEgg3;
    this.ivEgg4 = ivEgg4;
    this.ivLevel = ivLevel;
    this.layoutIndicator = layoutIndicator;
    this.layoutInfo = layoutInfo;
    this.layoutPortraitSigin = layoutPortraitSigin;
    this.layoutSiginEdan = layoutSiginEdan;
    this.layoutVideoEdan = layoutVideoEdan;
    this.llLoading = llLoading;
    this.lvProgressbar = lvProgressbar;
    this.mIndicator = mIndicator;
    this.mPager = mPager;
    this.portraitSiginHint = portraitSiginHint;
    this.siginEdanHint = siginEdanHint;
    this.siginEdanTitle = siginEdanTitle;
    this.tvEdan = tvEdan;
    this.tvEdanNum = tvEdanNum;
    this.tvEdanTimer = tvEdanTimer;
    this.tvEgg1 = tvEgg1;
    this.tvEgg2 = tvEgg2;
    this.tvEgg3 = tvEgg3;
    this.tvEgg4 = tvEgg4;
    this.tvExp = tvExp;
    this.tvLevel = tvLevel;
    this.tvUpdataHint = tvUpdataHint;
    this.tvWelfareCenter = tvWelfareCenter;
    this.videoEdanHint = videoEdanHint;
    this.videoEdanTitle = videoEdanTitle;
  }

  /**
   * Meets the ViewBinding contract with a narrower return type, so callers get the LoadingLayout
   * without casting.
   */
  @Override
  @NonNull
  public LoadingLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the root's own layout_ attributes get no
   * LayoutParams from a parent; the caller must add the returned root to a container or dialog
   * itself.
   */
  @NonNull
  public static DialogWelfareCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is passed to LayoutInflater.inflate only so the root receives LayoutParams made by that
   * parent; attaching is always done separately. If attachToParent is true, parent must be
   * non-null, or addView throws NullPointerException.
   */
  @NonNull
  public static DialogWelfareCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_welfare_center, parent, false);
    // Attaching after inflation, not through inflate's own attach flag, keeps root pointing at the
    // layout's root view, so bind receives that view and not parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any root that already holds this layout's views, including one inflated elsewhere.
   * Each step sets id before searching, so when a break leaves the labelled block, id still holds
   * the ID of the view that was not found.
   */
  @NonNull
  public static DialogWelfareCenterBinding bind(@NonNull View rootView) {
    int id;
    // The normal path returns from inside this labelled block, so the code after the block runs
    // only when a break reports a missing view.
    missingId: {
      // Lookups run in this fixed order and stop at the first absent view: if both app_bar and
      // tv_exp were missing, only app_bar would be reported.
      id = R.id.app_bar;
      // ViewBindings.findChildViewById searches the views below rootView, not rootView itself, and
      // returns null when the ID is absent; that null is what triggers the break.
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.btn_exchange_props;
      TextView btnExchangeProps = ViewBindings.findChildViewById(rootView, id);
      if (btnExchangeProps == null) {
        break missingId;
      }

      id = R.id.btn_get_video_edan;
      TextView btnGetVideoEdan = ViewBindings.findChildViewById(rootView, id);
      if (btnGetVideoEdan == null) {
        break missingId;
      }

      id = R.id.btn_portrait_sigin;
      TextView btnPortraitSigin = ViewBindings.findChildViewById(rootView, id);
      if (btnPortraitSigin == null) {
        break missingId;
      }

      id = R.id.btn_sigin;
      TextView btnSigin = ViewBindings.findChildViewById(rootView, id);
      if (btnSigin == null) {
        break missingId;
      }

      id = R.id.csl_video_edan;
      LinearLayout cslVideoEdan = ViewBindings.findChildViewById(rootView, id);
      if (cslVideoEdan == null) {
        break missingId;
      }

      id = R.id.iv_egg_1;
      ImageView ivEgg1 = ViewBindings.findChildViewById(rootView, id);
      if (ivEgg1 == null) {
        break missingId;
      }

      id = R.id.iv_egg_2;
      ImageView ivEgg2 = ViewBindings.findChildViewById(rootView, id);
      if (ivEgg2 == null) {
        break missingId;
      }

      id = R.id.iv_egg_3;
      ImageView ivEgg3 = ViewBindings.findChildViewById(rootView, id);
      if (ivEgg3 == null) {
        break missingId;
      }

      id = R.id.iv_egg_4;
      ImageView ivEgg4 = ViewBindings.findChildViewById(rootView, id);
      if (ivEgg4 == null) {
        break missingId;
      }

      id = R.id.iv_level;
      SimpleDraweeView ivLevel = ViewBindings.findChildViewById(rootView, id);
      if (ivLevel == null) {
        break missingId;
      }

      id = R.id.layout_indicator;
      RelativeLayout layoutIndicator = ViewBindings.findChildViewById(rootView, id);
      if (layoutIndicator == null) {
        break missingId;
      }

      id = R.id.layout_info;
      ConstraintLayout layoutInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutInfo == null) {
        break missingId;
      }

      id = R.id.layout_portrait_sigin;
      ConstraintLayout layoutPortraitSigin = ViewBindings.findChildViewById(rootView, id);
      if (layoutPortraitSigin == null) {
        break missingId;
      }

      id = R.id.layout_sigin_edan;
      ConstraintLayout layoutSiginEdan = ViewBindings.findChildViewById(rootView, id);
      if (layoutSiginEdan == null) {
        break missingId;
      }

      id = R.id.layout_video_edan;
      ConstraintLayout layoutVideoEdan = ViewBindings.findChildViewById(rootView, id);
      if (layoutVideoEdan == null) {
        break missingId;
      }

      // There is no lookup or null check here: the root itself is used, and the cast throws
      // ClassCastException if the layout's root is not a LoadingLayout.
      LoadingLayout llLoading = (LoadingLayout) rootView;

      // The progress bar is still searched among the root's children like the other views, even
      // though the root is itself the LoadingLayout.
      id = R.id.lv_progressbar;
      ProgressBar lvProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (lvProgressbar == null) {
        break missingId;
      }

      id = R.id.m_indicator;
      MagicIndicator mIndicator = ViewBindings.findChildViewById(rootView, id);
      if (mIndicator == null) {
        break missingId;
      }

      id = R.id.m_pager;
      ViewPager mPager = ViewBindings.findChildViewById(rootView, id);
      if (mPager == null) {
        break missingId;
      }

      id = R.id.portrait_sigin_hint;
      TextView portraitSiginHint = ViewBindings.findChildViewById(rootView, id);
      if (portraitSiginHint == null) {
        break missingId;
      }

      id = R.id.sigin_edan_hint;
      TextView siginEdanHint = ViewBindings.findChildViewById(rootView, id);
      if (siginEdanHint == null) {
        break missingId;
      }

      id = R.id.sigin_edan_title;
      TextView siginEdanTitle = ViewBindings.findChildViewById(rootView, id);
      if (siginEdanTitle == null) {
        break missingId;
      }

      id = R.id.tv_edan;
      TextView tvEdan = ViewBindings.findChildViewById(rootView, id);
      if (tvEdan == null) {
        break missingId;
      }

      id = R.id.tv_edan_num;
      TextView tvEdanNum = ViewBindings.findChildViewById(rootView, id);
      if (tvEdanNum == null) {
        break missingId;
      }

      id = R.id.tv_edan_timer;
      CountDownTextView tvEdanTimer = ViewBindings.findChildViewById(rootView, id);
      if (tvEdanTimer == null) {
        break missingId;
      }

      id = R.id.tv_egg_1;
      CountDownTextView tvEgg1 = ViewBindings.findChildViewById(rootView, id);
      if (tvEgg1 == null) {
        break missingId;
      }

      id = R.id.tv_egg_2;
      CountDownTextView tvEgg2 = ViewBindings.findChildViewById(rootView, id);
      if (tvEgg2 == null) {
        break missingId;
      }

      id = R.id.tv_egg_3;
      CountDownTextView tvEgg3 = ViewBindings.findChildViewById(rootView, id);
      if (tvEgg3 == null) {
        break missingId;
      }

      id = R.id.tv_egg_4;
      CountDownTextView tvEgg4 = ViewBindings.findChildViewById(rootView, id);
      if (tvEgg4 == null) {
        break missingId;
      }

      id = R.id.tv_exp;
      TextView tvExp = ViewBindings.findChildViewById(rootView, id);
      if (tvExp == null) {
        break missingId;
      }

      id = R.id.tv_level;
      TextView tvLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvLevel == null) {
        break missingId;
      }

      id = R.id.tv_updata_hint;
      TextView tvUpdataHint = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdataHint == null) {
        break missingId;
      }

      id = R.id.tv_welfare_center;
      TextView tvWelfareCenter = ViewBindings.findChildViewById(rootView, id);
      if (tvWelfareCenter == null) {
        break missingId;
      }

      id = R.id.video_edan_hint;
      TextView videoEdanHint = ViewBindings.findChildViewById(rootView, id);
      if (videoEdanHint == null) {
        break missingId;
      }

      id = R.id.video_edan_title;
      TextView videoEdanTitle = ViewBindings.findChildViewById(rootView, id);
      if (videoEdanTitle == null) {
        break missingId;
      }

      // Reached only after every lookup has returned a non-null view; the same cast that produced
      // llLoading supplies the private root field.
      return new DialogWelfareCenterBinding((LoadingLayout) rootView, appBar, btnExchangeProps,
          btnGetVideoEdan, btnPortraitSigin, btnSigin, cslVideoEdan, ivEgg1, ivEgg2, ivEgg3,
          ivEgg4, ivLevel, layoutIndicator, layoutInfo, layoutPortraitSigin, layoutSiginEdan,
          layoutVideoEdan, llLoading, lvProgressbar, mIndicator, mPager, portraitSiginHint,
          siginEdanHint, siginEdanTitle, tvEdan, tvEdanNum, tvEdanTimer, tvEgg1, tvEgg2, tvEgg3,
          tvEgg4, tvExp, tvLevel, tvUpdataHint, tvWelfareCenter, videoEdanHint, videoEdanTitle);
    }
    // Turns the int ID left by the failed step into its full resource name. For example, a missing
    // tv_exp yields a name ending in id/tv_exp, and that name is appended to the message given to
    // BindingErrors.fail.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
