/*
 * Binds the item_charge_level layout, a ConstraintLayout with one text view, exposing that view as
 * chargeText and the layout as the root.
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

import com.tencent.tv.qie.R;

import util.BindingErrors;

public final class ItemChargeLevelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView chargeText;

  private ItemChargeLevelBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView chargeText) {
    this.rootView = rootView;
    this.chargeText = chargeText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChargeLevelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChargeLevelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach set to false, so the returned view is this layout's root and not
    // parent. When attaching is asked for, it happens through addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_charge_level, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChargeLevelBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error below.
    int id;
    // There is one required child. The block returns a binding if chargeText exists; otherwise it
    // breaks with id equal to R.id.chargeText for the message below.
    missingId: {
      id = R.id.chargeText;
      TextView chargeText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (chargeText == null) {
        break missingId;
      }

      // The cast assumes a ConstraintLayout root; calling bind on any other root type throws
      // ClassCastException.
      return new ItemChargeLevelBinding((ConstraintLayout) rootView, chargeText);
    }
    BindingErrors.fail("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    return null;
  }
}
