/*
 * Binds a LandscapeTvFragment to its view tree. The constructor stores the list view in mTvList
 * and attaches debounced click listeners: the mAsk view calls ask() and the mRefresh view calls
 * refresh(v). It keeps the target and both clickable views so that unbind can clear the field and
 * detach the listeners, and unbind may run only once.
 */
package tv.douyu.roompart.throw_screen.landscape;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tencent.tv.qie.R;

public class LandscapeTvFragment_ViewBinding implements Unbinder {
  private LandscapeTvFragment target;

  private View askView;

  private View refreshView;

  @UiThread
  public LandscapeTvFragment_ViewBinding(final LandscapeTvFragment target, View source) {
    this.target = target;

    View view;
    // The required lookups throw if the id is absent from source, and the quoted field or method
    // name is used in the error.
    target.mTvList = Utils.findRequiredViewAsType(source, R.id.mTvList, "field 'mTvList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.mAsk, "method 'ask'");
    askView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ask();
      }
    });
    view = Utils.findRequiredView(source, R.id.mRefresh, "method 'refresh'");
    refreshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.refresh(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LandscapeTvFragment target = this.target;
    // The target is cleared before the views, so a second unbind throws here instead of
    // dereferencing the already nulled views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvList = null;

    // Detaching the listeners drops the anonymous classes' references to the fragment, which they
    // captured through the final target parameter.
    askView.setOnClickListener(null);
    askView = null;
    refreshView.setOnClickListener(null);
    refreshView = null;
  }
}
