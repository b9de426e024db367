/*
 * Binds the view_toast layout, a LinearLayout holding an image view and a text view, to typed
 * fields. Both inflate overloads build the tree from the layout resource and hand it to bind. bind
 * looks up the two children by id in order and stores them with the root. A missing child is
 * reported by its resource name.
 */
package com.tencent.tv.qie.ui.databinding;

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

import com.tencent.tv.qie.ui.R;

import util.BindingErrors;

public final class ViewToastBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivToast;

  @NonNull
  public final TextView toastContent;

  private ViewToastBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivToast,
      @NonNull TextView toastContent) {
    this.rootView = rootView;
    this.ivToast = ivToast;
    this.toastContent = toastContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewToastBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewToastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends only layout params here. The root is attached afterwards by addView, so
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.view_toast, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewToastBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id and is reported if that view is missing.
    int id;
    // Each failed lookup breaks out of this block with id still set to that lookup. If iv_toast is
    // missing, toast_content is never looked up.
    missingId: {
      id = R.id.iv_toast;
      ImageView ivToast = ViewBindings.findChildViewById(rootView, id);
      if (ivToast == null) {
        break missingId;
      }

      id = R.id.toast_content;
      TextView toastContent = ViewBindings.findChildViewById(rootView, id);
      if (toastContent == null) {
        break missingId;
      }

      // The root is cast only here, after both lookups succeed. A root that is not a LinearLayout
      // throws ClassCastException at this point.
      return new ViewToastBinding((LinearLayout) rootView, ivToast, toastContent);
    }
    // The message is built from the resource name of whichever id the break left behind.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
