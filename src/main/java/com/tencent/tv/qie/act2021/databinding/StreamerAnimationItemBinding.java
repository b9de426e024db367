/*
 * Wraps the streamer_animation_item layout so callers get its root RelativeLayout and four child
 * views as typed fields. Both inflate overloads inflate the layout and pass the result to bind.
 * bind looks the children up by id in a fixed order and either builds the binding or reports the
 * first missing id.
 */
package com.tencent.tv.qie.act2021.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.tv.qie.act2021.R;

import errors.BindingErrors;

public final class StreamerAnimationItemBinding implements ViewBinding {
  /**
   * The view handed to bind, cast to RelativeLayout; getRoot returns it unchanged.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView giftContent;

  @NonNull
  public final ImageView giftImg;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final TextView name;

  private StreamerAnimationItemBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView giftContent, @NonNull ImageView giftImg, @NonNull LinearLayout llContent,
      @NonNull TextView name) {
    this.rootView = rootView;
    this.giftContent = giftContent;
    this.giftImg = giftImg;
    this.llContent = llContent;
    this.name = name;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StreamerAnimationItemBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the inflated root gets no layout params generated from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StreamerAnimationItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view, so attaching happens only through addView below. A
    // true attachToParent with a null parent reaches addView on null and throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.streamer_animation_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StreamerAnimationItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    // Each step stores its id before searching, so after a break id names exactly the absent view.
    // For example, if gift_content and gift_img exist but ll_content does not, the block exits
    // with id set to R.id.ll_content and name is never searched.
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

      id = R.id.ll_content;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      return new StreamerAnimationItemBinding((RelativeLayout) rootView, giftContent, giftImg,
          llContent, name);
    }
    // getResourceName turns the int id into its package:id/entry text, so the message ends in the
    // layout id's name, for example id/ll_content.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.reportError("Missing required view with ID: ".concat(missingId));
    // Reached only after reportError returns; no binding is built in that case.
    return null;
  }
}
