/*
 * Shows six fixed exchange amounts, lets the user pick one, and sends the chosen amount to
 * "api/pay/egan_exchange". initView binds the views, registers on the greenrobot EventBus, starts
 * a user refresh that fills the balance and egan count, preselects option one and wires the click
 * listeners. The exchange button checks the network, the amount and the stored count, then either
 * opens a recharge dialog or calls exchangeCoin. A successful exchange posts
 * GuessCoinExchangeEvent, which this fragment also receives, so the counts are fetched again.
 */
package com.tencent.tv.qie.usercenter.wallet.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.tencent.tv.qie.usercenter.wallet.event.GotoEganRechargeEvent;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import org.jetbrains.annotations.NotNull;

import tv.douyu.base.event.GuessCoinExchangeEvent;
import tv.douyu.base.util.ToastUtils;
import tv.douyu.misc.util.BigDecimalUtil;
import tv.douyu.user.manager.UserInfoManager;
import tv.douyu.view.dialog.MyAlertDialog;

public class GuessCoinExchangeFragment extends SoraFragment {

    TextView mTvOptionOne;
    TextView mTvOptionTwo;
    TextView mTvOptionThree;
    TextView mTvOptionFouth;
    TextView mTvOptionFive;
    TextView mTvOptionSix;
    TextView mTvRewardOne;
    TextView mTvRewardTwo;
    TextView mTvRewardThree;
    TextView mTvRewardFouth;
    TextView mTvRewardFive;
    TextView mTvRewardSix;
    RelativeLayout mRlOptionOne;
    RelativeLayout mRlOptionTwo;
    RelativeLayout mRlOptionThree;
    RelativeLayout mRlOptionFouth;
    RelativeLayout mRlOptionFive;
    RelativeLayout mRlOptionSix;
    TextView mTvBalance;
    TextView mTvUnit;
    TextView mTvPrice;
    TextView mTvJiazhi;
    TextView mTvFirstExchangeTip;
    TextView mTvExchange;

    /**
     * The currently highlighted option label and its reward text; selectOption restyles these
     * before reassigning them, so they must be non-null before its first call.
     */
    private TextView mTvSelectedNum;
    private TextView mTvSelectedHint;
    /**
     * Whole amount of the selected option (1, 5, 10, 50, 500 or 1000); it is multiplied by 100
     * before being compared with mEganCount.
     */
    private int mEganExchangeNum;
    private EventBus mEventBus;
    /**
     * Raw count from the user data, compared in hundredths of a whole unit; it starts at 0 and
     * keeps its last value when a refresh brings a non-numeric string.
     */
    private long mEganCount;
    /**
     * One non-cancelable progress dialog, created in initView and shown again for every exchange
     * request.
     */
    private SweetAlertDialog mPDialog;
    private ToastUtils mToastUtils;

    public static GuessCoinExchangeFragment newInstance() {
        return new GuessCoinExchangeFragment();
    }

    /**
     * Asks UserInfoManager to refresh the user and updates the count and balance in the callback;
     * a null bean leaves both unchanged, and the lambda returns null only to satisfy its
     * functional type.
     */
    private void getEganAndCoinCount() {
        UserInfoManager.Companion.getInstance().refreshUser(this, simpleUserBean -> {
            if (simpleUserBean == null) {
                return null;
            }

            //鹅肝数量
            if (simpleUserBean.getEgan().matches("^[0-9]+")) {
                mEganCount = Long.parseLong(simpleUserBean.getEgan());
            }
            //余额
            setBalance(simpleUserBean.getCountCoin());

            return null;
        });
    }

    private String getEganCount(String egan) {
        String eganCount = "0";
        if (!egan.isEmpty()) {
            float f = Float.parseFloat(egan) / 100f;
            int i = Integer.valueOf(egan);
            if (f >= 10000) {
                eganCount = BigDecimalUtil.toDownValue(f / 10000) + "万";
            } else if (i % 100 == 0) {
                eganCount = String.valueOf(i / 100);
            } else {
                eganCount = String.valueOf(i / 100.0);
            }
        }
        return eganCount;
    }

    /**
     * Clears the old highlight, then highlights the chosen option and records its amount; the
     * shown callers pass only 1 to 6.
     */
    private void selectOption(int option) {

        // Every card is reset first, so the switch below only has to style the one chosen card.
        mRlOptionOne.setBackground(ContextCompat.getDrawable(mActivity, R.drawable.bg_foie_gras_goods_unselected));
        mRlOptionTwo.setBackground(ContextCompat.getDrawable(mActivity, R.drawable.bg_foie_gras_goods_unselected));
        mRlOptionThree.setBackground(ContextCompat.getDrawable(mActivity, R.drawable.bg_foie_gras_goods_unselected));
        mRlOptionFouth.setBackground(ContextCompat.getDrawable(mActivity, R.drawable.bg_foie_gras_goods_unselected));
        mRlOptionFive.setBackground(ContextCompat.getDrawable(mActivity, R.drawable.bg_foie_gras_goods_unselected));
        mRlOptionSix.setBackground(ContextCompat.getDrawable(mActivity, R.drawable.bg_foie_gras_goods_unselected));
        mTvOptionOne.setTextColor(ContextCompat.getColor(mActivity, R.color.personal_letter_title_info));
        mTvOptionTwo.setTextColor(ContextCompat.getColor(mActivity, R.color.personal_letter_title_info));
        mTvOptionThree.setTextColor(ContextCompat.getColor(mActivity, R.color.personal_letter_title_info));
        mTvOptionFouth.setTextColor(ContextCompat.getColor(mActivity, R.color.personal_letter_title_info));
        mTvOptionFive.setTextColor(ContextCompat.getColor(mActivity, R.color.personal_letter_title_info));
        mTvOptionSix.setTextColor(ContextCompat.getColor(mActivity, R.color.personal_letter_title_info));

        mTvRewardOne.setTextColor(ContextCompat.getColor(mActivity, R.color.color_text_gray_02));
        mTvRewardTwo.setTextColor(ContextCompat.getColor(mActivity, R.color.color_text_gray_02));
        mTvRewardThree.setTextColor(ContextCompat.getColor(mActivity, R.color.color_text_gray_02));
        mTvRewardFouth.setTextColor(ContextCompat.getColor(mActivity, R.color.color_text_gray_02));
        mTvRewardFive.setTextColor(ContextCompat.getColor(mActivity, R.color.color_text_gray_02));
        mTvRewardSix.setTextColor(ContextCompat.getColor(mActivity, R.color.color_text_gray_02));

        // The bold flag lives on the Paint and does not redraw the view by itself, so
        // postInvalidate follows each change.
        mTvSelectedNum.getPaint().setFakeBoldText(false);
        mTvSelectedNum.postInvalidate();
        mTvSelectedHint.setTextColor(ContextCompat.getColor(mActivity, R.color.text_color_grey));

        // Options map to amounts 1→1, 2→5, 3→10, 4→50, 5→500, 6→1000.
        switch (option) {
            case 1:
                mEganExchangeNum = 1;
                mRlOptionOne.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.bg_egan_selected));
                mTvSelectedNum = mTvOptionOne;
                mTvSelectedHint = mTvRewardOne;
                break;
            case 2:
                mEganExchangeNum = 5;
                mRlOptionTwo.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.bg_egan_selected));
                mTvSelectedNum = mTvOptionTwo;
                mTvSelectedHint = mTvRewardTwo;
                break;
            case 3:
                mEganExchangeNum = 10;
                mRlOptionThree.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.bg_egan_selected));
                mTvSelectedNum = mTvOptionThree;
                mTvSelectedHint = mTvRewardThree;
                break;
            case 4:
                mEganExchangeNum = 50;
                mRlOptionFouth.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.bg_egan_selected));
                mTvSelectedNum = mTvOptionFouth;
                mTvSelectedHint = mTvRewardFouth;
                break;
            case 5:
                mEganExchangeNum = 500;
                mRlOptionFive.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.bg_egan_selected));
                mTvSelectedNum = mTvOptionFive;
                mTvSelectedHint = mTvRewardFive;
                break;
            case 6:
                mEganExchangeNum = 1000;
                mRlOptionSix.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.bg_egan_selected));
                mTvSelectedNum = mTvOptionSix;
                mTvSelectedHint = mTvRewardSix;
                break;
        }
        mTvSelectedNum.getPaint().setFakeBoldText(true);
        mTvSelectedNum.postInvalidate();
        mTvSelectedHint.setTextColor(ContextCompat.getColor(mActivity, R.color.black));
        // The price shows the whole amount, for example option 4 shows "50".
        mTvPrice.setText(String.valueOf(mEganExchangeNum));
    }

    private void setBalance(String coin) {
        String balance;
        if (!TextUtils.isEmpty(coin)) {
            float f = Float.parseFloat(coin);
            balance = BigDecimalUtil.toDownValue(f);
        } else {
            balance = "0";
        }

        // The refresh callback can arrive later, so the view field is checked before it is
        // written.
        if (mTvBalance != null) {
            mTvBalance.setText(balance);
        }
    }

    @Override
    public String getTitle() {
        return "乐币兑换";
    }

    /**
     * The steps run in order: views are bound before loadData and selectOption touch them, and
     * initData registers on the bus before any event can arrive.
     */
    @Override
    public void initView() {
        super.initView();

        initViews(getView());
        initData();
        loadData();

        mTvUnit.setText("鹅肝");
        mTvJiazhi.setText("消耗");

        mToastUtils = ToastUtils.getInstance();
        // The dialog is built once here and exchangeCoin only shows and dismisses it.
        mPDialog = new SweetAlertDialog(mActivity, SweetAlertDialog.PROGRESS_TYPE);
        mPDialog.setTitleText("兑换中...");
        mPDialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        mPDialog.setCancelable(false);

        // Seeds the selected views so that selectOption(1) has a previous selection to clear.
        mTvSelectedNum = mTvOptionOne;
        mTvSelectedHint = mTvRewardOne;
        selectOption(1);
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
        // The reward labels and the first-exchange tip show only when the user info element equals
        // 1; every exchange result later hides them.
        if (UserInfoManager.Companion.getInstance().getUserInfoElemInt("first_exchange_guess_coin_status") == 1) {
            refreshRewardUi(true);
        } else {
            refreshRewardUi(false);
        }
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
        // Checks run in order (network, non-positive amount, balance), and any failed check stops
        // before a request is made.
        mTvExchange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!SoraApplication.getInstance().isNetworkAvailable()) {
                    mToastUtils.toast(getString(R.string.network_disconnect));
                    return;
                }

                if (mEganExchangeNum <= 0) {
                    mToastUtils.toast(getString(R.string.coin_do_not_empty));
                    return;
                }

                // The count is in hundredths, so choosing 10 needs at least 1000: with 999 the
                // recharge dialog opens instead. The largest product, 1000 * 100, fits in an int.
                if (mEganExchangeNum * 100 > mEganCount) {
                    showPayEganDialog();
                    return;
                }
                exchangeCoin(mEganExchangeNum);

            }
        });
    }

    /**
     * Shows the progress dialog unless the activity is finishing, then POSTs the amount as a
     * string; both callbacks dismiss the dialog and hide the reward UI.
     */
    private void exchangeCoin(final int amount) {
        if (!mActivity.isFinishing()) {
            mPDialog.show();
        }
        QieNetClient.getIns().put("amount", String.valueOf(amount)).POST("api/pay/egan_exchange", new QieEasyListener<String>(this) {
            @Override
            public void onQieSuccess(@NotNull QieResult<String> result) {
                mPDialog.dismiss();
                // Tells LiveEventBus observers to refresh the user, then posts on EventBus, which
                // makes onEventMainThread here reload the balance and count.
                LiveEventBus.get("event_refresh_user").post(null);
                mEventBus.post(new GuessCoinExchangeEvent());
                // The analytics value is the selected amount in hundredths, for example 5 is sent
                // as "500".
                MobclickAgent.onEvent(mActivity, "guessing_money_duihuan_bnt_click", String.valueOf(mEganExchangeNum * 100));
                // The success toast uses the amount captured when the request was sent.
                mToastUtils.toast(String.format(getString(R.string.coin_exchange_success), String.valueOf(amount)));
                refreshRewardUi(false);

            }

            @Override
            public void onFailure(@NotNull QieResult<String> result) {
                mPDialog.dismiss();
                mToastUtils.toast("兑换失败");
                refreshRewardUi(false);

            }
        });
    }

    /**
     * Shows or hides all six reward labels together with the first-exchange tip.
     */
    private void refreshRewardUi(boolean visible) {
        mTvRewardOne.setVisibility(visible ? View.VISIBLE : View.GONE);
        mTvRewardTwo.setVisibility(visible ? View.VISIBLE : View.GONE);
        mTvRewardThree.setVisibility(visible ? View.VISIBLE : View.GONE);
        mTvRewardFouth.setVisibility(visible ? View.VISIBLE : View.GONE);
        mTvRewardFive.setVisibility(visible ? View.VISIBLE : View.GONE);
        mTvRewardSix.setVisibility(visible ? View.VISIBLE : View.GONE);
        mTvFirstExchangeTip.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Delegates inflation of the layout to the SoraFragment helper and passes null for the saved
     * state.
     */
    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        return onCreateView(inflater, container, null, R.layout.fragment_coin_exchange);
    }

    /**
     * Pairs with the unregister in onDestroyView; greenrobot EventBus throws if the same
     * subscriber registers twice, so the two calls must stay matched.
     */
    private void initData() {
        mEventBus = EventBus.getDefault();
        mEventBus.register(this);
    }

    private void initViews(View v) {
        mTvBalance = v.findViewById(R.id.tv_balance);
        mTvOptionOne = v.findViewById(R.id.tv_option_one);
        mTvRewardOne = v.findViewById(R.id.tv_reward_one);
        mRlOptionOne = v.findViewById(R.id.rl_option_one);
        mTvOptionTwo = v.findViewById(R.id.tv_option_two);
        mTvRewardTwo = v.findViewById(R.id.tv_reward_two);
        mRlOptionTwo = v.findViewById(R.id.rl_option_two);
        mTvOptionThree = v.findViewById(R.id.tv_option_three);
        mTvRewardThree = v.findViewById(R.id.tv_reward_three);
        mRlOptionThree = v.findViewById(R.id.rl_option_three);
        mTvOptionFouth = v.findViewById(R.id.tv_option_fouth);
        mTvRewardFouth = v.findViewById(R.id.tv_reward_fouth);
        mRlOptionFouth = v.findViewById(R.id.rl_option_fouth);
        mTvOptionFive = v.findViewById(R.id.tv_option_five);
        mTvRewardFive = v.findViewById(R.id.tv_reward_five);
        mRlOptionFive = v.findViewById(R.id.rl_option_five);
        mTvOptionSix = v.findViewById(R.id.tv_option_six);
        mTvRewardSix = v.findViewById(R.id.tv_reward_six);
        mRlOptionSix = v.findViewById(R.id.rl_option_six);
        mTvJiazhi = v.findViewById(R.id.tv_jiazhi);
        mTvPrice = v.findViewById(R.id.tv_price);
        mTvUnit = v.findViewById(R.id.tv_unit);
        mTvFirstExchangeTip = v.findViewById(R.id.tv_first_exchange_tip);
        mTvExchange = v.findViewById(R.id.tv_exchange);
    }

    private void loadData() {
        getEganAndCoinCount();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mEventBus.unregister(this);
    }

    /**
     * By greenrobot EventBus naming, this runs on the main thread; it is reached after this
     * fragment's own successful exchange and fetches the counts again.
     */
    public void onEventMainThread(GuessCoinExchangeEvent event) {
        getEganAndCoinCount();
    }

    /**
     * Offers a recharge when the count is too low: the positive button logs analytics and posts
     * GotoEganRechargeEvent for another subscriber, and the negative button only logs analytics.
     */
    public void showPayEganDialog(){
        MyAlertDialog alertDialog = new MyAlertDialog(mActivity);
        alertDialog.setMessage(getString(R.string.egan_not_enough));
        alertDialog.setPositiveBtn(getString(R.string.egan_pay));
        alertDialog.setEventCallBack(new MyAlertDialog.EventCallBack() {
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
        alertDialog.show();
    }
}
