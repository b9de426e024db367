/*
 * Binds the activity_identity_auth layout, whose root is a RelativeLayout, to three typed child
 * fields: a TextView, a LinearLayout and a ViewPager. Both inflate overloads end in bind, which
 * resolves btn_confirm, layout_permission and vp_auth in that order and constructs the binding
 * only when all three are present.
 */
package com.tencent.tv.qie.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.tencent.tv.qie.live.R;

import n4.BindingErrors;

public final class ActivityIdentityAuthBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final LinearLayout layoutPermission;

  @NonNull
  public final ViewPager vpAuth;

  private ActivityIdentityAuthBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView btnConfirm, @NonNull LinearLayout layoutPermission,
      @NonNull ViewPager vpAuth) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.layoutPermission = layoutPermission;
    this.vpAuth = vpAuth;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityIdentityAuthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIdentityAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root, which is what bind expects;
    // when attaching is requested it happens afterwards through addView.
    View root = inflater.inflate(R.layout.activity_identity_auth, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityIdentityAuthBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the id of the view that was not found.
    int id;
    // Each failed lookup breaks out of this labelled block past the constructor call and leaves id
    // on the missing view; a layout lacking layout_permission reports that name even though
    // btn_confirm matched.
    missingId: {
      id = R.id.btn_confirm;
      // The result of findChildViewById is cast to TextView on assignment, so a view of an
      // unrelated type under this id throws here instead of taking the error path.
      TextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.layout_permission;
      LinearLayout layoutPermission = ViewBindings.findChildViewById(rootView, id);
      if (layoutPermission == null) {
        break missingId;
      }

      id = R.id.vp_auth;
      ViewPager vpAuth = ViewBindings.findChildViewById(rootView, id);
      if (vpAuth == null) {
        break missingId;
      }

      // The cast demands a RelativeLayout root and runs only after all three children are found.
      return new ActivityIdentityAuthBinding((RelativeLayout) rootView, btnConfirm,
          layoutPermission, vpAuth);
    }
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.reportMissingView("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
