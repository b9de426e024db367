/*
 * Binds the fragment_notify_comment layout, rooted in a RelativeLayout, to its notify list
 * RecyclerView. inflate creates the tree and hands it to bind. bind finds the list by ID and
 * returns the binding, or reports the missing ID's resource name through BindingErrors.fail.
 */
package com.tencent.tv.qie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.tv.qie.R;

import common.BindingErrors;

public final class FragmentNotifyCommentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView notifyList;

  private FragmentNotifyCommentBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView notifyList) {
    this.rootView = rootView;
    this.notifyList = notifyList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNotifyCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed to the inflater only for layout parameters. Attaching is done by addView
   * afterwards, which needs a non-null parent when attachToParent is true.
   */
  @NonNull
  public static FragmentNotifyCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_notify_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNotifyCommentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.notify_list;
      RecyclerView notifyList = ViewBindings.findChildViewById(rootView, id);
      if (notifyList == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws a ClassCastException.
      return new FragmentNotifyCommentBinding((RelativeLayout) rootView, notifyList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
