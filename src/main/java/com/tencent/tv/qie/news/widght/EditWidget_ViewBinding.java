/*
 * Looks up the comment editor's input field, length counter, send button, soft-input panel and
 * empty-area frame by id and stores them in the EditWidget's fields; unbind drops those references
 * and disables the binding.
 */
package com.tencent.tv.qie.news.widght;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tencent.tv.qie.R;

public class EditWidget_ViewBinding implements Unbinder {
  private EditWidget target;

  @UiThread
  public EditWidget_ViewBinding(EditWidget target) {
    // The widget itself is the root the views are searched under, since an EditWidget must be a
    // View to be passed as source.
    this(target, target);
  }

  @UiThread
  public EditWidget_ViewBinding(EditWidget target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the id is absent or the view has a
    // different type, so a layout change shows up at bind time.
    target.mEtComment = Utils.findRequiredViewAsType(source, R.id.et_comment, "field 'mEtComment'", EditText.class);
    target.mTvCommentLength = Utils.findRequiredViewAsType(source, R.id.tv_comment_length, "field 'mTvCommentLength'", TextView.class);
    target.mTvSendComment = Utils.findRequiredViewAsType(source, R.id.tv_send_comment, "field 'mTvSendComment'", TextView.class);
    target.mRlShowSoftinput = Utils.findRequiredViewAsType(source, R.id.rl_show_softinput, "field 'mRlShowSoftinput'", RelativeLayout.class);
    target.mFlEmpty = Utils.findRequiredViewAsType(source, R.id.fl_empty, "field 'mFlEmpty'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditWidget target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtComment = null;
    target.mTvCommentLength = null;
    target.mTvSendComment = null;
    target.mRlShowSoftinput = null;
    target.mFlEmpty = null;
  }
}
