/*
 * Binds the video_ticket_layout, whose views are inflated directly into a caller-supplied parent.
 * The parent then serves as the binding root. inflate requires a parent, attaches the layout to it
 * and runs bind on that parent. bind then finds the four child views by ID. As with the other
 * bindings, the first absent ID is reported through BindingErrors.fail.
 */
package com.tencent.tv.qie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.tv.qie.R;

import util.BindingErrors;

public final class VideoTicketLayoutBinding implements ViewBinding {
  /**
   * Typed as View rather than a layout class, because it is whatever parent the caller passed. The
   * binding does not cast it.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatTextView actvCardTicketName;

  @NonNull
  public final AppCompatImageView ivCouponCardPoint;

  @NonNull
  public final RelativeLayout myCardTicket;

  @NonNull
  public final RelativeLayout videoOrder;

  private VideoTicketLayoutBinding(@NonNull View rootView,
      @NonNull AppCompatTextView actvCardTicketName,
      @NonNull AppCompatImageView ivCouponCardPoint, @NonNull RelativeLayout myCardTicket,
      @NonNull RelativeLayout videoOrder) {
    this.rootView = rootView;
    this.actvCardTicketName = actvCardTicketName;
    this.ivCouponCardPoint = ivCouponCardPoint;
    this.myCardTicket = myCardTicket;
    this.videoOrder = videoOrder;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoTicketLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent takes the BindingErrors.fail("parent") path instead of inflating.
    if (parent != null) {
      // The two-argument LayoutInflater.inflate attaches the result to parent, so the layout's
      // views become children of parent.
      inflater.inflate(R.layout.video_ticket_layout, parent);
      // bind runs on parent, not on a separate inflated root. That is why parent becomes this
      // binding's root.
      return bind(parent);
    }
    // Reached only when parent is null. It reports the parameter name rather than a view ID.
    BindingErrors.fail("parent");
    return null;
  }

  @NonNull
  public static VideoTicketLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each break skips construction. id then holds the ID that was not found under rootView.
    missingId: {
      id = R.id.actv_card_ticket_name;
      AppCompatTextView actvCardTicketName = ViewBindings.findChildViewById(rootView, id);
      if (actvCardTicketName == null) {
        break missingId;
      }

      id = R.id.iv_coupon_card_point;
      AppCompatImageView ivCouponCardPoint = ViewBindings.findChildViewById(rootView, id);
      if (ivCouponCardPoint == null) {
        break missingId;
      }

      id = R.id.my_card_ticket;
      RelativeLayout myCardTicket = ViewBindings.findChildViewById(rootView, id);
      if (myCardTicket == null) {
        break missingId;
      }

      id = R.id.video_order;
      RelativeLayout videoOrder = ViewBindings.findChildViewById(rootView, id);
      if (videoOrder == null) {
        break missingId;
      }

      // rootView is passed through uncast, so any View type is accepted as the root, as long as
      // the four children are found under it.
      return new VideoTicketLayoutBinding(rootView, actvCardTicketName, ivCouponCardPoint,
          myCardTicket, videoOrder);
    }
    // The first absent ID, in the order actv_card_ticket_name, iv_coupon_card_point,
    // my_card_ticket, video_order, is named here.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
