/*
 * Gives typed access to the views of the dialog_teenagers layout, rooted in a LinearLayout. Both
 * inflate overloads end in bind, which resolves five required children, among them the
 * LinearLayout btnTeenagersEntry and the ImageView imageTop. The holder is built only when every
 * lookup succeeds.
 */
package com.tencent.tv.qie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.tv.qie.R;

import n4.BindingErrors;

/**
 * 青少年弹窗
 */
public final class DialogTeenagersBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnClose;

  @NonNull
  public final LinearLayout btnTeenagersEntry;

  @NonNull
  public final ImageView imageTop;

  @NonNull
  public final TextView teenagerTitle;

  @NonNull
  public final TextView teenangerContent;

  /**
   * Only called from bind after all five views have been found, so no field holds null.
   */
  private DialogTeenagersBinding(@NonNull LinearLayout rootView, @NonNull TextView btnClose,
      @NonNull LinearLayout btnTeenagersEntry, @NonNull ImageView imageTop,
      @NonNull TextView teenagerTitle, @NonNull TextView teenangerContent) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnTeenagersEntry = btnTeenagersEntry;
    this.imageTop = imageTop;
    this.teenagerTitle = teenagerTitle;
    this.teenangerContent = teenangerContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTeenagersBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root is neither given a parent's layout
    // parameters nor attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTeenagersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_teenagers, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTeenagersBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order btn_close, btn_teenagers_entry, image_top, teenager_title,
    // teenanger_content. A null result jumps past the constructor call with id still holding that
    // view's id.
    missingId: {
      id = R.id.btn_close;
      TextView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_teenagers_entry;
      LinearLayout btnTeenagersEntry = ViewBindings.findChildViewById(rootView, id);
      if (btnTeenagersEntry == null) {
        break missingId;
      }

      id = R.id.image_top;
      ImageView imageTop = ViewBindings.findChildViewById(rootView, id);
      if (imageTop == null) {
        break missingId;
      }

      id = R.id.teenager_title;
      TextView teenagerTitle = ViewBindings.findChildViewById(rootView, id);
      if (teenagerTitle == null) {
        break missingId;
      }

      id = R.id.teenanger_content;
      TextView teenangerContent = ViewBindings.findChildViewById(rootView, id);
      if (teenangerContent == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast only now, after all children have been
      // found.
      return new DialogTeenagersBinding((LinearLayout) rootView, btnClose, btnTeenagersEntry,
          imageTop, teenagerTitle, teenangerContent);
    }
    // For example, a layout lacking image_top produces a message ending in id/image_top, and
    // teenager_title is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.missingView("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
