/*
 * Wraps the country_list_item layout, a lone TextView root. inflate builds it and hands it to
 * bind, which rejects a null view and otherwise returns a holder whose countryTxt and root are the
 * same TextView.
 */
package com.tencent.tv.qie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.tv.qie.R;

import errors.BindingErrors;

public final class CountryListItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView countryTxt;

  /**
   * When called from bind, both arguments are the same view.
   */
  private CountryListItemBinding(@NonNull TextView rootView, @NonNull TextView countryTxt) {
    this.rootView = rootView;
    this.countryTxt = countryTxt;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static CountryListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CountryListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the returned view equal to the TextView root, and addView
    // below attaches it if requested.
    View root = inflater.inflate(R.layout.country_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CountryListItemBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      BindingErrors.reportMissing("rootView");
      return null;
    }

    // The cast fails with ClassCastException if the root is not a TextView.
    TextView countryTxt = (TextView) rootView;

    return new CountryListItemBinding((TextView) rootView, countryTxt);
  }
}
