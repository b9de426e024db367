/*
 * Binds the activity_tel_number layout, a FrameLayout root with one button and two text views, to
 * final fields. inflate builds the tree and passes it to bind, which looks up the three IDs in
 * order and returns a binding only when all are present. Otherwise it reports the first ID that
 * was not found.
 */
package com.tencent.tv.qie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.tv.qie.R;

import util.BindingErrors;

import net.qiujuer.genius.ui.widget.Button;

public final class ActivityTelNumberBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * A Button from the genius UI library rather than android.widget.Button, so the view under
   * tv_check must be of that class.
   */
  @NonNull
  public final Button tvCheck;

  @NonNull
  public final TextView tvTel;

  @NonNull
  public final TextView tvUnbind;

  private ActivityTelNumberBinding(@NonNull FrameLayout rootView, @NonNull Button tvCheck,
      @NonNull TextView tvTel, @NonNull TextView tvUnbind) {
    this.rootView = rootView;
    this.tvCheck = tvCheck;
    this.tvTel = tvTel;
    this.tvUnbind = tvUnbind;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTelNumberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTelNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent, since the add is done here by hand after
    // inflating.
    View root = inflater.inflate(R.layout.activity_tel_number, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTelNumberBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup so that a break leaves it naming the missing view; with tv_tel
    // absent, tv_unbind is never searched for.
    missingId: {
      id = R.id.tv_check;
      Button tvCheck = ViewBindings.findChildViewById(rootView, id);
      if (tvCheck == null) {
        break missingId;
      }

      id = R.id.tv_tel;
      TextView tvTel = ViewBindings.findChildViewById(rootView, id);
      if (tvTel == null) {
        break missingId;
      }

      id = R.id.tv_unbind;
      TextView tvUnbind = ViewBindings.findChildViewById(rootView, id);
      if (tvUnbind == null) {
        break missingId;
      }

      return new ActivityTelNumberBinding((FrameLayout) rootView, tvCheck, tvTel, tvUnbind);
    }
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
