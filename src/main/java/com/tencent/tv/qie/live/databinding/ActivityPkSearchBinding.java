/*
 * Holds typed references to the two views of the activity_pk_search layout, a LinearLayout root
 * that contains mStatusBar and placeholder. inflate builds the layout and passes its root to bind,
 * which finds both children by id and builds the binding, or reports the first id it could not
 * find.
 */
package com.tencent.tv.qie.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.tv.qie.live.R;

import util.BindingErrors;

public final class ActivityPkSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View mStatusBar;

  @NonNull
  public final FrameLayout placeholder;

  private ActivityPkSearchBinding(@NonNull LinearLayout rootView, @NonNull View mStatusBar,
      @NonNull FrameLayout placeholder) {
    this.rootView = rootView;
    this.mStatusBar = mStatusBar;
    this.placeholder = placeholder;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPkSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPkSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout root rather than parent;
    // attaching is done with addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_pk_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPkSearchBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.mStatusBar;
      View mStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (mStatusBar == null) {
        break missingId;
      }

      id = R.id.placeholder;
      // Typed FrameLayout, so a view of another class at placeholder throws ClassCastException on
      // assignment, while mStatusBar, typed View, fails only when it is absent.
      FrameLayout placeholder = ViewBindings.findChildViewById(rootView, id);
      if (placeholder == null) {
        break missingId;
      }

      // The layout's root element must be a LinearLayout for this cast to succeed.
      return new ActivityPkSearchBinding((LinearLayout) rootView, mStatusBar, placeholder);
    }
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
