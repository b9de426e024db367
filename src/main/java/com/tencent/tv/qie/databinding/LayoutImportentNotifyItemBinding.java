/*
 * Binds layout_importent_notify_item. inflate builds the tree from that layout, and bind finds two
 * TextViews, tvNotifyDes and tvNotifyTitle, under the LinearLayout root and wraps them in an
 * instance with final fields.
 */
package com.tencent.tv.qie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.tv.qie.R;

import util.BindingErrors;

public final class LayoutImportentNotifyItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvNotifyDes;

  @NonNull
  public final TextView tvNotifyTitle;

  /**
   * Both text parameters are TextView, so swapping them compiles but crosses the two fields.
   */
  private LayoutImportentNotifyItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvNotifyDes, @NonNull TextView tvNotifyTitle) {
    this.rootView = rootView;
    this.tvNotifyDes = tvNotifyDes;
    this.tvNotifyTitle = tvNotifyTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutImportentNotifyItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutImportentNotifyItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so parent only supplies layout params. Adding is done below and
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_importent_notify_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutImportentNotifyItemBinding bind(@NonNull View rootView) {
    int id;
    // tv_notify_des is checked before tv_notify_title, so if both are missing the error names
    // tv_notify_des.
    missingId: {
      id = R.id.tv_notify_des;
      TextView tvNotifyDes = ViewBindings.findChildViewById(rootView, id);
      if (tvNotifyDes == null) {
        break missingId;
      }

      id = R.id.tv_notify_title;
      TextView tvNotifyTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNotifyTitle == null) {
        break missingId;
      }

      return new LayoutImportentNotifyItemBinding((LinearLayout) rootView, tvNotifyDes,
          tvNotifyTitle);
    }
    // id still holds the lookup that returned null, and getResourceName gives its fully qualified
    // package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
