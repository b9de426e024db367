/*
 * Binds the dialog_egg layout into public final fields. Its ConstraintLayout root holds a
 * Guideline, six ImageViews, five CountDownTextViews, four TextViews and three plain Views.
 * Callers inflate through either overload, which passes the new root to bind. bind resolves
 * nineteen child ids one after another and builds the binding only once every one is found. At the
 * first missing child it leaves the block and reports that child's resource name, so the error
 * names a single view even when several are absent.
 */
package com.tencent.tv.qie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.tv.qie.R;

import binding.BindingErrors;

import tv.douyu.portraitlive.customview.CountDownTextView;

public final class DialogEggBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Not a child: bind casts the root itself into this field, so clRoot and getRoot() return the
   * same ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout clRoot;

  /**
   * A constraint Guideline positions other children and draws nothing, yet it is still required: a
   * layout without guideline2 fails binding.
   */
  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final ImageView ivEgg1;

  @NonNull
  public final ImageView ivEgg2;

  @NonNull
  public final ImageView ivEgg3;

  @NonNull
  public final ImageView ivEgg4;

  @NonNull
  public final ImageView ivEggGet;

  @NonNull
  public final ImageView ivEggVideo;

  /**
   * CountDownTextView is a project class. The views under tv_egg_1 to tv_egg_4 and
   * tv_egg_video_next_time must be declared with it or a subclass, or the assignment in bind
   * throws ClassCastException.
   */
  @NonNull
  public final CountDownTextView tvEgg1;

  @NonNull
  public final CountDownTextView tvEgg2;

  @NonNull
  public final CountDownTextView tvEgg3;

  @NonNull
  public final CountDownTextView tvEgg4;

  @NonNull
  public final TextView tvEggTips;

  @NonNull
  public final TextView tvEggVideo;

  @NonNull
  public final TextView tvEggVideoDesc;

  @NonNull
  public final CountDownTextView tvEggVideoNextTime;

  @NonNull
  public final TextView tvTitleName;

  /**
   * Plain View type, so any view class in the layout satisfies these three lookups.
   */
  @NonNull
  public final View viewBottomBg;

  @NonNull
  public final View viewGrayBg;

  @NonNull
  public final View viewTopBg;

  /**
   * Takes twenty-one arguments: the root plus every public field in declaration order. rootView
   * and clRoot receive the same object from bind.
   */
  private DialogEggBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clRoot,
      @NonNull Guideline guideline2, @NonNull ImageView ivEgg1, @NonNull ImageView ivEgg2,
      @NonNull ImageView ivEgg3, @NonNull ImageView ivEgg4, @NonNull ImageView ivEggGet,
      @NonNull ImageView ivEggVideo, @NonNull CountDownTextView tvEgg1,
      @NonNull CountDownTextView tvEgg2, @NonNull CountDownTextView tvEgg3,
      @NonNull CountDownTextView tvEgg4, @NonNull TextView tvEggTips, @NonNull TextView tvEggVideo,
      @NonNull TextView tvEggVideoDesc, @NonNull CountDownTextView tvEggVideoNextTime,
      @NonNull TextView tvTitleName, @NonNull View viewBottomBg, @NonNull View viewGrayBg,
      @NonNull View viewTopBg) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.guideline2 = guideline2;
    this.ivEgg1 = ivEgg1;
    this.ivEgg2 = ivEgg2;
    this.ivEgg3 = ivEgg3;
    this.ivEgg4 = ivEgg4;
    this.ivEggGet = ivEggGet;
    this.ivEggVideo = ivEggVideo;
    this.tvEgg1 = tvEgg1;
    this.tvEgg2 = tvEgg2;
    this.tvEgg3 = tvEgg3;
    this.tvEgg4 = tvEgg4;
    this.tvEggTips = tvEggTips;
    this.tvEggVideo = tvEggVideo;
    this.tvEggVideoDesc = tvEggVideoDesc;
    this.tvEggVideoNextTime = tvEggVideoNextTime;
    this.tvTitleName = tvTitleName;
    this.viewBottomBg = viewBottomBg;
    this.viewGrayBg = viewGrayBg;
    this.viewTopBg = viewTopBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEggBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the result is a detached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEggBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps root as the inflated ConstraintLayout rather than parent, which is
    // what bind expects.
    View root = inflater.inflate(R.layout.dialog_egg, parent, false);
    if (attachToParent) {
      // Attaching here keeps a single path into bind; a null parent at this point throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEggBinding bind(@NonNull View rootView) {
    // Breaks out at the first required view that is missing.
    int id;
    missingId: {
      // This cast runs before any id is set. A root that is not a ConstraintLayout throws
      // ClassCastException here instead of reaching the missing-id report.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      // Each id is stored before its lookup. For example, if guideline2 and all four iv_egg views
      // exist but iv_egg_get does not, the sixth lookup breaks with id equal to iv_egg_get.
      id = R.id.guideline2;
      Guideline guideline2 = ViewBindings.findChildViewById(rootView, id);
      if (guideline2 == null) {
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

      id = R.id.iv_egg_get;
      ImageView ivEggGet = ViewBindings.findChildViewById(rootView, id);
      if (ivEggGet == null) {
        break missingId;
      }

      id = R.id.iv_egg_video;
      ImageView ivEggVideo = ViewBindings.findChildViewById(rootView, id);
      if (ivEggVideo == null) {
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

      id = R.id.tv_egg_tips;
      TextView tvEggTips = ViewBindings.findChildViewById(rootView, id);
      if (tvEggTips == null) {
        break missingId;
      }

      id = R.id.tv_egg_video;
      TextView tvEggVideo = ViewBindings.findChildViewById(rootView, id);
      if (tvEggVideo == null) {
        break missingId;
      }

      id = R.id.tv_egg_video_desc;
      TextView tvEggVideoDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvEggVideoDesc == null) {
        break missingId;
      }

      id = R.id.tv_egg_video_next_time;
      CountDownTextView tvEggVideoNextTime = ViewBindings.findChildViewById(rootView, id);
      if (tvEggVideoNextTime == null) {
        break missingId;
      }

      id = R.id.tv_title_name;
      TextView tvTitleName = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleName == null) {
        break missingId;
      }

      id = R.id.view_bottom_bg;
      View viewBottomBg = ViewBindings.findChildViewById(rootView, id);
      if (viewBottomBg == null) {
        break missingId;
      }

      id = R.id.view_gray_bg;
      View viewGrayBg = ViewBindings.findChildViewById(rootView, id);
      if (viewGrayBg == null) {
        break missingId;
      }

      id = R.id.view_top_bg;
      View viewTopBg = ViewBindings.findChildViewById(rootView, id);
      if (viewTopBg == null) {
        break missingId;
      }

      // Passes rootView twice: once as the root and once, already cast, as clRoot.
      return new DialogEggBinding((ConstraintLayout) rootView, clRoot, guideline2, ivEgg1, ivEgg2,
          ivEgg3, ivEgg4, ivEggGet, ivEggVideo, tvEgg1, tvEgg2, tvEgg3, tvEgg4, tvEggTips,
          tvEggVideo, tvEggVideoDesc, tvEggVideoNextTime, tvTitleName, viewBottomBg, viewGrayBg,
          viewTopBg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    // Only reached if BindingErrors.fail returns.
    return null;
  }
}
