/*
 * Wraps a view tree of the record_danmu_pop layout in an object whose final fields hold its
 * LinearLayout root and four child views. Both inflate overloads lead into bind, which looks the
 * children up by id in a fixed order. It builds the binding only when all four are found;
 * otherwise the resource name of the first id not found goes to BindingErrors.reportMissingView.
 */
package com.tencent.tv.qie.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.tv.qie.live.R;

import util.BindingErrors;

public final class RecordDanmuPopBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView arrow;

  @NonNull
  public final TextView bigdanmuSwitch;

  @NonNull
  public final TextView danmuSwitch;

  @NonNull
  public final View divider;

  /**
   * Private, so instances come only from bind after every child has been found.
   */
  private RecordDanmuPopBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView arrow,
      @NonNull TextView bigdanmuSwitch, @NonNull TextView danmuSwitch, @NonNull View divider) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.bigdanmuSwitch = bigdanmuSwitch;
    this.danmuSwitch = danmuSwitch;
    this.divider = divider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecordDanmuPopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecordDanmuPopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can give the root layout params suited to it.
    // Attaching happens below, and a true attachToParent needs a non-null parent because addView
    // is called on it.
    View root = inflater.inflate(R.layout.record_danmu_pop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecordDanmuPopBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.arrow;
      AppCompatImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.bigdanmu_switch;
      TextView bigdanmuSwitch = ViewBindings.findChildViewById(rootView, id);
      if (bigdanmuSwitch == null) {
        break missingId;
      }

      id = R.id.danmu_switch;
      TextView danmuSwitch = ViewBindings.findChildViewById(rootView, id);
      if (danmuSwitch == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // The cast requires the bound root to be a LinearLayout, so bind on any other view type
      // throws ClassCastException.
      return new RecordDanmuPopBinding((LinearLayout) rootView, arrow, bigdanmuSwitch, danmuSwitch,
          divider);
    }
    // For example, if arrow is found but bigdanmu_switch is not, id still holds
    // R.id.bigdanmu_switch here, and its full resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.reportMissingView("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
