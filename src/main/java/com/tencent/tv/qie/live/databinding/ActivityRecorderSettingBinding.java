/*
 * Binds the activity_recorder_setting layout, rooted at a ScrollView, to twenty-three typed child
 * references: ten LinearLayout rows, one ToggleButton and twelve tv-named fields, one of which,
 * tvRecorderManage, is itself a LinearLayout. Both inflate overloads funnel into bind, which finds
 * each child by id in a fixed order and builds the binding only when every one of them exists.
 * Once the binding is built, every field is final, so the references never change for its
 * lifetime.
 */
package com.tencent.tv.qie.live.databinding;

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

import com.tencent.tv.qie.live.R;
import com.zcw.togglebutton.ToggleButton;

import support.BindingErrors;

public final class ActivityRecorderSettingBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayout llFangyan;

  @NonNull
  public final LinearLayout llFilePath;

  @NonNull
  public final LinearLayout llMalv;

  @NonNull
  public final LinearLayout llMemory;

  @NonNull
  public final LinearLayout llRecorderBlockWord;

  @NonNull
  public final LinearLayout llResolution;

  @NonNull
  public final LinearLayout llRoomName;

  @NonNull
  public final LinearLayout llRoomNotice;

  @NonNull
  public final LinearLayout llType;

  @NonNull
  public final LinearLayout llZhenlv;

  @NonNull
  public final ToggleButton tbRecorder;

  @NonNull
  public final TextView tvFangyan;

  @NonNull
  public final TextView tvFeedback;

  @NonNull
  public final TextView tvFilePath;

  @NonNull
  public final TextView tvMalv;

  @NonNull
  public final TextView tvMamory;

  /**
   * Despite its tv prefix this field is typed LinearLayout, matching the lookup in bind, so code
   * that treats it as a TextView will not compile.
   */
  @NonNull
  public final LinearLayout tvRecorderManage;

  @NonNull
  public final TextView tvRecorderType;

  @NonNull
  public final TextView tvResolution;

  @NonNull
  public final TextView tvRoomName;

  @NonNull
  public final TextView tvRoomNotice;

  @NonNull
  public final TextView tvRoomid;

  @NonNull
  public final TextView tvZhenlv;

  /**
   * The constructor is private, so instances come only from bind. Its argument order must match
   * the order in which bind passes the views, and since many parameters share a type, a swapped
   * pair would still compile.
   */
  private ActivityRecorderSettingBinding(@NonNull ScrollView rootView,
      @NonNull LinearLayout llFangyan, @NonNull LinearLayout llFilePath,
      @NonNull LinearLayout llMalv, @NonNull LinearLayout llMemory,
      @NonNull LinearLayout llRecorderBlockWord, @NonNull LinearLayout llResolution,
      @NonNull LinearLayout llRoomName, @NonNull LinearLayout llRoomNotice,
      @NonNull LinearLayout llType, @NonNull LinearLayout llZhenlv,
      @NonNull ToggleButton tbRecorder, @NonNull TextView tvFangyan, @NonNull TextView tvFeedback,
      @NonNull TextView tvFilePath, @NonNull TextView tvMalv, @NonNull TextView tvMamory,
      @NonNull LinearLayout tvRecorderManage, @NonNull TextView tvRecorderType,
      @NonNull TextView tvResolution, @NonNull TextView tvRoomName, @NonNull TextView tvRoomNotice,
      @NonNull TextView tvRoomid, @NonNull TextView tvZhenlv) {
    this.rootView = rootView;
    this.llFangyan = llFangyan;
    this.llFilePath = llFilePath;
    this.llMalv = llMalv;
    this.llMemory = llMemory;
    this.llRecorderBlockWord = llRecorderBlockWord;
    this.llResolution = llResolution;
    this.llRoomName = llRoomName;
    this.llRoomNotice = llRoomNotice;
    this.llType = llType;
    this.llZhenlv = llZhenlv;
    this.tbRecorder = tbRecorder;
    this.tvFangyan = tvFangyan;
    this.tvFeedback = tvFeedback;
    this.tvFilePath = tvFilePath;
    this.tvMalv = tvMalv;
    this.tvMamory = tvMamory;
    this.tvRecorderManage = tvRecorderManage;
    this.tvRecorderType = tvRecorderType;
    this.tvResolution = tvResolution;
    this.tvRoomName = tvRoomName;
    this.tvRoomNotice = tvRoomNotice;
    this.tvRoomid = tvRoomid;
    this.tvZhenlv = tvZhenlv;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRecorderSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRecorderSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach even when attachToParent is true. The parent only
    // supplies layout params, and the explicit addView below does the attaching, so attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_recorder_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRecorderSettingBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block acts as a single failure exit. Each lookup first stores its id, and any
    // null result jumps past the constructor call to the error path, with id naming the view that
    // was not found.
    missingId: {
      // Lookups run in this order, so when several views are missing only the first one is
      // reported, starting here with ll_fangyan.
      id = R.id.ll_fangyan;
      LinearLayout llFangyan = ViewBindings.findChildViewById(rootView, id);
      if (llFangyan == null) {
        break missingId;
      }

      id = R.id.ll_file_path;
      LinearLayout llFilePath = ViewBindings.findChildViewById(rootView, id);
      if (llFilePath == null) {
        break missingId;
      }

      id = R.id.ll_malv;
      LinearLayout llMalv = ViewBindings.findChildViewById(rootView, id);
      if (llMalv == null) {
        break missingId;
      }

      id = R.id.ll_memory;
      LinearLayout llMemory = ViewBindings.findChildViewById(rootView, id);
      if (llMemory == null) {
        break missingId;
      }

      id = R.id.ll_recorder_block_word;
      LinearLayout llRecorderBlockWord = ViewBindings.findChildViewById(rootView, id);
      if (llRecorderBlockWord == null) {
        break missingId;
      }

      id = R.id.ll_resolution;
      LinearLayout llResolution = ViewBindings.findChildViewById(rootView, id);
      if (llResolution == null) {
        break missingId;
      }

      id = R.id.ll_room_name;
      LinearLayout llRoomName = ViewBindings.findChildViewById(rootView, id);
      if (llRoomName == null) {
        break missingId;
      }

      id = R.id.ll_room_notice;
      LinearLayout llRoomNotice = ViewBindings.findChildViewById(rootView, id);
      if (llRoomNotice == null) {
        break missingId;
      }

      id = R.id.ll_type;
      LinearLayout llType = ViewBindings.findChildViewById(rootView, id);
      if (llType == null) {
        break missingId;
      }

      id = R.id.ll_zhenlv;
      LinearLayout llZhenlv = ViewBindings.findChildViewById(rootView, id);
      if (llZhenlv == null) {
        break missingId;
      }

      id = R.id.tb_recorder;
      // If the view with id tb_recorder is of another class, the implicit generic cast throws
      // ClassCastException at this assignment instead of breaking out to the missing-view report.
      ToggleButton tbRecorder = ViewBindings.findChildViewById(rootView, id);
      if (tbRecorder == null) {
        break missingId;
      }

      id = R.id.tv_fangyan;
      TextView tvFangyan = ViewBindings.findChildViewById(rootView, id);
      if (tvFangyan == null) {
        break missingId;
      }

      id = R.id.tv_feedback;
      TextView tvFeedback = ViewBindings.findChildViewById(rootView, id);
      if (tvFeedback == null) {
        break missingId;
      }

      id = R.id.tv_file_path;
      TextView tvFilePath = ViewBindings.findChildViewById(rootView, id);
      if (tvFilePath == null) {
        break missingId;
      }

      id = R.id.tv_malv;
      TextView tvMalv = ViewBindings.findChildViewById(rootView, id);
      if (tvMalv == null) {
        break missingId;
      }

      id = R.id.tv_mamory;
      TextView tvMamory = ViewBindings.findChildViewById(rootView, id);
      if (tvMamory == null) {
        break missingId;
      }

      id = R.id.tv_recorder_manage;
      // This is looked up as a LinearLayout like the ll_ rows, so the view with id
      // tv_recorder_manage in the layout must be a LinearLayout.
      LinearLayout tvRecorderManage = ViewBindings.findChildViewById(rootView, id);
      if (tvRecorderManage == null) {
        break missingId;
      }

      id = R.id.tv_recorder_type;
      TextView tvRecorderType = ViewBindings.findChildViewById(rootView, id);
      if (tvRecorderType == null) {
        break missingId;
      }

      id = R.id.tv_resolution;
      TextView tvResolution = ViewBindings.findChildViewById(rootView, id);
      if (tvResolution == null) {
        break missingId;
      }

      id = R.id.tv_room_name;
      TextView tvRoomName = ViewBindings.findChildViewById(rootView, id);
      if (tvRoomName == null) {
        break missingId;
      }

      id = R.id.tv_room_notice;
      TextView tvRoomNotice = ViewBindings.findChildViewById(rootView, id);
      if (tvRoomNotice == null) {
        break missingId;
      }

      id = R.id.tv_roomid;
      TextView tvRoomid = ViewBindings.findChildViewById(rootView, id);
      if (tvRoomid == null) {
        break missingId;
      }

      id = R.id.tv_zhenlv;
      TextView tvZhenlv = ViewBindings.findChildViewById(rootView, id);
      if (tvZhenlv == null) {
        break missingId;
      }

      // This is reached only after all twenty-three lookups succeed. The cast needs the layout
      // root to be a ScrollView; otherwise it throws ClassCastException.
      return new ActivityRecorderSettingBinding((ScrollView) rootView, llFangyan, llFilePath,
          llMalv, llMemory, llRecorderBlockWord, llResolution, llRoomName, llRoomNotice, llType,
          llZhenlv, tbRecorder, tvFangyan, tvFeedback, tvFilePath, tvMalv, tvMamory,
          tvRecorderManage, tvRecorderType, tvResolution, tvRoomName, tvRoomNotice, tvRoomid,
          tvZhenlv);
    }
    // getResourceName turns the numeric id into its full package:type/entry form, so a missing
    // tv_zhenlv shows up as a name ending in id/tv_zhenlv rather than as a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.reportMissingView("Missing required view with ID: ".concat(missingId));
    // This line is reached only if reportMissingView returns normally, and the caller then
    // receives null.
    return null;
  }
}
