/*
 * Gives typed access to the activity_recorder_pay_setting layout, whose root is a
 * ConstraintLayout. It covers a save control, two edit fields, five divider views, five row
 * containers and several text views. Both inflate methods end in bind, which searches the root's
 * descendants by id in a fixed order. On the first view not found, bind stops and reports that
 * view's resource name. When every lookup succeeds, it builds the binding once with all eighteen
 * child fields non-null.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.tv.qie.live.R;

import util.BindingErrors;

public final class ActivityRecorderPaySettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as TextView, so any TextView subclass carrying this id satisfies the lookup.
   */
  @NonNull
  public final TextView btnSave;

  @NonNull
  public final EditText etDuration;

  @NonNull
  public final EditText etTicket;

  /**
   * Declared as plain View, so the lookup accepts a view of any class with this id; bind only
   * checks that it exists. The same holds for line2 through line5.
   */
  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final View line3;

  @NonNull
  public final View line4;

  @NonNull
  public final View line5;

  /**
   * The five LinearLayout fields from here to llTicket must each be a LinearLayout or a subclass
   * in the layout, or the typed assignment in bind fails.
   */
  @NonNull
  public final LinearLayout llDuration;

  @NonNull
  public final LinearLayout llEndTime;

  @NonNull
  public final LinearLayout llShikan;

  @NonNull
  public final LinearLayout llStartTime;

  @NonNull
  public final LinearLayout llTicket;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvEndTimeSelect;

  @NonNull
  public final TextView tvShikan;

  @NonNull
  public final TextView tvStartTimeSelect;

  @NonNull
  public final TextView tvTicket;

  private ActivityRecorderPaySettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnSave, @NonNull EditText etDuration, @NonNull EditText etTicket,
      @NonNull View line1, @NonNull View line2, @NonNull View line3, @NonNull View line4,
      @NonNull View line5, @NonNull LinearLayout llDuration, @NonNull LinearLayout llEndTime,
      @NonNull LinearLayout llShikan, @NonNull LinearLayout llStartTime,
      @NonNull LinearLayout llTicket, @NonNull TextView tvDesc, @NonNull TextView tvEndTimeSelect,
      @NonNull TextView tvShikan, @NonNull TextView tvStartTimeSelect, @NonNull TextView tvTicket) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.etDuration = etDuration;
    this.etTicket = etTicket;
    this.line1 = line1;
    this.line2 = line2;
    this.line3 = line3;
    this.line4 = line4;
    this.line5 = line5;
    this.llDuration = llDuration;
    this.llEndTime = llEndTime;
    this.llShikan = llShikan;
    this.llStartTime = llStartTime;
    this.llTicket = llTicket;
    this.tvDesc = tvDesc;
    this.tvEndTimeSelect = tvEndTimeSelect;
    this.tvShikan = tvShikan;
    this.tvStartTimeSelect = tvStartTimeSelect;
    this.tvTicket = tvTicket;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRecorderPaySettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRecorderPaySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes the inflater return the inflated root instead of the parent, while a non-null
    // parent still supplies layout params. Attaching happens below only when requested.
    View root = inflater.inflate(R.layout.activity_recorder_pay_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRecorderPaySettingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that could not be found.
    int id;
    // id is assigned before every lookup, so a break leaves it naming the view that was missing.
    // Only the first missing view in this order is reported.
    missingId: {
      id = R.id.btn_save;
      // findChildViewById is generic, so assigning its result to TextView casts it; a view of an
      // unrelated class under this id fails with ClassCastException, not the missing-view message.
      TextView btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.et_duration;
      EditText etDuration = ViewBindings.findChildViewById(rootView, id);
      if (etDuration == null) {
        break missingId;
      }

      id = R.id.et_ticket;
      EditText etTicket = ViewBindings.findChildViewById(rootView, id);
      if (etTicket == null) {
        break missingId;
      }

      // The five divider lookups only confirm presence, since any View subclass satisfies the
      // type.
      id = R.id.line1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line2;
      View line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.line3;
      View line3 = ViewBindings.findChildViewById(rootView, id);
      if (line3 == null) {
        break missingId;
      }

      id = R.id.line4;
      View line4 = ViewBindings.findChildViewById(rootView, id);
      if (line4 == null) {
        break missingId;
      }

      id = R.id.line5;
      View line5 = ViewBindings.findChildViewById(rootView, id);
      if (line5 == null) {
        break missingId;
      }

      id = R.id.ll_duration;
      LinearLayout llDuration = ViewBindings.findChildViewById(rootView, id);
      if (llDuration == null) {
        break missingId;
      }

      id = R.id.ll_end_time;
      LinearLayout llEndTime = ViewBindings.findChildViewById(rootView, id);
      if (llEndTime == null) {
        break missingId;
      }

      id = R.id.ll_shikan;
      LinearLayout llShikan = ViewBindings.findChildViewById(rootView, id);
      if (llShikan == null) {
        break missingId;
      }

      id = R.id.ll_start_time;
      LinearLayout llStartTime = ViewBindings.findChildViewById(rootView, id);
      if (llStartTime == null) {
        break missingId;
      }

      id = R.id.ll_ticket;
      LinearLayout llTicket = ViewBindings.findChildViewById(rootView, id);
      if (llTicket == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_end_time_select;
      TextView tvEndTimeSelect = ViewBindings.findChildViewById(rootView, id);
      if (tvEndTimeSelect == null) {
        break missingId;
      }

      id = R.id.tv_shikan;
      TextView tvShikan = ViewBindings.findChildViewById(rootView, id);
      if (tvShikan == null) {
        break missingId;
      }

      id = R.id.tv_start_time_select;
      TextView tvStartTimeSelect = ViewBindings.findChildViewById(rootView, id);
      if (tvStartTimeSelect == null) {
        break missingId;
      }

      id = R.id.tv_ticket;
      TextView tvTicket = ViewBindings.findChildViewById(rootView, id);
      if (tvTicket == null) {
        break missingId;
      }

      // The root cast requires the layout root to be a ConstraintLayout. The constructor stores
      // each found view unchanged, in the same order as the lookups.
      return new ActivityRecorderPaySettingBinding((ConstraintLayout) rootView, btnSave, etDuration,
          etTicket, line1, line2, line3, line4, line5, llDuration, llEndTime, llShikan, llStartTime,
          llTicket, tvDesc, tvEndTimeSelect, tvShikan, tvStartTimeSelect, tvTicket);
    }
    // For example, if ll_shikan is absent, the ten earlier lookups succeed, id holds
    // R.id.ll_shikan, and the message ends with that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
