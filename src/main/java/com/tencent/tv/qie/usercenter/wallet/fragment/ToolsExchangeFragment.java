/*
 * Lets the user pick how many units to exchange, from six presets or a typed number, shows the
 * bonus coins that choice earns, and sends the exchange request. initView binds the views,
 * registers with EventBus, loads the balances, builds the progress dialog and wires the listeners.
 * It then picks the reward tier from the user's first-exchange flag and selects option 1.
 * selectOption writes the shared mEganExchangeNum and mSelectIndex, which the exchange button and
 * the request callbacks read back. A finished exchange posts GuessCoinExchangeEvent, which this
 * fragment also receives, so the balance refreshes.
 */
package com.tencent.tv.qie.usercenter.wallet.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.tencent.tv.qie.R;
import com.tencent.tv.qie.base.SoraApplication;
import com.tencent.tv.qie.base.SoraFragment;
import com.tencent.tv.qie.net.QieEasyListener;
import com.tencent.tv.qie.net.QieNetClient;
import com.tencent.tv.qie.net.QieResult;
import com.tencent.tv.qie.usercenter.wallet.bean.GuessCoinPayTypeBean;
import com.tencent.tv.qie.usercenter.wallet.event.GotoEganRechargeEvent;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import net.qiujuer.genius.ui.widget.Button;

import org.jetbrains.annotations.NotNull;

import tv.douyu.base.event.GuessCoinExchangeEvent;
import tv.douyu.base.util.ToastUtils;
import tv.douyu.misc.util.BigDecimalUtil;
import tv.douyu.user.manager.UserInfoManager;
import tv.douyu.view.dialog.MyAlertDialog;

public class ToolsExchangeFragment extends SoraFragment {

    TextView mTvToolsNum;
    TextView mTvBalance;
    TextView mTvReward01;
    RelativeLayout mRlOptionOne;
    TextView mTvReward02;
    RelativeLayout mRlOptionTwo;
    TextView mTvReward03;
    RelativeLayout mRlOptionThree;
    TextView mTvReward04;
    RelativeLayout mRlOptionFouth;
    TextView mTvReward05;
    RelativeLayout mRlOptionFive;
    TextView mTvReward06;
    RelativeLayout mRlOptionSix;
    EditText mEtToolsInput;
    TextView mTvJiazhi;
    TextView mTvPrice;
    TextView mTvUnit;
    TextView mTvTip;
    TextView mTvFirstExchangeTip;
    Button mTvExchange;

    private SweetAlertDialog sweetAlertDialog;
    /**
     * Number of units in the current choice, set only by selectOption; 0 when the typed text does
     * not parse, which the exchange button rejects.
     */
    private int mEganExchangeNum;
    /**
     * Balance parsed from the user's egan field; each unit costs 100 of it. It keeps its last
     * value (0 at first) when the field is not all digits.
     */
    private long mEganCount;
    private EventBus mEventBus;
    /**
     * Read by selectOption to pick 1000 or 2000 bonus coins per unit, so it must be set before the
     * tip text is built.
     */
    private boolean hideRewardTip = true;
    /**
     * Last option shown, so the request callbacks can redraw the same choice after the reward tier
     * changes.
     */
    private int mSelectIndex = 1;
    private ToastUtils mToastUtils;

    @Override
    public String getTitle() {
        return "道具兑换";
    }

    @Override
    public void initView() {
        super.initView();

        // Views must be bound first, since every later step reads them; getView() is non-null here
        // because the layout was already inflated in onCreateView.
        initViews(getView());
        initData();
        loadData();

        mToastUtils = ToastUtils.getInstance();
        // One progress dialog is built and reused for every exchange; it is not cancelable, so it
        // stays up until a request callback dismisses it.
        sweetAlertDialog = new SweetAlertDialog(mActivity, SweetAlertDialog.PROGRESS_TYPE);
        sweetAlertDialog.setTitleText("兑换中...");
        sweetAlertDialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        sweetAlertDialog.setCancelable(false);

        initClickListener();

        int isMust = 1;
        // A flag value of 1 means the first-exchange offer applies, so the tip is shown and the
        // doubled rewards are displayed.
        if (isMust == UserInfoManager.Companion.getInstance().getUserInfoElemInt("first_exchange_guess_coin_status")) {
            hideFirstExchangeTip(false);
        } else {
            hideFirstExchangeTip(true);
        }

        // Runs after hideFirstExchangeTip because the bonus text built in selectOption depends on
        // hideRewardTip.
        selectOption(1);

        // The count comes from the "prop_num" argument, so the host must supply arguments holding
        // that key.
        mTvToolsNum.setText("当前道具数量:" + getArguments().getString("prop_num"));

        mEtToolsInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clearing the field falls back to option 1. Any text switches to option 7, which
                // parses the typed number and clears every preset highlight.
                if (TextUtils.isEmpty(mEtToolsInput.getText().toString())) {
                    selectOption(1);
                } else {
                    selectOption(7);
                }
            }
        });
    }

    /**
     * 是否隐藏首次兑换提示
     */
    private void hideFirstExchangeTip(boolean isHide) {
        // Only the labels and the flag change here; the callers run selectOption again so the tip
        // line matches the new tier.
        hideRewardTip = isHide;
        mTvFirstExchangeTip.setVisibility(isHide ? View.GONE : View.VISIBLE);
        mTvReward01.setText(isHide ? "赠送1000乐币" : "赠送2000乐币");
        mTvReward02.setText(isHide ? "赠送5000乐币" : "赠送1万乐币");
        mTvReward03.setText(isHide ? "赠送1万乐币" : "赠送2万乐币");
        mTvReward04.setText(isHide ? "赠送5万乐币" : "赠送10万乐币");
        mTvReward05.setText(isHide ? "赠送50万乐币" : "赠送100万乐币");
        mTvReward06.setText(isHide ? "赠送100万乐币" : "赠送200万乐币");
    }

    private void initViews(View rootView) {

        mTvToolsNum = rootView.findViewById(R.id.tv_tools_num);
        mTvBalance = rootView.findViewById(R.id.tv_balance);
        mTvReward01 = rootView.findViewById(R.id.tv_reward_01);
        mRlOptionOne = rootView.findViewById(R.id.rl_option_one);
        mTvReward02 = rootView.findViewById(R.id.tv_reward_02);
        mRlOptionTwo = rootView.findViewById(R.id.rl_option_two);
        mTvReward03 = rootView.findViewById(R.id.tv_reward_03);
        mRlOptionThree = rootView.findViewById(R.id.rl_option_three);
        mTvReward04 = rootView.findViewById(R.id.tv_reward_04);
        mRlOptionFouth = rootView.findViewById(R.id.rl_option_fouth);
        mTvReward05 = rootView.findViewById(R.id.tv_reward_05);
        mRlOptionFive = rootView.findViewById(R.id.rl_option_five);
        mTvReward06 = rootView.findViewById(R.id.tv_reward_06);
        mRlOptionSix = rootView.findViewById(R.id.rl_option_six);
        mEtToolsInput = rootView.findViewById(R.id.et_tools_input);
        mTvJiazhi = rootView.findViewById(R.id.tv_jiazhi);
        mTvPrice = rootView.findViewById(R.id.tv_price);
        mTvUnit = rootView.findViewById(R.id.tv_unit);
        mTvTip = rootView.findViewById(R.id.tv_tip);
        mTvFirstExchangeTip = rootView.findViewById(R.id.tv_first_exchange_tip);
        mTvExchange = rootView.findViewById(R.id.tv_exchange);
    }

    private void initClickListener() {
        mRlOptionOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectOption(1);
            }
        });

        mRlOptionTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectOption(2);
            }
        });

        mRlOptionThree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectOption(3);
            }
        });

        mRlOptionFouth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectOption(4);
            }
        });

        mRlOptionFive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectOption(5);
            }
        });

        mRlOptionSix.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectOption(6);
            }
        });

        mTvExchange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in order: network, then a positive amount, then the balance. For
                // example, 5 units need 500, so a balance of 300 opens the recharge dialog instead
                // of sending the request.
                if (!SoraApplication.getInstance().isNetworkAvailable()) {
                    mToastUtils.toast(getString(R.string.network_disconnect));
                } else {
                    if (mEganExchangeNum <= 0) {
                        mToastUtils.toast(getString(R.string.coin_do_not_empty));
                    } else {
                        long coinAmout = mEganExchangeNum * 100;
                        if (coinAmout > mEganCount) {
                            showPayEganDialog();
                        } else {
                            exchangeCoin(mEganExchangeNum);
                        }
                    }
                }
            }
        });
    }

    private void initData() {
        // Registration here is paired with unregister in onDestroyView, so each view creation
        // registers exactly once.
        mEventBus = EventBus.getDefault();
        mEventBus.register(this);
    }

    public static ToolsExchangeFragment newInstance() {
        return new ToolsExchangeFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Delegates inflation of this layout to the base fragment, passing null for the saved
        // state.
        return super.onCreateView(inflater, container, null, R.layout.layout_tools_exchange_option);
    }

    /**
     * 加载数据
     */
    private void loadData() {
        getEganAndCoinCount();
    }

    /**
     * 刷新鹅蛋数量以及余额
     */
    private void getEganAndCoinCount() {
        // The callback returns null to satisfy the listener's return type. A null bean leaves both
        // the balance and the coin text unchanged.
        UserInfoManager.Companion.getInstance().refreshUser(this, bean -> {
            if (bean == null) {
                return null;
            }
            // matches() needs the whole string to be digits, so values such as "12.5" or "" are
            // skipped rather than passed to parseLong.
            if (bean.getEgan().matches("^[0-9]+")) {
                mEganCount = Long.parseLong(bean.getEgan());
            }

            setBalance(bean.getCountCoin());
            return null;
        });
    }

    /**
     * 鹅蛋展示转换
     */
    private String getEganCount(String egan) {
        if (!egan.isEmpty()) {
            float f = Float.parseFloat(egan) / 100f;
            int num = Integer.valueOf(egan);
            if (f >= 10000) {
                return "" + BigDecimalUtil.toDownValue(f / 10000) + "万";
            } else if (num % 100 == 0) {
                return String.valueOf(num / 100);
            } else {
                return String.valueOf(num / 100.0);
            }
        }
        return "0";
    }

    /**
     * Both buttons log the same analytics event with a different label. Only the positive button
     * posts GotoEganRechargeEvent, leaving the recharge step to whatever handles that event.
     */
    public void showPayEganDialog() {
        final MyAlertDialog dialog = new MyAlertDialog(mActivity);
        dialog.setMessage(getString(R.string.egan_not_enough));
        dialog.setPositiveBtn(getString(R.string.egan_pay));
        dialog.setEventCallBack(new MyAlertDialog.EventCallBack() {
            @Override
            public void positiveEvent() {
                MobclickAgent.onEvent(mActivity, "guessing_money_egan_recharge_popup", "充值鹅肝");
                mEventBus.post(new GotoEganRechargeEvent());
            }

            @Override
            public void negativeEvent() {
                MobclickAgent.onEvent(mActivity, "guessing_money_egan_recharge_popup", "取消");
            }
        });
        dialog.show();
    }

    private void exchangeCoin(final int exchangeNum) {

        // The dialog is not shown while the activity is finishing, but the request is still sent.
        if (!mActivity.isFinishing()) {
            sweetAlertDialog.show();
        }

        QieNetClient.getIns().put("amount", String.valueOf(exchangeNum)).POST("api/pay/egan_exchange", new QieEasyListener<String>(this) {

            @Override
            public void onFailure(@NotNull QieResult<String> result) {
                // Error code 2 is handled like a completed exchange: the tier drops to normal, the
                // user data, prop count and balance are refreshed, and the server's message is
                // shown. Any other error only shows a generic failure toast.
                if (result.getError() == 2) {
                    hideFirstExchangeTip(true);
                    LiveEventBus.get("event_refresh_user").post(null);
                    mEventBus.post(new GuessCoinExchangeEvent());
                    mToastUtils.toast(result.getMsg());
                    refreshPropNum();
                    selectOption(mSelectIndex);
                } else {
                    mToastUtils.toast("兑换失败");
                }
                // Dismissed on both failure branches so the non-cancelable dialog never stays on
                // screen.
                sweetAlertDialog.dismiss();
            }

            @Override
            public void onQieSuccess(@NotNull QieResult<String> result) {
                sweetAlertDialog.dismiss();
                LiveEventBus.get("event_refresh_user").post(null);
                mEventBus.post(new GuessCoinExchangeEvent());
                // The logged value is units times 100, for example "1000" for 10 units.
                MobclickAgent.onEvent(mActivity, "guessing_money_duihuan_bnt_click", String.valueOf(mEganExchangeNum * 100));
                // The success text is formatted with the amount that was sent, not the current
                // selection.
                mToastUtils.toast(String.format(getString(R.string.coin_exchange_success), String.valueOf(exchangeNum)));
                hideFirstExchangeTip(true);
                selectOption(mSelectIndex);
            }
        });
    }

    /**
     * 刷新道具数量
     */
    private void refreshPropNum() {
        // Posts with no parameters and reads only propNum from the response; this updates the same
        // label that the "prop_num" argument filled at start.
        QieNetClient.getIns().put().POST("app_api/app_v5/get_pay_status", new QieEasyListener<GuessCoinPayTypeBean>(this) {

            @Override
            public void onQieSuccess(@NotNull QieResult<GuessCoinPayTypeBean> result) {
                mTvToolsNum.setText("当前道具数量:" + result.getData().propNum);
            }
        });
    }


    /**
     * Flags 1 to 6 map to 1, 5, 10, 50, 500 and 1000 units and highlight their row. Flag 7 takes
     * the typed number and highlights nothing. Every row is reset to the unselected background
     * first, so at most one row is highlighted.
     */
    private void selectOption(int flag) {
        mSelectIndex = flag;
        mRlOptionOne.setBackground(ContextCompat.getDrawable(mActivity, R.drawable.bg_foie_gras_goods_unselected));
        mRlOptionTwo.setBackground(ContextCompat.getDrawable(mActivity, R.drawable.bg_foie_gras_goods_unselected));
        mRlOptionThree.setBackground(ContextCompat.getDrawable(mActivity, R.drawable.bg_foie_gras_goods_unselected));
        mRlOptionFouth.setBackground(ContextCompat.getDrawable(mActivity, R.drawable.bg_foie_gras_goods_unselected));
        mRlOptionFive.setBackground(ContextCompat.getDrawable(mActivity, R.drawable.bg_foie_gras_goods_unselected));
        mRlOptionSix.setBackground(ContextCompat.getDrawable(mActivity, R.drawable.bg_foie_gras_goods_unselected));
        switch (flag) {
            case 1:
                mEganExchangeNum = 1;
                mRlOptionOne.setBackground(ContextCompat.getDrawable(mActivity, R.drawable.bg_egan_selected));
                break;
            case 2:
                mEganExchangeNum = 5;
                mRlOptionTwo.setBackground(ContextCompat.getDrawable(mActivity, R.drawable.bg_egan_selected));
                break;
            case 3:
                mEganExchangeNum = 10;
                mRlOptionThree.setBackground(ContextCompat.getDrawable(mActivity, R.drawable.bg_egan_selected));
                break;
            case 4:
                mEganExchangeNum = 50;
                mRlOptionFouth.setBackground(ContextCompat.getDrawable(mActivity, R.drawable.bg_egan_selected));
                break;
            case 5:
                mEganExchangeNum = 500;
                mRlOptionFive.setBackground(ContextCompat.getDrawable(mActivity, R.drawable.bg_egan_selected));
                break;
            case 6:
                mEganExchangeNum = 1000;
                mRlOptionSix.setBackground(ContextCompat.getDrawable(mActivity, R.drawable.bg_egan_selected));
                break;
            case 7:
                try {
                    // Text that is not a number, or is too large for an int, throws
                    // NumberFormatException and becomes 0.
                    mEganExchangeNum = Integer.valueOf(mEtToolsInput.getText().toString());
                } catch (NumberFormatException e) {
                    mEganExchangeNum = 0;
                }
                break;
        }
        // The price label shows the unit count itself.
        mTvPrice.setText(String.valueOf(mEganExchangeNum));

        // Bonus per unit is 1000 coins normally and 2000 while the first-exchange tip shows.
        // Totals of 10000 or more are shown in 万 with one decimal when needed. For example, 5 units
        // give "5000", 50 give "5万" (or "10万" when doubled), and 15 give "1.5万".
        String bonus = hideRewardTip ? mEganExchangeNum * 1000 >= 10000 ? mEganExchangeNum / 10 + (mEganExchangeNum % 10 == 0 ? "" : "." + mEganExchangeNum % 10) + "万" : String.valueOf(mEganExchangeNum * 1000) : mEganExchangeNum * 2000 >= 10000 ? mEganExchangeNum / 5 + (mEganExchangeNum % 5 == 0 ? "" : "." + mEganExchangeNum % 5 * 2) + "万" : String.valueOf(mEganExchangeNum * 2000);
        // For example, option 3 (10 units) shows "你将获得10个道具，1万乐币" normally, and "2万乐币" while the
        // first-exchange tier applies.
        mTvTip.setText("你将获得" + mEganExchangeNum + "个道具，" + bonus + "乐币");
    }

    /**
     * 设置乐币余额
     */
    private void setBalance(String countCoin) {
        // A null or empty value shows "0". Values of 10000 or more are divided by 10000 and shown
        // with "万".
        String balance = "0";
        if (!TextUtils.isEmpty(countCoin)) {
            float coin = Float.parseFloat(countCoin);
            if (coin >= 10000) {
                balance = BigDecimalUtil.toDownValue(coin / 10000) + "万";
            } else {
                balance = BigDecimalUtil.toDownValue(coin);
            }
        }

        // The update is skipped when the balance view is not bound.
        if (null != mTvBalance) {
            mTvBalance.setText("当前乐币：" + balance);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops event delivery once the views are gone, matching the register call in initData.
        mEventBus.unregister(this);
    }

    /**
     * The EventBus delivers this on the main thread. Each exchange reaches it, because both
     * exchangeCoin paths post GuessCoinExchangeEvent, and it reloads the balances.
     */
    public void onEventMainThread(GuessCoinExchangeEvent event) {
        getEganAndCoinCount();
    }
}
