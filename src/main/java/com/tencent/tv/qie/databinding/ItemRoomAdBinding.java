/*
 * Binds an ad item: a RelativeLayout root holding one SimpleDraweeView found by iv_ad. inflate
 * builds the view and passes it to bind, which either returns a binding of both views or reports
 * iv_ad's resource name as missing.
 */
package com.tencent.tv.qie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.tv.qie.R;

import errors.BindingErrors;

public final class ItemRoomAdBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SimpleDraweeView ivAd;

  private ItemRoomAdBinding(@NonNull RelativeLayout rootView, @NonNull SimpleDraweeView ivAd) {
    this.rootView = rootView;
    this.ivAd = ivAd;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRoomAdBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form: no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRoomAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and calling addView only on request keeps the attach decision here;
    // that call needs a non-null parent.
    View root = inflater.inflate(R.layout.item_room_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRoomAdBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_ad;
      SimpleDraweeView ivAd = ViewBindings.findChildViewById(rootView, id);
      if (ivAd == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout throws ClassCastException on this cast.
      return new ItemRoomAdBinding((RelativeLayout) rootView, ivAd);
    }
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
