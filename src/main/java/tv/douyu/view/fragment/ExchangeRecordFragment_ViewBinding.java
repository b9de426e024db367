/*
 * Fills the fragment's list, swipe-to-refresh container and empty-state layout from the inflated
 * view, and nulls them again on unbind. Each lookup throws if the id is missing or the view is not
 * of the requested type, so a layout change here fails at bind time.
 */
package tv.douyu.view.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tencent.tv.qie.live.R;

public class ExchangeRecordFragment_ViewBinding implements Unbinder {
  private ExchangeRecordFragment target;

  @UiThread
  public ExchangeRecordFragment_ViewBinding(ExchangeRecordFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_guess_record, "field 'mRvGuessRecord'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_container, "field 'mSwipeContainer'", SwipeRefreshLayout.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.rl_no_data, "field 'mRlNoData'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExchangeRecordFragment target = this.target;
    // Nulling target before the fields means a second unbind throws IllegalStateException, so each
    // binding can be released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
    target.emptyView = null;
  }
}
