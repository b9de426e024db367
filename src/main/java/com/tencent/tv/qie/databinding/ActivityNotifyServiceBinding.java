/*
 * Binds the activity_notify_service layout: a RelativeLayout root that doubles as llMain, plus a
 * ProgressBar, a TextView and an AdvancedWebView found by id beneath it. inflate builds the tree
 * and calls bind. bind casts the root, checks the three child ids in order and returns the binding
 * only if all of them are present; otherwise it reports the first missing id through
 * BindingErrors.
 */
package com.tencent.tv.qie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.tv.qie.R;

import errors.BindingErrors;

import tv.douyu.base.view.AdvancedWebView;

public final class ActivityNotifyServiceBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as rootView; bind never looks up an id for it.
   */
  @NonNull
  public final RelativeLayout llMain;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvService;

  @NonNull
  public final AdvancedWebView webview;

  private ActivityNotifyServiceBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout llMain, @NonNull ProgressBar progressBar,
      @NonNull TextView tvService, @NonNull AdvancedWebView webview) {
    this.rootView = rootView;
    this.llMain = llMain;
    this.progressBar = progressBar;
    this.tvService = tvService;
    this.webview = webview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNotifyServiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNotifyServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_notify_service, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNotifyServiceBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // llMain comes from the root by cast, not by id, so it can never trigger the break. A root
      // of another type throws ClassCastException before any lookup runs.
      RelativeLayout llMain = (RelativeLayout) rootView;

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tv_service;
      TextView tvService = ViewBindings.findChildViewById(rootView, id);
      if (tvService == null) {
        break missingId;
      }

      // Last check: if progress_bar and tv_service exist but webview does not, id is R.id.webview
      // at the break, and the message ends in id/webview.
      id = R.id.webview;
      AdvancedWebView webview = ViewBindings.findChildViewById(rootView, id);
      if (webview == null) {
        break missingId;
      }

      return new ActivityNotifyServiceBinding((RelativeLayout) rootView, llMain, progressBar,
          tvService, webview);
    }
    // Only a break reaches this line, so id is always the first absent child id, never llMain's.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.throwError("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
