/*
 * ButterKnife binder that finds rv_live in the given view, or in the activity's decor view, and
 * stores it in mPtrRecyclerView as a PtrRecyclerView.
 */
package tv.douyu.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PtrRecyclerView;
import com.tencent.tv.qie.R;

public class VideoOtherRecoActivity_ViewBinding implements Unbinder {
  private VideoOtherRecoActivity target;

  @UiThread
  public VideoOtherRecoActivity_ViewBinding(VideoOtherRecoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoOtherRecoActivity_ViewBinding(VideoOtherRecoActivity target, View source) {
    this.target = target;

    target.mPtrRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_live, "field 'mPtrRecyclerView'", PtrRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoOtherRecoActivity target = this.target;
    // Unbinding clears the field and works once; a second call throws IllegalStateException
    // because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPtrRecyclerView = null;
  }
}
