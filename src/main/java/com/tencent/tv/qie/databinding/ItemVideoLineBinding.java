/*
 * Exposes the item_video_line layout's LinearLayout root, one TextView, a RadioGroup and three
 * RadioButtons as final fields. bind looks them up in a fixed order and stops at the first one
 * absent. Both inflate overloads route through bind, so the lookup and failure rules live in that
 * one method.
 */
package com.tencent.tv.qie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.tv.qie.R;

import util.BindingErrors;

public final class ItemVideoLineBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioButton lineHdRb;

  @NonNull
  public final RadioButton lineLdRb;

  @NonNull
  public final RadioButton lineSdRb;

  @NonNull
  public final TextView lineTxt;

  @NonNull
  public final RadioGroup mGroup;

  private ItemVideoLineBinding(@NonNull LinearLayout rootView, @NonNull RadioButton lineHdRb,
      @NonNull RadioButton lineLdRb, @NonNull RadioButton lineSdRb, @NonNull TextView lineTxt,
      @NonNull RadioGroup mGroup) {
    this.rootView = rootView;
    this.lineHdRb = lineHdRb;
    this.lineLdRb = lineLdRb;
    this.lineSdRb = lineSdRb;
    this.lineTxt = lineTxt;
    this.mGroup = mGroup;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVideoLineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVideoLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_video_line, parent, false);
    // attachToParent true with a null parent throws NullPointerException at addView; with a
    // parent, the row is added after its existing children.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVideoLineBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order is line_hd_rb, line_ld_rb, line_sd_rb, line_txt, mGroup. If both line_sd_rb and
    // mGroup are absent, the error names line_sd_rb, because the block is left at the first null.
    missingId: {
      id = R.id.line_hd_rb;
      RadioButton lineHdRb = ViewBindings.findChildViewById(rootView, id);
      if (lineHdRb == null) {
        break missingId;
      }

      id = R.id.line_ld_rb;
      RadioButton lineLdRb = ViewBindings.findChildViewById(rootView, id);
      if (lineLdRb == null) {
        break missingId;
      }

      id = R.id.line_sd_rb;
      RadioButton lineSdRb = ViewBindings.findChildViewById(rootView, id);
      if (lineSdRb == null) {
        break missingId;
      }

      id = R.id.line_txt;
      TextView lineTxt = ViewBindings.findChildViewById(rootView, id);
      if (lineTxt == null) {
        break missingId;
      }

      id = R.id.mGroup;
      RadioGroup mGroup = ViewBindings.findChildViewById(rootView, id);
      if (mGroup == null) {
        break missingId;
      }

      return new ItemVideoLineBinding((LinearLayout) rootView, lineHdRb, lineLdRb, lineSdRb,
          lineTxt, mGroup);
    }
    // Reached only through a break, while id still holds the missing view's id; getResourceName
    // expands it to package:id/name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
