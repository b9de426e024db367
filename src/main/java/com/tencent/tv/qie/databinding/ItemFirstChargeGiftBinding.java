/*
 * Wraps the item_first_charge_gift layout, whose FrameLayout root holds a RoundedImageView and two
 * TextViews, in one object with a field per view. The inflate overloads build the view tree and
 * pass it to bind, which resolves the three children by id in order and only then creates the
 * binding.
 */
package com.tencent.tv.qie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.tv.qie.R;

import util.BindingErrors;

import tv.douyu.view.view.roundedimageview.RoundedImageView;

public final class ItemFirstChargeGiftBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RoundedImageView gift;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView number;

  private ItemFirstChargeGiftBinding(@NonNull FrameLayout rootView,
      @NonNull RoundedImageView gift, @NonNull TextView name, @NonNull TextView number) {
    this.rootView = rootView;
    this.gift = gift;
    this.name = name;
    this.number = number;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFirstChargeGiftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFirstChargeGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params here; attaching is a separate step so bind always
    // receives the inflated root itself.
    View root = inflater.inflate(R.layout.item_first_charge_gift, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFirstChargeGiftBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // The labelled block lets each failed lookup jump to the shared error path with id set to the
    // view that was not found.
    missingId: {
      id = R.id.gift;
      RoundedImageView gift = ViewBindings.findChildViewById(rootView, id);
      if (gift == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.number;
      TextView number = ViewBindings.findChildViewById(rootView, id);
      if (number == null) {
        break missingId;
      }

      // Only reached when gift, name and number were all found; the root must be a FrameLayout or
      // the cast throws.
      return new ItemFirstChargeGiftBinding((FrameLayout) rootView, gift, name, number);
    }
    // For example, a layout lacking R.id.number fails here with that id's full resource name in
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
