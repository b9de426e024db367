/*
 * Keeps typed references to the seven child views of the activity_user_signature layout under a
 * RelativeLayout root: an EditText, an AppCompatImageView, a LinearLayout, a plain View and three
 * TextViews. inflate creates the layout and passes its root to bind. bind resolves each id in
 * order and builds the holder only when every one is found; otherwise it reports the first absent
 * id through BindingErrors.
 */
package com.tencent.tv.qie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.tv.qie.R;

import util.BindingErrors;

public final class ActivityUserSignatureBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText etSign;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final LinearLayout llTitle;

  /**
   * Declared as plain View, so the layout may use any view class for top_view.
   */
  @NonNull
  public final View topView;

  @NonNull
  public final TextView tvActivityName;

  @NonNull
  public final TextView tvLength;

  @NonNull
  public final TextView tvSave;

  private ActivityUserSignatureBinding(@NonNull RelativeLayout rootView, @NonNull EditText etSign,
      @NonNull AppCompatImageView ivBack, @NonNull LinearLayout llTitle, @NonNull View topView,
      @NonNull TextView tvActivityName, @NonNull TextView tvLength, @NonNull TextView tvSave) {
    this.rootView = rootView;
    this.etSign = etSign;
    this.ivBack = ivBack;
    this.llTitle = llTitle;
    this.topView = topView;
    this.tvActivityName = tvActivityName;
    this.tvLength = tvLength;
    this.tvSave = tvSave;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserSignatureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserSignatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the return value the layout root, which bind casts
    // to RelativeLayout; a true value would hand bind the parent instead.
    View root = inflater.inflate(R.layout.activity_user_signature, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserSignatureBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block on the first missing view, keeping its id for the error.
    int id;
    missingId: {
      // The first id not found decides the message: with et_sign present and iv_back absent, the
      // block exits with id set to R.id.iv_back, and no later id is checked.
      id = R.id.et_sign;
      EditText etSign = ViewBindings.findChildViewById(rootView, id);
      if (etSign == null) {
        break missingId;
      }

      id = R.id.iv_back;
      // A view with this id that is not an AppCompatImageView causes a ClassCastException here,
      // not a missing-view report.
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ll_title;
      LinearLayout llTitle = ViewBindings.findChildViewById(rootView, id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.top_view;
      View topView = ViewBindings.findChildViewById(rootView, id);
      if (topView == null) {
        break missingId;
      }

      id = R.id.tv_activity_name;
      TextView tvActivityName = ViewBindings.findChildViewById(rootView, id);
      if (tvActivityName == null) {
        break missingId;
      }

      id = R.id.tv_length;
      TextView tvLength = ViewBindings.findChildViewById(rootView, id);
      if (tvLength == null) {
        break missingId;
      }

      id = R.id.tv_save;
      TextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      return new ActivityUserSignatureBinding((RelativeLayout) rootView, etSign, ivBack, llTitle,
          topView, tvActivityName, tvLength, tvSave);
    }
    // getResourceName turns the integer id into its full package:type/entry name for the error
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.reportMissingView("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
