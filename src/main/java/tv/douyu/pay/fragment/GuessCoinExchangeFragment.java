/*
 * Offers six fixed guessing-coin bundles of 1, 5, 10, 50, 500 and 1000 coins, tracks the selected
 * one, and exchanges it against the user's egan balance through the server. When the view is
 * created, the fragment registers on the greenrobot EventBus and fetches the egan count, which
 * fills eganBalance and the displayed coin balance. A GuessCoinExchangeEvent triggers the same
 * reload, and this fragment posts one itself after a successful exchange. The exchange button
 * compares coinCount times 100 with eganBalance: a short balance opens a recharge dialog,
 * otherwise exchangeCoin2 shows a progress dialog and calls the exchange API.
 */
package tv.douyu.pay.fragment;

import android.graphics.Color;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.tencent.tv.qie.R;
import com.tencent.tv.qie.base.SoraApplication;
import com.tencent.tv.qie.base.SoraFragment;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import tv.douyu.base.event.GuessCoinExchangeEvent;
import tv.douyu.base.util.ToastUtils;
import tv.douyu.control.api.APIHelper;
import tv.douyu.control.api.DefaultCallback;
import tv.douyu.control.api.InfoCallback;
import tv.douyu.misc.util.BigDecimalUtil;
import tv.douyu.pay.bean.EGanCountBean;
import tv.douyu.user.manager.UserInfoManger;
import tv.douyu.view.dialog.MyAlertDialog;
import tv.douyu.view.eventbus.GotoEganRechargeEvent;

/**
 * Desc 竞猜币兑换
 */
public class GuessCoinExchangeFragment extends SoraFragment {
    @BindView(R.id.tv_unit)
    TextView mTvUnit;
    @BindView(R.id.tv_jiazhi)
    TextView mTvJiazhi;
    @BindView(R.id.tv_price)
    TextView mTvPrice;
    private ToastUtils toastUtils;
    /**
     * The option and reward labels currently highlighted. selectOption resets their styling before
     * choosing new ones, so both must be non-null before its first call.
     */
    private TextView selectedOptionText;
    private TextView selectedRewardText;
    private EventBus eventBus;
    /**
     * Number of coins in the selected bundle, set by selectOption. The exchange costs coinCount *
     * 100 egan, so 50 coins need 5000.
     */
    private int coinCount;
    /**
     * Last egan count returned by the server. It stays 0 until the first load succeeds, so until
     * then even the 1-coin bundle (cost 100) opens the recharge dialog instead of exchanging.
     */
    private long eganBalance;

    public static GuessCoinExchangeFragment newInstance() {
        return new GuessCoinExchangeFragment();
    }

    @Override
    public String getTitle() {
        return "乐币兑换";
    }

    @BindView(R.id.rl_option_one)
    RelativeLayout mRlOptionOne;

    @BindView(R.id.tv_option_one)
    TextView mTvOptionOne;

    @BindView(R.id.tv_reward_one)
    TextView mTvRewardOne;

    @BindView(R.id.rl_option_two)
    RelativeLayout mRlOptionTwo;

    @BindView(R.id.tv_option_two)
    TextView mTvOptionTwo;

    @BindView(R.id.tv_reward_two)
    TextView mTvRewardTwo;


    @BindView(R.id.rl_option_three)
    RelativeLayout mRlOptionThree;

    @BindView(R.id.tv_option_three)
    TextView mTvOptionThree;

    @BindView(R.id.tv_reward_three)
    TextView mTvRewardThree;

    @BindView(R.id.rl_option_fouth)
    RelativeLayout mRlOptionFouth;

    @BindView(R.id.tv_option_fouth)
    TextView mTvOptionFouth;

    @BindView(R.id.tv_reward_fouth)
    TextView mTvRewardFouth;


    @BindView(R.id.rl_option_five)
    RelativeLayout mRlOptionFive;

    @BindView(R.id.tv_option_five)
    TextView mTvOptionFive;

    @BindView(R.id.tv_reward_five)
    TextView mTvRewardFive;

    @BindView(R.id.rl_option_six)
    RelativeLayout mRlOptionSix;

    @BindView(R.id.tv_option_six)
    TextView mTvOptionSix;

    @BindView(R.id.tv_reward_six)
    TextView mTvRewardSix;

    @BindView(R.id.tv_balance)
    TextView mTvBalance;

    @BindView(R.id.tv_exchange)
    TextView mTvExchange;
    @BindView(R.id.tv_first_exchange_tip)
    TextView mTvFirstExchangeTip;

    private SweetAlertDialog progressDialog;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, null, R.layout.fragment_coin_exchange);
        // The current base binds no views: bind them here, before initView uses them.
        ButterKnife.bind(this, view);
        registerEventBus();
        // Initial load only; later reloads arrive through onEventMainThread once a
        // GuessCoinExchangeEvent is posted.
        refreshEganCount();
        return view;
    }

    @Override
    protected void initView() {
        super.initView();
        mTvUnit.setText("鹅肝");
        mTvJiazhi.setText("消耗");
        toastUtils = ToastUtils.getInstance();
        progressDialog = new SweetAlertDialog(mActivity, SweetAlertDialog.PROGRESS_TYPE);
        progressDialog.setTitleText("兑换中...");
        progressDialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        progressDialog.setCancelable(false);
        // Seeds the highlighted views with option one so the selectOption(1) call below has
        // non-null previous labels to un-bold; without this, getPaint would be called on null.
        selectedOptionText = mTvOptionOne;
        selectedRewardText = mTvRewardOne;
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
        // A stored value of exactly 1 shows the per-option reward labels and the first-exchange
        // tip; any other value hides them. Either exchange outcome later hides them again.
        if (UserInfoManger.getInstance().getUserInfoElemInt("first_exchange_guess_coin_status") == 1) {
            //首次兑换竞猜币,开启首次兑换鹅肝
            setRewardVisible(true);
        } else {
            setRewardVisible(false);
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
        mTvExchange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in order: network first, then a non-positive bundle size, then the
                // balance, so no request is sent while offline.
                if (!SoraApplication.getInstance().isNetworkAvailable()) {
                    toastUtils.toast(getString(com.torvevia.task.R.string.network_disconnect));
                    return;
                }
                if (coinCount <= 0) {
                    toastUtils.toast(getString(R.string.coin_do_not_empty));
                    return;
                }
                // Both sides are whole egan. For example, 500 coins need 50000 egan, and with a
                // balance of 30000 the recharge dialog opens instead of the exchange. The int
                // product is at most 1000 * 100, so it cannot overflow.
                if (coinCount * 100 > eganBalance) {
                    showPayEganDialog();
                } else {
                    exchangeCoin2(coinCount);
                }
            }
        });
    }

    private void registerEventBus() {
        eventBus = EventBus.getDefault();
        eventBus.register(this);
    }

    private void refreshEganCount() {
        loadEganCount();
    }

    /**
     * greenrobot EventBus calls this on the main thread for every GuessCoinExchangeEvent posted
     * while the fragment is registered, including the one exchangeCoin2 posts on success, so the
     * shown balance and eganBalance are refreshed after each exchange.
     */
    public void onEventMainThread(GuessCoinExchangeEvent event) {
        loadEganCount();
    }

    /**
     * Both buttons log an analytics event under the same key with a different label. Only the
     * positive button posts GotoEganRechargeEvent on the default bus, and this fragment has no
     * handler for that event.
     */
    public void showPayEganDialog() {
        MyAlertDialog myAlertDialog = new MyAlertDialog(mActivity);
        myAlertDialog.setMessage(getString(R.string.egan_not_enough));
        myAlertDialog.setPositiveBtn(getString(R.string.egan_pay));
        myAlertDialog.setEventCallBack(new MyAlertDialog.EventCallBack() {
            @Override
            public void positiveEvent() {
                MobclickAgent.onEvent(mActivity, "guessing_money_egan_recharge_popup", "充值鹅肝");
                GotoEganRechargeEvent event = new GotoEganRechargeEvent();
                eventBus.post(event);
            }

            @Override
            public void negativeEvent() {
                MobclickAgent.onEvent(mActivity, "guessing_money_egan_recharge_popup", "取消");
            }
        });
        myAlertDialog.show();
    }

    /**
     * The six reward labels and the first-exchange tip always change visibility together; GONE
     * also frees their layout space.
     */
    private void setRewardVisible(boolean isVisible) {
        mTvRewardOne.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        mTvRewardTwo.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        mTvRewardThree.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        mTvRewardFouth.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        mTvRewardFive.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        mTvRewardSix.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        mTvFirstExchangeTip.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    /**
     * First paints all six options as unselected, then un-bolds and greys the previously
     * highlighted pair, then highlights the chosen one and shows coinCount in mTvPrice. For index
     * 4: coinCount becomes 50, option four gets the selected background, and the price reads "50".
     * An index outside 1 to 6 falls to default: coinCount and the highlighted pair keep their old
     * values, so the old pair is re-bolded while every background stays unselected.
     */
    private void selectOption(int index) {
        mRlOptionOne.setBackground(getResources().getDrawable(com.torvevia.task.R.drawable.bg_foie_gras_goods_unselected));
        mRlOptionTwo.setBackground(getResources().getDrawable(com.torvevia.task.R.drawable.bg_foie_gras_goods_unselected));
        mRlOptionThree.setBackground(getResources().getDrawable(com.torvevia.task.R.drawable.bg_foie_gras_goods_unselected));
        mRlOptionFouth.setBackground(getResources().getDrawable(com.torvevia.task.R.drawable.bg_foie_gras_goods_unselected));
        mRlOptionFive.setBackground(getResources().getDrawable(com.torvevia.task.R.drawable.bg_foie_gras_goods_unselected));
        mRlOptionSix.setBackground(getResources().getDrawable(com.torvevia.task.R.drawable.bg_foie_gras_goods_unselected));
        mTvOptionOne.setTextColor(getResources().getColor(com.torvevia.task.R.color.personal_letter_title_info));
        mTvOptionTwo.setTextColor(getResources().getColor(com.torvevia.task.R.color.personal_letter_title_info));
        mTvOptionThree.setTextColor(getResources().getColor(com.torvevia.task.R.color.personal_letter_title_info));
        mTvOptionFouth.setTextColor(getResources().getColor(com.torvevia.task.R.color.personal_letter_title_info));
        mTvOptionFive.setTextColor(getResources().getColor(com.torvevia.task.R.color.personal_letter_title_info));
        mTvOptionSix.setTextColor(getResources().getColor(com.torvevia.task.R.color.personal_letter_title_info));
        mTvRewardOne.setTextColor(getResources().getColor(com.torvevia.task.R.color.color_text_gray_02));
        mTvRewardTwo.setTextColor(getResources().getColor(com.torvevia.task.R.color.color_text_gray_02));
        mTvRewardThree.setTextColor(getResources().getColor(com.torvevia.task.R.color.color_text_gray_02));
        mTvRewardFouth.setTextColor(getResources().getColor(com.torvevia.task.R.color.color_text_gray_02));
        mTvRewardFive.setTextColor(getResources().getColor(com.torvevia.task.R.color.color_text_gray_02));
        mTvRewardSix.setTextColor(getResources().getColor(com.torvevia.task.R.color.color_text_gray_02));

        // Must happen before the switch reassigns selectedOptionText, or the old label would stay
        // bold. postInvalidate forces a redraw, because changing the Paint flag directly does not.
        selectedOptionText.getPaint().setFakeBoldText(false);
        selectedOptionText.postInvalidate();
        selectedRewardText.setTextColor(getContext().getResources().getColor(com.torvevia.task.R.color.text_color_grey));
        switch (index) {
            case 1:
                coinCount = 1;
                mRlOptionOne.setBackground(getResources().getDrawable(com.torvevia.task.R.drawable.bg_egan_selected));
                selectedOptionText = mTvOptionOne;
                selectedRewardText = mTvRewardOne;
                break;
            case 2:
                coinCount = 5;
                mRlOptionTwo.setBackground(getResources().getDrawable(com.torvevia.task.R.drawable.bg_egan_selected));
                selectedOptionText = mTvOptionTwo;
                selectedRewardText = mTvRewardTwo;
                break;
            case 3:
                coinCount = 10;
                mRlOptionThree.setBackground(getResources().getDrawable(com.torvevia.task.R.drawable.bg_egan_selected));
                selectedOptionText = mTvOptionThree;
                selectedRewardText = mTvRewardThree;
                break;
            case 4:
                coinCount = 50;
                mRlOptionFouth.setBackground(getResources().getDrawable(com.torvevia.task.R.drawable.bg_egan_selected));
                selectedOptionText = mTvOptionFouth;
                selectedRewardText = mTvRewardFouth;
                break;
            case 5:
                coinCount = 500;
                mRlOptionFive.setBackground(getResources().getDrawable(com.torvevia.task.R.drawable.bg_egan_selected));
                selectedOptionText = mTvOptionFive;
                selectedRewardText = mTvRewardFive;
                break;
            case 6:
                coinCount = 1000;
                mRlOptionSix.setBackground(getResources().getDrawable(com.torvevia.task.R.drawable.bg_egan_selected));
                selectedOptionText = mTvOptionSix;
                selectedRewardText = mTvRewardSix;
                break;
            default:
                break;
        }
        selectedOptionText.getPaint().setFakeBoldText(true);
        selectedOptionText.postInvalidate();
        selectedRewardText.setTextColor(getContext().getResources().getColor(com.torvevia.task.R.color.black));
        // Shows the coin count itself, not the egan cost; 1000 coins display as "1000".
        mTvPrice.setText(String.valueOf(coinCount));
    }

    private void setBalance(String balance) {
        String str_balance;
        if (TextUtils.isEmpty(balance)) {
            str_balance = "0";
        } else {
            float balanceAmount = Float.parseFloat(balance);
            str_balance = BigDecimalUtil.toDownValue(balanceAmount);
        }
        if (mTvBalance != null) {
            mTvBalance.setText(str_balance);
        }
    }

    private String formatCoinCount(String originCoinCount) {
        if (!originCoinCount.isEmpty()) {
            String convertCoinCount;
            float coinAmount = Float.parseFloat(originCoinCount) / 100f;
            int originCoinAmount = Integer.valueOf(originCoinCount);
            if (coinAmount >= 10000) {
                convertCoinCount = BigDecimalUtil.toDownValue(coinAmount / 10000f) + "万";
            } else {
                if (originCoinAmount % 100 == 0) {
                    convertCoinCount = String.valueOf(originCoinAmount / 100);
                } else {
                    convertCoinCount = String.valueOf(originCoinAmount / 100.0);
                }
            }
            return convertCoinCount;
        } else {
            return "0";
        }
    }

    /**
     * Sends the stored user token; the response is handled by the callback built in
     * eganCountCallback.
     */
    private void loadEganCount() {
        APIHelper.getSingleton().getEganCount(mActivity,
                UserInfoManger.getInstance().getUserInfoElemS("token"), eganCountCallback());
    }

    private DefaultCallback<EGanCountBean> eganCountCallback() {
        return new DefaultCallback<EGanCountBean>() {
            @Override
            public void onComplete() {
                super.onComplete();
            }

            @Override
            public void onSuccess(EGanCountBean eGan) {
                super.onSuccess(eGan);
                if (eGan != null) {
                    eganBalance = eGan.egan;
                    setBalance(eGan.countcoin);
                }
            }

            @Override
            public void onFailure(String code, String msg) {
                super.onFailure(code, msg);
            }
        };
    }

    /**
     * The progress dialog is shown only while the activity is not finishing, and both callback
     * paths dismiss it. Because it was made non-cancelable, the user cannot close it while the
     * request is pending.
     */
    private void exchangeCoin2(int sum) {
        if (!mActivity.isFinishing()) {
            progressDialog.show();
        }

        APIHelper.getSingleton().exchangeCoin(this, sum, new InfoCallback() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                progressDialog.dismiss();
                // Broadcasts under the "event_refresh_user" key with no payload so LiveEventBus
                // observers can reload user data, then posts GuessCoinExchangeEvent on the
                // greenrobot bus, which reloads this fragment's balance.
                LiveEventBus
                        .get("event_refresh_user")
                        .post(null);
                eventBus.post(new GuessCoinExchangeEvent());
                // The analytics value is the egan amount, read from the coinCount field rather
                // than from sum; 10 coins log "1000". The toast on the next line uses sum.
                MobclickAgent.onEvent(mActivity, "guessing_money_duihuan_bnt_click", String.valueOf(coinCount * 100));
                toastUtils.toast(String.format(getString(R.string.coin_exchange_success), String.valueOf(sum)));
                setRewardVisible(false);
            }

            @Override
            public void onFailure(String code, String msg) {
                super.onFailure(code, msg);
                progressDialog.dismiss();
                toastUtils.toast("兑换失败");

                // Failure also hides the reward labels and first-exchange tip, just as success
                // does.
                setRewardVisible(false);
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with registerEventBus in onCreateView, so each created view registers exactly
        // once; greenrobot EventBus throws if an already registered subscriber registers again.
        eventBus.unregister(this);
    }
}
