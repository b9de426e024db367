/*
 * Binds the item_motorcade_mine layout to typed fields. inflate turns the layout into a view tree
 * and hands its root to bind. bind looks up seven required child views by id and builds an
 * immutable holder around them. The lookups run in a fixed order and stop at the first absent
 * view, whose resource name is passed to BindingErrors.fail. bind casts the root to CardView
 * without a check.
 */
package com.tencent.tv.qie.motorcade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.tv.qie.motorcade.R;

import util.BindingErrors;

import tv.douyu.view.view.roundedimageview.RoundedImageView;

public final class ItemMotorcadeMineBinding implements ViewBinding {
  /**
   * Kept private and returned through getRoot, which narrows the ViewBinding return type to
   * CardView.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatTextView announcement;

  @NonNull
  public final AppCompatTextView captain;

  @NonNull
  public final AppCompatTextView name;

  @NonNull
  public final AppCompatTextView online;

  @NonNull
  public final RoundedImageView pic;

  @NonNull
  public final AppCompatTextView picName;

  @NonNull
  public final AppCompatTextView tvSummon;

  /**
   * Private: instances are created only in bind, after every child has been found non-null.
   */
  private ItemMotorcadeMineBinding(@NonNull CardView rootView,
      @NonNull AppCompatTextView announcement, @NonNull AppCompatTextView captain,
      @NonNull AppCompatTextView name, @NonNull AppCompatTextView online,
      @NonNull RoundedImageView pic, @NonNull AppCompatTextView picName,
      @NonNull AppCompatTextView tvSummon) {
    this.rootView = rootView;
    this.announcement = announcement;
    this.captain = captain;
    this.name = name;
    this.online = online;
    this.pic = pic;
    this.picName = picName;
    this.tvSummon = tvSummon;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMotorcadeMineBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no layout params from a container, and it is returned
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMotorcadeMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so that the root's layout params are generated for it.
    // attachToRoot stays false, so the inflater returns the item root rather than the parent, and
    // attaching is done separately below.
    View root = inflater.inflate(R.layout.item_motorcade_mine, parent, false);
    if (attachToParent) {
      // A non-null parent is required whenever attachToParent is true. bind searches under root
      // only, so attaching first does not change which views it finds.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMotorcadeMineBinding bind(@NonNull View rootView) {
    // Each failed lookup leaves the block with the id of the missing view.
    int id;
    missingId: {
      // The order matters for error reporting. If both announcement and captain are absent, id
      // still holds R.id.announcement when the block is left, so announcement is the name
      // reported.
      id = R.id.announcement;
      AppCompatTextView announcement = ViewBindings.findChildViewById(rootView, id);
      if (announcement == null) {
        break missingId;
      }

      id = R.id.captain;
      AppCompatTextView captain = ViewBindings.findChildViewById(rootView, id);
      if (captain == null) {
        break missingId;
      }

      id = R.id.name;
      AppCompatTextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.online;
      AppCompatTextView online = ViewBindings.findChildViewById(rootView, id);
      if (online == null) {
        break missingId;
      }

      id = R.id.pic;
      RoundedImageView pic = ViewBindings.findChildViewById(rootView, id);
      if (pic == null) {
        break missingId;
      }

      id = R.id.picName;
      AppCompatTextView picName = ViewBindings.findChildViewById(rootView, id);
      if (picName == null) {
        break missingId;
      }

      id = R.id.tv_summon;
      AppCompatTextView tvSummon = ViewBindings.findChildViewById(rootView, id);
      if (tvSummon == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned a view. The cast assumes the layout's root is
      // a CardView and throws ClassCastException otherwise.
      return new ItemMotorcadeMineBinding((CardView) rootView, announcement, captain, name, online,
          pic, picName, tvSummon);
    }
    // Turns the integer id left by the failed lookup into its package:type/entry resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
