/*
 * Finds a grid view and a main layout inside the given source view, stores them on the holder, and
 * clears them on unbind, which may run only once per binding.
 */
package tv.douyu.control.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tencent.tv.qie.R;

import tv.douyu.view.view.NoScrollGridView;

public class VideoOtherRecoAdapter$HotHolder_ViewBinding implements Unbinder {
  private VideoOtherRecoAdapter.HotHolder target;

  @UiThread
  public VideoOtherRecoAdapter$HotHolder_ViewBinding(VideoOtherRecoAdapter.HotHolder target,
      View source) {
    this.target = target;

    // Throws if the id is absent or the view has the wrong type; the quoted field name appears in
    // that error.
    target.mContentGv = Utils.findRequiredViewAsType(source, R.id.game_gv, "field 'mContentGv'", NoScrollGridView.class);
    target.mMain = Utils.findRequiredViewAsType(source, R.id.ll_main, "field 'mMain'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoOtherRecoAdapter.HotHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference first makes any second unbind call fail at the check above.
    this.target = null;

    target.mContentGv = null;
    target.mMain = null;
  }
}
