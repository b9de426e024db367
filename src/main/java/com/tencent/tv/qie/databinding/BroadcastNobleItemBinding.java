/*
 * Binds broadcast_noble_item, a RelativeLayout that holds a text view and an image view. inflate
 * builds the tree, adds it to a parent if asked, and calls bind. bind resolves gift_content and
 * then gift_img, and passes both, with the cast root, to the private constructor. The first id
 * that isn't found is turned into its resource name and passed to BindingErrors.fail.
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

import util.BindingErrors;

public final class BroadcastNobleItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView giftContent;

  @NonNull
  public final ImageView giftImg;

  private BroadcastNobleItemBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView giftContent, @NonNull ImageView giftImg) {
    this.rootView = rootView;
    this.giftContent = giftContent;
    this.giftImg = giftImg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BroadcastNobleItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater ignores the root's layout_ attributes, because there is no
    // container to build layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BroadcastNobleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching the view, so root is the RelativeLayout itself;
    // addView below attaches it only on request.
    View root = inflater.inflate(R.layout.broadcast_noble_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BroadcastNobleItemBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds its resource id.
    int id;
    missingId: {
      // gift_content is checked before gift_img, so when both are missing only gift_content is
      // named in the error.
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

      return new BroadcastNobleItemBinding((RelativeLayout) rootView, giftContent, giftImg);
    }
    // getResourceName turns the int id into "package:type/entry" form, for example
    // "<package>:id/gift_img" when only the image is missing.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
