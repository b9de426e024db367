/*
 * Binds the fragment_motorcade_home layout. inflate builds the tree and passes its root to bind,
 * which finds the RecyclerView motorcade_list and keeps it with the FrameLayout root. bind is the
 * only way to get an instance, so motorcadeList is set on every built object. A missing
 * motorcade_list is reported by its full resource name through BindingErrors.fail.
 */
package com.tencent.tv.qie.motorcade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.tv.qie.motorcade.R;

import util.BindingErrors;

/**
 * Views of fragment_motorcade_home: the motorcade list.
 */
public final class FragmentMotorcadeHomeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView motorcadeList;

  private FragmentMotorcadeHomeBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView motorcadeList) {
    this.rootView = rootView;
    this.motorcadeList = motorcadeList;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMotorcadeHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMotorcadeHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout params here. With attachToParent true, parent must be non-null
    // because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_motorcade_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMotorcadeHomeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.motorcade_list;
      RecyclerView motorcadeList = ViewBindings.findChildViewById(rootView, id);
      if (motorcadeList == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws a ClassCastException.
      return new FragmentMotorcadeHomeBinding((FrameLayout) rootView, motorcadeList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
