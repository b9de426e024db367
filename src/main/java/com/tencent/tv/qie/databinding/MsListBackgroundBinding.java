/*
 * Binds the ms_list_background layout: a LinearLayout root with a plain View and a TextView found
 * by ID. inflate feeds the inflated root into bind, which requires both children before building
 * the binding.
 */
package com.tencent.tv.qie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.tv.qie.R;

import errors.BindingErrors;

public final class MsListBackgroundBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View mLine;

  @NonNull
  public final TextView mOther;

  private MsListBackgroundBinding(@NonNull LinearLayout rootView, @NonNull View mLine,
      @NonNull TextView mOther) {
    this.rootView = rootView;
    this.mLine = mLine;
    this.mOther = mOther;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MsListBackgroundBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MsListBackgroundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params taken from parent.
    // With attachToParent true, parent must be non-null for addView below.
    View root = inflater.inflate(R.layout.ms_list_background, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MsListBackgroundBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run in the order mLine, then mOther. The first one missing ends the block with id
    // still set to it, so only that ID appears in the error even if both are absent.
    missingId: {
      id = R.id.mLine;
      // mLine is held as a plain View, so a view of any type with this ID satisfies the lookup.
      View mLine = ViewBindings.findChildViewById(rootView, id);
      if (mLine == null) {
        break missingId;
      }

      id = R.id.mOther;
      TextView mOther = ViewBindings.findChildViewById(rootView, id);
      if (mOther == null) {
        break missingId;
      }

      return new MsListBackgroundBinding((LinearLayout) rootView, mLine, mOther);
    }
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
