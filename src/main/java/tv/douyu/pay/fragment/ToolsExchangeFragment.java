/*
 * Screen for exchanging the egan balance for a chosen number of items, with a coin reward shown
 * for each choice. The user taps one of six preset amounts (1, 5, 10, 50, 500 or 1000) or types a
 * custom count, and selectOption turns that into coinCount, the price text and the reward tip. The
 * exchange button checks the network, the count and the balance, then either opens a recharge
 * dialog or calls exchangeCoin3. A finished exchange posts GuessCoinExchangeEvent, which this
 * fragment also receives, so loadEganCount reloads eganBalance and the balance text. The bus is
 * registered in onCreateView and unregistered in onDestroyView.
 */
package tv.douyu.pay.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.tencent.tv.qie.R;
import com.tencent.tv.qie.base.SoraApplication;
import com.tencent.tv.qie.base.SoraFragment;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import net.qiujuer.genius.ui.widget.Button;

import tv.douyu.base.event.GuessCoinExchangeEvent;
import tv.douyu.base.util.ToastUtils;
import tv.douyu.control.api.APIHelper;
import tv.douyu.control.api.DefaultCallback;
import tv.douyu.control.api.InfoCallback;
import tv.douyu.misc.util.BigDecimalUtil;
import tv.douyu.model.bean.GuessCoinPayTypeBean;
import tv.douyu.pay.bean.EGanCountBean;
import tv.douyu.user.manager.UserInfoManger;
import tv.douyu.view.dialog.MyAlertDialog;
import tv.douyu.view.eventbus.GotoEganRechargeEvent;

public class ToolsExchangeFragment extends SoraFragment {


    @BindView(R.id.rl_option_one)
    RelativeLayout mRlOptionOne;
    @BindView(R.id.rl_option_two)
    RelativeLayout mRlOptionTwo;
    @BindView(R.id.rl_option_three)
    RelativeLayout mRlOptionThree;
    @BindView(R.id.rl_option_fouth)
    RelativeLayout mRlOptionFouth;
    @BindView(R.id.rl_option_five)
    RelativeLayout mRlOptionFive;
    @BindView(R.id.rl_option_six)
    RelativeLayout mRlOptionSix;
    @BindView(R.id.tv_tools_num)
    TextView mTvToolsNum;
    @BindView(R.id.tv_jiazhi)
    TextView mTvJiazhi;
    @BindView(R.id.tv_reward_01)
    TextView mTvReward01;
    @BindView(R.id.tv_reward_02)
    TextView mTvReward02;
    @BindView(R.id.tv_reward_03)
    TextView mTvReward03;
    @BindView(R.id.tv_reward_04)
    TextView mTvReward04;
    @BindView(R.id.tv_reward_05)
    TextView mTvReward05;
    @BindView(R.id.tv_reward_06)
    TextView mTvReward06;
    @BindView(R.id.tv_balance)
    TextView mTvBalance;
    @BindView(R.id.et_tools_input)
    EditText mEtToolsInput;
    @BindView(R.id.tv_price)
    TextView mTvPrice;
    @BindView(R.id.tv_tip)
    TextView mTvTip;
    @BindView(R.id.tv_exchange)
    Button mTvExchange;
    @BindView(R.id.tv_unit)
    TextView mTvUnit;
    @BindView(R.id.tv_first_exchange_tip)
    TextView mTvFirstExchangeTip;

    /**
     * Number of items for the current choice. It is 0 when the custom input is not a valid int,
     * and the exchange button rejects that value.
     */
    private int coinCount;
    /**
     * Balance from the last egan count response. It stays 0 until that response arrives, so before
     * then any positive count opens the recharge dialog instead of exchanging.
     */
    private long eganBalance;
    private ToastUtils toastUtils;
    private SweetAlertDialog progressDialog;
    private EventBus eventBus;
    /**
     * Picks the reward rate used by selectOption: 1000 coins per item when true, 2000 when false.
     * Only updateRewardTexts changes it.
     */
    private boolean firstExchange = true;
    /**
     * 1 to 6 are the presets and 7 is the custom input. The exchange callbacks replay it so the
     * tip is rebuilt with the new reward table.
     */
    private int selectedOption = 1;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, null,
                R.layout.layout_tools_exchange_option);
        // The registration must stay paired with the unregister in onDestroyView. Without it, the
        // GuessCoinExchangeEvent posted after an exchange would not reload the balance here.
        registerEventBus();
        refresh();
        return view;
    }

    public static ToolsExchangeFragment newInstance() {
        return new ToolsExchangeFragment();
    }

    @Override
    protected void initView() {
        super.initView();
        toastUtils = ToastUtils.getInstance();

        // Built once here and reused for every exchange. It is not cancelable, so it stays up
        // until the exchange callback dismisses it.
        progressDialog = new SweetAlertDialog(mActivity, SweetAlertDialog.PROGRESS_TYPE);
        progressDialog.setTitleText("兑换中...");
        progressDialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        progressDialog.setCancelable(false);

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

        // A status of 1 selects the 2000-per-item table and shows the first-exchange tip. Any
        // other value selects the 1000-per-item table.
        if (UserInfoManger.getInstance().getUserInfoElemInt("first_exchange_guess_coin_status")
                == 1) {
            updateRewardTexts(false);
        } else {
            updateRewardTexts(true);
        }
        // Runs after updateRewardTexts because selectOption reads firstExchange to build the
        // reward tip.
        selectOption(1);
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
                // Clearing the field falls back to preset 1 (one item). Any text switches to
                // custom mode 7, which parses the input and leaves all six presets unhighlighted.
                if (TextUtils.isEmpty(mEtToolsInput.getText().toString())) {
                    selectOption(1);
                } else {
                    selectOption(7);
                }
            }
        });

        mTvExchange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in order: network, a positive count, then the cost of coinCount * 100
                // against eganBalance. For example, 5 items cost 500, so a balance of 499 opens
                // the recharge dialog and 500 goes on to the exchange.
                if (!SoraApplication.getInstance().isNetworkAvailable()) {
                    toastUtils.toast(getString(com.torvevia.task.R.string.network_disconnect));
                } else if (coinCount <= 0) {
                    toastUtils.toast(getString(R.string.coin_do_not_empty));
                } else if (coinCount * 100 > eganBalance) {
                    showPayEganDialog();
                } else {
                    exchangeCoin3(coinCount);
                }
            }
        });
    }

    private void registerEventBus() {
        eventBus = EventBus.getDefault();
        eventBus.register(this);
    }

    /**
     * Reloads only the egan balance. The item count comes from the "prop_num" argument, or from
     * loadGuessCoinPayType after a code "2" failure.
     */
    private void refresh() {
        loadEganCount();
    }

    /**
     * greenrobot EventBus delivers events on the main thread to methods with this name. This
     * subscriber reloads the balance after any GuessCoinExchangeEvent, including the ones this
     * fragment posts itself.
     */
    public void onEventMainThread(GuessCoinExchangeEvent event) {
        loadEganCount();
    }

    /**
     * Stores the flag before setting the texts, and callers run selectOption afterwards so the tip
     * matches the table shown. The false branch doubles each preset's reward and shows the
     * first-exchange tip.
     */
    private void updateRewardTexts(boolean isFirstExchange) {
        firstExchange = isFirstExchange;
        if (isFirstExchange) {
            mTvFirstExchangeTip.setVisibility(View.GONE);
            mTvReward01.setText("赠送1000乐币");
            mTvReward02.setText("赠送5000乐币");
            mTvReward03.setText("赠送1万乐币");
            mTvReward04.setText("赠送5万乐币");
            mTvReward05.setText("赠送50万乐币");
            mTvReward06.setText("赠送100万乐币");
        } else {
            mTvFirstExchangeTip.setVisibility(View.VISIBLE);
            mTvReward01.setText("赠送2000乐币");
            mTvReward02.setText("赠送1万乐币");
            mTvReward03.setText("赠送2万乐币");
            mTvReward04.setText("赠送10万乐币");
            mTvReward05.setText("赠送100万乐币");
            mTvReward06.setText("赠送200万乐币");
        }
    }

    /**
     * Both buttons log the same analytics event with different labels. Only the positive button
     * posts GotoEganRechargeEvent on the default bus for another subscriber to handle.
     */
    public void showPayEganDialog() {
        MyAlertDialog dialog = new MyAlertDialog(mActivity);
        dialog.setMessage(getString(R.string.egan_not_enough));
        dialog.setPositiveBtn(getString(R.string.egan_pay));
        dialog.setEventCallBack(new MyAlertDialog.EventCallBack() {
            @Override
            public void positiveEvent() {
                MobclickAgent.onEvent(mActivity, "guessing_money_egan_recharge_popup", "充值鹅肝");
                eventBus.post(new GotoEganRechargeEvent());
            }

            @Override
            public void negativeEvent() {
                MobclickAgent.onEvent(mActivity, "guessing_money_egan_recharge_popup", "取消");
            }
        });
        dialog.show();
    }

    @Override
    public String getTitle() {
        return "道具兑换";
    }

    /**
     * Resets all six presets to the unselected background, then highlights the chosen one and sets
     * coinCount. Case 7 highlights none and parses the input, and a parse failure gives 0.
     */
    private void selectOption(int mSelectedOption) {
        selectedOption = mSelectedOption;
        mRlOptionOne.setBackground(getResources().getDrawable(com.torvevia.task.R.drawable
                .bg_foie_gras_goods_unselected));
        mRlOptionTwo.setBackground(getResources().getDrawable(com.torvevia.task.R.drawable
                .bg_foie_gras_goods_unselected));
        mRlOptionThree.setBackground(getResources().getDrawable(com.torvevia.task.R.drawable
                .bg_foie_gras_goods_unselected));
        mRlOptionFouth.setBackground(getResources().getDrawable(com.torvevia.task.R.drawable
                .bg_foie_gras_goods_unselected));
        mRlOptionFive.setBackground(getResources().getDrawable(com.torvevia.task.R.drawable
                .bg_foie_gras_goods_unselected));
        mRlOptionSix.setBackground(getResources().getDrawable(com.torvevia.task.R.drawable
                .bg_foie_gras_goods_unselected));
        switch (mSelectedOption) {
            case 1: {
                coinCount = 1;
                mRlOptionOne.setBackground(getResources().getDrawable(com.torvevia.task.R.drawable
                        .bg_egan_selected));
                break;
            }
            case 2: {
                coinCount = 5;
                mRlOptionTwo.setBackground(getResources().getDrawable(com.torvevia.task.R.drawable
                        .bg_egan_selected));
                break;
            }
            case 3: {
                coinCount = 10;
                mRlOptionThree.setBackground(getResources().getDrawable(com.torvevia.task.R.drawable
                        .bg_egan_selected));
                break;
            }
            case 4: {
                coinCount = 50;
                mRlOptionFouth.setBackground(getResources().getDrawable(com.torvevia.task.R.drawable
                        .bg_egan_selected));
                break;
            }
            case 5: {
                coinCount = 500;
                mRlOptionFive.setBackground(getResources().getDrawable(com.torvevia.task.R.drawable
                        .bg_egan_selected));
                break;
            }
            case 6: {
                coinCount = 1000;
                mRlOptionSix.setBackground(getResources().getDrawable(com.torvevia.task.R.drawable
                        .bg_egan_selected));
                break;
            }
            case 7: {
                try {
                    coinCount = Integer.valueOf(mEtToolsInput.getText().toString());
                } catch (NumberFormatException e) {
                    coinCount = 0;
                }
                break;
            }
            default:
                break;
        }
        // The price shown is the item count itself.
        mTvPrice.setText(String.valueOf(coinCount));
        String reward = "";
        if (firstExchange) {
            // Each item is worth 1000 coins at this rate, and from 10 items up the amount is shown
            // in units of 10000 with one decimal when needed. For example, 50 items give "5万" and 3
            // items give "3000".
            if (coinCount * 1000 >= 10000) {
                if (coinCount % 10 == 0) {
                    reward = String.valueOf(coinCount / 10) + "万";
                } else {
                    // For example, 23 items give 23 / 10 = 2 and 23 % 10 = 3, which shows "2.3万".
                    reward = (coinCount / 10) + "." + (coinCount % 10) + "万";
                }
            } else {
                reward = String.valueOf(coinCount * 1000);
            }
        } else {
            // At 2000 coins per item, 5 items or more reach 10000 and are shown in units of 10000.
            // For example, 10 items give "2万", 7 items give 7 / 5 = 1 and 7 % 5 * 2 = 4, so
            // "1.4万", and 3 items give "6000".
            if (coinCount * 2000 >= 10000) {
                if (coinCount % 5 == 0) {
                    reward = String.valueOf(coinCount / 5) + "万";
                } else {
                    reward = (coinCount / 5) + "." + (coinCount % 5 * 2) + "万";
                }
            } else {
                reward = String.valueOf(coinCount * 2000);
            }
        }
        mTvTip.setText("你将获得" + coinCount + "个道具，" + reward + "乐币");
    }

    /**
     * 调用接口之后根据后台返回值来作更新
     */
    private void updateBalanceText(String countcoin) {
        // A null or empty value shows "0". Otherwise the string is parsed as a float, which throws
        // NumberFormatException on non-numeric text, and values of 10000 or more are divided by
        // 10000 and suffixed with 万.
        String countcoinStr = "0";
        if (!TextUtils.isEmpty(countcoin)) {
            float innerCountcoin = Float.parseFloat(countcoin);
            if (innerCountcoin >= 10000) {
                countcoinStr = BigDecimalUtil.toDownValue(innerCountcoin / 10000) + "万";
            } else {
                countcoinStr = BigDecimalUtil.toDownValue(innerCountcoin);
            }
        }

        // Skips the text update when the view field is null at the time the response arrives.
        if (mTvBalance != null) {
            mTvBalance.setText("当前乐币：" + countcoinStr);
        }
    }

    private String formatCoinText(String coinCount) {
        String coinCountStr = "0";
        if (!coinCount.isEmpty()) {
            float innerCoin = Float.parseFloat(coinCount);
            innerCoin = innerCoin / 100;
            int intCountCoin = Integer.valueOf(coinCount);
            if (innerCoin >= 10000) {
                coinCountStr = BigDecimalUtil.toDownValue(innerCoin / 10000) + "万";
            } else {
                if (intCountCoin % 100 == 0) {
                    coinCountStr = String.valueOf(intCountCoin / 100);
                } else {
                    coinCountStr = String.valueOf(intCountCoin / 100.00);
                }
            }
        }
        return coinCountStr;
    }

    /**
     * 加载鹅肝数
     */
    private void loadEganCount() {
        // The user token comes from the user info store. The callback fills eganBalance and the
        // balance text.
        APIHelper.getSingleton().getEganCount(
                mActivity,
                UserInfoManger.getInstance().getUserInfoElemS("token"),
                eganCountCallback());
    }

    private DefaultCallback<EGanCountBean> eganCountCallback() {
        return new DefaultCallback<EGanCountBean>() {
            @Override
            public void onComplete() {
                super.onComplete();
            }

            @Override
            public void onSuccess(EGanCountBean countBean) {
                super.onSuccess(countBean);
                if (countBean != null) {
                    // The balance the exchange button compares against coinCount * 100.
                    eganBalance = countBean.egan;
                    updateBalanceText(countBean.countcoin);
                }
            }

            @Override
            public void onFailure(String code, String msg) {
                super.onFailure(code, msg);
            }
        };
    }

    /**
     * 加载道具数量
     */
    private void loadGuessCoinPayType() {
        // Called only from the code "2" failure path. It refreshes the item count text from the
        // response.
        APIHelper.getSingleton().getGuessCoinPayType(this, new DefaultCallback<GuessCoinPayTypeBean>() {
            @Override
            public void onSuccess(GuessCoinPayTypeBean guessCoinPayTypeBean) {
                super.onSuccess(guessCoinPayTypeBean);
                mTvToolsNum.setText("当前道具数量:" + guessCoinPayTypeBean.propNum);
            }


            @Override
            public void onFailure(String code, String msg) {
                super.onFailure(code, msg);
            }
        });
    }

    /**
     * 兑换乐币
     */
    private void exchangeCoin3(int coinCount) {
        // Showing a dialog on a finishing activity can throw, so the progress dialog is skipped
        // then. The request still goes out.
        if (!mActivity.isFinishing()) {
            progressDialog.show();
        }
        // The parameter coinCount shadows the field. The success toast uses the parameter, while
        // the analytics label reads the field through ToolsExchangeFragment.this.
        APIHelper.getSingleton().exchangeCoin(this, coinCount, new InfoCallback() {
            @Override
            public void onSuccess(String msg) {
                super.onSuccess(msg);
                progressDialog.dismiss();

                // Posts a null refresh on the "event_refresh_user" key. It also posts
                // GuessCoinExchangeEvent, which comes back to onEventMainThread and reloads the
                // balance.
                LiveEventBus.get("event_refresh_user").post(null);
                eventBus.post(new GuessCoinExchangeEvent());
                // The label is the egan cost, for example 5 items give "500".
                MobclickAgent.onEvent(mActivity, "guessing_money_duihuan_bnt_click",
                        String.valueOf(ToolsExchangeFragment.this.coinCount * 100));

                toastUtils.toast(String.format(getString(R.string.coin_exchange_success),
                        String.valueOf(coinCount)));

                // After a success the 1000-per-item table is used. Replaying the stored option
                // rebuilds the tip, and for custom mode it re-parses the current input.
                updateRewardTexts(true);
                selectOption(selectedOption);
            }

            @Override
            public void onFailure(String code, String msg) {
                super.onFailure(code, msg);

                // Code "2" resets the reward table, triggers the same refreshes as a success,
                // shows the server message and reloads the item count. Any other code only shows a
                // generic failure toast.
                if (code.equals("2")) {
                    updateRewardTexts(true);

                    //触发刷新乐币
                    LiveEventBus.get("event_refresh_user").post(null);
                    eventBus.post(new GuessCoinExchangeEvent());
                    toastUtils.toast(msg);
                    loadGuessCoinPayType();
                    selectOption(selectedOption);
                } else {
                    // 兑换失败
                    toastUtils.toast("兑换失败");
                }
                // Dismissed after both branches, so the non-cancelable dialog never stays up after
                // a failure.
                progressDialog.dismiss();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with registerEventBus in onCreateView, so events stop reaching this fragment once
        // its view is gone.
        eventBus.unregister(this);
    }

}
