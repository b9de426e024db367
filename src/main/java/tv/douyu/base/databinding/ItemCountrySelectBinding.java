/*
 * Wraps the item_country_select layout, a LinearLayout holding an ImageView and a TextView, in
 * typed references. Both inflate overloads end in bind, which looks the two children up in order
 * and builds the holder only if both are found.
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

public final class ItemCountrySelectBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final ImageView ivChoice;

  @NonNull
  public final TextView tvCountryName;

  public ItemCountrySelectBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivChoice,
      @NonNull TextView tvCountryName) {
    this.root = rootView;
    this.ivChoice = ivChoice;
    this.tvCountryName = tvCountryName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemCountrySelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCountrySelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout params here; the view is added to it in the next step, so parent
    // must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_country_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCountrySelectBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    // The lookups run iv_choice then tv_country_name. A null result breaks out with id left at the
    // id that failed, so the error names that view.
    missingId: {
      id = R.id.iv_choice;
      ImageView ivChoice = ViewBindings.findChildViewById(rootView, id);
      if (ivChoice == null) {
        break missingId;
      }

      id = R.id.tv_country_name;
      TextView tvCountryName = ViewBindings.findChildViewById(rootView, id);
      if (tvCountryName == null) {
        break missingId;
      }

      // The cast needs the layout's top view to be a LinearLayout; any other type throws
      // ClassCastException here.
      return new ItemCountrySelectBinding((LinearLayout) rootView, ivChoice, tvCountryName);
    }
    // This line is reached only through a break. For example, a missing tv_country_name leaves id
    // at that view's id, and its resource name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.reportNull("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
