/*
 * Binds the task fragment's RecyclerView from the given root view when constructed, and clears it
 * on unbind. The binding holds its target until unbind is called.
 */
package com.tencent.tv.qie.worldcup;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tencent.tv.qie.R;

public class WorldCupTaskFragment_ViewBinding implements Unbinder {
  private WorldCupTaskFragment target;

  @UiThread
  public WorldCupTaskFragment_ViewBinding(WorldCupTaskFragment target, View source) {
    this.target = target;

    target.rvTask = Utils.findRequiredViewAsType(source, R.id.rv_task, "field 'rvTask'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WorldCupTaskFragment target = this.target;
    // A second unbind fails here, because the first call nulls target before it clears the field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvTask = null;
  }
}
