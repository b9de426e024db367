/*
 * Binds the dialog_new_view layout, a LinearLayout holding a message container, a message text, a
 * title and two button texts, to typed fields. inflate creates the views and hands the root to
 * bind. bind resolves the five children in a fixed order and builds the binding only if every one
 * is present.
 */
package com.tencent.tv.qie.ui.databinding;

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

import com.tencent.tv.qie.ui.R;

import errors.BindingErrors;

public final class DialogNewViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A FrameLayout rather than a text view, so callers can place content in the message area
   * besides tvMsgTxt.
   */
  @NonNull
  public final FrameLayout msgContainer;

  @NonNull
  public final TextView negativeBtn;

  @NonNull
  public final TextView positiveBtn;

  @NonNull
  public final TextView titleTxt;

  @NonNull
  public final TextView tvMsgTxt;

  private DialogNewViewBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout msgContainer, @NonNull TextView negativeBtn,
      @NonNull TextView positiveBtn, @NonNull TextView titleTxt, @NonNull TextView tvMsgTxt) {
    this.rootView = rootView;
    this.msgContainer = msgContainer;
    this.negativeBtn = negativeBtn;
    this.positiveBtn = positiveBtn;
    this.titleTxt = titleTxt;
    this.tvMsgTxt = tvMsgTxt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNewViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNewViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed to the inflater so that it returns the layout root; attaching to
    // parent is done explicitly afterwards.
    View root = inflater.inflate(R.layout.dialog_new_view, parent, false);
    if (attachToParent) {
      // Dereferences parent, so attachToParent true with a null parent throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNewViewBinding bind(@NonNull View rootView) {
    // A missing child leaves the block with its id kept for the error message.
    int id;
    // Order is msg_container, negative_btn, positive_btn, title_txt, then tv_msg_txt, and the
    // first missing view ends the search. If only title_txt and tv_msg_txt are missing, the error
    // names title_txt alone.
    missingId: {
      id = R.id.msg_container;
      FrameLayout msgContainer = ViewBindings.findChildViewById(rootView, id);
      if (msgContainer == null) {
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

      id = R.id.tv_msg_txt;
      TextView tvMsgTxt = ViewBindings.findChildViewById(rootView, id);
      if (tvMsgTxt == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed; a root that is not a LinearLayout throws
      // ClassCastException here.
      return new DialogNewViewBinding((LinearLayout) rootView, msgContainer, negativeBtn,
          positiveBtn, titleTxt, tvMsgTxt);
    }
    // Turns the numeric id left in id into its resource name so the message shows which view was
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
