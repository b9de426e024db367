/*
 * Binds the views of the dialog_egg_result layout to typed fields so callers can reach the egg
 * image and its three text views without their own lookups. Either inflate overload creates the
 * layout and passes its root to bind. bind finds each required child by ID and builds the holder
 * only when all of them are present. The holder keeps fixed references to the root and its
 * children and adds no state or behaviour of its own.
 */
package com.tencent.tv.qie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.tv.qie.R;

import util.BindingErrors;

public final class DialogEggResultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the same object as rootView: bind gets it by casting the root rather than by a child
   * lookup, so it can never be reported missing.
   */
  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final ImageView ivEgg;

  @NonNull
  public final TextView tvEgg;

  @NonNull
  public final TextView tvEggAgree;

  @NonNull
  public final TextView tvTitleName;

  private DialogEggResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clRoot, @NonNull ImageView ivEgg, @NonNull TextView tvEgg,
      @NonNull TextView tvEggAgree, @NonNull TextView tvTitleName) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.ivEgg = ivEgg;
    this.tvEgg = tvEgg;
    this.tvEggAgree = tvEggAgree;
    this.tvTitleName = tvTitleName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEggResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEggResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false makes the call return the layout root instead of the
    // parent, while a non-null parent still supplies layout params. Attaching is then done by hand
    // below, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_egg_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEggResultBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching, so a break out of this block leaves id
    // naming the first child that was not found.
    missingId: {
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      id = R.id.iv_egg;
      ImageView ivEgg = ViewBindings.findChildViewById(rootView, id);
      if (ivEgg == null) {
        break missingId;
      }

      id = R.id.tv_egg;
      TextView tvEgg = ViewBindings.findChildViewById(rootView, id);
      if (tvEgg == null) {
        break missingId;
      }

      id = R.id.tv_egg_agree;
      TextView tvEggAgree = ViewBindings.findChildViewById(rootView, id);
      if (tvEggAgree == null) {
        break missingId;
      }

      id = R.id.tv_title_name;
      TextView tvTitleName = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleName == null) {
        break missingId;
      }

      return new DialogEggResultBinding((ConstraintLayout) rootView, clRoot, ivEgg, tvEgg,
          tvEggAgree, tvTitleName);
    }
    // Reached only through a break. For example, if iv_egg is found but tv_egg is not, id still
    // holds R.id.tv_egg, and its resource name is put into the message.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.reportMissingView("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
