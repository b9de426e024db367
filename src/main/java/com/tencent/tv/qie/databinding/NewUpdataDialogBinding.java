/*
 * Binds the new_updata_dialog layout, whose LinearLayout root holds a cancel image and three text
 * views. inflate creates the tree and hands it to bind, which checks four children in a fixed
 * order and builds a holder with final fields. bind can also be called on a root inflated
 * elsewhere.
 */
package com.tencent.tv.qie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.tv.qie.R;

import util.BindingErrors;

public final class NewUpdataDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView cancelBtn;

  @NonNull
  public final TextView contentTxt;

  @NonNull
  public final TextView updateBtn;

  @NonNull
  public final TextView versionTxt;

  private NewUpdataDialogBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView cancelBtn, @NonNull TextView contentTxt,
      @NonNull TextView updateBtn, @NonNull TextView versionTxt) {
    this.rootView = rootView;
    this.cancelBtn = cancelBtn;
    this.contentTxt = contentTxt;
    this.updateBtn = updateBtn;
    this.versionTxt = versionTxt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewUpdataDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewUpdataDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; attaching happens on the next line, so with
    // attachToParent true the parent must not be null.
    View root = inflater.inflate(R.layout.new_updata_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewUpdataDialogBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing.
    int id;
    // Lookups run cancel_btn, content_txt, update_btn, version_txt; the first null breaks out with
    // id left on that view, e.g. a missing update_btn reports R.id.update_btn even if version_txt
    // is missing too.
    missingId: {
      id = R.id.cancel_btn;
      AppCompatImageView cancelBtn = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.content_txt;
      TextView contentTxt = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (contentTxt == null) {
        break missingId;
      }

      id = R.id.update_btn;
      TextView updateBtn = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (updateBtn == null) {
        break missingId;
      }

      id = R.id.version_txt;
      TextView versionTxt = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (versionTxt == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; any other root type throws
      // ClassCastException here, after all lookups have succeeded.
      return new NewUpdataDialogBinding((LinearLayout) rootView, cancelBtn, contentTxt, updateBtn,
          versionTxt);
    }
    // Only a break reaches here; getResourceName turns the numeric id into its resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
