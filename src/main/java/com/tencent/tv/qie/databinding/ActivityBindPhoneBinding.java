/*
 * Binds activity_bind_phone, whose root is a LinearLayout, to four child views and to the root
 * itself. Both inflate overloads funnel into bind. bind looks up bind_phone_number_layout,
 * change_quick_bind, tv_confirm_bind and tv_phone_number in that order and builds the binding only
 * if all four are found. The first missing ID is reported by resource name through
 * BindingErrors.reportMissingView.
 */
package com.tencent.tv.qie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.tv.qie.R;

import n4.BindingErrors;

import net.qiujuer.genius.ui.widget.Button;

public final class ActivityBindPhoneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout bindPhoneNumberLayout;

  @NonNull
  public final TextView changeQuickBind;

  /**
   * Refers to the same object as rootView; bind takes it from the root by cast, not by ID lookup.
   */
  @NonNull
  public final LinearLayout layoutBindPhone;

  /**
   * This is the Button from net.qiujuer.genius.ui.widget, not android.widget.Button, so the view
   * with this ID must be of that class.
   */
  @NonNull
  public final Button tvConfirmBind;

  @NonNull
  public final TextView tvPhoneNumber;

  private ActivityBindPhoneBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bindPhoneNumberLayout, @NonNull TextView changeQuickBind,
      @NonNull LinearLayout layoutBindPhone, @NonNull Button tvConfirmBind,
      @NonNull TextView tvPhoneNumber) {
    this.rootView = rootView;
    this.bindPhoneNumberLayout = bindPhoneNumberLayout;
    this.changeQuickBind = changeQuickBind;
    this.layoutBindPhone = layoutBindPhone;
    this.tvConfirmBind = tvConfirmBind;
    this.tvPhoneNumber = tvPhoneNumber;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBindPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBindPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params suited to that
    // parent; addView below attaches it only when asked.
    View root = inflater.inflate(R.layout.activity_bind_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBindPhoneBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks to the shared report, with id naming the view that was not found.
    missingId: {
      id = R.id.bind_phone_number_layout;
      LinearLayout bindPhoneNumberLayout = ViewBindings.findChildViewById(rootView, id);
      if (bindPhoneNumberLayout == null) {
        break missingId;
      }

      id = R.id.change_quick_bind;
      TextView changeQuickBind = ViewBindings.findChildViewById(rootView, id);
      if (changeQuickBind == null) {
        break missingId;
      }

      // Cast rather than looked up, because findChildViewById searches only below the root; a
      // non-LinearLayout root throws ClassCastException.
      LinearLayout layoutBindPhone = (LinearLayout) rootView;

      id = R.id.tv_confirm_bind;
      Button tvConfirmBind = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirmBind == null) {
        break missingId;
      }

      id = R.id.tv_phone_number;
      TextView tvPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneNumber == null) {
        break missingId;
      }

      return new ActivityBindPhoneBinding((LinearLayout) rootView, bindPhoneNumberLayout,
          changeQuickBind, layoutBindPhone, tvConfirmBind, tvPhoneNumber);
    }
    // For example, if bind_phone_number_layout and change_quick_bind are found but tv_confirm_bind
    // is not, id holds R.id.tv_confirm_bind, and tv_phone_number is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.reportMissingView("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
