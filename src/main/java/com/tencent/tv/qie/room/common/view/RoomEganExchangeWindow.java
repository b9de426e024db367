/*
 * Shows a recharge dialog: it asks PayViewModel for the package list, shows the packages in a
 * horizontal RecyclerView, lets the user pick a package, a pay channel and an optional rebate
 * coupon, and passes the choice to PayManager.startPay. The list response sets the shared state
 * that the click handlers read: mEganListBean, the selected mEganBean and mPayRmb, the channel
 * code mPType and the coupon mRechargeRebateBean. Handlers that read mEganListBean or mEganBean,
 * such as package clicks, the China Pay limit check and the coupon button, need that response to
 * have arrived first. A pay-success event closes the dialog, sometimes after opening an activity
 * web page.
 */
package com.tencent.tv.qie.room.common.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tv.qie.R;
import com.tencent.tv.qie.room.model.bean.RoomBean;
import com.tencent.tv.qie.usercenter.wallet.dialog.EganRechargeRebateSelectDialog;
import com.tencent.tv.qie.usercenter.wallet.manager.PayManager;
import com.tencent.tv.qie.usercenter.wallet.viewmodel.PayViewModel;
import com.tencent.tv.qie.util.QieActivityManager;
import com.tencent.tv.qie.util.Util;
import com.tencent.tv.qie.util.ViewModelProviders;
import com.umeng.analytics.MobclickAgent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import tv.douyu.base.BaseDialogFragment;
import tv.douyu.base.util.ToastUtils;
import tv.douyu.misc.util.ConfigUtils;
import tv.douyu.model.bean.EGanBean;
import tv.douyu.model.bean.EGanListBean;
import tv.douyu.model.bean.RechargeRebateBean;
import tv.douyu.user.manager.UserInfoManager;

@Route(path = "/app/recharge/window")
public class RoomEganExchangeWindow extends BaseDialogFragment {
    /**
     * Not read anywhere in this class.
     */
    private static final int SDK_PAY_FLAG = 1;
    RecyclerView mRvPayList;
    TextView tvRebateReward;
    TextView tvRebate;
    RelativeLayout rlRebate;
    ImageView mIvWechat;
    RelativeLayout mRlAlipay;
    RelativeLayout mRlQQ;
    ImageView mIvQQWallet;
    RelativeLayout mRlWechat;
    TextView mTvChinaPay;
    RelativeLayout mRlChinaPay;
    TextView mBtnPay;
    TextView mTvEgan;
    TextView mTvEdan;
    LinearLayout mLlUserProperty;

    private LinearLayoutManager mLayoutManager;
    private PayAdapter mAdapter;
    private RoomBean mRoomBean;
    private PayManager mPayManager;
    /**
     * Channel codes used across the class. "16" is the China Pay row. The default "4" is replaced
     * by the first code in the list response once it arrives.
     */
    private String mPType = "4";//支付类型（3支付宝，4微信，8qq）
    private String mOrderId;
    private PayViewModel mViewModel;
    /**
     * Amount string of the selected package, sent to startPay. Integer.parseInt reads it in the
     * limit checks, so it must hold digits only.
     */
    private String mPayRmb;
    /**
     * Preferred package amount from the "price" argument. initViewModel preselects the list entry
     * whose rmb equals it.
     */
    private String mPrice;
    private boolean showShadow;
    /**
     * Coupon sent with the payment. When null, "0" is sent for both the prop id and the valid
     * time.
     */
    private RechargeRebateBean mRechargeRebateBean;
    /**
     * Set from the "landscape" argument in onStart. It is read later by the coupon dialog and the
     * pay-success handler.
     */
    private boolean mIsLandScape;
    private String mEntranceSource;
    private EGanListBean mEganListBean;
    private EGanBean mEganBean;

    @Override
    public boolean isImmersionBarEnabled() {
        return false;
    }

    @Override
    public void initData() {
        // The "room_bean" argument is optional. Without it mRoomBean stays null, and both the
        // analytics call and the pay-success page are skipped.
        Serializable roomBeanSerializable = getArguments().getSerializable("room_bean");
        if (roomBeanSerializable != null) {
            mRoomBean = (RoomBean) roomBeanSerializable;
        }
        mPrice = getArguments().getString("price");
        mEntranceSource = getArguments().getString("from");
    }

    @Override
    public void initView() {
        // The ViewModel and its observers are set up before the views and PayManager, which takes
        // the same ViewModel.
        mViewModel = ViewModelProviders.of(this).get(PayViewModel.class);
        initViewModel();
        initViews(getView());
        mPayManager = new PayManager(mActivity, mViewModel, this);
        mLayoutManager = new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false);
        mRvPayList.setLayoutManager(mLayoutManager);
        // Spacing values are converted from dp to pixels with the activity's density.
        mRvPayList.addItemDecoration(new SpacesItemDecoration(Util.dip2px(mActivity, 15),
                Util.dip2px(mActivity, 7.5f)));
        mAdapter = new PayAdapter(mActivity) {
            @Override
            public void updateViewHolderUi(RecyclerView.ViewHolder holder, int position) {
                // PayAdapter does not override getItemViewType, so every row reports type 0 and
                // this branch always runs.
                if (mAdapter.getItemViewType(position) == 0) {
                    // With China Pay selected, rows whose amount is above chinaPayLimit.max are
                    // hidden. For example, with a max of 5000, a 6000 row is GONE. Any other
                    // channel shows every row again.
                    if ("16".equals(mPType)) {
                        if (mEganListBean != null && mEganListBean.rmb != null
                                && mEganListBean.rmb.get(position) != null) {
                            int rmb = Integer.parseInt(mEganListBean.rmb.get(position).rmb);
                            int limit = mEganListBean.chinaPayLimit.max;
                            holder.itemView.setVisibility(rmb > limit ? View.GONE : View.VISIBLE);
                        }
                    } else {
                        holder.itemView.setVisibility(View.VISIBLE);
                    }
                }
            }
        };
        mRvPayList.setAdapter(mAdapter);
        // Clicking a package stores it as the selection, highlights it, loads that package's
        // coupon into the rebate area, and may force Alipay for large amounts.
        mAdapter.setOnItemClickListener((view, position, bean) -> {
            mEganBean = bean;
            mPayRmb = bean.rmb;
            mAdapter.setSelectPosition(position);
            refreshRebateInfo(mEganListBean.rmb.get(position).prop);
            autoSwitchPay();
        });

        // Each channel row only changes mPType and its highlight. The adapter refresh re-runs
        // updateViewHolderUi, so rows hidden under China Pay come back.
        mRlWechat.setOnClickListener(v -> {
            mPType = "4";
            updatePayPatternUi(mPType);
            mAdapter.notifyDataSetChanged();
        });

        mRlAlipay.setOnClickListener(v -> {
            mPType = "3";
            updatePayPatternUi(mPType);
            mAdapter.notifyDataSetChanged();
        });

        mRlQQ.setOnClickListener(v -> {
            mPType = "8";
            updatePayPatternUi(mPType);
            mAdapter.notifyDataSetChanged();
        });

        // A second tap on the selected China Pay row only re-checks the limit. The first tap
        // selects it and shows the limit toast when the current amount is already too high.
        mRlChinaPay.setOnClickListener(v -> {
            if ("16".equals(mPType)) {
                updateChinaPayUi(false);
            } else {
                mPType = "16";
                updatePayPatternUi(mPType);
                updateChinaPayUi(true);
            }
        });

        tvRebate.setOnClickListener(v -> {
            EganRechargeRebateSelectDialog dialog = new EganRechargeRebateSelectDialog();
            Bundle bundle = new Bundle();
            // The dialog is told which coupon is applied, or "0" when none is, plus the package
            // amount and whether that package has a default coupon.
            bundle.putString("prop_id", mRechargeRebateBean == null ? "0" : mRechargeRebateBean.propID);
            bundle.putString("amount", mEganBean.rmb);
            bundle.putString("index", mRechargeRebateBean == null ? "0" : mRechargeRebateBean.index);
            bundle.putBoolean("have_prop", mEganBean.prop == null ? false : true);
            bundle.putBoolean("is_landscape", mIsLandScape);
            dialog.setArguments(bundle);
            dialog.show(getChildFragmentManager(), "EganRechargeRebateSelectDialog");
            dialog.setOnRebateSelectListener(bean -> {
                // A null result means the user chose no coupon. The label is reset and the reward
                // line is hidden.
                if (bean == null) {
                    mRechargeRebateBean = null;
                    tvRebate.setText("使用返利券");
                    tvRebate.setTextColor(ContextCompat.getColor(mActivity, R.color.color_fe6432));
                    tvRebateReward.setVisibility(View.GONE);
                } else {
                    refreshRebateInfo(bean);
                }
            });
        });

        mBtnPay.setOnClickListener(v -> {
            // With China Pay, an amount above the limit stops the payment here, before any other
            // check.
            if ("16".equals(mPType)) {
                if (updateChinaPayUi(false)) {
                    return;
                }
            }
            if (TextUtils.isEmpty(mPayRmb)) {
                ToastUtils.getInstance().toast(mActivity.getString(R.string.no_selected));
            } else if ("4".equals(mPType) && !isWXAppInstalledAndSupported()) {
                ToastUtils.getInstance().toast(mActivity.getString(R.string.uninstall_wechat));
            } else {
                // Any code other than "4" or "3", including "16", is reported under the third
                // event label.
                if ("4".equals(mPType)) {
                    MobclickAgent.onEvent(mActivity, "gift_recharge_pay_btn_click", mActivity.getString(R.string.weixin_pay));
                } else if ("3".equals(mPType)) {
                    MobclickAgent.onEvent(mActivity, "gift_recharge_pay_btn_click", mActivity.getString(R.string.alipay));
                } else {
                    MobclickAgent.onEvent(mActivity, "gift_recharge_pay_btn_click", "qq钱包");
                }
                // Room analytics data is attached only when a room with room info was passed in.
                // The room id is given for two of the parameters.
                if (mRoomBean != null && mRoomBean.getRoomInfo() != null) {
                    mPayManager.setSensorsAnalyData("", mEntranceSource, 0,
                            mRoomBean.getRoomInfo().getId(),
                            mRoomBean.getRoomInfo().getId(),
                            mRoomBean.getRoomInfo().getGameName(),
                            mRoomBean.getRoomInfo().getChildName());
                }
                mPayManager.startPay(mPType, mPayRmb,
                        mRechargeRebateBean == null ? "0" : mRechargeRebateBean.propID,
                        mRechargeRebateBean == null ? "0" : mRechargeRebateBean.validTime);
            }
        });

        // Starts the list request. The result arrives through the observer set up in
        // initViewModel.
        mViewModel.getEganList();
        // Refreshes the balance lines whenever user info changes. Long.parseLong throws if the
        // count string is not a whole number.
        LiveEventBus.get("event_update_user_info").observe(this, o -> {
            refreshUserProperty(
                    Long.parseLong(UserInfoManager.Companion.getInstance().getYuChiCountStr()),
                    UserInfoManager.Companion.getInstance().getYuwanCountStr());
        });
        // Posted after the observer above is registered.
        LiveEventBus.get("event_refresh_user").post(null);
        LiveEventBus.get("event_pay_success", String.class).observe(this, s -> {
            // The activity page opens only for packages whose activityType is "1", in portrait,
            // with a room bean. Its URL gets the event payload as couponId. For example, payload
            // "42" appends "?couponId=42". The dialog is dismissed in every case.
            if ("1".equals(mEganBean.activityType) && !mIsLandScape && mRoomBean != null) {
                HalfScreenWebView activityWebView = new HalfScreenWebView();
                Bundle bundle = new Bundle();
                bundle.putString("url", mEganBean.activityContent + "?couponId=" + s);
                activityWebView.setArguments(bundle);
                activityWebView.show(((FragmentActivity) QieActivityManager.getInstance().currentActivity())
                                .getSupportFragmentManager(),
                        "ActWebDialog");
            }
            dismiss();
        });
    }

    /**
     * Above 50000, and when the list offers "3", the WeChat and QQ rows are disabled and greyed,
     * and Alipay is forced. 60000 switches, while 50000 does not. Smaller amounts re-enable both
     * rows but keep the current channel.
     */
    private void autoSwitchPay() {
        if (Integer.parseInt(mPayRmb) > 50000 && mEganListBean.androidPayType.contains("3")) {// 大额限制自动切换到支付宝
            mRlWechat.setEnabled(false);
            mRlQQ.setEnabled(false);
            mIvWechat.setImageResource(R.drawable.img_wechat_pay_unselect);
            mIvQQWallet.setImageResource(R.drawable.img_qq_wallet_unselect);
            mPType = "3";
            updatePayPatternUi(mPType);
        } else {
            mRlWechat.setEnabled(true);
            mRlQQ.setEnabled(true);
            mIvWechat.setImageResource(R.drawable.img_wechat_pay_select);
            mIvQQWallet.setImageResource(R.drawable.img_qq_wallet_select);
        }
    }

    private void initViewModel() {
        // Only responses with error 0 are handled. Others leave the dialog empty.
        mViewModel.getEganListResp().observe(this, result -> {
            if (result.getError() == 0) {
                // Makes the offered channels visible and selects the first one before the list is
                // stored.
                updatePayChannelUi(result.getData());
                mEganListBean = result.getData();
                int position = 0;

                if (!TextUtils.isEmpty(mPrice)) {
                    // The loop has no break, so if several entries match mPrice the last one wins.
                    // With no match, or no mPrice, position stays 0.
                    for (int i = 0; i < mEganListBean.rmb.size(); i++) {
                        if (mPrice.equals(mEganListBean.rmb.get(i).rmb)) {
                            position = i;
                        }
                    }
                }
                mAdapter.setData(result.getData().rmb);
                mAdapter.setSelectPosition(position);
                // An empty list leaves mEganBean and mPayRmb unset. The pay button then shows the
                // "no selection" toast.
                if (!result.getData().rmb.isEmpty()) {
                    mEganBean = mEganListBean.rmb.get(position);
                    refreshRebateInfo(result.getData().rmb.get(position).prop);
                }

                mLayoutManager.scrollToPosition(position);
                if (!result.getData().rmb.isEmpty()) {
                    mPayRmb = result.getData().rmb.get(position).rmb;
                }
            }
        });
    }

    private boolean isWXAppInstalledAndSupported() {
        // Creates an IWXAPI with the configured app id and compares the installed app's supported
        // API level with the fixed threshold below.
        IWXAPI msgApi = WXAPIFactory.createWXAPI(mActivity, ConfigUtils.WXAPPID());
        int wxSdkVersion = msgApi.getWXAppSupportAPI();
        return wxSdkVersion >= 0x22000001;
    }

    private void updatePayChannelUi(EGanListBean eGanListBean) {
        // Rows for codes in androidPayType are shown, and unknown codes are ignored. This method
        // never hides a row.
        for (String s : eGanListBean.androidPayType) {
            switch (s) {
                case "4":
                    mRlWechat.setVisibility(View.VISIBLE);
                    break;
                case "3":
                    mRlAlipay.setVisibility(View.VISIBLE);
                    break;
                case "8":
                    mRlQQ.setVisibility(View.VISIBLE);
                    break;
                case "16":
                    mRlChinaPay.setVisibility(View.VISIBLE);
                    break;
            }
        }
        // The first code in the list becomes the selected channel. An empty list keeps the current
        // mPType.
        if(!eGanListBean.androidPayType.isEmpty()) {
            mPType = eGanListBean.androidPayType.get(0);
            updatePayPatternUi(mPType);
        }
    }

    /**
     * Every row is reset to the unselected background before the chosen one is highlighted. An
     * unknown code leaves none highlighted.
     */
    private void updatePayPatternUi(String pType) {
        mRlQQ.setBackgroundResource(R.drawable.bg_foie_gras_goods_unselected);
        mRlWechat.setBackgroundResource(R.drawable.bg_foie_gras_goods_unselected);
        mRlAlipay.setBackgroundResource(R.drawable.bg_foie_gras_goods_unselected);
        mRlChinaPay.setBackgroundResource(R.drawable.bg_foie_gras_goods_unselected);
        switch (pType) {
            case "4":
                mRlWechat.setBackgroundResource(R.drawable.bg_pay_selected);
                break;
            case "3":
                mRlAlipay.setBackgroundResource(R.drawable.bg_pay_selected);
                break;
            case "8":
                mRlQQ.setBackgroundResource(R.drawable.bg_pay_selected);
                break;
            case "16":
                mRlChinaPay.setBackgroundResource(R.drawable.bg_pay_selected);
                break;
        }
    }

    /**
     * Returns true, after a toast, when China Pay is selected and the amount is above
     * chinaPayLimit.max. A click shows the limit in the toast; otherwise the "no selection" text
     * is shown. For other channels it returns false and does nothing. Callers must only reach it
     * after the list has loaded and an amount is set.
     */
    private boolean updateChinaPayUi(boolean isClick) {
        if ("16".equals(mPType)) {
            // Refreshing the adapter re-applies the row hiding in updateViewHolderUi.
            mAdapter.notifyDataSetChanged();
            int rmb = Integer.parseInt(mPayRmb);
            int limit = mEganListBean.chinaPayLimit.max;
            if (rmb > limit && isClick) {
                ToastUtils.getInstance().toast("抱歉，银联支付上限为" + limit);
                return true;
            } else if (rmb > limit) {
                ToastUtils.getInstance().toast(getString(R.string.no_selected));
                return true;
            }
        }
        return false;
    }

    private void refreshRebateInfo(RechargeRebateBean rebateInfo) {
        mRechargeRebateBean = rebateInfo;
        // When the list reports no coupon support, the whole rebate area is hidden, but the coupon
        // is still stored and sent with the payment.
        if (mEganListBean.hasCoupon == 0) {
            rlRebate.setVisibility(View.GONE);
        } else {
            if (rebateInfo != null) {
                tvRebate.setText(rebateInfo.rebate + "%返利券");
                tvRebate.setTextColor(ContextCompat.getColor(mActivity, R.color.color_fe6432));
                String rewardText = "额外获得" + rebateInfo.amount + "鹅肝";
                SpannableString spannableString = new SpannableString(rewardText);
                ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#FE6432"));
                // The span starts at index 4, so the four-character prefix keeps the default color
                // and the amount with its suffix is highlighted.
                spannableString.setSpan(colorSpan, 4, spannableString.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvRebateReward.setText(spannableString);
                tvRebateReward.setVisibility(View.VISIBLE);
            } else {
                tvRebate.setText("暂无可用返利券");
                tvRebate.setTextColor(ContextCompat.getColor(mActivity, R.color.guess_gray_999999));
                tvRebateReward.setVisibility(View.GONE);
            }
        }
    }

    private void initViews(View view) {
        mRvPayList = view.findViewById(R.id.rv_pay_list);
        tvRebateReward = view.findViewById(R.id.tv_rebate_reward);
        tvRebate = view.findViewById(R.id.tv_rebate);
        rlRebate = view.findViewById(R.id.rl_rebate);
        mIvWechat = view.findViewById(R.id.iv_wechat);
        mRlAlipay = view.findViewById(R.id.ll_alipay);
        mRlQQ = view.findViewById(R.id.ll_qq);
        mIvQQWallet = view.findViewById(R.id.iv_qq_wallet);
        mRlWechat = view.findViewById(R.id.ll_wechat);
        mTvChinaPay = view.findViewById(R.id.tv_china_pay);
        mRlChinaPay = view.findViewById(R.id.ll_china_pay);
        mBtnPay = view.findViewById(R.id.btn_pay);
        mTvEgan = view.findViewById(R.id.tv_egan);
        mTvEdan = view.findViewById(R.id.tv_edan);
        mLlUserProperty = view.findViewById(R.id.ll_user_property);
    }

    /**
     * eganCount is treated as hundredths. A multiple of 100 prints as a whole number, so 12300
     * shows 123. Other values print with a fraction, so 12345 shows 123.45.
     */
    private void refreshUserProperty(long eganCount, String edanCount) {
        StringBuilder text = new StringBuilder();
        if (eganCount % 100 == 0 && mTvEgan != null) {
            text.append(mActivity.getString(R.string.consume_today_egan)).append(":").append(eganCount / 100L);
            mTvEgan.setText(text.toString());
        } else if (mTvEgan != null) {
            text.append(mActivity.getString(R.string.consume_today_egan)).append(":").append(eganCount / 100.00);
            mTvEgan.setText(text.toString());
        }

        StringBuilder eDanText = new StringBuilder();
        // The second line is updated only when a count string is present. Otherwise the old text
        // stays.
        if (mTvEdan != null && !TextUtils.isEmpty(edanCount)) {
            eDanText.append(mActivity.getString(R.string.consume_today_edan)).append(":").append(edanCount);
            mTvEdan.setText(eDanText.toString());
        }
    }

    /**
     * Abstract so the dialog can adjust each row after it is bound. It holds its own copy of the
     * package list and the highlighted index.
     */
    public static abstract class PayAdapter extends RecyclerView.Adapter<PayHolder> {
        private Context mActivity;
        private List<EGanBean> mList;
        private OnItemClickListener mOnItemClickListener;
        private int mSelectPosition;

        public PayAdapter(Context activity) {
            mActivity = activity;
            mList = new ArrayList<>();
        }

        @Override
        public int getItemCount() {
            return mList.size();
        }

        @Override
        public void onBindViewHolder(@NonNull PayHolder holder, int position) {
            // Binds by the holder's layout position rather than the given position. The hook at
            // the end still receives the given position.
            int layoutPosition = holder.getLayoutPosition();
            EGanBean bean = mList.get(layoutPosition);
            holder.mTvEganNum.setText(bean.num);
            holder.mTvValue.setText(String.format(mActivity.getString(R.string.unit_price), bean.rmb));
            // First-charge packages use a fixed caption and a local icon, overriding any activity
            // text or icon.
            if(bean.isFirstCharge == 1){
                holder.mTvExp.setText("充值赢豪礼");
            } else if (TextUtils.isEmpty(bean.activityText)) {
                holder.mTvExp.setText(String.format(mActivity.getString(R.string.giving_exp), bean.exp));
            } else {
                holder.mTvExp.setText(bean.activityText);
            }

            if(bean.isFirstCharge == 1){
                holder.mIvActIcon.setImageResource(R.drawable.icon_first_charge);
                holder.mIvActIcon.setVisibility(View.VISIBLE);
            }else if (!TextUtils.isEmpty(bean.activityIcon)) {
                // The activity icon loads at its original size and is fit to the view.
                RequestOptions options = new RequestOptions().override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL);
                Glide.with(mActivity)
                        .setDefaultRequestOptions(options)
                        .load(bean.activityIcon)
                        .fitCenter()
                        .into(holder.mIvActIcon);
                holder.mIvActIcon.setVisibility(View.VISIBLE);
            } else {
                holder.mIvActIcon.setVisibility(View.GONE);
            }

            if (mSelectPosition == layoutPosition) {
                holder.mRlContainer.setBackground(
                        ContextCompat.getDrawable(mActivity, R.drawable.bg_room_egan_item_selected));
            } else {
                holder.mRlContainer.setBackground(
                        ContextCompat.getDrawable(mActivity, R.drawable.bg_room_egan_item_unselected));
            }

            // The bonus is the amount times rebate, rounded down. For example, rmb "100" with
            // rebate 0.05 gives 5.
            if (bean.rebate != 0) {
                holder.mTvAward.setVisibility(View.VISIBLE);
                holder.mTvAward.setText(String.format(mActivity.getString(R.string.give_egan),
                        (int) Math.floor(Integer.parseInt(bean.rmb) * bean.rebate)));
            } else {
                holder.mTvAward.setVisibility(View.GONE);
            }

            // A click listener is attached only if one was set before binding. The click reads the
            // layout position at click time.
            if (mOnItemClickListener != null) {
                holder.itemView.setOnClickListener(v -> {
                    int position1 = holder.getLayoutPosition();
                    mOnItemClickListener.onItemClick(holder.itemView, position1, bean);
                });
            }
            updateViewHolderUi(holder, position);
        }

        @NonNull
        @Override
        public PayHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
            // Inflates the row layout with no parent.
            return new PayHolder(View.inflate(viewGroup.getContext(), R.layout.item_room_egan_exchange, null));
        }

        /**
         * Replaces the contents with a copy of the given list rather than keeping the caller's
         * list.
         */
        public void setData(List<EGanBean> list) {
            mList.clear();
            mList.addAll(list);
            notifyDataSetChanged();
        }

        public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
            mOnItemClickListener = onItemClickListener;
        }

        /**
         * Rebinds every row so that the old highlight is cleared.
         */
        public void setSelectPosition(int position) {
            mSelectPosition = position;
            notifyDataSetChanged();
        }

        public interface OnItemClickListener {
            void onItemClick(View view, int position, EGanBean bean);
        }

        public abstract void updateViewHolderUi(RecyclerView.ViewHolder viewHolder, int position);
    }

    public static class PayHolder extends RecyclerView.ViewHolder {
        TextView mTvEganNum;
        TextView mTvValue;
        TextView mTvExp;
        TextView mTvAward;
        RelativeLayout mRlContainer;
        ImageView mIvActIcon;

        public PayHolder(@NonNull View itemView) {
            super(itemView);
            mTvEganNum = itemView.findViewById(R.id.tv_egan_num);
            mTvExp = itemView.findViewById(R.id.tv_exp);
            mTvValue = itemView.findViewById(R.id.tv_value);
            mTvAward = itemView.findViewById(R.id.tv_award);
            mRlContainer = itemView.findViewById(R.id.rl_container);
            mIvActIcon = itemView.findViewById(R.id.iv_act_icon);
        }
    }

    @Override
    public int setLayoutId() {
        return R.layout.window_room_pay;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The "show_shadow" argument chooses between the dimmed and the undimmed dialog style.
        if ((showShadow = getArguments().getBoolean("show_shadow", false))) {
            setStyle(DialogFragment.STYLE_NORMAL, R.style.MyDialogFragmentStyle);
        } else {
            setStyle(DialogFragment.STYLE_NORMAL, R.style.MyDialogFragmentStyleWithoutDim);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases PayManager when the view goes away; it was created in initView.
        mPayManager.release();
    }

    @Override
    public void onStart() {
        super.onStart();
        mIsLandScape = getArguments().getBoolean("landscape", false);
        // Landscape docks the window to the right at 360dp wide, using the base class height.
        // Portrait docks it to the bottom at the base class width, wrapping its content.
        if (mIsLandScape) {
            mWindow.setGravity(Gravity.RIGHT);
            mWindow.setWindowAnimations(R.style.RightDialog);
            mWindow.setLayout((int) Util.dip2px(mActivity, 360f), mHeight);
        } else {
            mWindow.setGravity(Gravity.BOTTOM);
            mWindow.setWindowAnimations(R.style.MyBottomDialog);
            mWindow.setLayout(mWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }
}
