/*
 * Binds the view_egg_image layout, a RelativeLayout root with a text view and an image view, to
 * typed fields. inflate produces the root and passes it to bind, and bind returns a binding only
 * when both children are found by id.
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

public final class ViewEggImageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * This field holds a TextView, matching the type that bind uses for the iv_eggtext lookup.
   */
  @NonNull
  public final TextView ivEggtext;

  @NonNull
  public final ImageView ivGeteggImage;

  private ViewEggImageBinding(@NonNull RelativeLayout rootView, @NonNull TextView ivEggtext,
      @NonNull ImageView ivGeteggImage) {
    this.rootView = rootView;
    this.ivEggtext = ivEggtext;
    this.ivGeteggImage = ivGeteggImage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewEggImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewEggImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated against parent without attaching, so inflate returns the root. It is
    // added to parent only when attachToParent is true, and then parent must not be null.
    View root = inflater.inflate(R.layout.view_egg_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewEggImageBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out of this block, leaving id on that view. If iv_eggtext is missing,
    // iv_geteggImage is never searched.
    missingId: {
      id = R.id.iv_eggtext;
      TextView ivEggtext = ViewBindings.findChildViewById(rootView, id);
      if (ivEggtext == null) {
        break missingId;
      }

      id = R.id.iv_geteggImage;
      ImageView ivGeteggImage = ViewBindings.findChildViewById(rootView, id);
      if (ivGeteggImage == null) {
        break missingId;
      }

      // This line is reached only with both views found, and it needs a RelativeLayout root for
      // the cast.
      return new ViewEggImageBinding((RelativeLayout) rootView, ivEggtext, ivGeteggImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
