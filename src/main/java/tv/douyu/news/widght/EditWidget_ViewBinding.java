/*
 * Assigns EditWidget's five annotated view fields from views looked up by id in a source view, and
 * sets them back to null on unbind. A lookup throws, naming the field, when an id is missing or
 * has the wrong view type. unbind may run only once per binding.
 */
package tv.douyu.news.widght;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tencent.tv.qie.R;

public class EditWidget_ViewBinding implements Unbinder {
  private EditWidget target;

  @UiThread
  public EditWidget_ViewBinding(EditWidget target) {
    // The one-argument form searches the widget itself, which works because EditWidget inflates
    // its layout into itself.
    this(target, target);
  }

  @UiThread
  public EditWidget_ViewBinding(EditWidget target, View source) {
    this.target = target;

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
    // Clearing the target first makes a second unbind throw instead of nulling the fields again.
    this.target = null;

    target.mEtComment = null;
    target.mTvCommentLength = null;
    target.mTvSendComment = null;
    target.mRlShowSoftinput = null;
    target.mFlEmpty = null;
  }
}
