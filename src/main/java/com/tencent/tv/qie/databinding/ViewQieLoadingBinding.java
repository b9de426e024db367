/*
 * Binds a layout with a RelativeLayout root and five required children: a TextView, an ImageView,
 * two LinearLayouts and a ProgressWheel spinner. inflate builds the view tree and passes it to
 * bind, which resolves the children in declaration order and constructs the binding only when all
 * five are found. Otherwise the first absent id is reported through BindingErrors.fail.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pnikosis.materialishprogress.ProgressWheel;
import com.tencent.tv.qie.R;

import util.BindingErrors;

public final class ViewQieLoadingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Declared as a TextView rather than a Button; nothing in this class attaches a click listener
   * to it.
   */
  @NonNull
  public final TextView btnRetry;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final LinearLayout llLoadError;

  @NonNull
  public final LinearLayout llLoading;

  @NonNull
  public final ProgressWheel loadingView;

  private ViewQieLoadingBinding(@NonNull RelativeLayout rootView, @NonNull TextView btnRetry,
      @NonNull ImageView ivCover, @NonNull LinearLayout llLoadError, @NonNull LinearLayout llLoading,
      @NonNull ProgressWheel loadingView) {
    this.rootView = rootView;
    this.btnRetry = btnRetry;
    this.ivCover = ivCover;
    this.llLoadError = llLoadError;
    this.llLoading = llLoading;
    this.loadingView = loadingView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewQieLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewQieLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate never attaches the view itself; addView below does that only on request, and then
    // parent must not be null.
    View root = inflater.inflate(R.layout.view_qie_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewQieLoadingBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup, so after a break it still names the view that was
    // missing.
    int id;
    missingId: {
      id = R.id.btn_retry;
      TextView btnRetry = ViewBindings.findChildViewById(rootView, id);
      if (btnRetry == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.ll_load_error;
      LinearLayout llLoadError = ViewBindings.findChildViewById(rootView, id);
      if (llLoadError == null) {
        break missingId;
      }

      id = R.id.ll_loading;
      LinearLayout llLoading = ViewBindings.findChildViewById(rootView, id);
      if (llLoading == null) {
        break missingId;
      }

      id = R.id.loading_view;
      // findChildViewById is generic and infers ProgressWheel from this assignment, so a view of
      // another class with this id fails with ClassCastException rather than returning null.
      ProgressWheel loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      // Reached only when all five lookups returned non-null; the root must be a RelativeLayout
      // for the cast to succeed.
      return new ViewQieLoadingBinding((RelativeLayout) rootView, btnRetry, ivCover, llLoadError,
          llLoading, loadingView);
    }
    // For example, if ll_loading is absent, the three lookups before it succeed, id is
    // R.id.ll_loading, and its resource name goes into the failure message.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
