/*
 * Wires the hot-word widget to its tag layout and scroll view by id, and nulls both fields on
 * unbind, which may run only once.
 */
package tv.douyu.view.view.faceinput;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tencent.tv.qie.R;

import tv.douyu.view.view.flowlayout.TagFlowLayout;

public class HotWordWidget_ViewBinding implements Unbinder {
  private HotWordWidget target;

  @UiThread
  public HotWordWidget_ViewBinding(HotWordWidget target) {
    // The widget itself is the root searched, since it inflates its layout into itself.
    this(target, target);
  }

  @UiThread
  public HotWordWidget_ViewBinding(HotWordWidget target, View source) {
    this.target = target;

    target.flowHotWord = Utils.findRequiredViewAsType(source, R.id.flow_hot_word, "field 'flowHotWord'", TagFlowLayout.class);
    target.svHotWord = Utils.findRequiredViewAsType(source, R.id.sv_hot_word, "field 'svHotWord'", ScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HotWordWidget target = this.target;
    // The first unbind nulls the stored target, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flowHotWord = null;
    target.svHotWord = null;
  }
}
