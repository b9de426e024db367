/*
 * Binds the my_card_ticket_fragment layout: a LinearLayout root with an EditText, a plain View, a
 * nested LinearLayout, a RecyclerView and two TextViews, each found by ID. inflate inflates the
 * layout, attaches it on request and calls bind. bind checks all six children in a fixed order and
 * builds the binding only when every one of them is present.
 */
package com.tencent.tv.qie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.tv.qie.R;

import errors.BindingErrors;

public final class MyCardTicketFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etConversionNum;

  /**
   * Typed as a plain View, so a view of any type carrying this ID satisfies the lookup.
   */
  @NonNull
  public final View hideSoftKeyBord;

  @NonNull
  public final LinearLayout llConversionLayout;

  @NonNull
  public final RecyclerView rcvCardTicket;

  @NonNull
  public final TextView tvConversion;

  @NonNull
  public final TextView tvEmptyData;

  private MyCardTicketFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etConversionNum, @NonNull View hideSoftKeyBord,
      @NonNull LinearLayout llConversionLayout, @NonNull RecyclerView rcvCardTicket,
      @NonNull TextView tvConversion, @NonNull TextView tvEmptyData) {
    this.rootView = rootView;
    this.etConversionNum = etConversionNum;
    this.hideSoftKeyBord = hideSoftKeyBord;
    this.llConversionLayout = llConversionLayout;
    this.rcvCardTicket = rcvCardTicket;
    this.tvConversion = tvConversion;
    this.tvEmptyData = tvEmptyData;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyCardTicketFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyCardTicketFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; adding to parent happens below, so attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.my_card_ticket_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyCardTicketFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Children are looked up in field order, from et_conversion_num to tv_empty_data. The first
    // absent one breaks out with id still holding its ID, and the later ones are not checked. For
    // example, if only tv_conversion is missing, the first four lookups succeed and the error
    // names tv_conversion.
    missingId: {
      id = R.id.et_conversion_num;
      EditText etConversionNum = ViewBindings.findChildViewById(rootView, id);
      if (etConversionNum == null) {
        break missingId;
      }

      id = R.id.hide_soft_key_bord;
      View hideSoftKeyBord = ViewBindings.findChildViewById(rootView, id);
      if (hideSoftKeyBord == null) {
        break missingId;
      }

      id = R.id.ll_conversion_layout;
      LinearLayout llConversionLayout = ViewBindings.findChildViewById(rootView, id);
      if (llConversionLayout == null) {
        break missingId;
      }

      id = R.id.rcv_card_ticket;
      RecyclerView rcvCardTicket = ViewBindings.findChildViewById(rootView, id);
      if (rcvCardTicket == null) {
        break missingId;
      }

      id = R.id.tv_conversion;
      TextView tvConversion = ViewBindings.findChildViewById(rootView, id);
      if (tvConversion == null) {
        break missingId;
      }

      id = R.id.tv_empty_data;
      TextView tvEmptyData = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyData == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all six lookups succeed, so a root of another
      // type throws ClassCastException here.
      return new MyCardTicketFragmentBinding((LinearLayout) rootView, etConversionNum,
          hideSoftKeyBord, llConversionLayout, rcvCardTicket, tvConversion, tvEmptyData);
    }
    // The ID left by the failed lookup becomes its resource name in the message given to
    // BindingErrors.fail, and null is returned only if that call returns.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
