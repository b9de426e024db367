/*
 * Binds the activity_web layout: inflate loads it and bind wraps the root FrameLayout together
 * with its progress bar and RecoWebView children. The root itself doubles as llMain, so only two
 * views are looked up; if either is absent, bind reports its resource name through BindingErrors
 * and returns null.
 */
package com.tencent.tv.qie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.tv.qie.R;
import com.tencent.tv.qie.web.RecoWebView;

import util.BindingErrors;

public final class ActivityWebBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout llMain;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecoWebView webview;

  private ActivityWebBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout llMain,
      @NonNull ProgressBar progressBar, @NonNull RecoWebView webview) {
    this.rootView = rootView;
    this.llMain = llMain;
    this.progressBar = progressBar;
    this.webview = webview;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent for LayoutParams only; attaching, if asked for, is done separately
    // so bind receives the layout root rather than the parent.
    View root = inflater.inflate(R.layout.activity_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // llMain is the root view itself, obtained by cast rather than lookup, so it can never be
      // the missing view; a root that is not a FrameLayout throws ClassCastException here.
      FrameLayout llMain = (FrameLayout) rootView;

      // progress_bar is checked before webview, so it is the one named when both are missing.
      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.webview;
      RecoWebView webview = ViewBindings.findChildViewById(rootView, id);
      if (webview == null) {
        break missingId;
      }

      return new ActivityWebBinding((FrameLayout) rootView, llMain, progressBar, webview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.reportMissingView("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
