/*
 * Binds the views of the toast_layout layout to typed fields: an icon ImageView and a TextView
 * under a LinearLayout root. inflate builds the tree and hands its root to bind. bind finds
 * toast_icon, casts the root into toastRoot, then finds toast_text, and reports the first missing
 * id through BindingErrors.fail. toastRoot and getRoot return the same LinearLayout.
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

public final class ToastLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView toastIcon;

  /**
   * Set from the root view itself rather than from an id lookup, so it is the same object getRoot
   * returns.
   */
  @NonNull
  public final LinearLayout toastRoot;

  @NonNull
  public final TextView toastText;

  private ToastLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView toastIcon,
      @NonNull LinearLayout toastRoot, @NonNull TextView toastText) {
    this.rootView = rootView;
    this.toastIcon = toastIcon;
    this.toastRoot = toastRoot;
    this.toastText = toastText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToastLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToastLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the returned view is the LinearLayout root, which bind casts twice.
    View root = inflater.inflate(R.layout.toast_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToastLayoutBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.toast_icon;
      ImageView toastIcon = ViewBindings.findChildViewById(rootView, id);
      if (toastIcon == null) {
        break missingId;
      }

      // This cast sits between the two lookups. A missing toast_icon is reported before the root
      // type is checked, while a root that is not a LinearLayout throws ClassCastException before
      // toast_text is looked up.
      LinearLayout toastRoot = (LinearLayout) rootView;

      id = R.id.toast_text;
      TextView toastText = ViewBindings.findChildViewById(rootView, id);
      if (toastText == null) {
        break missingId;
      }

      return new ToastLayoutBinding((LinearLayout) rootView, toastIcon, toastRoot, toastText);
    }
    // id is R.id.toast_icon or R.id.toast_text; the root cast in between never changes it.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
