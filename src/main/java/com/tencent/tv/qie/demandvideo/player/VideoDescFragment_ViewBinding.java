/*
 * Binds the fragment's single list view to its field, using the root view the caller supplies, and
 * clears it again on unbind, which may run only once.
 */
package com.tencent.tv.qie.demandvideo.player;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tencent.tv.qie.demandvideo.R;

public class VideoDescFragment_ViewBinding implements Unbinder {
  private VideoDescFragment target;

  @UiThread
  public VideoDescFragment_ViewBinding(VideoDescFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.video_list, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoDescFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the fragment's list field is null, so any code that reads it after unbind must
    // handle null.
    target.mRecyclerView = null;
  }
}
