/*
 * Finds each view of the recorder settings screen by id and writes it into the matching field of
 * RecorderSettingActivity, and unbind sets every one of those fields back to null. Construction
 * fills the fields and unbind empties them. Unbind may run only once, because it drops its
 * reference to the activity before clearing, so a second call finds that reference null.
 */
package com.tencent.tv.qie.live.info.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tencent.tv.qie.live.R;
import com.zcw.togglebutton.ToggleButton;

public class RecorderSettingActivity_ViewBinding implements Unbinder {
  private RecorderSettingActivity target;

  @UiThread
  public RecorderSettingActivity_ViewBinding(RecorderSettingActivity target) {
    // Uses the decor view as the search root, so the activity must have its content view set
    // first; otherwise the first required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecorderSettingActivity_ViewBinding(RecorderSettingActivity target, View source) {
    // Keeping the activity lets unbind reach the same fields later.
    this.target = target;

    // Each lookup is required: ButterKnife throws an IllegalStateException naming the quoted field
    // if the id is absent from the source tree or the found view is not of the given class. A
    // layout change must therefore be mirrored in these lines.
    target.mTvRoomid = Utils.findRequiredViewAsType(source, R.id.tv_roomid, "field 'mTvRoomid'", TextView.class);
    target.mTvRoomName = Utils.findRequiredViewAsType(source, R.id.tv_room_name, "field 'mTvRoomName'", TextView.class);
    target.mTvRoomNotice = Utils.findRequiredViewAsType(source, R.id.tv_room_notice, "field 'mTvRoomNotice'", TextView.class);
    target.mTvRecorderType = Utils.findRequiredViewAsType(source, R.id.tv_recorder_type, "field 'mTvRecorderType'", TextView.class);
    target.mTvMalv = Utils.findRequiredViewAsType(source, R.id.tv_malv, "field 'mTvMalv'", TextView.class);
    target.mTvResolution = Utils.findRequiredViewAsType(source, R.id.tv_resolution, "field 'mTvResolution'", TextView.class);
    target.mTvZhenlv = Utils.findRequiredViewAsType(source, R.id.tv_zhenlv, "field 'mTvZhenlv'", TextView.class);
    target.mLlRoomName = Utils.findRequiredViewAsType(source, R.id.ll_room_name, "field 'mLlRoomName'", LinearLayout.class);
    target.mLlRoomNotice = Utils.findRequiredViewAsType(source, R.id.ll_room_notice, "field 'mLlRoomNotice'", LinearLayout.class);
    target.mLlType = Utils.findRequiredViewAsType(source, R.id.ll_type, "field 'mLlType'", LinearLayout.class);
    target.mLlMalv = Utils.findRequiredViewAsType(source, R.id.ll_malv, "field 'mLlMalv'", LinearLayout.class);
    target.mLlResolution = Utils.findRequiredViewAsType(source, R.id.ll_resolution, "field 'mLlResolution'", LinearLayout.class);
    target.mLlZhenlv = Utils.findRequiredViewAsType(source, R.id.ll_zhenlv, "field 'mLlZhenlv'", LinearLayout.class);
    // The id here is tv_recorder_manage, yet the field takes a LinearLayout, so the layout must
    // declare that id on a LinearLayout or this lookup throws.
    target.mRecorderManage = Utils.findRequiredViewAsType(source, R.id.tv_recorder_manage, "field 'mRecorderManage'", LinearLayout.class);
    target.llRecorderBlockWord = Utils.findRequiredViewAsType(source, R.id.ll_recorder_block_word, "field 'llRecorderBlockWord'", LinearLayout.class);
    // ToggleButton comes from the com.zcw.togglebutton package, not android.widget, so the layout
    // element with this id must be of that class.
    target.mTbRecorder = Utils.findRequiredViewAsType(source, R.id.tb_recorder, "field 'mTbRecorder'", ToggleButton.class);
    target.mTvMamory = Utils.findRequiredViewAsType(source, R.id.tv_mamory, "field 'mTvMamory'", TextView.class);
    target.mTvFilePath = Utils.findRequiredViewAsType(source, R.id.tv_file_path, "field 'mTvFilePath'", TextView.class);
    target.mLlFilePath = Utils.findRequiredViewAsType(source, R.id.ll_file_path, "field 'mLlFilePath'", LinearLayout.class);
    target.mLlMemory = Utils.findRequiredViewAsType(source, R.id.ll_memory, "field 'mLlMemory'", LinearLayout.class);
    target.mTvFeedback = Utils.findRequiredViewAsType(source, R.id.tv_feedback, "field 'mTvFeedback'", TextView.class);
    target.mTvFangyan = Utils.findRequiredViewAsType(source, R.id.tv_fangyan, "field 'mTvFangyan'", TextView.class);
    target.mLlFangyan = Utils.findRequiredViewAsType(source, R.id.ll_fangyan, "field 'mLlFangyan'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecorderSettingActivity target = this.target;
    // A second call to unbind lands here, because the first call cleared the reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so after the first call this object
    // holds no path back to the activity.
    this.target = null;

    // Nulling each view field releases the views even if the activity object lives on. This list
    // must match the constructor's lookups field for field.
    target.mTvRoomid = null;
    target.mTvRoomName = null;
    target.mTvRoomNotice = null;
    target.mTvRecorderType = null;
    target.mTvMalv = null;
    target.mTvResolution = null;
    target.mTvZhenlv = null;
    target.mLlRoomName = null;
    target.mLlRoomNotice = null;
    target.mLlType = null;
    target.mLlMalv = null;
    target.mLlResolution = null;
    target.mLlZhenlv = null;
    target.mRecorderManage = null;
    target.llRecorderBlockWord = null;
    target.mTbRecorder = null;
    target.mTvMamory = null;
    target.mTvFilePath = null;
    target.mLlFilePath = null;
    target.mLlMemory = null;
    target.mTvFeedback = null;
    target.mTvFangyan = null;
    target.mLlFangyan = null;
  }
}
