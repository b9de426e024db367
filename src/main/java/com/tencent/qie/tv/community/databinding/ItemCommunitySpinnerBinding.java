/*
 * Binds the spinner-item layout, whose only required child is the TextView item_spinner under a
 * ConstraintLayout root. inflate creates the view and passes it to bind. bind finds the one child,
 * wraps it, or reports the missing ID through BindingErrors.fail.
 */
package com.tencent.qie.tv.community.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.qie.tv.community.R;

import checks.BindingErrors;

public final class ItemCommunitySpinnerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView itemSpinner;

  /**
   * Private constructor; instances come only from bind, after itemSpinner has been found.
   */
  private ItemCommunitySpinnerBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView itemSpinner) {
    this.rootView = rootView;
    this.itemSpinner = itemSpinner;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCommunitySpinnerBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and does not attach, so the caller must place the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCommunitySpinnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false gives the root the parent's layout params without attaching it
    // yet; the attachment happens only in the branch below.
    View root = inflater.inflate(R.layout.item_community_spinner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCommunitySpinnerBinding bind(@NonNull View rootView) {

    int id;
    // The labeled block lets the single failure path below run after a break, with id still set to
    // the ID that was not found.
    missingId: {
      id = R.id.item_spinner;
      TextView itemSpinner = ViewBindings.findChildViewById(rootView, id);
      if (itemSpinner == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root element is not a ConstraintLayout.
      return new ItemCommunitySpinnerBinding((ConstraintLayout) rootView, itemSpinner);
    }
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
