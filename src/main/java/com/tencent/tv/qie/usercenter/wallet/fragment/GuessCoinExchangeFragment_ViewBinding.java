/*
 * Binds twenty-four view fields of a GuessCoinExchangeFragment and clears all of them on unbind().
 * The fields are a balance label, six option rows and a group of price and exchange text. Each of
 * the six rows is three views: an option TextView, a reward TextView and a RelativeLayout, bound
 * in row order. All ids come from com.tencent.tv.qie.R and no listeners are installed, so
 * unbinding only drops references.
 */
package com.tencent.tv.qie.usercenter.wallet.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tencent.tv.qie.R;

public class GuessCoinExchangeFragment_ViewBinding implements Unbinder {
    /**
     * Non-null only between construction and the first unbind(), and it also serves as the
     * already-cleared flag.
     */
    private GuessCoinExchangeFragment target;

    @UiThread
    public GuessCoinExchangeFragment_ViewBinding(GuessCoinExchangeFragment target, View source) {
        this.target = target;

        // A missing id or a wrong view class throws IllegalStateException naming the field, and
        // the fields after it are left unassigned.
        target.mTvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'mTvBalance'", TextView.class);
        // Rows one to six repeat the same three lookups (option text, reward text and
        // RelativeLayout), and their ids and field names differ only by the row word.
        target.mTvOptionOne = Utils.findRequiredViewAsType(source, R.id.tv_option_one, "field 'mTvOptionOne'", TextView.class);
        target.mTvRewardOne = Utils.findRequiredViewAsType(source, R.id.tv_reward_one, "field 'mTvRewardOne'", TextView.class);
        target.mRlOptionOne = Utils.findRequiredViewAsType(source, R.id.rl_option_one, "field 'mRlOptionOne'", RelativeLayout.class);
        target.mTvOptionTwo = Utils.findRequiredViewAsType(source, R.id.tv_option_two, "field 'mTvOptionTwo'", TextView.class);
        target.mTvRewardTwo = Utils.findRequiredViewAsType(source, R.id.tv_reward_two, "field 'mTvRewardTwo'", TextView.class);
        target.mRlOptionTwo = Utils.findRequiredViewAsType(source, R.id.rl_option_two, "field 'mRlOptionTwo'", RelativeLayout.class);
        target.mTvOptionThree = Utils.findRequiredViewAsType(source, R.id.tv_option_three, "field 'mTvOptionThree'", TextView.class);
        target.mTvRewardThree = Utils.findRequiredViewAsType(source, R.id.tv_reward_three, "field 'mTvRewardThree'", TextView.class);
        target.mRlOptionThree = Utils.findRequiredViewAsType(source, R.id.rl_option_three, "field 'mRlOptionThree'", RelativeLayout.class);
        target.mTvOptionFouth = Utils.findRequiredViewAsType(source, R.id.tv_option_fouth, "field 'mTvOptionFouth'", TextView.class);
        target.mTvRewardFouth = Utils.findRequiredViewAsType(source, R.id.tv_reward_fouth, "field 'mTvRewardFouth'", TextView.class);
        target.mRlOptionFouth = Utils.findRequiredViewAsType(source, R.id.rl_option_fouth, "field 'mRlOptionFouth'", RelativeLayout.class);
        target.mTvOptionFive = Utils.findRequiredViewAsType(source, R.id.tv_option_five, "field 'mTvOptionFive'", TextView.class);
        target.mTvRewardFive = Utils.findRequiredViewAsType(source, R.id.tv_reward_five, "field 'mTvRewardFive'", TextView.class);
        target.mRlOptionFive = Utils.findRequiredViewAsType(source, R.id.rl_option_five, "field 'mRlOptionFive'", RelativeLayout.class);
        target.mTvOptionSix = Utils.findRequiredViewAsType(source, R.id.tv_option_six, "field 'mTvOptionSix'", TextView.class);
        target.mTvRewardSix = Utils.findRequiredViewAsType(source, R.id.tv_reward_six, "field 'mTvRewardSix'", TextView.class);
        target.mRlOptionSix = Utils.findRequiredViewAsType(source, R.id.rl_option_six, "field 'mRlOptionSix'", RelativeLayout.class);
        // The remaining five lookups bind mTvJiazhi, price, unit, exchange and first-exchange-tip
        // text, all as TextView.
        target.mTvJiazhi = Utils.findRequiredViewAsType(source, R.id.tv_jiazhi, "field 'mTvJiazhi'", TextView.class);
        target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
        target.mTvUnit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'mTvUnit'", TextView.class);
        target.mTvExchange = Utils.findRequiredViewAsType(source, R.id.tv_exchange, "field 'mTvExchange'", TextView.class);
        target.mTvFirstExchangeTip = Utils.findRequiredViewAsType(source, R.id.tv_first_exchange_tip, "field 'mTvFirstExchangeTip'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GuessCoinExchangeFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The field is cleared before the view references, so a second unbind() fails at the check
        // above.
        this.target = null;

        // Clears the same twenty-four fields in the order they were bound. Any field added to the
        // constructor needs a matching line here, or the fragment keeps that view after unbinding.
        target.mTvBalance = null;
        target.mTvOptionOne = null;
        target.mTvRewardOne = null;
        target.mRlOptionOne = null;
        target.mTvOptionTwo = null;
        target.mTvRewardTwo = null;
        target.mRlOptionTwo = null;
        target.mTvOptionThree = null;
        target.mTvRewardThree = null;
        target.mRlOptionThree = null;
        target.mTvOptionFouth = null;
        target.mTvRewardFouth = null;
        target.mRlOptionFouth = null;
        target.mTvOptionFive = null;
        target.mTvRewardFive = null;
        target.mRlOptionFive = null;
        target.mTvOptionSix = null;
        target.mTvRewardSix = null;
        target.mRlOptionSix = null;
        target.mTvJiazhi = null;
        target.mTvPrice = null;
        target.mTvUnit = null;
        target.mTvExchange = null;
        target.mTvFirstExchangeTip = null;
    }
}
