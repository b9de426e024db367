/*
 * Binds pk_search_action_bar, whose LinearLayout root holds an EditText, a view typed as
 * AppCompatImageView, two ImageViews, an inner LinearLayout, a RelativeLayout and a TextView. bind
 * resolves these seven descendants in field order, and the private constructor stores them with
 * the root. inflate funnels through bind, so freshly inflated and existing trees pass the same
 * checks. The first id not found stops the lookups and is named in the error passed to
 * BindingErrors.throwNullPointer.
 */
package com.tencent.tv.qie.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.tv.qie.live.R;

import util.BindingErrors;

public final class PkSearchActionBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as AppCompatImageView, which is narrower than ImageView. A plain ImageView under
   * btn_clear_txt would fail the cast in bind with ClassCastException.
   */
  @NonNull
  public final AppCompatImageView btnClearTxt;

  @NonNull
  public final ImageView iconSearch;

  @NonNull
  public final LinearLayout inputLayout;

  @NonNull
  public final ImageView ivSearchBack;

  @NonNull
  public final EditText mEtSearch;

  @NonNull
  public final RelativeLayout mSearchContent;

  @NonNull
  public final TextView tvCancel;

  private PkSearchActionBarBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView btnClearTxt, @NonNull ImageView iconSearch,
      @NonNull LinearLayout inputLayout, @NonNull ImageView ivSearchBack,
      @NonNull EditText mEtSearch, @NonNull RelativeLayout mSearchContent,
      @NonNull TextView tvCancel) {
    this.rootView = rootView;
    this.btnClearTxt = btnClearTxt;
    this.iconSearch = iconSearch;
    this.inputLayout = inputLayout;
    this.ivSearchBack = ivSearchBack;
    this.mEtSearch = mEtSearch;
    this.mSearchContent = mSearchContent;
    this.tvCancel = tvCancel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PkSearchActionBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, the root is added as the last child of parent through addView.
   * When it is false, the caller is responsible for attaching it.
   */
  @NonNull
  public static PkSearchActionBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pk_search_action_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PkSearchActionBarBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each step assigns id before its lookup, so on break id names the view just found missing.
    // For example, a missing input_layout leaves id equal to R.id.input_layout.
    missingId: {
      id = R.id.btn_clear_txt;
      AppCompatImageView btnClearTxt = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (btnClearTxt == null) {
        break missingId;
      }

      id = R.id.icon_search;
      ImageView iconSearch = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconSearch == null) {
        break missingId;
      }

      id = R.id.input_layout;
      LinearLayout inputLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (inputLayout == null) {
        break missingId;
      }

      id = R.id.iv_search_back;
      ImageView ivSearchBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivSearchBack == null) {
        break missingId;
      }

      id = R.id.mEtSearch;
      EditText mEtSearch = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (mEtSearch == null) {
        break missingId;
      }

      id = R.id.mSearchContent;
      RelativeLayout mSearchContent = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (mSearchContent == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      return new PkSearchActionBarBinding((LinearLayout) rootView, btnClearTxt, iconSearch,
          inputLayout, ivSearchBack, mEtSearch, mSearchContent, tvCancel);
    }
    // getResourceName throws Resources.NotFoundException if these resources do not know the id. In
    // that case that exception surfaces instead of the missing-view error.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
