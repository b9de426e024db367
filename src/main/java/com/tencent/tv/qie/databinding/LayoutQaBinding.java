/*
 * Binds layout_qa, a RelativeLayout root whose one bound child is the Chronometer answer_timer.
 * The inflate overloads read the layout and hand its root to bind, which looks up answer_timer and
 * either returns a binding holding it or reports the missing id through BindingErrors.fail.
 */
package com.tencent.tv.qie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.tv.qie.R;

import errors.BindingErrors;

public final class LayoutQaBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Chronometer answerTimer;

  private LayoutQaBinding(@NonNull RelativeLayout rootView, @NonNull Chronometer answerTimer) {
    this.rootView = rootView;
    this.answerTimer = answerTimer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutQaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutQaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent supplies layout params only; addView attaches when asked, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.layout_qa, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutQaBinding bind(@NonNull View rootView) {
    // id holds the view last looked up; a missing view breaks out and is reported by it.
    int id;
    // With a single lookup, a break always means answer_timer is the missing view, so no other id
    // can be reported.
    missingId: {
      id = R.id.answer_timer;
      Chronometer answerTimer = ViewBindings.findChildViewById(rootView, id);
      if (answerTimer == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a RelativeLayout.
      return new LayoutQaBinding((RelativeLayout) rootView, answerTimer);
    }
    // The resource name of answer_timer goes to BindingErrors.fail, and null is returned if fail
    // comes back normally.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
