/*
 * Gives typed access to the single RecyclerView in bind_third_account_activity, whose root must be
 * a LinearLayout. The inflate overloads build the tree and pass its root to bind. bind looks up
 * rcv_third_account and either builds the binding or reports the missing id through
 * BindingErrors.fail.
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

import util.BindingErrors;

public final class BindThirdAccountActivityBinding implements ViewBinding {
  /**
   * Root LinearLayout returned by getRoot; rcvThirdAccount lies beneath it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rcvThirdAccount;

  private BindThirdAccountActivityBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rcvThirdAccount) {
    this.rootView = rootView;
    this.rcvThirdAccount = rcvThirdAccount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BindThirdAccountActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BindThirdAccountActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here parent only supplies layout params. Attaching is left to addView, so the returned root
    // is the layout's own LinearLayout, which bind needs for its cast.
    View root = inflater.inflate(R.layout.bind_third_account_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BindThirdAccountActivityBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds its resource id.
    int id;
    missingId: {
      id = R.id.rcv_third_account;
      RecyclerView rcvThirdAccount = ViewBindings.findChildViewById(rootView, id);
      if (rcvThirdAccount == null) {
        break missingId;
      }

      // The cast throws ClassCastException when bind gets a tree whose root isn't a LinearLayout,
      // even after the RecyclerView was found.
      return new BindThirdAccountActivityBinding((LinearLayout) rootView, rcvThirdAccount);
    }
    // Example: a tree without rcv_third_account yields "Missing required view with ID:
    // <package>:id/rcv_third_account".
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
