/*
 * Binds card_ticket_info_item, a ConstraintLayout with four text views, so code that fills the
 * item reads them as fields. The three-argument inflate builds the tree, adds it to parent only on
 * request, and passes the root to bind. bind resolves the ids in the order tv_card_title, tv_num,
 * tv_time, tv_use_way. It either returns a new binding or reports the first missing id through
 * BindingErrors.fail.
 */
package com.tencent.tv.qie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.tv.qie.R;

import util.BindingErrors;

public final class CardTicketInfoItemBinding implements ViewBinding {
  /**
   * Root returned by getRoot; the four text views are its descendants.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvCardTitle;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvUseWay;

  private CardTicketInfoItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvCardTitle, @NonNull TextView tvNum, @NonNull TextView tvTime,
      @NonNull TextView tvUseWay) {
    this.rootView = rootView;
    this.tvCardTitle = tvCardTitle;
    this.tvNum = tvNum;
    this.tvTime = tvTime;
    this.tvUseWay = tvUseWay;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardTicketInfoItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardTicketInfoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the item's layout params come from that container while the
    // item stays detached until the caller or the addView below adds it.
    View root = inflater.inflate(R.layout.card_ticket_info_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardTicketInfoItemBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds its resource id.
    int id;
    missingId: {
      id = R.id.tv_card_title;
      // Each lookup searches below rootView and returns null when no view has the id. That null is
      // what sends control to the error path.
      TextView tvCardTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCardTitle == null) {
        break missingId;
      }

      id = R.id.tv_num;
      TextView tvNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNum == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_use_way;
      TextView tvUseWay = ViewBindings.findChildViewById(rootView, id);
      if (tvUseWay == null) {
        break missingId;
      }

      // Throws ClassCastException if the root isn't a ConstraintLayout, even when all four text
      // views were found.
      return new CardTicketInfoItemBinding((ConstraintLayout) rootView, tvCardTitle, tvNum, tvTime,
          tvUseWay);
    }
    // Example: if tv_card_title and tv_num are found but tv_time is not, id holds R.id.tv_time and
    // the message ends in "<package>:id/tv_time". tv_use_way is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
