/*
 * Binds the dialog_main_home_reco_bottom layout, a LinearLayout root with a single RecyclerView
 * named mDataList. bind finds that child by id and wraps both in the binding. If the child is
 * absent, the id's resource name is reported through BindingErrors.
 */
package com.tencent.tv.qie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.tv.qie.R;

import util.BindingErrors;

public final class DialogMainHomeRecoBottomBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView mDataList;

  /**
   * Private, so instances come only from bind, where mDataList has been checked non-null.
   */
  private DialogMainHomeRecoBottomBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView mDataList) {
    this.rootView = rootView;
    this.mDataList = mDataList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMainHomeRecoBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMainHomeRecoBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so bind works on the layout root. The parent, if any, only
    // supplies layout params unless attachToParent adds the root.
    View root = inflater.inflate(R.layout.dialog_main_home_reco_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMainHomeRecoBottomBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.mDataList;
      RecyclerView mDataList = ViewBindings.findChildViewById(rootView, id);
      if (mDataList == null) {
        break missingId;
      }

      // The cast assumes the root is a LinearLayout and throws ClassCastException otherwise.
      return new DialogMainHomeRecoBottomBinding((LinearLayout) rootView, mDataList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
