/*
 * Binds the guess-coin pay layout: a LinearLayout root with Alipay and WeChat rows, a container,
 * two RadioButtons and a pay Button from the genius UI library. inflate builds the tree and calls
 * bind, which resolves all six children by id in field order and constructs the binding only if
 * every one is found, otherwise reporting the first missing id by resource name.
 */
package com.tencent.tv.qie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.tv.qie.R;

import errors.BindingErrors;

import net.qiujuer.genius.ui.widget.Button;

public final class FragmentGuessCoinPayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llAlipay;

  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final LinearLayout llWechat;

  @NonNull
  public final RadioButton rbAlipay;

  @NonNull
  public final RadioButton rbWechat;

  /**
   * This Button is net.qiujuer.genius.ui.widget.Button, not android.widget.Button; the tv_pay view
   * in the layout must be of a compatible type for the assignment in bind to succeed.
   */
  @NonNull
  public final Button tvPay;

  private FragmentGuessCoinPayBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llAlipay, @NonNull LinearLayout llContainer,
      @NonNull LinearLayout llWechat, @NonNull RadioButton rbAlipay,
      @NonNull RadioButton rbWechat, @NonNull Button tvPay) {
    this.rootView = rootView;
    this.llAlipay = llAlipay;
    this.llContainer = llContainer;
    this.llWechat = llWechat;
    this.rbAlipay = rbAlipay;
    this.rbWechat = rbWechat;
    this.tvPay = tvPay;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGuessCoinPayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGuessCoinPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only shapes layout params here; addView below attaches the root when attachToParent
    // is true, requiring a non-null parent in that case.
    View root = inflater.inflate(R.layout.fragment_guess_coin_pay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGuessCoinPayBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup so a break leaves it on the absent view, e.g. a layout
    // without rb_wechat reports id/rb_wechat after the first four lookups succeed.
    missingId: {
      id = R.id.ll_alipay;
      LinearLayout llAlipay = ViewBindings.findChildViewById(rootView, id);
      if (llAlipay == null) {
        break missingId;
      }

      id = R.id.ll_container;
      LinearLayout llContainer = ViewBindings.findChildViewById(rootView, id);
      if (llContainer == null) {
        break missingId;
      }

      id = R.id.ll_wechat;
      LinearLayout llWechat = ViewBindings.findChildViewById(rootView, id);
      if (llWechat == null) {
        break missingId;
      }

      id = R.id.rb_alipay;
      RadioButton rbAlipay = ViewBindings.findChildViewById(rootView, id);
      if (rbAlipay == null) {
        break missingId;
      }

      id = R.id.rb_wechat;
      RadioButton rbWechat = ViewBindings.findChildViewById(rootView, id);
      if (rbWechat == null) {
        break missingId;
      }

      id = R.id.tv_pay;
      Button tvPay = ViewBindings.findChildViewById(rootView, id);
      if (tvPay == null) {
        break missingId;
      }

      // Three LinearLayouts and two RadioButtons share types, so the compiler cannot catch a
      // swapped argument here; the order must match the constructor's parameters.
      return new FragmentGuessCoinPayBinding((LinearLayout) rootView, llAlipay, llContainer,
          llWechat, rbAlipay, rbWechat, tvPay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
