/*
 * Binds the item_bonus_details layout to typed fields. inflate builds the view tree and hands its
 * root to bind. bind looks up the divider, result and time children by id and wraps them, with the
 * root, in one immutable holder. The lookups run in a fixed order and stop at the first view that
 * is absent, and that view's resource name goes to BindingErrors.fail.
 */
package com.tencent.tv.qie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.tv.qie.R;

import util.BindingErrors;

public final class ItemBonusDetailsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView result;

  @NonNull
  public final TextView time;

  private ItemBonusDetailsBinding(@NonNull RelativeLayout rootView, @NonNull View divider,
      @NonNull TextView result, @NonNull TextView time) {
    this.rootView = rootView;
    this.divider = divider;
    this.result = result;
    this.time = time;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBonusDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container until a caller
    // adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBonusDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here makes inflate return the inflated root rather than the parent, so bind
    // gets the right view. Parent must be non-null when attachToParent is true, or the addView
    // call below fails.
    View root = inflater.inflate(R.layout.item_bonus_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBonusDetailsBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error below.
    int id;
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.result;
      TextView result = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (result == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      return new ItemBonusDetailsBinding((RelativeLayout) rootView, divider, result, time);
    }
    BindingErrors.fail("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    return null;
  }
}
