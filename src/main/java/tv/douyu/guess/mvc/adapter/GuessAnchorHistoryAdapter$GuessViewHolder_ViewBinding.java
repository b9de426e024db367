/*
 * Attaches the nine views of a guess-history row to the holder's fields in the constructor and
 * detaches them in unbind. The two win markers are ImageViews even though their names begin with
 * mTv, so holder code must set images on them, not text. After unbind every field is null and the
 * binding cannot be reused; a second unbind throws IllegalStateException.
 */
package tv.douyu.guess.mvc.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tencent.tv.qie.live.R;

/**
 * Binds one row of the anchor's guess history (item_anchor_guess_history).
 */
public class GuessAnchorHistoryAdapter$GuessViewHolder_ViewBinding implements Unbinder {
    private GuessAnchorHistoryAdapter.GuessViewHolder target;

    @UiThread
    public GuessAnchorHistoryAdapter$GuessViewHolder_ViewBinding(GuessAnchorHistoryAdapter.GuessViewHolder target, View source) {
        this.target = target;

        // Each lookup throws IllegalStateException naming the field if the id is missing or the
        // view has another type, so the row layout and these types must change together.
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mTvOptionOne = Utils.findRequiredViewAsType(source, R.id.tv_option_one, "field 'mTvOptionOne'", TextView.class);
        target.mTvOptionOneWin = Utils.findRequiredViewAsType(source, R.id.tv_option_one_win, "field 'mTvOptionOneWin'", ImageView.class);
        target.mTvOptionTwo = Utils.findRequiredViewAsType(source, R.id.tv_option_two, "field 'mTvOptionTwo'", TextView.class);
        target.mTvOptionTwoWin = Utils.findRequiredViewAsType(source, R.id.tv_option_two_win, "field 'mTvOptionTwoWin'", ImageView.class);
        target.mTvParticipateNum = Utils.findRequiredViewAsType(source, R.id.tv_participate_num, "field 'mTvParticipateNum'", TextView.class);
        target.mTvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'mTvDate'", TextView.class);
        target.mTvVol = Utils.findRequiredViewAsType(source, R.id.tv_vol, "field 'mTvVol'", TextView.class);
        target.mTvReward = Utils.findRequiredViewAsType(source, R.id.tv_reward, "field 'mTvReward'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GuessAnchorHistoryAdapter.GuessViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields is what makes a repeated unbind fail at the null check
        // above.
        this.target = null;

        target.mTvTitle = null;
        target.mTvOptionOne = null;
        target.mTvOptionOneWin = null;
        target.mTvOptionTwo = null;
        target.mTvOptionTwoWin = null;
        target.mTvParticipateNum = null;
        target.mTvDate = null;
        target.mTvVol = null;
        target.mTvReward = null;
    }
}
