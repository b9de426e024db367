/*
 * Binds the portrait gift item layout to typed fields. inflate builds R.layout.gift_portrait_item,
 * optionally adds it to a parent, and passes the root to bind. bind looks up the text, image and
 * postfix image children by ID, fails on the first one missing, and otherwise wraps them with the
 * RelativeLayout root.
 */
package com.tencent.tv.qie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.tv.qie.R;

import n4.BindingErrors;

public final class GiftPortraitItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView giftContent;

  @NonNull
  public final ImageView giftImg;

  @NonNull
  public final ImageView ivPostfix;

  private GiftPortraitItemBinding(@NonNull RelativeLayout rootView, @NonNull TextView giftContent,
      @NonNull ImageView giftImg, @NonNull ImageView ivPostfix) {
    this.rootView = rootView;
    this.giftContent = giftContent;
    this.giftImg = giftImg;
    this.ivPostfix = ivPostfix;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GiftPortraitItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GiftPortraitItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.gift_portrait_item, parent, false);
    // attachToParent true requires a non-null parent, because addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GiftPortraitItemBinding bind(@NonNull View rootView) {
    int id;
    // Before each of the three lookups, id receives that lookup's ID. A null result breaks out
    // with id still naming the missing view, and later lookups are skipped.
    missingId: {
      id = R.id.gift_content;
      TextView giftContent = ViewBindings.findChildViewById(rootView, id);
      if (giftContent == null) {
        break missingId;
      }

      id = R.id.gift_img;
      ImageView giftImg = ViewBindings.findChildViewById(rootView, id);
      if (giftImg == null) {
        break missingId;
      }

      id = R.id.iv_postfix;
      ImageView ivPostfix = ViewBindings.findChildViewById(rootView, id);
      if (ivPostfix == null) {
        break missingId;
      }

      // This succeeds only if the layout root is a RelativeLayout; any other root type throws
      // ClassCastException at the cast.
      return new GiftPortraitItemBinding((RelativeLayout) rootView, giftContent, giftImg, ivPostfix);
    }
    // Reached only through a break. The int id is turned into its package:type/entry resource name
    // so the failure message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
