/*
 * Binds the dialog_recorder_model_select layout to a LinearLayout root with the CheckBoxes
 * cb_landscape and cb_portrait, the LinearLayouts ll_landscape and ll_portrait, and the TextViews
 * tv_cancel and tv_confirm. The inflate overloads create the view tree and hand its root to bind.
 * bind resolves the six IDs in declaration order and constructs the binding only when every one
 * exists. The first ID that cannot be found is converted to its resource name and sent to
 * BindingErrors, so the message names one view even when several are absent.
 */
package com.tencent.tv.qie.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.tv.qie.live.R;

import util.BindingErrors;

public final class DialogRecorderModelSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox cbLandscape;

  @NonNull
  public final CheckBox cbPortrait;

  @NonNull
  public final LinearLayout llLandscape;

  @NonNull
  public final LinearLayout llPortrait;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  /**
   * Only bind calls this, after every view has been found, so each final field is set once from a
   * non-null view.
   */
  private DialogRecorderModelSelectBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox cbLandscape, @NonNull CheckBox cbPortrait,
      @NonNull LinearLayout llLandscape, @NonNull LinearLayout llPortrait,
      @NonNull TextView tvCancel, @NonNull TextView tvConfirm) {
    this.rootView = rootView;
    this.cbLandscape = cbLandscape;
    this.cbPortrait = cbPortrait;
    this.llLandscape = llLandscape;
    this.llPortrait = llPortrait;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRecorderModelSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRecorderModelSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params. Attaching is left to the explicit addView below,
    // so the returned view is always the inflated root.
    View root = inflater.inflate(R.layout.dialog_recorder_model_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRecorderModelSelectBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The order of these lookups decides which ID is reported. For example, if both cb_portrait
      // and tv_cancel are missing, id is R.id.cb_portrait at the break.
      id = R.id.cb_landscape;
      CheckBox cbLandscape = ViewBindings.findChildViewById(rootView, id);
      if (cbLandscape == null) {
        break missingId;
      }

      id = R.id.cb_portrait;
      CheckBox cbPortrait = ViewBindings.findChildViewById(rootView, id);
      if (cbPortrait == null) {
        break missingId;
      }

      id = R.id.ll_landscape;
      LinearLayout llLandscape = ViewBindings.findChildViewById(rootView, id);
      if (llLandscape == null) {
        break missingId;
      }

      id = R.id.ll_portrait;
      LinearLayout llPortrait = ViewBindings.findChildViewById(rootView, id);
      if (llPortrait == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      return new DialogRecorderModelSelectBinding((LinearLayout) rootView, cbLandscape, cbPortrait,
          llLandscape, llPortrait, tvCancel, tvConfirm);
    }
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.reportMissingView("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
