/*
 * Wraps the country_list_group_item layout, whose root is a single TextView. inflate builds it and
 * passes it to bind, which checks for null and exposes the same TextView both as the root and as
 * groupCountryTxt.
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

public final class CountryListGroupItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * This is the same object as rootView, and no child lookup is done for it.
   */
  @NonNull
  public final TextView groupCountryTxt;

  private CountryListGroupItemBinding(@NonNull TextView rootView,
      @NonNull TextView groupCountryTxt) {
    this.rootView = rootView;
    this.groupCountryTxt = groupCountryTxt;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static CountryListGroupItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CountryListGroupItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent only supplies layout params here; addView below attaches the root when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.country_list_group_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CountryListGroupItemBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      BindingErrors.reportMissing("rootView");
      return null;
    }

    // The root must be a TextView, or this cast throws ClassCastException.
    TextView groupCountryTxt = (TextView) rootView;

    return new CountryListGroupItemBinding((TextView) rootView, groupCountryTxt);
  }
}
