/*
 * Gives typed access to the activity_recorder_collection_info layout, whose root is a FrameLayout.
 * It covers the buttons, edit and text fields, the bank row and the scroll view, plus a nested
 * binding for an included section. Both inflate methods end in bind. bind searches the root's
 * descendants by id in a fixed order, stops at the first view that is absent and reports its
 * resource name. When every view is found, it returns a binding whose fields are all non-null.
 */
package com.tencent.tv.qie.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.tv.qie.live.R;

import util.BindingErrors;

import net.qiujuer.genius.ui.widget.Button;

public final class ActivityRecorderCollectionInfoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btGetCode;

  @NonNull
  public final Button btSubmit;

  /**
   * Typed as TextView despite its name, so the layout view with this id may be any TextView,
   * EditText included.
   */
  @NonNull
  public final TextView etBankName;

  @NonNull
  public final EditText etBankNum;

  @NonNull
  public final EditText etVercode;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final LinearLayout llBank;

  @NonNull
  public final RecorderCollectionInfoDesLayoutBinding rlInfoDesLayout;

  @NonNull
  public final ScrollView slInfo;

  @NonNull
  public final TextView tvBank;

  @NonNull
  public final TextView tvBankInfo;

  @NonNull
  public final TextView tvIdCard;

  @NonNull
  public final TextView tvPersonName;

  private ActivityRecorderCollectionInfoBinding(@NonNull FrameLayout rootView,
      @NonNull Button btGetCode, @NonNull Button btSubmit, @NonNull TextView etBankName,
      @NonNull EditText etBankNum, @NonNull EditText etVercode, @NonNull ImageView ivDelete,
      @NonNull LinearLayout llBank, @NonNull RecorderCollectionInfoDesLayoutBinding rlInfoDesLayout,
      @NonNull ScrollView slInfo, @NonNull TextView tvBank, @NonNull TextView tvBankInfo,
      @NonNull TextView tvIdCard, @NonNull TextView tvPersonName) {
    this.rootView = rootView;
    this.btGetCode = btGetCode;
    this.btSubmit = btSubmit;
    this.etBankName = etBankName;
    this.etBankNum = etBankNum;
    this.etVercode = etVercode;
    this.ivDelete = ivDelete;
    this.llBank = llBank;
    this.rlInfoDesLayout = rlInfoDesLayout;
    this.slInfo = slInfo;
    this.tvBank = tvBank;
    this.tvBankInfo = tvBankInfo;
    this.tvIdCard = tvIdCard;
    this.tvPersonName = tvPersonName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRecorderCollectionInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRecorderCollectionInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflated root as the return value and still takes layout params from a
    // non-null parent. The optional attach happens afterwards.
    View root = inflater.inflate(R.layout.activity_recorder_collection_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRecorderCollectionInfoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that could not be found.
    int id;
    // Every step writes its id before looking it up, so on a break, id names exactly the view that
    // was missing.
    missingId: {
      id = R.id.bt_get_code;
      Button btGetCode = ViewBindings.findChildViewById(rootView, id);
      if (btGetCode == null) {
        break missingId;
      }

      id = R.id.bt_submit;
      Button btSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btSubmit == null) {
        break missingId;
      }

      id = R.id.et_bank_name;
      TextView etBankName = ViewBindings.findChildViewById(rootView, id);
      if (etBankName == null) {
        break missingId;
      }

      id = R.id.et_bank_num;
      EditText etBankNum = ViewBindings.findChildViewById(rootView, id);
      if (etBankNum == null) {
        break missingId;
      }

      id = R.id.et_vercode;
      EditText etVercode = ViewBindings.findChildViewById(rootView, id);
      if (etVercode == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.ll_bank;
      LinearLayout llBank = ViewBindings.findChildViewById(rootView, id);
      if (llBank == null) {
        break missingId;
      }

      id = R.id.rl_info_des_layout;
      // Fetched as a plain View because only its presence is checked here. Typing its own children
      // is left to RecorderCollectionInfoDesLayoutBinding.bind.
      View rlInfoDesLayout = ViewBindings.findChildViewById(rootView, id);
      if (rlInfoDesLayout == null) {
        break missingId;
      }
      // This runs in the middle of the sequence, so whatever the nested bind does on a missing
      // child happens before sl_info and the later ids are looked up.
      RecorderCollectionInfoDesLayoutBinding binding_rlInfoDesLayout = RecorderCollectionInfoDesLayoutBinding.bind(rlInfoDesLayout);

      id = R.id.sl_info;
      ScrollView slInfo = ViewBindings.findChildViewById(rootView, id);
      if (slInfo == null) {
        break missingId;
      }

      id = R.id.tv_bank;
      TextView tvBank = ViewBindings.findChildViewById(rootView, id);
      if (tvBank == null) {
        break missingId;
      }

      id = R.id.tv_bank_info;
      TextView tvBankInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvBankInfo == null) {
        break missingId;
      }

      id = R.id.tv_id_card;
      TextView tvIdCard = ViewBindings.findChildViewById(rootView, id);
      if (tvIdCard == null) {
        break missingId;
      }

      id = R.id.tv_person_name;
      TextView tvPersonName = ViewBindings.findChildViewById(rootView, id);
      if (tvPersonName == null) {
        break missingId;
      }

      // The root cast requires the layout root to be a FrameLayout. Every looked-up view is stored
      // as found, and the nested binding is stored in place of its view.
      return new ActivityRecorderCollectionInfoBinding((FrameLayout) rootView, btGetCode, btSubmit,
          etBankName, etBankNum, etVercode, ivDelete, llBank, binding_rlInfoDesLayout, slInfo,
          tvBank, tvBankInfo, tvIdCard, tvPersonName);
    }
    // If sl_info is absent, for example, id holds R.id.sl_info here and the message names it. The
    // views already found are dropped with the block.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
