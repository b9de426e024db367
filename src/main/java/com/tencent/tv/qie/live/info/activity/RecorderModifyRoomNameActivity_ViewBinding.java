/*
 * Binds the title editor, its tip text and the modify button from RecorderModifyRoomNameActivity's
 * layout into the activity's fields, and unbind nulls them. Each lookup is required and checked
 * against the field's class. No click listeners are attached by this binding.
 */
package com.tencent.tv.qie.live.info.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tencent.tv.qie.live.R;

import net.qiujuer.genius.ui.widget.Button;

public class RecorderModifyRoomNameActivity_ViewBinding implements Unbinder {
  private RecorderModifyRoomNameActivity target;

  /**
   * Looks up from the window's decor view, so the layout must be inflated before this runs.
   */
  @UiThread
  public RecorderModifyRoomNameActivity_ViewBinding(RecorderModifyRoomNameActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecorderModifyRoomNameActivity_ViewBinding(RecorderModifyRoomNameActivity target,
      View source) {
    this.target = target;

    target.mEditTitle = Utils.findRequiredViewAsType(source, R.id.edit_title, "field 'mEditTitle'", EditText.class);
    target.mTvEditTip = Utils.findRequiredViewAsType(source, R.id.tv_edit_tip, "field 'mTvEditTip'", TextView.class);
    target.mTvModify = Utils.findRequiredViewAsType(source, R.id.tv_modify, "field 'mTvModify'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clearing this.target before the fields means a repeated unbind throws rather than running
    // twice.
    RecorderModifyRoomNameActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEditTitle = null;
    target.mTvEditTip = null;
    target.mTvModify = null;
  }
}
