/*
 * Connects a ContributeAdapter.FooterHolder to its footer layout by finding the single footer text
 * view by id and storing it on the holder. unbind() sets that field to null and may be called only
 * once per binding; after that it throws IllegalStateException.
 */
package tv.douyu.control.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tencent.tv.qie.R;

public class ContributeAdapter$FooterHolder_ViewBinding implements Unbinder {
  private ContributeAdapter.FooterHolder target;

  @UiThread
  public ContributeAdapter$FooterHolder_ViewBinding(ContributeAdapter.FooterHolder target,
      View source) {
    this.target = target;

    target.mTvFooter = Utils.findRequiredViewAsType(source, R.id.tv_footer, "field 'mTvFooter'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ContributeAdapter.FooterHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvFooter = null;
  }
}
