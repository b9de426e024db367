/*
 * Wraps the msg_list_item layout, whose root is itself the message TextView; bind only checks for
 * null and casts, so msgTxt and getRoot() are the same view.
 */
package com.tencent.tv.qie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.tv.qie.R;

import errors.BindingErrors;

public final class MsgListItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView msgTxt;

  private MsgListItemBinding(@NonNull TextView rootView, @NonNull TextView msgTxt) {
    this.rootView = rootView;
    this.msgTxt = msgTxt;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no parent layout params and is not attached.
   */
  @NonNull
  public static MsgListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MsgListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.msg_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MsgListItemBinding bind(@NonNull View rootView) {
    // A null root is reported through BindingErrors.fail with the name rootView, and null is
    // returned only if that call returns. A root that is not a TextView throws ClassCastException
    // on the cast below.
    if (rootView == null) {
      BindingErrors.fail("rootView");
      return null;
    }

    TextView textView = (TextView) rootView;

    return new MsgListItemBinding((TextView) rootView, textView);
  }
}
