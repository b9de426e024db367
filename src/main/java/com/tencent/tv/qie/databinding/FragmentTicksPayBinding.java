/*
 * Binds the ticks-pay fragment layout, whose LinearLayout root holds one RecyclerView exposed as
 * rvConsume. inflate delegates to bind, which checks that single id before constructing the
 * binding.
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

public final class FragmentTicksPayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvConsume;

  private FragmentTicksPayBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvConsume) {
    this.rootView = rootView;
    this.rvConsume = rvConsume;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTicksPayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTicksPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and then calling addView lets parent supply layout params while
    // attachment stays under attachToParent's control; a true value needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_ticks_pay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTicksPayBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // With only one required view here, a missing rv_consume is the only way to reach the error
      // path below.
      id = R.id.rv_consume;
      RecyclerView rvConsume = ViewBindings.findChildViewById(rootView, id);
      if (rvConsume == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new FragmentTicksPayBinding((LinearLayout) rootView, rvConsume);
    }
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.reportMissingView("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
