/*
 * Binds lose_phone_num_acitvity. inflate builds the tree, and bind finds five required views under
 * the ConstraintLayout root: a Button, two EditTexts, an ImageView and a TextView. It passes them,
 * with the root, to the private constructor. Every field is final and set there, and bind either
 * returns a full binding or goes to the failure path naming the first absent view.
 */
package com.tencent.tv.qie.databinding;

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

import com.tencent.tv.qie.R;

import util.BindingErrors;

import net.qiujuer.genius.ui.widget.Button;

public final class LosePhoneNumAcitvityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Button here is the imported net.qiujuer.genius.ui.widget.Button, not android.widget.Button.
   */
  @NonNull
  public final Button btnNext;

  @NonNull
  public final EditText etOld;

  @NonNull
  public final EditText etVerificationCode;

  @NonNull
  public final ImageView ivCleanPhoneNum;

  @NonNull
  public final TextView tvBindTitle;

  private LosePhoneNumAcitvityBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnNext, @NonNull EditText etOld, @NonNull EditText etVerificationCode,
      @NonNull ImageView ivCleanPhoneNum, @NonNull TextView tvBindTitle) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.etOld = etOld;
    this.etVerificationCode = etVerificationCode;
    this.ivCleanPhoneNum = ivCleanPhoneNum;
    this.tvBindTitle = tvBindTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LosePhoneNumAcitvityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LosePhoneNumAcitvityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.lose_phone_num_acitvity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LosePhoneNumAcitvityBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go btn_next, et_old, et_verification_code, iv_clean_phone_num, tv_bind_title, and
    // each sets id first. If, say, the first two are found and et_verification_code is absent, the
    // break leaves id as R.id.et_verification_code and the message names that view. Later views
    // are not looked up.
    missingId: {
      id = R.id.btn_next;
      Button btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.et_old;
      EditText etOld = ViewBindings.findChildViewById(rootView, id);
      if (etOld == null) {
        break missingId;
      }

      id = R.id.et_verification_code;
      EditText etVerificationCode = ViewBindings.findChildViewById(rootView, id);
      if (etVerificationCode == null) {
        break missingId;
      }

      id = R.id.iv_clean_phone_num;
      ImageView ivCleanPhoneNum = ViewBindings.findChildViewById(rootView, id);
      if (ivCleanPhoneNum == null) {
        break missingId;
      }

      id = R.id.tv_bind_title;
      TextView tvBindTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBindTitle == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, after all five
      // lookups succeed.
      return new LosePhoneNumAcitvityBinding((ConstraintLayout) rootView, btnNext, etOld,
          etVerificationCode, ivCleanPhoneNum, tvBindTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    // Reached only if BindingErrors.fail returns.
    return null;
  }
}
