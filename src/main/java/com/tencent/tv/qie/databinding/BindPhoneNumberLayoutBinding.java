/*
 * Binds the views of bind_phone_number_layout into one object: two edit texts, two image views, a
 * country row with two text views, and a countdown text view. Unlike a binding that owns its root,
 * inflate here needs a parent. The layout is inflated straight into that parent, and bind then
 * runs on the parent, so rootView and getRoot are the parent itself rather than a view declared by
 * the layout. bind looks up the eight ids in a fixed order, stops at the first missing one and
 * reports its resource name through BindingErrors.fail. No cast is made on the root, so bind
 * accepts any View.
 */
package com.tencent.tv.qie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.tv.qie.R;

import util.BindingErrors;

import tv.douyu.portraitlive.customview.CountDownTextView;

public final class BindPhoneNumberLayoutBinding implements ViewBinding {
  /**
   * Typed as plain View because it holds whatever container the layout was inflated into, not a
   * view from the layout itself.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final EditText etVerificationCode;

  @NonNull
  public final ImageView ivCleanPhoneNum;

  @NonNull
  public final ImageView ivCleanVerificationCode;

  @NonNull
  public final LinearLayout llCountry;

  @NonNull
  public final TextView tvCountryCode;

  @NonNull
  public final TextView tvCountryName;

  /**
   * The lookup's generic result is cast to CountDownTextView on assignment. If the view under
   * tv_get_code has another type, bind throws ClassCastException instead of taking the missing-id
   * path.
   */
  @NonNull
  public final CountDownTextView tvGetCode;

  private BindPhoneNumberLayoutBinding(@NonNull View rootView, @NonNull EditText etPhone,
      @NonNull EditText etVerificationCode, @NonNull ImageView ivCleanPhoneNum,
      @NonNull ImageView ivCleanVerificationCode, @NonNull LinearLayout llCountry,
      @NonNull TextView tvCountryCode, @NonNull TextView tvCountryName,
      @NonNull CountDownTextView tvGetCode) {
    this.rootView = rootView;
    this.etPhone = etPhone;
    this.etVerificationCode = etVerificationCode;
    this.ivCleanPhoneNum = ivCleanPhoneNum;
    this.ivCleanVerificationCode = ivCleanVerificationCode;
    this.llCountry = llCountry;
    this.tvCountryCode = tvCountryCode;
    this.tvCountryName = tvCountryName;
    this.tvGetCode = tvGetCode;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BindPhoneNumberLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked at runtime because @NonNull is not enforced. Without a parent, the layout's views
    // would have no container to go into.
    if (parent == null) {
      BindingErrors.fail("parent");
      return null;
    }
    // With a non-null parent, this two-argument inflate attaches the layout's views to parent.
    inflater.inflate(R.layout.bind_phone_number_layout, parent);
    // The search starts at parent, where the layout's views now live, and parent becomes the
    // binding's root.
    return bind(parent);
  }

  @NonNull
  public static BindPhoneNumberLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds its resource id.
    int id;
    missingId: {
      // The order matters for reporting: if both phone fields are absent, only et_phone is named.
      id = R.id.et_phone;
      EditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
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

      id = R.id.iv_clean_verification_code;
      ImageView ivCleanVerificationCode = ViewBindings.findChildViewById(rootView, id);
      if (ivCleanVerificationCode == null) {
        break missingId;
      }

      id = R.id.ll_country;
      LinearLayout llCountry = ViewBindings.findChildViewById(rootView, id);
      if (llCountry == null) {
        break missingId;
      }

      id = R.id.tv_country_code;
      TextView tvCountryCode = ViewBindings.findChildViewById(rootView, id);
      if (tvCountryCode == null) {
        break missingId;
      }

      id = R.id.tv_country_name;
      TextView tvCountryName = ViewBindings.findChildViewById(rootView, id);
      if (tvCountryName == null) {
        break missingId;
      }

      id = R.id.tv_get_code;
      CountDownTextView tvGetCode = ViewBindings.findChildViewById(rootView, id);
      if (tvGetCode == null) {
        break missingId;
      }

      // rootView is passed through without a cast, so any container type works as the root.
      return new BindPhoneNumberLayoutBinding(rootView, etPhone, etVerificationCode,
          ivCleanPhoneNum, ivCleanVerificationCode, llCountry, tvCountryCode, tvCountryName,
          tvGetCode);
    }
    // Example: if et_phone and et_verification_code exist but iv_clean_phone_num doesn't, id holds
    // R.id.iv_clean_phone_num and the message ends in "<package>:id/iv_clean_phone_num". The five
    // later lookups are skipped.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
