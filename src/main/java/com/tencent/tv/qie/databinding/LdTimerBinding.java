/*
 * Binds the ld_timer layout, whose RelativeLayout root must hold a CountDownTimerView with the ID
 * ld_timer. inflate builds the tree, and bind finds that one view and builds the binding. A
 * missing view is reported by its resource name.
 */
package com.tencent.tv.qie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.tv.qie.R;

import util.BindingErrors;

import tv.douyu.portraitlive.customview.CountDownTimerView;

public final class LdTimerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CountDownTimerView ldTimer;

  private LdTimerBinding(@NonNull RelativeLayout rootView, @NonNull CountDownTimerView ldTimer) {
    this.rootView = rootView;
    this.ldTimer = ldTimer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LdTimerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LdTimerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent but false lets the root take layout params from the parent. Attachment
    // happens through addView, so attachToParent true requires parent to be non-null.
    View root = inflater.inflate(R.layout.ld_timer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LdTimerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // With only one required view, the labeled block breaks at most once, and id is always
      // R.id.ld_timer when the failure path runs.
      id = R.id.ld_timer;
      CountDownTimerView ldTimer = ViewBindings.findChildViewById(rootView, id);
      if (ldTimer == null) {
        break missingId;
      }

      return new LdTimerBinding((RelativeLayout) rootView, ldTimer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
