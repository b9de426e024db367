/*
 * Wraps user_center_activity, a LinearLayout root with one required child, user_center_top_view.
 * inflate builds the tree, and bind finds that child by id, failing through BindingErrors when it
 * is absent.
 */
package com.tencent.tv.qie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.tv.qie.R;

import util.BindingErrors;

public final class UserCenterActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View userCenterTopView;

  private UserCenterActivityBinding(@NonNull LinearLayout rootView,
      @NonNull View userCenterTopView) {
    this.rootView = rootView;
    this.userCenterTopView = userCenterTopView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserCenterActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserCenterActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives layout params only, and attaching happens through addView, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.user_center_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserCenterActivityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.user_center_top_view;
      // The child is typed as plain View, so a widget of any class with this id satisfies the
      // lookup, and only its absence fails.
      View userCenterTopView = ViewBindings.findChildViewById(rootView, id);
      if (userCenterTopView == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a LinearLayout.
      return new UserCenterActivityBinding((LinearLayout) rootView, userCenterTopView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
