/*
 * Binds GuessRankDailyFragment's list, empty layout and no-more view from the root view into its
 * fields, and unbind clears them; there are no listeners to detach. Each lookup throws if its id
 * is missing from the layout.
 */
package tv.douyu.guess.mvc.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.EmptyRecyclerView;
import com.tencent.tv.qie.R;

public class GuessRankDailyFragment_ViewBinding implements Unbinder {
  private GuessRankDailyFragment target;

  @UiThread
  public GuessRankDailyFragment_ViewBinding(GuessRankDailyFragment target, View source) {
    this.target = target;

    target.mRankList = Utils.findRequiredViewAsType(source, R.id.rank_list, "field 'mRankList'", EmptyRecyclerView.class);
    target.mRankEmptyLayout = Utils.findRequiredViewAsType(source, R.id.rank_empty_layout, "field 'mRankEmptyLayout'", LinearLayout.class);
    target.mRankNoMore = Utils.findRequiredView(source, R.id.rank_nomore, "field 'mRankNoMore'");
  }

  @Override
  @CallSuper
  public void unbind() {
    GuessRankDailyFragment target = this.target;
    // A second unbind throws here, since the first already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRankList = null;
    target.mRankEmptyLayout = null;
    target.mRankNoMore = null;
  }
}
