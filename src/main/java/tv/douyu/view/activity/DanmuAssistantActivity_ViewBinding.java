/*
 * Binds the online-count text and the danmaku list of the assistant activity, and clears both
 * again in unbind. The one-argument constructor searches the activity's window decor view, so the
 * content view must already be set. A missing or wrongly typed view throws during binding, and a
 * second unbind throws IllegalStateException.
 */
package tv.douyu.view.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tencent.tv.qie.live.R;
import com.tencent.tv.qie.qiedanmu.style.DanmukuListView;

public class DanmuAssistantActivity_ViewBinding implements Unbinder {
  private DanmuAssistantActivity target;

  @UiThread
  public DanmuAssistantActivity_ViewBinding(DanmuAssistantActivity target) {
    // Uses the window's decor view as the root in which both ids are looked up.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DanmuAssistantActivity_ViewBinding(DanmuAssistantActivity target, View source) {
    this.target = target;

    target.mTvOnline = Utils.findRequiredViewAsType(source, R.id.tv_online, "field 'mTvOnline'", TextView.class);
    target.chatList = Utils.findRequiredViewAsType(source, R.id.chat_list, "field 'chatList'", DanmukuListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DanmuAssistantActivity target = this.target;
    // Once target is null the bindings are gone, so a repeated unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvOnline = null;
    target.chatList = null;
  }
}
