/*
 * Binds dialog_room_fans_center, a ScrollView holding fan statistics, a no-card panel, reward and
 * recorder sections, card-sending controls and a nested recorder layout. bind first resolves the
 * dialog_room_fans_recorder_small view and passes it to DialogRoomFansRecorderSmallBinding.bind.
 * It then looks up thirteen further children in order. The holder is created only when all of
 * these lookups succeed; otherwise the first missing ID is reported through BindingErrors.
 */
package com.tencent.tv.qie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.tv.qie.R;

import util.BindingErrors;

public final class DialogRoomFansCenterBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * A nested binding rather than a view; the children of the nested layout are reached through
   * this object, not through fields of this class.
   */
  @NonNull
  public final DialogRoomFansRecorderSmallBinding dialogRoomFansRecorderSmall;

  @NonNull
  public final LinearLayout fanData;

  @NonNull
  public final TextView fanHint;

  @NonNull
  public final TextView fanIntimate;

  @NonNull
  public final TextView fanNew;

  @NonNull
  public final LinearLayout fanNoCard;

  @NonNull
  public final TextView fanNum;

  @NonNull
  public final LinearLayout fanRecorder;

  @NonNull
  public final LinearLayout fanReward;

  /**
   * Typed as plain View, so callers get only View methods, such as visibility changes, unless they
   * cast.
   */
  @NonNull
  public final View recordBig;

  /**
   * Also a plain View; recordBig and recordSmall are separate IDs and both must be present for
   * bind to succeed.
   */
  @NonNull
  public final View recordSmall;

  @NonNull
  public final LinearLayout sendCard;

  @NonNull
  public final TextView sendCardTv;

  @NonNull
  public final TextView tvXiangqing;

  /**
   * Private, so instances exist only after bind has found every child and built the nested
   * binding.
   */
  private DialogRoomFansCenterBinding(@NonNull ScrollView rootView,
      @NonNull DialogRoomFansRecorderSmallBinding dialogRoomFansRecorderSmall,
      @NonNull LinearLayout fanData, @NonNull TextView fanHint, @NonNull TextView fanIntimate,
      @NonNull TextView fanNew, @NonNull LinearLayout fanNoCard, @NonNull TextView fanNum,
      @NonNull LinearLayout fanRecorder, @NonNull LinearLayout fanReward, @NonNull View recordBig,
      @NonNull View recordSmall, @NonNull LinearLayout sendCard, @NonNull TextView sendCardTv,
      @NonNull TextView tvXiangqing) {
    this.rootView = rootView;
    this.dialogRoomFansRecorderSmall = dialogRoomFansRecorderSmall;
    this.fanData = fanData;
    this.fanHint = fanHint;
    this.fanIntimate = fanIntimate;
    this.fanNew = fanNew;
    this.fanNoCard = fanNoCard;
    this.fanNum = fanNum;
    this.fanRecorder = fanRecorder;
    this.fanReward = fanReward;
    this.recordBig = recordBig;
    this.recordSmall = recordSmall;
    this.sendCard = sendCard;
    this.sendCardTv = sendCardTv;
    this.tvXiangqing = tvXiangqing;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRoomFansCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRoomFansCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, then attaches manually when requested; attachToParent true with
    // a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.dialog_room_fans_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRoomFansCenterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The nested view must exist before its binding can be built. If it is absent, the report
      // names dialog_room_fans_recorder_small and the nested bind never runs.
      id = R.id.dialog_room_fans_recorder_small;
      View dialogRoomFansRecorderSmall = ViewBindings.findChildViewById(rootView, id);
      if (dialogRoomFansRecorderSmall == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups here. A missing child inside the nested
      // layout is therefore handled by that class's bind, whatever it does, before any of the
      // thirteen checks below take place.
      DialogRoomFansRecorderSmallBinding binding_dialogRoomFansRecorderSmall = DialogRoomFansRecorderSmallBinding.bind(dialogRoomFansRecorderSmall);

      id = R.id.fan_data;
      LinearLayout fanData = ViewBindings.findChildViewById(rootView, id);
      if (fanData == null) {
        break missingId;
      }

      id = R.id.fan_hint;
      TextView fanHint = ViewBindings.findChildViewById(rootView, id);
      if (fanHint == null) {
        break missingId;
      }

      id = R.id.fan_intimate;
      TextView fanIntimate = ViewBindings.findChildViewById(rootView, id);
      if (fanIntimate == null) {
        break missingId;
      }

      id = R.id.fan_new;
      TextView fanNew = ViewBindings.findChildViewById(rootView, id);
      if (fanNew == null) {
        break missingId;
      }

      id = R.id.fan_no_card;
      LinearLayout fanNoCard = ViewBindings.findChildViewById(rootView, id);
      if (fanNoCard == null) {
        break missingId;
      }

      id = R.id.fan_num;
      TextView fanNum = ViewBindings.findChildViewById(rootView, id);
      if (fanNum == null) {
        break missingId;
      }

      id = R.id.fan_recorder;
      LinearLayout fanRecorder = ViewBindings.findChildViewById(rootView, id);
      if (fanRecorder == null) {
        break missingId;
      }

      id = R.id.fan_reward;
      LinearLayout fanReward = ViewBindings.findChildViewById(rootView, id);
      if (fanReward == null) {
        break missingId;
      }

      // record_big and record_small are fetched as generic View, so any view type in the layout
      // satisfies these lookups.
      id = R.id.record_big;
      View recordBig = ViewBindings.findChildViewById(rootView, id);
      if (recordBig == null) {
        break missingId;
      }

      id = R.id.record_small;
      View recordSmall = ViewBindings.findChildViewById(rootView, id);
      if (recordSmall == null) {
        break missingId;
      }

      id = R.id.send_card;
      LinearLayout sendCard = ViewBindings.findChildViewById(rootView, id);
      if (sendCard == null) {
        break missingId;
      }

      id = R.id.send_card_tv;
      TextView sendCardTv = ViewBindings.findChildViewById(rootView, id);
      if (sendCardTv == null) {
        break missingId;
      }

      id = R.id.tv_xiangqing;
      TextView tvXiangqing = ViewBindings.findChildViewById(rootView, id);
      if (tvXiangqing == null) {
        break missingId;
      }

      // The cast requires a ScrollView root and is reached only after all fourteen lookups and the
      // nested bind have succeeded.
      return new DialogRoomFansCenterBinding((ScrollView) rootView,
          binding_dialogRoomFansRecorderSmall, fanData, fanHint, fanIntimate, fanNew, fanNoCard,
          fanNum, fanRecorder, fanReward, recordBig, recordSmall, sendCard, sendCardTv,
          tvXiangqing);
    }
    // For example, if fan_num is absent while the earlier children exist, id stays R.id.fan_num
    // and only that name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.missingRequiredView("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
