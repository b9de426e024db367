/*
 * Binds the select-circle list item. inflate loads its layout, and bind resolves the avatar image,
 * the cbCircel check box and the name text under a LinearLayout root. bind returns a binding only
 * when all three are found; otherwise it reports the first missing id.
 */
package com.tencent.qie.tv.community.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.qie.tv.community.R;

import util.BindingErrors;

public final class SelectCircleItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SimpleDraweeView avatar;

  @NonNull
  public final CheckBox cbCircel;

  @NonNull
  public final TextView name;

  private SelectCircleItemBinding(@NonNull LinearLayout rootView, @NonNull SimpleDraweeView avatar,
      @NonNull CheckBox cbCircel, @NonNull TextView name) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.cbCircel = cbCircel;
    this.name = name;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectCircleItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectCircleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached even when attachToParent is true, then added with addView, so
    // parent must be non-null in that case.
    View root = inflater.inflate(R.layout.select_circle_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectCircleItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.avatar;
      SimpleDraweeView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.cb_circel;
      CheckBox cbCircel = ViewBindings.findChildViewById(rootView, id);
      if (cbCircel == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // Reached only after all three lookups succeed. The cast fails if the item root is not a
      // LinearLayout.
      return new SelectCircleItemBinding((LinearLayout) rootView, avatar, cbCircel, name);
    }
    // getResourceName turns the int id into its package:type/entry form, for example an entry
    // ending in id/cb_circel, for the failure message.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
