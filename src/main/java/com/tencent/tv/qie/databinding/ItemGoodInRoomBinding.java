/*
 * Binds the item_good_in_room layout, whose root is a CardView, to typed fields for four
 * TextViews, a FrameLayout and a RoundedImageView. Inflating always goes through bind. bind checks
 * the six children by id in declared order (name, number, pic, picImage, price, seeShop) and stops
 * at the first absent one. getRoot returns the card itself.
 */
package com.tencent.tv.qie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.tv.qie.R;

import util.BindingErrors;

import tv.douyu.view.view.roundedimageview.RoundedImageView;

public final class ItemGoodInRoomBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView number;

  @NonNull
  public final FrameLayout pic;

  @NonNull
  public final RoundedImageView picImage;

  @NonNull
  public final TextView price;

  @NonNull
  public final TextView seeShop;

  private ItemGoodInRoomBinding(@NonNull CardView rootView, @NonNull TextView name,
      @NonNull TextView number, @NonNull FrameLayout pic, @NonNull RoundedImageView picImage,
      @NonNull TextView price, @NonNull TextView seeShop) {
    this.rootView = rootView;
    this.name = name;
    this.number = number;
    this.pic = pic;
    this.picImage = picImage;
    this.price = price;
    this.seeShop = seeShop;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGoodInRoomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGoodInRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build the root's layout params from
    // that parent without adding the root to it. The addView below does the adding, and it needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_good_in_room, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGoodInRoomBinding bind(@NonNull View rootView) {
    int id;
    // If a lookup returns null, control leaves this block with id still set to that lookup's id.
    // For example, a missing price view skips the seeShop lookup and reports the name of
    // R.id.price.
    missingId: {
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

      id = R.id.pic;
      FrameLayout pic = ViewBindings.findChildViewById(rootView, id);
      if (pic == null) {
        break missingId;
      }

      id = R.id.picImage;
      RoundedImageView picImage = ViewBindings.findChildViewById(rootView, id);
      if (picImage == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.seeShop;
      TextView seeShop = ViewBindings.findChildViewById(rootView, id);
      if (seeShop == null) {
        break missingId;
      }

      // The root is cast, not looked up, so bind requires a CardView root. Any other type fails
      // the cast with a ClassCastException.
      return new ItemGoodInRoomBinding((CardView) rootView, name, number, pic, picImage, price,
          seeShop);
    }
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
