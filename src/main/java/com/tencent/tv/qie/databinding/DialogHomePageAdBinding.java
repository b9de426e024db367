/*
 * Holds typed references to the views of the dialog_home_page_ad layout: a LinearLayout root with
 * a SimpleDraweeView image, a close image, and description, show and title texts. inflate creates
 * the view tree and bind fills the fields. A binding exists only when all five children were
 * found, since the constructor is private and bind is its only caller.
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

import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.tv.qie.R;

import util.BindingErrors;

public final class DialogHomePageAdBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SimpleDraweeView mAdSdView;

  @NonNull
  public final AppCompatImageView mClose;

  @NonNull
  public final TextView mDesc;

  @NonNull
  public final TextView mShow;

  @NonNull
  public final TextView mTitle;

  private DialogHomePageAdBinding(@NonNull LinearLayout rootView,
      @NonNull SimpleDraweeView mAdSdView, @NonNull AppCompatImageView mClose,
      @NonNull TextView mDesc, @NonNull TextView mShow, @NonNull TextView mTitle) {
    this.rootView = rootView;
    this.mAdSdView = mAdSdView;
    this.mClose = mClose;
    this.mDesc = mDesc;
    this.mShow = mShow;
    this.mTitle = mTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogHomePageAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogHomePageAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded here. When it is true, the root is added with addView
    // afterwards, and bind returns a binding over the same root in both cases.
    View root = inflater.inflate(R.layout.dialog_home_page_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogHomePageAdBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in the order of the constructor's parameters, and the first null ends the
      // search. A layout missing both mClose and mTitle therefore reports only mClose.
      id = R.id.mAdSdView;
      SimpleDraweeView mAdSdView = ViewBindings.findChildViewById(rootView, id);
      if (mAdSdView == null) {
        break missingId;
      }

      id = R.id.mClose;
      AppCompatImageView mClose = ViewBindings.findChildViewById(rootView, id);
      if (mClose == null) {
        break missingId;
      }

      id = R.id.mDesc;
      TextView mDesc = ViewBindings.findChildViewById(rootView, id);
      if (mDesc == null) {
        break missingId;
      }

      id = R.id.mShow;
      TextView mShow = ViewBindings.findChildViewById(rootView, id);
      if (mShow == null) {
        break missingId;
      }

      id = R.id.mTitle;
      TextView mTitle = ViewBindings.findChildViewById(rootView, id);
      if (mTitle == null) {
        break missingId;
      }

      return new DialogHomePageAdBinding((LinearLayout) rootView, mAdSdView, mClose, mDesc, mShow,
          mTitle);
    }
    // Only reached through a break, so id always holds the failed lookup here. The resource name
    // turns it back into the layout's id text for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
