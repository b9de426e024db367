/*
 * Gives typed access to the five required views of the dialog_wenda_invite_input layout:
 * title_txt, the phone_et EditText, the negative_btn and positive_btn TextViews, and fgx_view.
 * inflate creates the layout and hands its root to bind. bind checks the IDs in a fixed order,
 * stops at the first absent one and passes its resource name to BindingErrors.fail. The private
 * constructor runs only when all five views are present, and getRoot returns the LinearLayout
 * root.
 */
package com.tencent.tv.qie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.tv.qie.R;

import util.BindingErrors;

public final class DialogWendaInviteInputBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as plain View, so any view class at fgx_view satisfies bind; the other fields need a
   * TextView, or an EditText for phoneEt.
   */
  @NonNull
  public final View fgxView;

  @NonNull
  public final TextView negativeBtn;

  @NonNull
  public final EditText phoneEt;

  @NonNull
  public final TextView positiveBtn;

  @NonNull
  public final TextView titleTxt;

  private DialogWendaInviteInputBinding(@NonNull LinearLayout rootView, @NonNull View fgxView,
      @NonNull TextView negativeBtn, @NonNull EditText phoneEt, @NonNull TextView positiveBtn,
      @NonNull TextView titleTxt) {
    this.rootView = rootView;
    this.fgxView = fgxView;
    this.negativeBtn = negativeBtn;
    this.phoneEt = phoneEt;
    this.positiveBtn = positiveBtn;
    this.titleTxt = titleTxt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWendaInviteInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWendaInviteInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_wenda_invite_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWendaInviteInputBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.fgx_view;
      // Each step sets id first, so a break here or at any later step leaves the ID of the absent
      // view for the error message.
      View fgxView = ViewBindings.findChildViewById(rootView, id);
      if (fgxView == null) {
        break missingId;
      }

      id = R.id.negative_btn;
      TextView negativeBtn = ViewBindings.findChildViewById(rootView, id);
      if (negativeBtn == null) {
        break missingId;
      }

      id = R.id.phone_et;
      // An EditText is required here: a plain TextView at phone_et would be found but would fail
      // the assignment with ClassCastException.
      EditText phoneEt = ViewBindings.findChildViewById(rootView, id);
      if (phoneEt == null) {
        break missingId;
      }

      id = R.id.positive_btn;
      TextView positiveBtn = ViewBindings.findChildViewById(rootView, id);
      if (positiveBtn == null) {
        break missingId;
      }

      id = R.id.title_txt;
      TextView titleTxt = ViewBindings.findChildViewById(rootView, id);
      if (titleTxt == null) {
        break missingId;
      }

      // The root cast assumes the layout's root is a LinearLayout; any other root class makes bind
      // throw ClassCastException after all five lookups succeed.
      return new DialogWendaInviteInputBinding((LinearLayout) rootView, fgxView, negativeBtn,
          phoneEt, positiveBtn, titleTxt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
