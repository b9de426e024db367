/*
 * Binds the motorcade notification layout, a ConstraintLayout root with one RecyclerView for the
 * notify list. inflate builds the tree and passes it to bind. bind looks up that single
 * RecyclerView and either wraps the root and the list together or reports the list's id as
 * missing.
 */
package com.tencent.tv.qie.motorcade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.tv.qie.motorcade.R;

import util.BindingErrors;

/**
 * 通知车队的界面
 */
public final class ActivityNotifyMotorcadeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvMotorcadeNotify;

  private ActivityNotifyMotorcadeBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvMotorcadeNotify) {
    this.rootView = rootView;
    this.rvMotorcadeNotify = rvMotorcadeNotify;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNotifyMotorcadeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNotifyMotorcadeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params during inflation; attaching happens through addView
    // when attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_notify_motorcade, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNotifyMotorcadeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // With only one required child, id is rv_motorcade_notify whenever the failure path runs.
      id = R.id.rv_motorcade_notify;
      RecyclerView rvMotorcadeNotify = ViewBindings.findChildViewById(rootView, id);
      if (rvMotorcadeNotify == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, and getRoot returns that same object.
      return new ActivityNotifyMotorcadeBinding((ConstraintLayout) rootView, rvMotorcadeNotify);
    }
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
