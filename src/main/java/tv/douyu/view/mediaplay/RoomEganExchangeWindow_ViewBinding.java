/*
 * Looks up each view by id in the given root and writes it straight into the window's fields;
 * unbind later nulls the same fields. The two steps form a pair: one binding per window, unbound
 * once.
 */
package tv.douyu.view.mediaplay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tencent.tv.qie.R;

/**
 * Binds the exchange window's balances, pay button, amount list and pay channels.
 */
public class RoomEganExchangeWindow_ViewBinding implements Unbinder {
    /**
     * Null after unbind, which is how a second unbind call is detected.
     */
    private RoomEganExchangeWindow target;

    /**
     * Runs on the UI thread. source must contain every id looked up below.
     */
    @UiThread
    public RoomEganExchangeWindow_ViewBinding(RoomEganExchangeWindow target, View source) {
        this.target = target;

        // findRequiredViewAsType throws IllegalStateException when the id is missing or the view
        // is not of the given class. The quoted text names the field in that message.
        target.mTvEgan = Utils.findRequiredViewAsType(source, R.id.tv_egan, "field 'mTvEgan'", TextView.class);
        target.mTvEdan = Utils.findRequiredViewAsType(source, R.id.tv_edan, "field 'mTvEdan'", TextView.class);
        target.mBtnPay = Utils.findRequiredViewAsType(source, R.id.btn_pay, "field 'mBtnPay'", TextView.class);
        target.mRvPayList = Utils.findRequiredViewAsType(source, R.id.rv_pay_list, "field 'mRvPayList'", RecyclerView.class);
        target.mIvWechat = Utils.findRequiredViewAsType(source, R.id.iv_wechat, "field 'mIvWechat'", ImageView.class);
        target.mIvQQWallet = Utils.findRequiredViewAsType(source, R.id.iv_qq_wallet, "field 'mIvQQWallet'", ImageView.class);
        // The ll_ ids are cast to RelativeLayout, so those views must be RelativeLayouts in the
        // layout or binding fails.
        target.mRlWechat = Utils.findRequiredViewAsType(source, R.id.ll_wechat, "field 'mRlWechat'", RelativeLayout.class);
        target.mRlAlipay = Utils.findRequiredViewAsType(source, R.id.ll_alipay, "field 'mRlAlipay'", RelativeLayout.class);
        target.mRlQQ = Utils.findRequiredViewAsType(source, R.id.ll_qq, "field 'mRlQQ'", RelativeLayout.class);
        target.mLlUserProperty = Utils.findRequiredViewAsType(source, R.id.ll_user_property, "field 'mLlUserProperty'", LinearLayout.class);
        target.mTvFirstRechargeTip = Utils.findRequiredViewAsType(source, R.id.tv_first_recharge_tip, "field 'mTvFirstRechargeTip'", TextView.class);
        target.tvRewardTip = Utils.findRequiredViewAsType(source, R.id.tv_reward_tip, "field 'tvRewardTip'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RoomEganExchangeWindow target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so any later unbind throws instead of nulling them a second
        // time.
        this.target = null;

        // Nulling each field drops the window's references to the views once it is unbound.
        target.mTvEgan = null;
        target.mTvEdan = null;
        target.mBtnPay = null;
        target.mRvPayList = null;
        target.mIvWechat = null;
        target.mIvQQWallet = null;
        target.mRlWechat = null;
        target.mRlAlipay = null;
        target.mRlQQ = null;
        target.mLlUserProperty = null;
        target.mTvFirstRechargeTip = null;
        target.tvRewardTip = null;
    }
}
