/*
 * Looks up the nine TextViews of a betting-detail row under a root view, stores them in the fields
 * of a GuessKaipanDetailAdapter.DetailViewHolder, and clears them again on unbind. The constructor
 * must run before the holder's views are read. unbind works once, because it drops the target
 * reference and a second call finds null and throws.
 */
package tv.douyu.guess.mvc.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvevia.task.R;

public class GuessKaipanDetailAdapter$DetailViewHolder_ViewBinding implements Unbinder {
    /**
     * Holder whose fields are filled; set to null by unbind to mark the bindings as cleared.
     */
    private GuessKaipanDetailAdapter.DetailViewHolder target;

    @UiThread
    public GuessKaipanDetailAdapter$DetailViewHolder_ViewBinding(GuessKaipanDetailAdapter.DetailViewHolder target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from the inflated layout, naming the field in
        // the message, so a layout without one of these ids fails here at bind time. Ids come from
        // two resource classes, so both packages' layouts must define them.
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
        GuessKaipanDetailAdapter.DetailViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so that a repeated unbind meets the null check above.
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
