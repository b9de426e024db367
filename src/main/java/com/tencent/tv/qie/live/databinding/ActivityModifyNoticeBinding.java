/*
 * Binds the activity_modify_notice layout, a LinearLayout root containing an EditText, a TextView
 * and a Button from net.qiujuer.genius.ui.widget, to final public fields. Both inflate overloads
 * go through bind, which finds et_notice, tv_edit_tip and tv_modify in turn and returns a binding
 * only if none is missing.
 */
package com.tencent.tv.qie.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.tv.qie.live.R;

import n4.BindingErrors;

import net.qiujuer.genius.ui.widget.Button;

public final class ActivityModifyNoticeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etNotice;

  @NonNull
  public final TextView tvEditTip;

  @NonNull
  public final Button tvModify;

  private ActivityModifyNoticeBinding(@NonNull LinearLayout rootView, @NonNull EditText etNotice,
      @NonNull TextView tvEditTip, @NonNull Button tvModify) {
    this.rootView = rootView;
    this.etNotice = etNotice;
    this.tvEditTip = tvEditTip;
    this.tvModify = tvModify;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityModifyNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is neither given parent layout params nor attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityModifyNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_modify_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityModifyNoticeBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the id of the view that was not found.
    int id;
    // Every lookup stores its id first, so a break leaves id naming the failed view; with
    // tv_edit_tip missing, the message reads "Missing required view with ID: " followed by that
    // id's resource name.
    missingId: {
      id = R.id.et_notice;
      EditText etNotice = ViewBindings.findChildViewById(rootView, id);
      if (etNotice == null) {
        break missingId;
      }

      id = R.id.tv_edit_tip;
      TextView tvEditTip = ViewBindings.findChildViewById(rootView, id);
      if (tvEditTip == null) {
        break missingId;
      }

      id = R.id.tv_modify;
      Button tvModify = ViewBindings.findChildViewById(rootView, id);
      if (tvModify == null) {
        break missingId;
      }

      // The three found children are stored as they are; the root, cast to LinearLayout, is what
      // getRoot later returns.
      return new ActivityModifyNoticeBinding((LinearLayout) rootView, etNotice, tvEditTip,
          tvModify);
    }
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.reportMissingView("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
