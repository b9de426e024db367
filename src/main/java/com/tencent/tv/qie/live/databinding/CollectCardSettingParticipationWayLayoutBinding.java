/*
 * Binds the collect_card_setting_participation_way_layout layout to typed fields: two EditTexts, a
 * FrameLayout, two LinearLayouts and a TextView, all found by id beneath a FrameLayout root. Both
 * inflate overloads end in bind, so they share one lookup path and one failure path. bind must
 * find all six views before it constructs the binding. The first absent id ends the search and is
 * reported by resource name.
 */
package com.tencent.tv.qie.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.tv.qie.live.R;


import support.BindingErrors;

public final class CollectCardSettingParticipationWayLayoutBinding implements ViewBinding {
  /**
   * bind casts the view it was given into this field only after every lookup has succeeded. A
   * missing id is therefore reported before a wrong root type could surface as ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final EditText etDanmuContent;

  @NonNull
  public final EditText etGiftNum;

  @NonNull
  public final FrameLayout flSendGiftLayout;

  @NonNull
  public final LinearLayout llGiftName;

  @NonNull
  public final LinearLayout llSendDanmuLayout;

  @NonNull
  public final TextView tvGiftName;

  private CollectCardSettingParticipationWayLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull EditText etDanmuContent, @NonNull EditText etGiftNum,
      @NonNull FrameLayout flSendGiftLayout, @NonNull LinearLayout llGiftName,
      @NonNull LinearLayout llSendDanmuLayout, @NonNull TextView tvGiftName) {
    this.rootView = rootView;
    this.etDanmuContent = etDanmuContent;
    this.etGiftNum = etGiftNum;
    this.flSendGiftLayout = flSendGiftLayout;
    this.llGiftName = llGiftName;
    this.llSendDanmuLayout = llSendDanmuLayout;
    this.tvGiftName = tvGiftName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CollectCardSettingParticipationWayLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CollectCardSettingParticipationWayLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params here, and when attachToParent is true it receives the root
    // through addView below.
    View root = inflater.inflate(R.layout.collect_card_setting_participation_way_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CollectCardSettingParticipationWayLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // id is reassigned before every lookup so that, after a break, it still holds exactly the id
      // that failed.
      id = R.id.et_danmu_content;
      EditText etDanmuContent = ViewBindings.findChildViewById(rootView, id);
      if (etDanmuContent == null) {
        break missingId;
      }

      id = R.id.et_gift_num;
      EditText etGiftNum = ViewBindings.findChildViewById(rootView, id);
      if (etGiftNum == null) {
        break missingId;
      }

      // findChildViewById is generic, so its result is cast to the declared local type. A view of
      // another class under fl_send_gift_layout would throw ClassCastException here rather than
      // break out.
      id = R.id.fl_send_gift_layout;
      FrameLayout flSendGiftLayout = ViewBindings.findChildViewById(rootView, id);
      if (flSendGiftLayout == null) {
        break missingId;
      }

      id = R.id.ll_gift_name;
      LinearLayout llGiftName = ViewBindings.findChildViewById(rootView, id);
      if (llGiftName == null) {
        break missingId;
      }

      id = R.id.ll_send_danmu_layout;
      LinearLayout llSendDanmuLayout = ViewBindings.findChildViewById(rootView, id);
      if (llSendDanmuLayout == null) {
        break missingId;
      }

      id = R.id.tv_gift_name;
      TextView tvGiftName = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftName == null) {
        break missingId;
      }

      return new CollectCardSettingParticipationWayLayoutBinding((FrameLayout) rootView,
          etDanmuContent, etGiftNum, flSendGiftLayout, llGiftName, llSendDanmuLayout, tvGiftName);
    }
    // getResourceName gives the package:type/entry form, so a missing et_gift_num is reported with
    // a name ending in id/et_gift_num.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.raise("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
