/*
 * Binds the dialog_welfare_level_up layout, whose root must be a LinearLayout, to one required
 * ImageView held in icLv. inflate builds the layout and hands its root to bind. bind looks up
 * ic_lv among the root's children and builds the instance only when it is found; otherwise it
 * passes that ID's resource name to BindingErrors.fail.
 */
package com.tencent.tv.qie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.tv.qie.R;

import util.BindingErrors;

public final class DialogWelfareLevelUpBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView icLv;

  private DialogWelfareLevelUpBinding(@NonNull LinearLayout rootView, @NonNull ImageView icLv) {
    this.rootView = rootView;
    this.icLv = icLv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWelfareLevelUpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWelfareLevelUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_welfare_level_up, parent, false);
    // When attachToParent is true, parent must be non-null. The root is added after inflation so
    // bind still receives the layout root and not parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWelfareLevelUpBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ic_lv;
      ImageView icLv = ViewBindings.findChildViewById(rootView, id);
      if (icLv == null) {
        break missingId;
      }

      return new DialogWelfareLevelUpBinding((LinearLayout) rootView, icLv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
