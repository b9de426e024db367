/*
 * Binds the training fragment layout: a ConstraintLayout root containing a TextView button, a
 * loading ImageView and an AdvancedWebView from the base module. Inflation and binding follow one
 * path. bind resolves the three ids in order and builds the binding only after all of them are
 * found.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.tv.qie.R;


import util.BindingErrors;

import tv.douyu.base.view.AdvancedWebView;

public final class FragmentTrainingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnOpenMiniProgram;

  @NonNull
  public final ImageView ivLoading;

  @NonNull
  public final AdvancedWebView webview;

  private FragmentTrainingBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnOpenMiniProgram, @NonNull ImageView ivLoading,
      @NonNull AdvancedWebView webview) {
    this.rootView = rootView;
    this.btnOpenMiniProgram = btnOpenMiniProgram;
    this.ivLoading = ivLoading;
    this.webview = webview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTrainingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTrainingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params only; the view is attached by addView below when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_training, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTrainingBinding bind(@NonNull View rootView) {
    // The id under lookup stays in this variable, so an early exit from the block reports, for
    // example, iv_loading when the button is found but the image is not.
    int id;
    missingId: {
      id = R.id.btn_open_mini_program;
      TextView btnOpenMiniProgram = ViewBindings.findChildViewById(rootView, id);
      if (btnOpenMiniProgram == null) {
        break missingId;
      }

      id = R.id.iv_loading;
      ImageView ivLoading = ViewBindings.findChildViewById(rootView, id);
      if (ivLoading == null) {
        break missingId;
      }

      id = R.id.webview;
      // The result is assigned as an AdvancedWebView, so the view with this id must be that class
      // or a subclass, or the assignment throws ClassCastException.
      AdvancedWebView webview = ViewBindings.findChildViewById(rootView, id);
      if (webview == null) {
        break missingId;
      }

      return new FragmentTrainingBinding((ConstraintLayout) rootView, btnOpenMiniProgram, ivLoading,
          webview);
    }
    // Converts the failing id to its resource name for the message handed to BindingErrors.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.reportMissingView("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
