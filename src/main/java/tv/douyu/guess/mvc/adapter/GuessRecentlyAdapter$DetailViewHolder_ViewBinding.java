/*
 * Looks up each text view of a recent-bet detail row in its inflated layout and stores it in the
 * matching field of the holder, then sets those fields back to null when unbound. The constructor
 * is marked for the UI thread, and unbind may be called only once per binding.
 */
package tv.douyu.guess.mvc.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvevia.task.R;

public class GuessRecentlyAdapter$DetailViewHolder_ViewBinding implements Unbinder {
    private GuessRecentlyAdapter.DetailViewHolder target;

    @UiThread
    public GuessRecentlyAdapter$DetailViewHolder_ViewBinding(GuessRecentlyAdapter.DetailViewHolder target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent from the layout or the view found there is not a
        // TextView; the string names the field in that error message.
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
        GuessRecentlyAdapter.DetailViewHolder target = this.target;
        // A second unbind call fails here because the first one already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Dropping these references lets the row's views be collected even while the holder object
        // itself is still held.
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
