/*
 * ButterKnife binding that finds the RecyclerView and the no-data TextView under the root and
 * stores them in ConsumeRecordFragment. unbind nulls both fields.
 */
package tv.douyu.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tencent.tv.qie.R;

public class ConsumeRecordFragment_ViewBinding implements Unbinder {
  private ConsumeRecordFragment target;

  @UiThread
  public ConsumeRecordFragment_ViewBinding(ConsumeRecordFragment target, View source) {
    this.target = target;

    // Both lookups are required, so the layout must contain rv_consume and tv_nodata or binding
    // throws.
    target.mRvConsume = Utils.findRequiredViewAsType(source, R.id.rv_consume, "field 'mRvConsume'", RecyclerView.class);
    target.mTvNodata = Utils.findRequiredViewAsType(source, R.id.tv_nodata, "field 'mTvNodata'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConsumeRecordFragment target = this.target;
    // A second unbind throws, because target is nulled just after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvConsume = null;
    target.mTvNodata = null;
  }
}
