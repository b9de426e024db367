/*
 * Gives typed access to interest_select_activity, a RelativeLayout root with a button, a close
 * image, three TextViews and two embedded sections. Those sections are exposed as nested bindings:
 * InterestItemLayoutBinding for containerView and InterestItemNewLayoutBinding for tagFlowLayout.
 * bind resolves the children in field order, and each section's own bind then checks the views
 * inside it. rlBg is not looked up; it is the root view itself.
 */
package com.tencent.tv.qie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.tv.qie.R;

import util.BindingErrors;

public final class InterestSelectActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btStartSport;

  @NonNull
  public final AppCompatImageView close;

  @NonNull
  public final InterestItemLayoutBinding containerView;

  @NonNull
  public final RelativeLayout rlBg;

  @NonNull
  public final InterestItemNewLayoutBinding tagFlowLayout;

  @NonNull
  public final TextView tvJumpOver;

  @NonNull
  public final TextView tvRecommendContent;

  @NonNull
  public final TextView tvTitle;

  private InterestSelectActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btStartSport, @NonNull AppCompatImageView close,
      @NonNull InterestItemLayoutBinding containerView, @NonNull RelativeLayout rlBg,
      @NonNull InterestItemNewLayoutBinding tagFlowLayout, @NonNull TextView tvJumpOver,
      @NonNull TextView tvRecommendContent, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btStartSport = btStartSport;
    this.close = close;
    this.containerView = containerView;
    this.rlBg = rlBg;
    this.tagFlowLayout = tagFlowLayout;
    this.tvJumpOver = tvJumpOver;
    this.tvRecommendContent = tvRecommendContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InterestSelectActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InterestSelectActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.interest_select_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InterestSelectActivityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bt_start_sport;
      Button btStartSport = ViewBindings.findChildViewById(rootView, id);
      if (btStartSport == null) {
        break missingId;
      }

      id = R.id.close;
      AppCompatImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.containerView;
      // The embedded section is first fetched as a plain View, so its presence is checked here
      // before its inner views are.
      View containerView = ViewBindings.findChildViewById(rootView, id);
      if (containerView == null) {
        break missingId;
      }
      // The nested bind does its own lookups and casts. If containerView exists but lacks
      // tv_item3, for example, that bind reports tv_item3 and no further lookups run here.
      InterestItemLayoutBinding binding_containerView = InterestItemLayoutBinding.bind(containerView);

      // Because rlBg is the root itself, id is not changed here, and a later failure still reports
      // the ID of the lookup that failed.
      RelativeLayout rlBg = (RelativeLayout) rootView;

      id = R.id.tagFlowLayout;
      View tagFlowLayout = ViewBindings.findChildViewById(rootView, id);
      if (tagFlowLayout == null) {
        break missingId;
      }
      // This check follows the same pattern as containerView. Inside the section, the
      // TagFlowLayout must carry channel_layout, and the section root must be a FrameLayout.
      InterestItemNewLayoutBinding binding_tagFlowLayout = InterestItemNewLayoutBinding.bind(tagFlowLayout);

      id = R.id.tv_jump_over;
      TextView tvJumpOver = ViewBindings.findChildViewById(rootView, id);
      if (tvJumpOver == null) {
        break missingId;
      }

      id = R.id.tv_recommend_content;
      TextView tvRecommendContent = ViewBindings.findChildViewById(rootView, id);
      if (tvRecommendContent == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as rlBg, so getRoot and rlBg refer to
      // the same RelativeLayout.
      return new InterestSelectActivityBinding((RelativeLayout) rootView, btStartSport, close,
          binding_containerView, rlBg, binding_tagFlowLayout, tvJumpOver, tvRecommendContent,
          tvTitle);
    }
    // Only a direct child lookup in this method reaches this line. Failures inside the embedded
    // sections are reported by their own bind methods.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
