/*
 * Binds the fragment_noble_list_layout layout, rooted in a FrameLayout, to the NobleListView
 * inside it. inflate builds the tree and forwards it to bind. bind finds the list view by ID and
 * either wraps both views in a binding or passes the missing ID's resource name to
 * BindingErrors.fail.
 */
package com.tencent.tv.qie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.tv.qie.R;
import com.tencent.tv.qie.room.normal.view.NobleListView;

import common.BindingErrors;

public final class FragmentNobleListLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final NobleListView mNobleListView;

  private FragmentNobleListLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull NobleListView mNobleListView) {
    this.rootView = rootView;
    this.mNobleListView = mNobleListView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNobleListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches the view itself, and the parent only supplies layout parameters.
   * addView attaches the view when attachToParent is true, so parent must not be null then.
   */
  @NonNull
  public static FragmentNobleListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_noble_list_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNobleListLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.mNobleListView;
      NobleListView mNobleListView = ViewBindings.findChildViewById(rootView, id);
      if (mNobleListView == null) {
        break missingId;
      }

      return new FragmentNobleListLayoutBinding((FrameLayout) rootView, mNobleListView);
    }
    // This is reached only when the lookup returned null. id still holds R.id.mNobleListView,
    // which is resolved here to its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
