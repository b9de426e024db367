/*
 * Binds the dialog_check_tel layout into six public final fields: a RelativeLayout root with three
 * ImageViews, a LinearLayout and two TextViews. The inflate overloads create the root and hand it
 * to bind. bind looks each child up by id in declaration order. At the first null it stops and
 * reports that id's resource name instead of returning a partly filled binding.
 */
package com.tencent.tv.qie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.tv.qie.R;

import binding.BindingErrors;

public final class DialogCheckTelBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView checkMail;

  @NonNull
  public final ImageView checkSms;

  @NonNull
  public final LinearLayout contentLl;

  @NonNull
  public final TextView tipsMail;

  @NonNull
  public final TextView tipsTel;

  /**
   * Typed ImageView: bind looks it up under tv_close with that type, so the layout must use an
   * ImageView or a subclass there.
   */
  @NonNull
  public final ImageView tvClose;

  /**
   * Private; bind is the only caller, and only after all six lookups succeed.
   */
  private DialogCheckTelBinding(@NonNull RelativeLayout rootView, @NonNull ImageView checkMail,
      @NonNull ImageView checkSms, @NonNull LinearLayout contentLl, @NonNull TextView tipsMail,
      @NonNull TextView tipsTel, @NonNull ImageView tvClose) {
    this.rootView = rootView;
    this.checkMail = checkMail;
    this.checkSms = checkSms;
    this.contentLl = contentLl;
    this.tipsMail = tipsMail;
    this.tipsTel = tipsTel;
    this.tvClose = tvClose;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCheckTelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCheckTelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only for layout params. Attachment, when requested, goes through
    // addView, so bind always receives the inflated root rather than the parent.
    View root = inflater.inflate(R.layout.dialog_check_tel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCheckTelBinding bind(@NonNull View rootView) {
    // Breaks out at the first required view that is missing.
    int id;
    // A layout lacking only tips_tel passes check_mail, check_sms, content_ll and tips_mail, then
    // breaks with id set to tips_tel.
    missingId: {
      id = R.id.check_mail;
      ImageView checkMail = ViewBindings.findChildViewById(rootView, id);
      if (checkMail == null) {
        break missingId;
      }

      id = R.id.check_sms;
      ImageView checkSms = ViewBindings.findChildViewById(rootView, id);
      if (checkSms == null) {
        break missingId;
      }

      id = R.id.content_ll;
      LinearLayout contentLl = ViewBindings.findChildViewById(rootView, id);
      if (contentLl == null) {
        break missingId;
      }

      id = R.id.tips_mail;
      TextView tipsMail = ViewBindings.findChildViewById(rootView, id);
      if (tipsMail == null) {
        break missingId;
      }

      id = R.id.tips_tel;
      TextView tipsTel = ViewBindings.findChildViewById(rootView, id);
      if (tipsTel == null) {
        break missingId;
      }

      id = R.id.tv_close;
      ImageView tvClose = ViewBindings.findChildViewById(rootView, id);
      if (tvClose == null) {
        break missingId;
      }

      // The root cast assumes a RelativeLayout top element.
      return new DialogCheckTelBinding((RelativeLayout) rootView, checkMail, checkSms, contentLl,
          tipsMail, tipsTel, tvClose);
    }
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
