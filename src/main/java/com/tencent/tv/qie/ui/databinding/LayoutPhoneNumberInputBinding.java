/*
 * Binds the views of the layout_phone_number_input layout to typed fields: an EditText, an
 * ImageView and a TextView under a ConstraintLayout root. inflate creates the view tree and hands
 * its root to bind. bind looks up et_number, iv_clean and tv_send in that order, and either builds
 * the holder or reports the first id that is absent.
 */
package com.tencent.tv.qie.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.tv.qie.ui.R;

import util.BindingErrors;

public final class LayoutPhoneNumberInputBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText etNumber;

  @NonNull
  public final ImageView ivClean;

  @NonNull
  public final TextView tvSend;

  /**
   * Only bind calls this, and only with all three views non-null.
   */
  private LayoutPhoneNumberInputBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText etNumber, @NonNull ImageView ivClean, @NonNull TextView tvSend) {
    this.rootView = rootView;
    this.etNumber = etNumber;
    this.ivClean = ivClean;
    this.tvSend = tvSend;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPhoneNumberInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPhoneNumberInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; if attachToParent is true, the next line needs parent to
    // be non-null.
    View root = inflater.inflate(R.layout.layout_phone_number_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPhoneNumberInputBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.et_number;
      // A null result breaks out at once, so if both et_number and tv_send are absent, only
      // et_number is reported.
      EditText etNumber = ViewBindings.findChildViewById(rootView, id);
      if (etNumber == null) {
        break missingId;
      }

      id = R.id.iv_clean;
      ImageView ivClean = ViewBindings.findChildViewById(rootView, id);
      if (ivClean == null) {
        break missingId;
      }

      id = R.id.tv_send;
      TextView tvSend = ViewBindings.findChildViewById(rootView, id);
      if (tvSend == null) {
        break missingId;
      }

      // The root cast comes after the lookups, so a wrong root type shows up only once all three
      // ids have been found.
      return new LayoutPhoneNumberInputBinding((ConstraintLayout) rootView, etNumber, ivClean,
          tvSend);
    }
    // id still names the lookup that failed, and getResourceName renders it as package:type/entry
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
