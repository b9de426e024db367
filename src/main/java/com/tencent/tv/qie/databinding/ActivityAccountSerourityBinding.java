/*
 * Binds the activity_account_serourity layout, whose root is a RelativeLayout, to nine typed
 * child-view fields. Both inflate overloads inflate the layout and funnel into bind. bind checks
 * the nine IDs one after another and constructs the binding only if all of them are found. None of
 * the public fields refers to the root, which is reachable only through getRoot. A missing ID is
 * reported by its resource name through BindingErrors.reportMissingView.
 */
package com.tencent.tv.qie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.tv.qie.R;

import n4.BindingErrors;

public final class ActivityAccountSerourityBinding implements ViewBinding {
  /**
   * This is the binding's only reference to the root view, and getRoot returns it as is.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView bindMobileBtn;

  @NonNull
  public final TextView mobileTxt;

  @NonNull
  public final RelativeLayout rlBindThird;

  @NonNull
  public final RelativeLayout rlDeleteUser;

  @NonNull
  public final RelativeLayout rlGotoAuth;

  @NonNull
  public final RelativeLayout rlReceiveAddress;

  @NonNull
  public final TextView tvIdCardNum;

  @NonNull
  public final TextView tvNoAuth;

  @NonNull
  public final TextView tvUid;

  private ActivityAccountSerourityBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView bindMobileBtn, @NonNull TextView mobileTxt,
      @NonNull RelativeLayout rlBindThird, @NonNull RelativeLayout rlDeleteUser,
      @NonNull RelativeLayout rlGotoAuth, @NonNull RelativeLayout rlReceiveAddress,
      @NonNull TextView tvIdCardNum, @NonNull TextView tvNoAuth, @NonNull TextView tvUid) {
    this.rootView = rootView;
    this.bindMobileBtn = bindMobileBtn;
    this.mobileTxt = mobileTxt;
    this.rlBindThird = rlBindThird;
    this.rlDeleteUser = rlDeleteUser;
    this.rlGotoAuth = rlGotoAuth;
    this.rlReceiveAddress = rlReceiveAddress;
    this.tvIdCardNum = tvIdCardNum;
    this.tvNoAuth = tvNoAuth;
    this.tvUid = tvUid;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAccountSerourityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccountSerourityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params during inflation, but attaching is left to the explicit
    // addView below.
    View root = inflater.inflate(R.layout.activity_account_serourity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAccountSerourityBinding bind(@NonNull View rootView) {
    int id;
    // Every failed lookup breaks here to the shared error path; the id variable carries the
    // failing ID out of the block.
    missingId: {
      // Lookups run in field order, so when several IDs are missing, only the first one, starting
      // from bind_mobile_btn, is reported.
      id = R.id.bind_mobile_btn;
      // A view found with this ID but of another class fails with ClassCastException at this
      // assignment and does not take the missing-view path.
      TextView bindMobileBtn = ViewBindings.findChildViewById(rootView, id);
      if (bindMobileBtn == null) {
        break missingId;
      }

      id = R.id.mobile_txt;
      TextView mobileTxt = ViewBindings.findChildViewById(rootView, id);
      if (mobileTxt == null) {
        break missingId;
      }

      id = R.id.rl_bind_third;
      RelativeLayout rlBindThird = ViewBindings.findChildViewById(rootView, id);
      if (rlBindThird == null) {
        break missingId;
      }

      id = R.id.rl_delete_user;
      RelativeLayout rlDeleteUser = ViewBindings.findChildViewById(rootView, id);
      if (rlDeleteUser == null) {
        break missingId;
      }

      id = R.id.rl_goto_auth;
      RelativeLayout rlGotoAuth = ViewBindings.findChildViewById(rootView, id);
      if (rlGotoAuth == null) {
        break missingId;
      }

      id = R.id.rl_receive_address;
      RelativeLayout rlReceiveAddress = ViewBindings.findChildViewById(rootView, id);
      if (rlReceiveAddress == null) {
        break missingId;
      }

      id = R.id.tv_id_card_num;
      TextView tvIdCardNum = ViewBindings.findChildViewById(rootView, id);
      if (tvIdCardNum == null) {
        break missingId;
      }

      id = R.id.tv_no_auth;
      TextView tvNoAuth = ViewBindings.findChildViewById(rootView, id);
      if (tvNoAuth == null) {
        break missingId;
      }

      id = R.id.tv_uid;
      TextView tvUid = ViewBindings.findChildViewById(rootView, id);
      if (tvUid == null) {
        break missingId;
      }

      // The root is cast, not looked up, so a root that is not a RelativeLayout throws
      // ClassCastException at this point.
      return new ActivityAccountSerourityBinding((RelativeLayout) rootView, bindMobileBtn,
          mobileTxt, rlBindThird, rlDeleteUser, rlGotoAuth, rlReceiveAddress, tvIdCardNum, tvNoAuth,
          tvUid);
    }
    // For example, if every lookup succeeds up to tv_no_auth, id holds R.id.tv_no_auth, and its
    // resource name, ending in id/tv_no_auth, completes the message.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.reportMissingView("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
