/*
 * Wires a fragment's view fields to views in its inflated layout, and later clears them. The
 * constructor looks up each view by resource id inside the given root view and assigns it straight
 * to the target's field, so those fields must be reachable from this package and be of the listed
 * types. unbind reverses this and works only once per instance, because it drops the target
 * reference and a second call finds it null and throws. Construct it on the UI thread after
 * inflation, and call unbind before the views are discarded so the fragment stops holding them.
 */
package tv.douyu.pay.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tencent.tv.qie.R;

public class GuessCoinExchangeFragment_ViewBinding implements Unbinder {
  /**
   * Set only between construction and the first unbind; a null here is what marks the bindings as
   * already cleared.
   */
  private GuessCoinExchangeFragment target;

  @UiThread
  public GuessCoinExchangeFragment_ViewBinding(GuessCoinExchangeFragment target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException if source has no view with that id, or if the view
    // is not of the named class; the quoted string names the field in that message. Binding stops
    // at the first failure, and fields assigned before it stay set.
    target.mTvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'mTvBalance'", TextView.class);
    target.mTvOptionOne = Utils.findRequiredViewAsType(source, R.id.tv_option_one, "field 'mTvOptionOne'", TextView.class);
    target.mTvRewardOne = Utils.findRequiredViewAsType(source, R.id.tv_reward_one, "field 'mTvRewardOne'", TextView.class);
    // All six option groups follow the same order of three views: option text, reward text, then a
    // RelativeLayout.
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
    target.mTvJiazhi = Utils.findRequiredViewAsType(source, R.id.tv_jiazhi, "field 'mTvJiazhi'", TextView.class);
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
    target.mTvUnit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'mTvUnit'", TextView.class);
    target.mTvExchange = Utils.findRequiredViewAsType(source, R.id.tv_exchange, "field 'mTvExchange'", TextView.class);
    target.mTvFirstExchangeTip = Utils.findRequiredViewAsType(source, R.id.tv_first_exchange_tip, "field 'mTvFirstExchangeTip'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so the fields below can still be nulled through it after this.target is
    // cleared.
    GuessCoinExchangeFragment target = this.target;
    // Rejects a second unbind on the same instance instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field the constructor set, in the same order, so the fragment keeps no
    // references to the released views; a field added to the constructor needs a matching line
    // here.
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
