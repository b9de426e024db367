/*
 * Binds the activity_auth_realname layout, either inflating it or taking an existing tree. It then
 * collects five looked-up children plus the root into final fields. llContainer is not looked up:
 * it is the root itself, so it and getRoot return the same LinearLayout.
 */
package com.tencent.tv.qie.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;
import com.tencent.tv.qie.live.R;

import util.BindingErrors;

public final class ActivityAuthRealnameBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etIdcard;

  @NonNull
  public final EditText etName;

  /**
   * Same object as rootView; bind assigns it from the root rather than finding it by id.
   */
  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final RoundedImageView rivIdcard;

  @NonNull
  public final RelativeLayout rlTakePhoto;

  @NonNull
  public final Button tvSubmit;

  /**
   * Only bind calls this, once every required lookup has produced a view.
   */
  private ActivityAuthRealnameBinding(@NonNull LinearLayout rootView, @NonNull EditText etIdcard,
      @NonNull EditText etName, @NonNull LinearLayout llContainer,
      @NonNull RoundedImageView rivIdcard, @NonNull RelativeLayout rlTakePhoto,
      @NonNull Button tvSubmit) {
    this.rootView = rootView;
    this.etIdcard = etIdcard;
    this.etName = etName;
    this.llContainer = llContainer;
    this.rivIdcard = rivIdcard;
    this.rlTakePhoto = rlTakePhoto;
    this.tvSubmit = tvSubmit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAuthRealnameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAuthRealnameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach set to false and added afterwards, so the method still returns the
    // layout root when a parent is given.
    View root = inflater.inflate(R.layout.activity_auth_realname, parent, false);
    // Passing true with a null parent throws NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAuthRealnameBinding bind(@NonNull View rootView) {
    // Leaving the block early keeps the id of the first missing view in id.
    int id;
    missingId: {
      id = R.id.et_idcard;
      EditText etIdcard = ViewBindings.findChildViewById(rootView, id);
      if (etIdcard == null) {
        break missingId;
      }

      id = R.id.et_name;
      EditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      // No id is assigned before this line, so id still holds R.id.et_name. The cast runs before
      // the remaining lookups and throws ClassCastException if the root is not a LinearLayout.
      LinearLayout llContainer = (LinearLayout) rootView;

      // If riv_idcard is missing, id has already been set just above the check, so the report
      // names riv_idcard, not et_name.
      id = R.id.riv_idcard;
      RoundedImageView rivIdcard = ViewBindings.findChildViewById(rootView, id);
      if (rivIdcard == null) {
        break missingId;
      }

      id = R.id.rl_take_photo;
      RelativeLayout rlTakePhoto = ViewBindings.findChildViewById(rootView, id);
      if (rlTakePhoto == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      Button tvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmit == null) {
        break missingId;
      }

      // The root is cast a second time here; it is the same object as llContainer.
      return new ActivityAuthRealnameBinding((LinearLayout) rootView, etIdcard, etName, llContainer,
          rivIdcard, rlTakePhoto, tvSubmit);
    }
    // Converts the first missing id into its resource name for the report.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.report("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
