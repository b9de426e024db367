/*
 * Binds the dialog_record_handle_conform layout to its root LinearLayout plus two TextViews,
 * guessOption and guessTitle. Both inflate overloads end in bind, which searches for guess_option
 * and then guess_title. On the first absent one, bind reports its resource name through
 * BindingErrors instead of building the object.
 */
package com.tencent.tv.qie.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.tv.qie.live.R;

import util.BindingErrors;

public final class DialogRecordHandleConformBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView guessOption;

  @NonNull
  public final TextView guessTitle;

  private DialogRecordHandleConformBinding(@NonNull LinearLayout rootView,
      @NonNull TextView guessOption, @NonNull TextView guessTitle) {
    this.rootView = rootView;
    this.guessOption = guessOption;
    this.guessTitle = guessTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRecordHandleConformBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRecordHandleConformBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the returned view is the layout root. Attaching is then
    // done by addView, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_record_handle_conform, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRecordHandleConformBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.guess_option;
      TextView guessOption = ViewBindings.findChildViewById(rootView, id);
      if (guessOption == null) {
        break missingId;
      }

      id = R.id.guess_title;
      TextView guessTitle = ViewBindings.findChildViewById(rootView, id);
      if (guessTitle == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a LinearLayout; any other root type
      // throws ClassCastException.
      return new DialogRecordHandleConformBinding((LinearLayout) rootView, guessOption, guessTitle);
    }
    // Reached only through a break, where id names the view that was not found; it is turned into
    // a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.reportMissingView("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
