/*
 * Binds the activity_circle_selected layout. inflate builds the view tree and passes its root to
 * bind. bind looks up the single required child, a PublishCircleSelectView with id circle_view,
 * and wraps it with the RelativeLayout root in an immutable holder. If that child is missing, bind
 * sends its name to BindingErrors.fail and builds no holder.
 */
package com.tencent.qie.tv.community.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.qie.tv.community.R;
import com.tencent.qie.tv.community.view.PublishCircleSelectView;

import util.BindingErrors;

public final class ActivityCircleSelectedBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final PublishCircleSelectView circleView;

  private ActivityCircleSelectedBinding(@NonNull RelativeLayout rootView,
      @NonNull PublishCircleSelectView circleView) {
    this.rootView = rootView;
    this.circleView = circleView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCircleSelectedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCircleSelectedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent with attach set to false lets the parent supply layout params,
    // while the attach is done by hand below. Passing attachToParent true with a null parent
    // reaches parent.addView on null and throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_circle_selected, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCircleSelectedBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.circle_view;
      PublishCircleSelectView circleView = ViewBindings.findChildViewById(rootView, id);
      if (circleView == null) {
        break missingId;
      }

      // The cast needs the layout's top element to be a RelativeLayout; any other type throws
      // ClassCastException here.
      return new ActivityCircleSelectedBinding((RelativeLayout) rootView, circleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
