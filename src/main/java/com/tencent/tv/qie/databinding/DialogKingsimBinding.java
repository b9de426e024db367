/*
 * Binds the dialog_kingsim layout: a LinearLayout root containing a kingsim button, a FrameLayout
 * message container, message and title texts, and negative and positive buttons. inflate always
 * routes through bind. bind checks the six ids one after another, building the binding only if
 * every one resolves and otherwise reporting the first missing id.
 */
package com.tencent.tv.qie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.tv.qie.R;

import util.BindingErrors;

public final class DialogKingsimBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView kingsimBtn;

  @NonNull
  public final FrameLayout msgContainer;

  @NonNull
  public final TextView msgTxt;

  @NonNull
  public final TextView negativeBtn;

  @NonNull
  public final TextView positiveBtn;

  @NonNull
  public final TextView titleTxt;

  /**
   * Private: bind is the only place that creates instances, so every field is a view it found
   * non-null.
   */
  private DialogKingsimBinding(@NonNull LinearLayout rootView, @NonNull TextView kingsimBtn,
      @NonNull FrameLayout msgContainer, @NonNull TextView msgTxt, @NonNull TextView negativeBtn,
      @NonNull TextView positiveBtn, @NonNull TextView titleTxt) {
    this.rootView = rootView;
    this.kingsimBtn = kingsimBtn;
    this.msgContainer = msgContainer;
    this.msgTxt = msgTxt;
    this.negativeBtn = negativeBtn;
    this.positiveBtn = positiveBtn;
    this.titleTxt = titleTxt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogKingsimBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogKingsimBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params here, since the inflater never attaches. A true
    // attachToParent relies on the parent's addView below, and a null parent with false leaves the
    // root detached.
    View root = inflater.inflate(R.layout.dialog_kingsim, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogKingsimBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.kingsim_btn;
      TextView kingsimBtn = ViewBindings.findChildViewById(rootView, id);
      if (kingsimBtn == null) {
        break missingId;
      }

      // msgContainer is looked up as a FrameLayout. findChildViewById returns the view typed to
      // the variable, so a different view class under msg_container fails with a
      // ClassCastException rather than the missing-view report.
      id = R.id.msg_container;
      FrameLayout msgContainer = ViewBindings.findChildViewById(rootView, id);
      if (msgContainer == null) {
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

      return new DialogKingsimBinding((LinearLayout) rootView, kingsimBtn, msgContainer, msgTxt,
          negativeBtn, positiveBtn, titleTxt);
    }
    // If msg_txt is the first id not found, id still holds R.id.msg_txt here. The message then
    // ends in its resource name, and negative_btn, positive_btn and title_txt are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
