/*
 * Wires each TextView field of a bet-detail view holder to its view in an inflated row, and clears
 * those fields again on unbind. ButterKnife.bind in the holder's constructor creates this binder,
 * so the view lookups run once per holder, not on every bind.
 */
package tv.douyu.guess.mvc.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvevia.task.R;

public class GuessBetDetailAdapter$DetailViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder whose fields are filled in; unbind sets it to null, which marks this binding as
   * released.
   */
  private GuessBetDetailAdapter.DetailViewHolder target;

  @UiThread
  public GuessBetDetailAdapter$DetailViewHolder_ViewBinding(GuessBetDetailAdapter.DetailViewHolder target,
      View source) {
    this.target = target;

    // Each lookup searches the source row by id, with ids drawn from two resource classes; if a
    // view is missing or is not a TextView, findRequiredViewAsType throws and names the field in
    // its message.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvGuessEarnings = Utils.findRequiredViewAsType(source, com.tencent.tv.qie.R.id.tv_guess_earnings, "field 'mTvGuessEarnings'", TextView.class);
    target.mTvAnchorName = Utils.findRequiredViewAsType(source, R.id.tv_anchor_name, "field 'mTvAnchorName'", TextView.class);
    target.mTvBetOption = Utils.findRequiredViewAsType(source, com.tencent.tv.qie.R.id.tv_bet_option, "field 'mTvBetOption'", TextView.class);
    target.mTvOdds = Utils.findRequiredViewAsType(source, com.tencent.tv.qie.R.id.tv_odds, "field 'mTvOdds'", TextView.class);
    target.mTvBetNum = Utils.findRequiredViewAsType(source, com.tencent.tv.qie.R.id.tv_bet_num, "field 'mTvBetNum'", TextView.class);
    target.mTvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'mTvDate'", TextView.class);
    target.mTvGuessType = Utils.findRequiredViewAsType(source, com.tencent.tv.qie.R.id.tv_guess_type, "field 'mTvGuessType'", TextView.class);
    target.mTvShare = Utils.findRequiredViewAsType(source, com.tencent.tv.qie.R.id.tv_share, "field 'mTvShare'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GuessBetDetailAdapter.DetailViewHolder target = this.target;
    // A second call finds target already null and throws, so unbind may run only once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTvGuessEarnings = null;
    target.mTvAnchorName = null;
    target.mTvBetOption = null;
    target.mTvOdds = null;
    target.mTvBetNum = null;
    target.mTvDate = null;
    target.mTvGuessType = null;
    target.mTvShare = null;
  }
}
