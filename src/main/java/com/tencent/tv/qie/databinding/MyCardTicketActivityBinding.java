/*
 * Binds the my_card_ticket_activity layout, a LinearLayout root holding one RecyclerView. inflate
 * inflates without attaching, adds the root to parent on request, and calls bind, which finds the
 * RecyclerView by ID and wraps both views.
 */
package com.tencent.tv.qie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.tv.qie.R;

import errors.BindingErrors;

public final class MyCardTicketActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rcvCardTicket;

  private MyCardTicketActivityBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rcvCardTicket) {
    this.rootView = rootView;
    this.rcvCardTicket = rcvCardTicket;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyCardTicketActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyCardTicketActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent, since addView below is called on it
    // directly.
    View root = inflater.inflate(R.layout.my_card_ticket_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyCardTicketActivityBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // A missing RecyclerView leaves the block via break with id still set, so the resource name of
    // rcv_card_ticket goes into the message for BindingErrors.fail. Null is returned only if that
    // call returns.
    missingId: {
      id = R.id.rcv_card_ticket;
      RecyclerView rcvCardTicket = ViewBindings.findChildViewById(rootView, id);
      if (rcvCardTicket == null) {
        break missingId;
      }

      // The LinearLayout cast happens after the lookup, so a root of another type fails here with
      // ClassCastException.
      return new MyCardTicketActivityBinding((LinearLayout) rootView, rcvCardTicket);
    }
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
