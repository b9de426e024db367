/*
 * Binds VideoRecoFragment's mRecoList to the PtrRecyclerView with id main inside the given root
 * view, and clears that field again on unbind.
 */
package tv.douyu.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PtrRecyclerView;
import com.tencent.tv.qie.R;

public class VideoRecoFragment_ViewBinding implements Unbinder {
  private VideoRecoFragment target;

  @UiThread
  public VideoRecoFragment_ViewBinding(VideoRecoFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type, and names
    // the field in the message.
    target.mRecoList = Utils.findRequiredViewAsType(source, R.id.main, "field 'mRecoList'", PtrRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoRecoFragment target = this.target;
    // target is nulled just below, so a second unbind throws here instead of clearing the field
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecoList = null;
  }
}
