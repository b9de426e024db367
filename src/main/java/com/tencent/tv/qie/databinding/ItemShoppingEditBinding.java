/*
 * Gives typed access to a card item layout with five required child views. Both inflate methods
 * create the layout and end in bind, which callers can also use on a view they already have. bind
 * checks each child by id and reports the first missing one instead of building a half-filled
 * binding. Every field is set once, in the private constructor.
 */
package com.tencent.tv.qie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.tv.qie.R;

import support.BindingErrors;

import tv.douyu.view.view.roundedimageview.RoundedImageView;

public final class ItemShoppingEditBinding implements ViewBinding {
  /**
   * Declared as CardView so getRoot returns the root without a cast.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView delete;

  @NonNull
  public final TextView edit;

  @NonNull
  public final TextView name;

  @NonNull
  public final RoundedImageView pic;

  @NonNull
  public final TextView price;

  private ItemShoppingEditBinding(@NonNull CardView rootView, @NonNull TextView delete,
      @NonNull TextView edit, @NonNull TextView name, @NonNull RoundedImageView pic,
      @NonNull TextView price) {
    this.rootView = rootView;
    this.delete = delete;
    this.edit = edit;
    this.name = name;
    this.pic = pic;
    this.price = price;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShoppingEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShoppingEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while not attaching lets the parent supply layout params, and this method
    // decides attachment itself.
    View root = inflater.inflate(R.layout.item_shopping_edit, parent, false);
    // A true flag requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShoppingEditBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Lookups run in the order delete, edit, name, pic, price. When several views are absent, the
    // message names the earliest in this order.
    missingId: {
      id = R.id.delete;
      TextView delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.edit;
      TextView edit = ViewBindings.findChildViewById(rootView, id);
      if (edit == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.pic;
      RoundedImageView pic = ViewBindings.findChildViewById(rootView, id);
      if (pic == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      return new ItemShoppingEditBinding((CardView) rootView, delete, edit, name, pic, price);
    }
    // For example, if delete and edit exist but name does not, id still holds R.id.name here, and
    // its package:type/entry resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.missingView("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
