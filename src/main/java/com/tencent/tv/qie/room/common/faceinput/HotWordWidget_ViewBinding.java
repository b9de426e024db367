/*
 * Finds the hot-word flow layout and its scroll view inside a HotWordWidget, checks their classes
 * and stores them on the widget's fields; unbind nulls both and throws if run twice. No listeners
 * are set, so nothing else needs releasing.
 */
package com.tencent.tv.qie.room.common.faceinput;

import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tencent.tv.qie.R;
import com.tencent.tv.qie.player.ui.FlowLayout.TagFlowLayout;

public class HotWordWidget_ViewBinding implements Unbinder {
  private HotWordWidget target;

  @UiThread
  public HotWordWidget_ViewBinding(HotWordWidget target) {
    this(target, target);
  }

  @UiThread
  public HotWordWidget_ViewBinding(HotWordWidget target, View source) {
    this.target = target;

    // Throws IllegalStateException naming the field if the id is absent or its view is not a
    // TagFlowLayout.
    target.flowHotWord = Utils.findRequiredViewAsType(source, R.id.flow_hot_word, "field 'flowHotWord'", TagFlowLayout.class);
    target.svHotWord = Utils.findRequiredViewAsType(source, R.id.sv_hot_word, "field 'svHotWord'", ScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HotWordWidget target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flowHotWord = null;
    target.svHotWord = null;
  }
}
