/*
 * Binds the base_dialog_half_screen_webview layout, whose RoundLayout root must contain a back
 * image, a RelativeLayout toolbar, a title text view and an AdvancedWebView. inflate builds the
 * tree and passes its root to bind. bind collects those four children by id, also exposes the root
 * as roundLayout, and reports the first missing id through BindingErrors.
 */
package com.tencent.tv.qie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.tv.qie.R;

import errors.BindingErrors;

import tv.douyu.base.view.AdvancedWebView;
import tv.douyu.view.view.RoundLayout;

public final class BaseDialogHalfScreenWebviewBinding implements ViewBinding {
  @NonNull
  private final RoundLayout rootView;

  @NonNull
  public final AppCompatImageView ivBack;

  /**
   * The same object as rootView; bind takes it from the root rather than from an id lookup, so it
   * cannot be missing.
   */
  @NonNull
  public final RoundLayout roundLayout;

  @NonNull
  public final RelativeLayout toolbar;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final AdvancedWebView wvActive;

  private BaseDialogHalfScreenWebviewBinding(@NonNull RoundLayout rootView,
      @NonNull AppCompatImageView ivBack, @NonNull RoundLayout roundLayout,
      @NonNull RelativeLayout toolbar, @NonNull AppCompatTextView tvTitle,
      @NonNull AdvancedWebView wvActive) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.roundLayout = roundLayout;
    this.toolbar = toolbar;
    this.tvTitle = tvTitle;
    this.wvActive = wvActive;
  }

  @Override
  @NonNull
  public RoundLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseDialogHalfScreenWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseDialogHalfScreenWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false gives the root layout params from parent without attaching;
    // attachToParent set to true requires a non-null parent.
    View root = inflater.inflate(R.layout.base_dialog_half_screen_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseDialogHalfScreenWebviewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you'd least expect.
    // Hopefully, it didn't deter you from viewing the generated sources. :)
    int id;
    missingId: {
      id = R.id.iv_back;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      // The cast runs between lookups, so a root that is not a RoundLayout throws
      // ClassCastException after iv_back is found and before toolbar is searched.
      RoundLayout roundLayout = (RoundLayout) rootView;

      id = R.id.toolbar;
      RelativeLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.wv_active;
      AdvancedWebView wvActive = ViewBindings.findChildViewById(rootView, id);
      if (wvActive == null) {
        break missingId;
      }

      // Reached only when iv_back, toolbar, tv_title and wv_active were all found; the root
      // appears twice, as rootView and roundLayout.
      return new BaseDialogHalfScreenWebviewBinding((RoundLayout) rootView, ivBack, roundLayout,
          toolbar, tvTitle, wvActive);
    }
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
