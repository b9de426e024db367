/*
 * Finds the five views that FootballItemFragment marks with @BindView and assigns them to its
 * fields, then clears them on unbind. The lookup happens once, in the constructor.
 */
package tv.douyu.features.football;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tencent.tv.qie.R;

public class FootballItemFragment_ViewBinding implements Unbinder {
  private FootballItemFragment target;

  @UiThread
  public FootballItemFragment_ViewBinding(FootballItemFragment target, View source) {
    this.target = target;

    // Each findRequired call throws when the id is missing from the layout or the view has the
    // wrong type, and it names the field in the message.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rl_rank, "field 'mRecyclerView'", RecyclerView.class);
    target.mLoading = Utils.findRequiredView(source, R.id.view_loading, "field 'mLoading'");
    target.mNoData = Utils.findRequiredView(source, tv.douyu.base.R.id.ll_no_data, "field 'mNoData'");
    target.mTvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'mTvScore'", TextView.class);
    target.mHead = Utils.findRequiredView(source, R.id.mHead, "field 'mHead'");
  }

  @Override
  @CallSuper
  public void unbind() {
    FootballItemFragment target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mLoading = null;
    target.mNoData = null;
    target.mTvScore = null;
    target.mHead = null;
  }
}
