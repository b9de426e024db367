/*
 * Holds typed references to one row of the PK search result list, inflated from
 * pk_search_result_list_item with a LinearLayout root. The row's children include a Fresco
 * SimpleDraweeView, a Lottie animation view, and several text and layout views. inflate passes the
 * new root to bind, which looks up six children in a fixed order and fails on the first one
 * absent. The seventh reference, searchAnchorLayout, is the root itself.
 */
package com.tencent.tv.qie.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.tv.qie.live.R;


import util.BindingErrors;

/**
 * pk搜索相result列表item相关xml
 */
public final class PkSearchResultListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SimpleDraweeView ivAvatar;

  @NonNull
  public final TextView ivRtc;

  @NonNull
  public final LottieAnimationView lavLive;

  @NonNull
  public final LinearLayout llDesc;

  /**
   * Refers to the same LinearLayout object as getRoot, because bind passes the root for both
   * constructor arguments.
   */
  @NonNull
  public final LinearLayout searchAnchorLayout;

  @NonNull
  public final TextView tvFans;

  @NonNull
  public final TextView tvName;

  private PkSearchResultListItemBinding(@NonNull LinearLayout rootView,
      @NonNull SimpleDraweeView ivAvatar, @NonNull TextView ivRtc,
      @NonNull LottieAnimationView lavLive, @NonNull LinearLayout llDesc,
      @NonNull LinearLayout searchAnchorLayout, @NonNull TextView tvFans, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivRtc = ivRtc;
    this.lavLive = lavLive;
    this.llDesc = llDesc;
    this.searchAnchorLayout = searchAnchorLayout;
    this.tvFans = tvFans;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PkSearchResultListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PkSearchResultListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so parent only supplies layout params; with attachToParent true,
    // parent must not be null.
    View root = inflater.inflate(R.layout.pk_search_result_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PkSearchResultListItemBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    // id always holds the ID of the lookup in progress, so breaking out reports exactly the view
    // that was not found, and the lookups after it are skipped.
    missingId: {
      id = R.id.iv_avatar;
      SimpleDraweeView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_rtc;
      TextView ivRtc = ViewBindings.findChildViewById(rootView, id);
      if (ivRtc == null) {
        break missingId;
      }

      id = R.id.lav_live;
      LottieAnimationView lavLive = ViewBindings.findChildViewById(rootView, id);
      if (lavLive == null) {
        break missingId;
      }

      id = R.id.ll_desc;
      LinearLayout llDesc = ViewBindings.findChildViewById(rootView, id);
      if (llDesc == null) {
        break missingId;
      }

      // No lookup is done for this field. The root view is reused, cast to LinearLayout, between
      // the llDesc and tvFans checks.
      LinearLayout searchAnchorLayout = (LinearLayout) rootView;

      id = R.id.tv_fans;
      TextView tvFans = ViewBindings.findChildViewById(rootView, id);
      if (tvFans == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new PkSearchResultListItemBinding((LinearLayout) rootView, ivAvatar, ivRtc, lavLive,
          llDesc, searchAnchorLayout, tvFans, tvName);
    }
    // Runs only after a break. For example, if tv_fans is absent, the four earlier lookups succeed
    // and the message ends with :id/tv_fans.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
