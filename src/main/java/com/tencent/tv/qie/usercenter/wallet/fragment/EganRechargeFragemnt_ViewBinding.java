/*
 * Assigns sixteen view fields of an EganRechargeFragemnt and clears all of them on unbind(). The
 * fields cover the payment option rows, the help and agreement text, the rebate rows and the root
 * layout. The ids come from three R classes: the imported wallet-module R, com.tencent.tv.qie.R
 * and the upload module's R. Each of these ids must exist in the layout the caller inflated, and
 * no click listeners are set here.
 */
package com.tencent.tv.qie.usercenter.wallet.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tencent.tv.qie.usercenter.wallet.R;

public class EganRechargeFragemnt_ViewBinding implements Unbinder {
    private EganRechargeFragemnt target;

    @UiThread
    public EganRechargeFragemnt_ViewBinding(EganRechargeFragemnt target, View source) {
        this.target = target;

        // Each lookup throws IllegalStateException naming the field if the id is absent or the
        // view is not of the requested class. Binding therefore stops at the first failure, and
        // the fields after it stay unset.
        target.mRvFoieGras = Utils.findRequiredViewAsType(source, R.id.rv_foie_gras, "field 'mRvFoieGras'", RecyclerView.class);
        target.mLlContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'mLlContainer'", LinearLayout.class);
        target.mLlWechat = Utils.findRequiredViewAsType(source, com.tencent.tv.qie.R.id.ll_wechat, "field 'mLlWechat'", LinearLayout.class);
        target.mLlAlipay = Utils.findRequiredViewAsType(source, R.id.ll_alipay, "field 'mLlAlipay'", LinearLayout.class);
        target.mLlQQ = Utils.findRequiredViewAsType(source, com.tencent.tv.qie.R.id.ll_qq, "field 'mLlQQ'", LinearLayout.class);
        target.mIvQQWallet = Utils.findRequiredViewAsType(source, com.tencent.tv.qie.R.id.iv_qq_wallet, "field 'mIvQQWallet'", ImageView.class);
        target.mIvWechat = Utils.findRequiredViewAsType(source, com.tencent.tv.qie.R.id.iv_wechat, "field 'mIvWechat'", ImageView.class);
        target.mTvPayHelp = Utils.findRequiredViewAsType(source, R.id.tv_pay_help, "field 'mTvPayHelp'", TextView.class);
        target.mTvPayAgreement = Utils.findRequiredViewAsType(source, R.id.tv_pay_agreement, "field 'mTvPayAgreement'", TextView.class);
        target.llHmsPay = Utils.findRequiredViewAsType(source, com.tencent.tv.qie.R.id.ll_hms_pay, "field 'llHmsPay'", LinearLayout.class);
        target.tvNormalLabel = Utils.findRequiredViewAsType(source, com.tencent.tv.qie.R.id.tv_normal_label, "field 'tvNormalLabel'", TextView.class);
        // rlNormalPay and rlRebate are requested as LinearLayout, so the views with these ids in
        // the layout must be LinearLayout or a subclass of it.
        target.rlNormalPay = Utils.findRequiredViewAsType(source, com.tencent.tv.qie.R.id.rl_normal_pay, "field 'rlNormalPay'", LinearLayout.class);
        target.tvRebateReward = Utils.findRequiredViewAsType(source, com.tencent.tv.qie.R.id.tv_rebate_reward, "field 'tvRebateReward'", TextView.class);
        target.tvRebate = Utils.findRequiredViewAsType(source, com.tencent.tv.qie.R.id.tv_rebate, "field 'tvRebate'", TextView.class);
        target.rlRebate = Utils.findRequiredViewAsType(source, com.tencent.tv.qie.R.id.rl_rebate, "field 'rlRebate'", LinearLayout.class);
        // rootView is the only RelativeLayout here, and its id comes from the upload module's R.
        target.rootView = Utils.findRequiredViewAsType(source, com.tencent.tv.qie.upload.R.id.root_view, "field 'rootView'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        EganRechargeFragemnt target = this.target;
        // Reading target into a local before nulling the field lets the fields below be cleared
        // after the binding is already marked as done.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRvFoieGras = null;
        target.mLlContainer = null;
        target.mLlWechat = null;
        target.mLlAlipay = null;
        target.mLlQQ = null;
        target.mIvQQWallet = null;
        target.mIvWechat = null;
        target.mTvPayHelp = null;
        target.mTvPayAgreement = null;
        target.llHmsPay = null;
        target.tvNormalLabel = null;
        target.rlNormalPay = null;
        target.tvRebateReward = null;
        target.tvRebate = null;
        target.rlRebate = null;
        target.rootView = null;
    }
}
