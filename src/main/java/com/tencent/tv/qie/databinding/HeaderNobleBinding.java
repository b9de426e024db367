/*
 * Binds the header_noble layout, a ConstraintLayout with a SimpleDraweeView and two TextViews, to
 * typed fields. The inflate overloads create the tree and pass it to bind, which finds each child
 * by ID and returns a holder only when all three exist.
 */
package com.tencent.tv.qie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.tv.qie.R;

import n4.BindingErrors;

public final class HeaderNobleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as SimpleDraweeView, so the layout must use that class or a subclass for this ID; a
   * plain ImageView there throws ClassCastException in bind.
   */
  @NonNull
  public final SimpleDraweeView ivNobleHeaderIcon;

  @NonNull
  public final TextView tvNobleHeader;

  @NonNull
  public final TextView tvNobleHeaderDesc;

  private HeaderNobleBinding(@NonNull ConstraintLayout rootView,
      @NonNull SimpleDraweeView ivNobleHeaderIcon, @NonNull TextView tvNobleHeader,
      @NonNull TextView tvNobleHeaderDesc) {
    this.rootView = rootView;
    this.ivNobleHeaderIcon = ivNobleHeaderIcon;
    this.tvNobleHeader = tvNobleHeader;
    this.tvNobleHeaderDesc = tvNobleHeaderDesc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderNobleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderNobleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root LayoutParams suited to parent, so
    // its layout_width and layout_height take effect.
    View root = inflater.inflate(R.layout.header_noble, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderNobleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_noble_header_icon;
      SimpleDraweeView ivNobleHeaderIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivNobleHeaderIcon == null) {
        break missingId;
      }

      id = R.id.tv_noble_header;
      TextView tvNobleHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvNobleHeader == null) {
        break missingId;
      }

      id = R.id.tv_noble_header_desc;
      TextView tvNobleHeaderDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvNobleHeaderDesc == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, and the cast runs only after all three lookups
      // succeed.
      return new HeaderNobleBinding((ConstraintLayout) rootView, ivNobleHeaderIcon, tvNobleHeader,
          tvNobleHeaderDesc);
    }
    // Reached only through a break, so id here is whichever of the three IDs was not found first.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
