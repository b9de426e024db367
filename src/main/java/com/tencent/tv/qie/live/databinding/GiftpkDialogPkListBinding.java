/*
 * Wraps the giftpk_dialog_pk_list layout, a ConstraintLayout root with one required FrameLayout,
 * placeHolder; inflate delegates to bind, which either builds the binding or reports the missing
 * ID.
 */
package com.tencent.tv.qie.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.tv.qie.live.R;

import util.BindingErrors;

public final class GiftpkDialogPkListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The single required child; since it is the only lookup in bind, it is the only ID the error
   * path can name.
   */
  @NonNull
  public final FrameLayout placeHolder;

  private GiftpkDialogPkListBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout placeHolder) {
    this.rootView = rootView;
    this.placeHolder = placeHolder;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GiftpkDialogPkListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GiftpkDialogPkListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and adds the root to parent afterward only when asked, so attachToParent
    // true requires a non-null parent.
    View root = inflater.inflate(R.layout.giftpk_dialog_pk_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GiftpkDialogPkListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.place_holder;
      FrameLayout placeHolder = ViewBindings.findChildViewById(rootView, id);
      if (placeHolder == null) {
        break missingId;
      }

      // Requires the layout root to be a ConstraintLayout; any other root makes this cast throw
      // ClassCastException.
      return new GiftpkDialogPkListBinding((ConstraintLayout) rootView, placeHolder);
    }
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    // Reached only if BindingErrors.fail returns, in which case the caller receives null.
    return null;
  }
}
