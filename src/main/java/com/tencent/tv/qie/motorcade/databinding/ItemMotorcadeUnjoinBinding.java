/*
 * Binds the item_motorcade_unjoin layout: a CardView root and eleven required children. Ten
 * children are typed as AppCompatTextView or RoundedImageView, and one, line, is held only as a
 * plain View. inflate builds the tree and passes the root to bind. bind looks up the children one
 * by one in a fixed order and builds the holder only when every lookup succeeds. The first missing
 * child ends the search, and its resource name is reported through BindingErrors.fail; later
 * children are not checked.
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

public final class ItemMotorcadeUnjoinBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatTextView announcement;

  @NonNull
  public final AppCompatTextView captain;

  @NonNull
  public final AppCompatTextView join;

  /**
   * Typed as View, so bind accepts any widget with this id, and callers get only View methods on
   * it.
   */
  @NonNull
  public final View line;

  @NonNull
  public final AppCompatTextView name;

  @NonNull
  public final AppCompatTextView peopleNumber;

  @NonNull
  public final RoundedImageView pic;

  @NonNull
  public final AppCompatTextView picName;

  @NonNull
  public final AppCompatTextView power;

  @NonNull
  public final AppCompatTextView powerHint;

  @NonNull
  public final AppCompatTextView tvLimit;

  /**
   * Private: bind is the only caller, and it passes views already checked for null.
   */
  private ItemMotorcadeUnjoinBinding(@NonNull CardView rootView,
      @NonNull AppCompatTextView announcement, @NonNull AppCompatTextView captain,
      @NonNull AppCompatTextView join, @NonNull View line, @NonNull AppCompatTextView name,
      @NonNull AppCompatTextView peopleNumber, @NonNull RoundedImageView pic,
      @NonNull AppCompatTextView picName, @NonNull AppCompatTextView power,
      @NonNull AppCompatTextView powerHint, @NonNull AppCompatTextView tvLimit) {
    this.rootView = rootView;
    this.announcement = announcement;
    this.captain = captain;
    this.join = join;
    this.line = line;
    this.name = name;
    this.peopleNumber = peopleNumber;
    this.pic = pic;
    this.picName = picName;
    this.power = power;
    this.powerHint = powerHint;
    this.tvLimit = tvLimit;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMotorcadeUnjoinBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the item is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMotorcadeUnjoinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view the item's own root. When
    // attachToParent is true, the addView call attaches it and requires a non-null parent.
    View root = inflater.inflate(R.layout.item_motorcade_unjoin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMotorcadeUnjoinBinding bind(@NonNull View rootView) {
    // Each failed lookup leaves the block with the id of the missing view.
    int id;
    missingId: {
      id = R.id.announcement;
      // The generic lookup result is cast to the declared type on assignment. A view with this id
      // but another class therefore throws ClassCastException instead of taking the missing-view
      // path.
      AppCompatTextView announcement = ViewBindings.findChildViewById(rootView, id);
      if (announcement == null) {
        break missingId;
      }

      id = R.id.captain;
      AppCompatTextView captain = ViewBindings.findChildViewById(rootView, id);
      if (captain == null) {
        break missingId;
      }

      id = R.id.join;
      AppCompatTextView join = ViewBindings.findChildViewById(rootView, id);
      if (join == null) {
        break missingId;
      }

      // With the result held as View, the id match is the only check, and no narrower type is
      // enforced.
      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.name;
      AppCompatTextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.peopleNumber;
      AppCompatTextView peopleNumber = ViewBindings.findChildViewById(rootView, id);
      if (peopleNumber == null) {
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

      id = R.id.power;
      AppCompatTextView power = ViewBindings.findChildViewById(rootView, id);
      if (power == null) {
        break missingId;
      }

      id = R.id.powerHint;
      AppCompatTextView powerHint = ViewBindings.findChildViewById(rootView, id);
      if (powerHint == null) {
        break missingId;
      }

      // Last check. For example, if only tv_limit is absent, the ten earlier lookups all pass and
      // id is R.id.tv_limit when the block is left.
      id = R.id.tv_limit;
      AppCompatTextView tvLimit = ViewBindings.findChildViewById(rootView, id);
      if (tvLimit == null) {
        break missingId;
      }

      // Reached only with all eleven children non-null. The cast needs the layout root to be a
      // CardView.
      return new ItemMotorcadeUnjoinBinding((CardView) rootView, announcement, captain, join, line,
          name, peopleNumber, pic, picName, power, powerHint, tvLimit);
    }
    // Turns the id left by the failed lookup into its package:type/entry name for the error
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
