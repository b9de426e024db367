/*
 * Binds the six views of the phone-number input dialog: a divider view, the title and message
 * texts, the phone EditText, and the positive and negative buttons. Both inflate overloads inflate
 * the layout and pass its root to bind. bind looks up the six IDs in a fixed order and stops at
 * the first one it cannot find. A binding is built only when all six are present, and the first
 * missing ID's resource name goes to BindingErrors.
 */
package com.tencent.tv.qie.live.databinding;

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

import com.tencent.tv.qie.live.R;

import util.BindingErrors;

public final class DialogInputPhoneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Held as a plain View, so bind accepts any view type under fgx_view.
   */
  @NonNull
  public final View fgxView;

  @NonNull
  public final TextView msgTxt;

  @NonNull
  public final TextView negativeBtn;

  @NonNull
  public final EditText phoneEt;

  @NonNull
  public final TextView positiveBtn;

  @NonNull
  public final TextView titleTxt;

  private DialogInputPhoneBinding(@NonNull LinearLayout rootView, @NonNull View fgxView,
      @NonNull TextView msgTxt, @NonNull TextView negativeBtn, @NonNull EditText phoneEt,
      @NonNull TextView positiveBtn, @NonNull TextView titleTxt) {
    this.rootView = rootView;
    this.fgxView = fgxView;
    this.msgTxt = msgTxt;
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
  public static DialogInputPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInputPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here. Attaching happens below, and only
    // if attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_input_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogInputPhoneBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The lookups run in the order fgx_view, msg_txt, negative_btn, phone_et, positive_btn,
      // title_txt. That order decides which ID is reported when several are absent.
      id = R.id.fgx_view;
      View fgxView = ViewBindings.findChildViewById(rootView, id);
      if (fgxView == null) {
        break missingId;
      }

      id = R.id.msg_txt;
      TextView msgTxt = ViewBindings.findChildViewById(rootView, id);
      if (msgTxt == null) {
        break missingId;
      }

      id = R.id.negative_btn;
      TextView negativeBtn = ViewBindings.findChildViewById(rootView, id);
      if (negativeBtn == null) {
        break missingId;
      }

      id = R.id.phone_et;
      // The generic result is cast to EditText on assignment, so a phone_et view of another type
      // throws ClassCastException instead of being reported as missing.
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

      // Reached only when all six lookups succeeded. The root is cast to LinearLayout without a
      // check.
      return new DialogInputPhoneBinding((LinearLayout) rootView, fgxView, msgTxt, negativeBtn,
          phoneEt, positiveBtn, titleTxt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
