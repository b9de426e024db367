/*
 * Binds the views of a ToolsExchangeFragment layout to the fragment's fields and clears them
 * again. The constructor looks up each view by resource id and stores it on the target. unbind()
 * nulls those same fields and must be called at most once per binding.
 */
package tv.douyu.pay.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tencent.tv.qie.R;

import net.qiujuer.genius.ui.widget.Button;

public class ToolsExchangeFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled; it is set to null by unbind() so a second unbind can be
   * detected.
   */
  private ToolsExchangeFragment target;

  /**
   * Runs on the UI thread against the inflated layout root; every lookup is required, so a missing
   * id or a view of the wrong class fails here rather than later.
   */
  @UiThread
  public ToolsExchangeFragment_ViewBinding(ToolsExchangeFragment target, View source) {
    this.target = target;

    // The quoted string only names the field in the error message raised when the view is absent
    // or of another type.
    target.mTvToolsNum = Utils.findRequiredViewAsType(source, R.id.tv_tools_num, "field 'mTvToolsNum'", TextView.class);
    target.mTvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'mTvBalance'", TextView.class);
    target.mRlOptionOne = Utils.findRequiredViewAsType(source, R.id.rl_option_one, "field 'mRlOptionOne'", RelativeLayout.class);
    target.mRlOptionTwo = Utils.findRequiredViewAsType(source, R.id.rl_option_two, "field 'mRlOptionTwo'", RelativeLayout.class);
    target.mRlOptionThree = Utils.findRequiredViewAsType(source, R.id.rl_option_three, "field 'mRlOptionThree'", RelativeLayout.class);
    target.mRlOptionFouth = Utils.findRequiredViewAsType(source, R.id.rl_option_fouth, "field 'mRlOptionFouth'", RelativeLayout.class);
    target.mRlOptionFive = Utils.findRequiredViewAsType(source, R.id.rl_option_five, "field 'mRlOptionFive'", RelativeLayout.class);
    target.mRlOptionSix = Utils.findRequiredViewAsType(source, R.id.rl_option_six, "field 'mRlOptionSix'", RelativeLayout.class);
    target.mEtToolsInput = Utils.findRequiredViewAsType(source, R.id.et_tools_input, "field 'mEtToolsInput'", EditText.class);
    target.mTvJiazhi = Utils.findRequiredViewAsType(source, R.id.tv_jiazhi, "field 'mTvJiazhi'", TextView.class);
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
    target.mTvUnit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'mTvUnit'", TextView.class);
    target.mTvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'mTvTip'", TextView.class);
    target.mTvFirstExchangeTip = Utils.findRequiredViewAsType(source, R.id.tv_first_exchange_tip, "field 'mTvFirstExchangeTip'", TextView.class);
    // Cast to the Genius UI Button, so the layout element with this id must be that widget class.
    target.mTvExchange = Utils.findRequiredViewAsType(source, R.id.tv_exchange, "field 'mTvExchange'", Button.class);
    target.mTvReward01 = Utils.findRequiredViewAsType(source, R.id.tv_reward_01, "field 'mTvReward01'", TextView.class);
    target.mTvReward02 = Utils.findRequiredViewAsType(source, R.id.tv_reward_02, "field 'mTvReward02'", TextView.class);
    target.mTvReward03 = Utils.findRequiredViewAsType(source, R.id.tv_reward_03, "field 'mTvReward03'", TextView.class);
    target.mTvReward04 = Utils.findRequiredViewAsType(source, R.id.tv_reward_04, "field 'mTvReward04'", TextView.class);
    target.mTvReward05 = Utils.findRequiredViewAsType(source, R.id.tv_reward_05, "field 'mTvReward05'", TextView.class);
    target.mTvReward06 = Utils.findRequiredViewAsType(source, R.id.tv_reward_06, "field 'mTvReward06'", TextView.class);
  }

  /**
   * Subclasses overriding this must call super so the fragment fields are still released.
   */
  @Override
  @CallSuper
  public void unbind() {
    ToolsExchangeFragment target = this.target;
    // Calling unbind twice is an error, because target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are nulled, so this binding no longer keeps the
    // fragment alive.
    this.target = null;

    target.mTvToolsNum = null;
    target.mTvBalance = null;
    target.mRlOptionOne = null;
    target.mRlOptionTwo = null;
    target.mRlOptionThree = null;
    target.mRlOptionFouth = null;
    target.mRlOptionFive = null;
    target.mRlOptionSix = null;
    target.mEtToolsInput = null;
    target.mTvJiazhi = null;
    target.mTvPrice = null;
    target.mTvUnit = null;
    target.mTvTip = null;
    target.mTvFirstExchangeTip = null;
    target.mTvExchange = null;
    target.mTvReward01 = null;
    target.mTvReward02 = null;
    target.mTvReward03 = null;
    target.mTvReward04 = null;
    target.mTvReward05 = null;
    target.mTvReward06 = null;
  }
}
