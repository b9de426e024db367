/*
 * Binds the dialog_record layout to typed fields: a LinearLayout root with a title, a close image,
 * a message text inside a FrameLayout container, and positive and negative buttons. The two
 * buttons are the genius UI library's Button, not the platform one. inflate leads to bind, which
 * looks up all six children and constructs the binding only if each is present.
 */
package com.tencent.tv.qie.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.tv.qie.live.R;

import util.BindingErrors;

import net.qiujuer.genius.ui.widget.Button;

public final class DialogRecordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final FrameLayout msgContainer;

  @NonNull
  public final TextView msgTxt;

  @NonNull
  public final Button negativeBtn;

  @NonNull
  public final Button positiveBtn;

  @NonNull
  public final TextView titleTxt;

  private DialogRecordBinding(@NonNull LinearLayout rootView, @NonNull ImageView closeIv,
      @NonNull FrameLayout msgContainer, @NonNull TextView msgTxt, @NonNull Button negativeBtn,
      @NonNull Button positiveBtn, @NonNull TextView titleTxt) {
    this.rootView = rootView;
    this.closeIv = closeIv;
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
  public static DialogRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root rather than the parent. When
    // attachToParent is true, addView attaches it afterwards, and parent must then be non-null.
    View root = inflater.inflate(R.layout.dialog_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRecordBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup (close_iv, msg_container, msg_txt, negative_btn,
    // positive_btn, title_txt), so breaking out leaves it on the first view not found.
    missingId: {
      id = R.id.close_iv;
      ImageView closeIv = ViewBindings.findChildViewById(rootView, id);
      if (closeIv == null) {
        break missingId;
      }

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
      // findChildViewById is generic, so the result takes the genius Button type through this
      // assignment. A view with this id of another class fails with ClassCastException.
      Button negativeBtn = ViewBindings.findChildViewById(rootView, id);
      if (negativeBtn == null) {
        break missingId;
      }

      id = R.id.positive_btn;
      Button positiveBtn = ViewBindings.findChildViewById(rootView, id);
      if (positiveBtn == null) {
        break missingId;
      }

      id = R.id.title_txt;
      TextView titleTxt = ViewBindings.findChildViewById(rootView, id);
      if (titleTxt == null) {
        break missingId;
      }

      return new DialogRecordBinding((LinearLayout) rootView, closeIv, msgContainer, msgTxt,
          negativeBtn, positiveBtn, titleTxt);
    }
    // The failed id's resource name, for example one ending in id/positive_btn, completes the
    // message given to reportMissingView. Null is returned if that call returns.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.reportMissingView("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
