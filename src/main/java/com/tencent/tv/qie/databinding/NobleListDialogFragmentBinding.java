/*
 * Binds the noble_list_dialog_fragment layout, a LinearLayout root holding one required
 * NobleListView. bind looks up that child, then passes the same root object twice to the
 * constructor, so the private rootContainer returned by getRoot and the public rootView field are
 * one view. inflate builds the tree and delegates to bind.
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
import com.tencent.tv.qie.room.normal.view.NobleListView;

import util.BindingErrors;

public final class NobleListDialogFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootContainer;

  @NonNull
  public final NobleListView nobleListView;

  /**
   * Public alias of the root: the same object getRoot returns, not a separate child.
   */
  @NonNull
  public final LinearLayout rootView;

  private NobleListDialogFragmentBinding(@NonNull LinearLayout rootContainer,
      @NonNull NobleListView nobleListView, @NonNull LinearLayout rootView) {
    this.rootContainer = rootContainer;
    this.nobleListView = nobleListView;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootContainer;
  }

  @NonNull
  public static NobleListDialogFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NobleListDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is only used for layout params; addView below attaches the root when asked and needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.noble_list_dialog_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NobleListDialogFragmentBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing.
    int id;
    missingId: {
      id = R.id.noble_list_view;
      NobleListView nobleListView = (NobleListView) ViewBindings.findChildViewById(rootView, id);
      if (nobleListView == null) {
        break missingId;
      }

      // No lookup for the root; the cast throws ClassCastException if the inflated root is not a
      // LinearLayout.
      LinearLayout rootLayout = (LinearLayout) rootView;

      return new NobleListDialogFragmentBinding(rootLayout, nobleListView, rootLayout);
    }
    // Only reached when noble_list_view is missing, and id still holds that id.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
