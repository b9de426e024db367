/*
 * Binds the views of the dialog_my_lottery layout, whose root is a RelativeLayout, to typed
 * fields. inflate builds the tree and passes it to bind. bind looks up five required children by
 * id in a fixed order and reports the first one it cannot find. On success the private constructor
 * stores the root and the views found.
 */
package com.tencent.tv.qie.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.tv.qie.live.R;

import util.BindingErrors;

public final class DialogMyLotteryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final RecyclerView rvLottery;

  @NonNull
  public final TextView tvLaunch;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewLine;

  private DialogMyLotteryBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout llContainer, @NonNull RecyclerView rvLottery,
      @NonNull TextView tvLaunch, @NonNull TextView tvTitle, @NonNull View viewLine) {
    this.rootView = rootView;
    this.llContainer = llContainer;
    this.rvLottery = rvLottery;
    this.tvLaunch = tvLaunch;
    this.tvTitle = tvTitle;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMyLotteryBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so the caller must place getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMyLotteryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated against parent for its layout params but attached only through the
    // flag below. With attachToParent true, parent must not be null.
    View root = inflater.inflate(R.layout.dialog_my_lottery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMyLotteryBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // Lookups run in this order, so when several ids are missing only the earliest is named in
      // the report.
      id = R.id.ll_container;
      LinearLayout llContainer = ViewBindings.findChildViewById(rootView, id);
      if (llContainer == null) {
        break missingId;
      }

      id = R.id.rv_lottery;
      RecyclerView rvLottery = ViewBindings.findChildViewById(rootView, id);
      if (rvLottery == null) {
        break missingId;
      }

      id = R.id.tv_launch;
      TextView tvLaunch = ViewBindings.findChildViewById(rootView, id);
      if (tvLaunch == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // The root is cast without a check, so the layout's root must be a RelativeLayout or this
      // throws ClassCastException.
      return new DialogMyLotteryBinding((RelativeLayout) rootView, llContainer, rvLottery, tvLaunch,
          tvTitle, viewLine);
    }
    // For example, with ll_container, rv_lottery and tv_launch present but tv_title absent, the
    // break leaves id as R.id.tv_title and that resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.report("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
