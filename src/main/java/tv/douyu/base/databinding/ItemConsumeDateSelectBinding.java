/*
 * Wraps the item_consume_date_select layout, a LinearLayout holding an ImageView and a TextView,
 * in typed references. Both inflate overloads end in bind, which looks the two children up in
 * order and builds the holder only if both are found.
 */
package tv.douyu.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import util.BindingErrors;

import tv.douyu.base.R;

public final class ItemConsumeDateSelectBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final ImageView ivChoice;

  @NonNull
  public final TextView tvDate;

  public ItemConsumeDateSelectBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivChoice,
      @NonNull TextView tvDate) {
    this.root = rootView;
    this.ivChoice = ivChoice;
    this.tvDate = tvDate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemConsumeDateSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemConsumeDateSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated without attaching, so parent only supplies layout params and the add is
    // left to attachToParent. With attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.item_consume_date_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemConsumeDateSelectBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    // The lookups run in order, iv_choice then tv_date. The first one that comes back null breaks
    // out with id still set to that view's id, and any later view is not searched.
    missingId: {
      id = R.id.iv_choice;
      ImageView ivChoice = ViewBindings.findChildViewById(rootView, id);
      if (ivChoice == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      return new ItemConsumeDateSelectBinding((LinearLayout) rootView, ivChoice, tvDate);
    }
    // The failing id becomes its resource name for the message. For example, a layout that has
    // iv_choice but lacks tv_date reports tv_date's name rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.reportNull("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
