/*
 * Gives typed access to the views of an inflated user_center_prop_layout tree: two Group views,
 * the root ConstraintLayout and six TextViews. Both inflate methods build the view tree and pass
 * it to bind. bind looks up each required child by ID and creates the binding only when all of
 * them are found. Otherwise it reports the first absent ID through BindingErrors.fail.
 */
package com.tencent.tv.qie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.tv.qie.R;

import util.BindingErrors;

public final class UserCenterPropLayoutBinding implements ViewBinding {
  /**
   * This is the same object as mainLayout. It is kept private and exposed only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is a ConstraintLayout Group, so setting its visibility applies to every view it
   * references at once, rather than to a view of its own.
   */
  @NonNull
  public final Group couponGroup;

  /**
   * bind does not look this up by ID; it assigns the cast root view to it.
   */
  @NonNull
  public final ConstraintLayout mainLayout;

  @NonNull
  public final Group propGroup;

  @NonNull
  public final TextView tvCouponNum;

  @NonNull
  public final TextView tvCouponNumHint;

  @NonNull
  public final TextView tvEdanNum;

  @NonNull
  public final TextView tvEdanNumHint;

  @NonNull
  public final TextView tvEganNum;

  @NonNull
  public final TextView tvEganNumHint;

  /**
   * The constructor is private, so instances come only from bind, after every reference has been
   * checked for null.
   */
  private UserCenterPropLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group couponGroup, @NonNull ConstraintLayout mainLayout, @NonNull Group propGroup,
      @NonNull TextView tvCouponNum, @NonNull TextView tvCouponNumHint,
      @NonNull TextView tvEdanNum, @NonNull TextView tvEdanNumHint, @NonNull TextView tvEganNum,
      @NonNull TextView tvEganNumHint) {
    this.rootView = rootView;
    this.couponGroup = couponGroup;
    this.mainLayout = mainLayout;
    this.propGroup = propGroup;
    this.tvCouponNum = tvCouponNum;
    this.tvCouponNumHint = tvCouponNumHint;
    this.tvEdanNum = tvEdanNum;
    this.tvEdanNumHint = tvEdanNumHint;
    this.tvEganNum = tvEganNum;
    this.tvEganNumHint = tvEganNumHint;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserCenterPropLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflated root gets no layout params from a container and stays
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserCenterPropLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is always inflated with attachToRoot false, so the parent only supplies layout
    // params; attaching happens separately below. Passing attachToParent as true with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.user_center_prop_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserCenterPropLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block to the error path after it. At that
    // point id still holds the ID of the lookup that just failed.
    missingId: {
      id = R.id.coupon_group;
      Group couponGroup = ViewBindings.findChildViewById(rootView, id);
      if (couponGroup == null) {
        break missingId;
      }

      // The root itself fills the mainLayout role, so it is cast rather than searched among
      // children. A root that is not a ConstraintLayout throws ClassCastException here.
      ConstraintLayout mainLayout = (ConstraintLayout) rootView;

      id = R.id.prop_group;
      Group propGroup = ViewBindings.findChildViewById(rootView, id);
      if (propGroup == null) {
        break missingId;
      }

      id = R.id.tv_coupon_num;
      TextView tvCouponNum = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponNum == null) {
        break missingId;
      }

      id = R.id.tv_coupon_num_hint;
      TextView tvCouponNumHint = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponNumHint == null) {
        break missingId;
      }

      id = R.id.tv_edan_num;
      TextView tvEdanNum = ViewBindings.findChildViewById(rootView, id);
      if (tvEdanNum == null) {
        break missingId;
      }

      id = R.id.tv_edan_num_hint;
      TextView tvEdanNumHint = ViewBindings.findChildViewById(rootView, id);
      if (tvEdanNumHint == null) {
        break missingId;
      }

      id = R.id.tv_egan_num;
      TextView tvEganNum = ViewBindings.findChildViewById(rootView, id);
      if (tvEganNum == null) {
        break missingId;
      }

      id = R.id.tv_egan_num_hint;
      TextView tvEganNumHint = ViewBindings.findChildViewById(rootView, id);
      if (tvEganNumHint == null) {
        break missingId;
      }

      // This line is reached only when all eight lookups have returned a view.
      return new UserCenterPropLayoutBinding((ConstraintLayout) rootView, couponGroup, mainLayout,
          propGroup, tvCouponNum, tvCouponNumHint, tvEdanNum, tvEdanNumHint, tvEganNum,
          tvEganNumHint);
    }
    // Turns the numeric ID into its "package:type/entry" resource name, so the message names the
    // view instead of showing an integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Lookups stop at the first absent view. If both tv_edan_num and tv_egan_num are absent, only
    // tv_edan_num is reported.
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
