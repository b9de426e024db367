/*
 * Connects AuthRealNameActivity's six view fields to views of its layout and clears them again.
 * Constructing the binding performs all lookups at once. unbind() may run only once and leaves the
 * activity holding nulls.
 */
package com.tencent.tv.qie.live.auth;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.tencent.tv.qie.live.R;

/**
 * Binds the real-name form: the ID card picture, the name and ID number fields, the photo row
 * and the submit button.
 */
public class AuthRealNameActivity_ViewBinding implements Unbinder {
  private AuthRealNameActivity target;

  @UiThread
  public AuthRealNameActivity_ViewBinding(AuthRealNameActivity target) {
    // With no source given, the lookups search the whole window through the decor view, so the
    // content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AuthRealNameActivity_ViewBinding(AuthRealNameActivity target, View source) {
    this.target = target;

    // Each lookup throws when the id is absent or the view has another type, and the quoted field
    // name goes into that message.
    target.mRivIdcard = Utils.findRequiredViewAsType(source, R.id.riv_idcard, "field 'mRivIdcard'", RoundedImageView.class);
    target.mTvSubmit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'mTvSubmit'", Button.class);
    target.mEtName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mEtName'", EditText.class);
    target.mEtIdcard = Utils.findRequiredViewAsType(source, R.id.et_idcard, "field 'mEtIdcard'", EditText.class);
    target.mRlTakePhoto = Utils.findRequiredViewAsType(source, R.id.rl_take_photo, "field 'mRlTakePhoto'", RelativeLayout.class);
    target.mLlContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'mLlContainer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AuthRealNameActivity target = this.target;
    // A second unbind() fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding forgets the target before it clears the target's fields.
    this.target = null;

    target.mRivIdcard = null;
    target.mTvSubmit = null;
    target.mEtName = null;
    target.mEtIdcard = null;
    target.mRlTakePhoto = null;
    target.mLlContainer = null;
  }
}
