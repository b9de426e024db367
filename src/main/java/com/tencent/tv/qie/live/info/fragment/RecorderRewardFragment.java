/*
 * Shows one reward account of a recorder, picked by the reward_type argument, and lets the user
 * convert its balance. getConvertInfo asks RecorderApiViewModel for a ConvertBean, and its
 * callback posts the bean, or null on failure, to a LiveEventBus channel keyed by STOP_LOADING.
 * The observer that loadData registers once stores the bean in mConvertBean, redraws the amount
 * and bank info, and may open the withdrawal-failure dialog. A successful conversion posts
 * ConvertInfoRefreshEvent on the greenrobot EventBus, and onEventMainThread answers it with a
 * fresh fetch. initView must run first because it builds the views, fixes the channel key and
 * registers the observer. The first fetch comes from a later setUserVisibleHint call or from the
 * error-retry callback.
 */
package com.tencent.tv.qie.live.info.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.launcher.ARouter;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.tencent.tv.qie.base.SoraApplication;
import com.tencent.tv.qie.base.SoraFragment;
import com.tencent.tv.qie.live.R;
import com.tencent.tv.qie.live.RecorderApiViewModel;
import com.tencent.tv.qie.util.StringUtils;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import net.qiujuer.genius.ui.widget.Button;

import org.jetbrains.annotations.NotNull;

import tv.douyu.base.util.ToastUtils;
import tv.douyu.misc.util.CommonUtils;
import tv.douyu.model.bean.ConvertBean;
import tv.douyu.user.activity.IncomeRecordActivity;
import tv.douyu.view.activity.ExchangeRecordActivity;
import tv.douyu.view.activity.RecorderCollectionInfoActivity;
import tv.douyu.view.dialog.MyAlertDialog;
import tv.douyu.view.eventbus.ConvertInfoRefreshEvent;
import tv.douyu.view.eventbus.RecorderRewardBean;
import tv.douyu.view.helper.LoadViewHelper;

/**
 * Implements LoadViewHelper.OnErrorClick so that the error view's retry calls setOnErrorOnback.
 */
public class RecorderRewardFragment extends SoraFragment implements LoadViewHelper.OnErrorClick {

    private LoadViewHelper mLoadViewHelper;
    /**
     * Stays true until the first non-null bean arrives, so the loading overlay is shown only
     * before the first success.
     */
    private boolean mIsFirstLoad = true;
    /**
     * "1" selects the yuan display and gold conversion, and "0" the silver branch; any other
     * value, including null, takes the non-"1" branches.
     */
    private String mRewardType;
    private EventBus mEventBus;
    /**
     * Last bean delivered by the observer. It is null until the first success, which is why most
     * click handlers return early on null.
     */
    private ConvertBean mConvertBean;
    /**
     * False until the first setUserVisibleHint call, so that first call never triggers a fetch.
     */
    private boolean mIsShowFlag;
    /**
     * One dialog instance, reused by every withdrawalsDialog call.
     */
    MyAlertDialog dialog;
    /**
     * title
     */
    TextView mTvRewardTitle;
    /**
     * 时间提示
     */
    TextView mTvRewardTimeTip;
    /**
     * 人民币数量
     */
    TextView mTvRmb;
    /**
     * 单位
     */
    TextView mTvUnit;
    /**
     * 规则选择.
     */
    CheckBox mCbRules;
    /**
     * 提取
     */
    Button mBtExtract;
    /**
     * 用户协议
     */
    LinearLayout mLlAgreement;
    /**
     * 用户银行卡信息
     */
    TextView mTvCardInfo;
    /**
     * 完善收款信息
     */
    LinearLayout mLlRewardInfo;
    /**
     * 查看收益记录
     */
    LinearLayout mLlRewardIncome;
    /**
     * 兑换记录
     */
    LinearLayout mLlRewardExchange;
    /**
     * 查看规则
     */
    LinearLayout mLlLookRules;
    /**
     * 恶担提示
     */
    TextView mTvEdanTip;

    private ToastUtils mToastUtils;

    /**
     * Replaced in initView by a key suffixed with the reward type, so fragments of different types
     * observe separate channels.
     */
    private String STOP_LOADING = "RECORDER_REWARD_STOP_LOADING";

    /**
     * Whether the STOP_LOADING observer has already been registered.
     */
    private boolean mIsObserving = false;

    /**
     * 加载View.
     */
    ImageView mImageViewLoading;
    /**
     * loading描述.
     */
    TextView mTextViewMessageLoading;

    /**
     * 错误View.
     */
    ImageView mEmptyIcon;
    /**
     * 加载错误时的描述.
     */
    TextView mTextViewMessage;
    /**
     * 加载错误时的点击按钮.
     */
    TextView mButtonEmpty;

    /**
     * 加载错误描述.
     */
    TextView mTextViewMessageError;
    /**
     * 修复.
     */
    TextView mButtonFix;
    /**
     * 更多设置.
     */
    TextView mButtonMore;
    /**
     * 错误时的点击按钮.
     */
    TextView mButtonError;

    /**
     * 是否绑定
     */
    private boolean isBindInfo = false;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return onCreateView(inflater, container, null, R.layout.fragment_recorder_reward);
    }

    @Override
    public void initView() {
        super.initView();
        // Registered here and unregistered in onDestroyView, so refresh events reach
        // onEventMainThread only while the view exists.
        mEventBus = EventBus.getDefault();
        mEventBus.register(this);
        initViews(getView());
        dialog = new MyAlertDialog(mActivity);
        mToastUtils = ToastUtils.getInstance();
        Bundle arguments = getArguments();
        if (arguments != null) {
            // Without arguments mRewardType stays null; getConvertInfo then returns early, so no
            // data ever arrives.
            mRewardType = arguments.getString("reward_type");
        }
        // Must be set before loadData below registers the observer on this key.
        STOP_LOADING = "RECORDER_REWARD_STOP_LOADING_" + mRewardType;

        if ("1".equals(mRewardType)) {
            mTvRewardTitle.setText(getString(R.string.recorder_reward_egan));
            mTvEdanTip.setVisibility(View.GONE);
            mLlAgreement.setVisibility(View.GONE);
        } else {
            mTvRewardTitle.setText(getString(R.string.recorder_reward_edan));
            mTvEdanTip.setVisibility(View.VISIBLE);
            mLlAgreement.setVisibility(View.VISIBLE);
            mLlAgreement.setOnClickListener(view -> {
                // Ignores a second tap that comes too fast, so the page is not opened twice.
                if (CommonUtils.isFastDoubleClick())
                    return;

                ARouter.getInstance().build("/app/recoweb")
                        .withBoolean("share", false)
                        .withString("url", "https://m.live.example/news/app/share/2019196333601.html?pure=1")
                        .navigation();
            });
        }

        // Starts disabled; only the checkbox listener below can enable it, and only once a bean is
        // loaded.
        mBtExtract.setEnabled(false);
        mCbRules.setOnCheckedChangeListener(
                new CheckBox.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        // Re-evaluated only when the box changes, not when a new bean arrives.
                        // Example: type "1" with isConvertGold 0 and convertNum 3 enables the
                        // button, while convertNum 0 disables it. For type "0", convertSum 500001
                        // enables and 500000 does not. For any other type a check leaves the
                        // button as it was.
                        if (isChecked && mConvertBean != null) {
                            if ("1".equals(mRewardType)) {
                                if (mConvertBean.isConvertGold == 0 && mConvertBean.convertNum > 0) {
                                    mBtExtract.setEnabled(true);
                                } else {
                                    mBtExtract.setEnabled(false);
                                }
                            } else if ("0".equals(mRewardType)) {
                                if (mConvertBean.isConvertSliver == 0 && mConvertBean.convertSum > 500000) {
                                    mBtExtract.setEnabled(true);
                                } else {
                                    mBtExtract.setEnabled(false);
                                }
                            }
                        } else {
                            mBtExtract.setEnabled(false);
                        }
                    }
                }
        );

        /**
         * 完善收款信息
         */
        mLlRewardInfo.setOnClickListener(new View.OnClickListener() {
                                             @Override
                                             public void onClick(View view) {
                                                 // Taps before the first bean arrives are ignored.
                                                 if (mConvertBean == null)
                                                     return;

                                                 Intent intent = new Intent(mActivity, RecorderCollectionInfoActivity.class);
                                                 // isBindInfo reflects the bankNum of the last bean
                                                 // drawn by updateUiInfo.
                                                 intent.putExtra("is_bind_info", isBindInfo);
                                                 startActivity(intent);

                                             }
                                         }
        );

        /**
         * 查看规则
         */
        mLlLookRules.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {

                                                ARouter.getInstance().build("/app/recoweb")
                                                        .withBoolean("share", false)
                                                        .withString("url", "https://www.live.example/news/detail/20201253538201")
                                                        .navigation();

                                            }
                                        }
        );

        /**
         * 提取
         */
        mBtExtract.setOnClickListener(new View.OnClickListener() {
                                          @Override
                                          public void onClick(View v) {
                                              // mConvertBean is read without a null check, which
                                              // relies on the button being enabled only after a
                                              // bean has been stored. An empty bank number sends
                                              // the user to fill in collection info instead of
                                              // converting.
                                              if (TextUtils.isEmpty(mConvertBean.bankNum)) {
                                                  Intent intent = new Intent(mActivity, RecorderCollectionInfoActivity.class);
                                                  startActivity(intent);
                                                  return;
                                              }
                                              // Type "1" converts gold; every other type,
                                              // including null, converts silver.
                                              if ("1".equals(mRewardType)) {
                                                  convertGold();
                                              } else {
                                                  convertSilver();
                                              }
                                          }
                                      }
        );

        /**
         * 查看收益记录
         */
        mLlRewardIncome.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Ignores taps until data has loaded.
                        if (mConvertBean == null)
                            return;
                        MobclickAgent.onEvent(mActivity, "live_assistant_giftrecord_open");
                        Intent intent = new Intent(mActivity, IncomeRecordActivity.class);
                        startActivity(intent);
                    }
                }
        );

        /**
         * 查看兑换记录
         */
        mLlRewardExchange.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (mConvertBean == null)
                            return;
                        MobclickAgent.onEvent(mActivity, "live_assistant_incomeexchange_open");
                        Intent intent = new Intent(mActivity, ExchangeRecordActivity.class);
                        // The reward type is passed under the key "mRewardType" for the record
                        // screen.
                        intent.putExtra("mRewardType", mRewardType);
                        startActivity(intent);
                    }
                }
        );
        // Only shows loading and registers the observer; it does not request data itself.
        loadData();
    }

    private void loadData() {
        if (mIsFirstLoad) {
            mLoadViewHelper.showLoadView(getString(R.string.loading));
        }
        // When offline it returns before registering, so mIsObserving stays false and a later
        // retry can still register.
        if (!SoraApplication.getInstance().isNetworkAvailable()) {
            mLoadViewHelper.showErrorView();
            return;
        }

        // Prevents a second observer on retry, which would otherwise run updateUiInfo twice for
        // each post.
        if (mIsObserving) {
            return;
        }
        mIsObserving = true;
        // Bound to this fragment's lifecycle. A null post, sent by getConvertInfo on failure,
        // shows the error view instead of data.
        LiveEventBus.get(STOP_LOADING, ConvertBean.class).observe(this, bean -> {
            if (bean == null) {
                mLoadViewHelper.showErrorView();
                return;
            }
            mLoadViewHelper.stopLoadView();
            mIsFirstLoad = false;
            mConvertBean = bean;
            updateUiInfo(bean);
            // Status 2 opens the failure dialog; withdrawalsDialog skips it if the dialog is
            // already up.
            if (bean.withdraw_status == 2) {
                withdrawalsDialog(bean);
            }
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The first call only sets the flag. Example: the initial call with false fetches nothing,
        // and a later call with true fetches.
        if (isVisibleToUser && mIsShowFlag) {
            getConvertInfo(mRewardType);
        }
        mIsShowFlag = true;
    }

    /**
     * 更新Ui
     */
    private void updateUiInfo(ConvertBean bean) {
        // stat 0 shows the next-month tip; any other value shows the opened tip.
        if (bean.stat == 0) {
            mTvRewardTimeTip.setText(getString(R.string.recorder_reward_time_next_month_15));
        } else {
            mTvRewardTimeTip.setText(getString(R.string.recorder_reward_time_opened));
        }
        if (!TextUtils.isEmpty(bean.bankNum)) {
            mTvCardInfo.setText(bean.bankNum);
        } else {
            mTvCardInfo.setText(getString(R.string.recorder_no_binding));
        }
        // True exactly when a bank number is present; it is passed on when the collection info
        // screen opens.
        isBindInfo = StringUtils.isNotEmpty(bean.bankNum);
        if ("1".equals(mRewardType)) {
            mTvRmb.setText(String.valueOf(bean.convertNum));
            mTvUnit.setText(getString(R.string.recorder_yuan));
        } else {
            // convertSum is shown divided by 1000 next to the recorder_kg unit. Example: 1500 has
            // remainder 500 and shows 1.5, 2000 shows 2 with no decimal, and a negative value
            // shows 0.
            long l = bean.convertSum;
            if (l < 0) {
                mTvRmb.setText("0");
            } else {
                long remainder = l%1000;
                if (remainder != 0){
                    mTvRmb.setText(String.valueOf(l/1000.0));
                }else {
                    mTvRmb.setText(String.valueOf(l/1000));
                }
            }
            mTvUnit.setText(getString(R.string.recorder_kg));
        }

    }

    private void initViews(View view) {
        /**
         * title
         */
        mTvRewardTitle = view.findViewById(R.id.tv_reward_title);
        /**
         * 时间提示
         */
        mTvRewardTimeTip = view.findViewById(R.id.tv_reward_time_tip);
        /**
         * 人民币数量
         */
        mTvRmb = view.findViewById(R.id.tv_rmb);
        /**
         * 单位
         */
        mTvUnit = view.findViewById(R.id.tv_unit);
        /**
         * 规则选择.
         */
        mCbRules = view.findViewById(R.id.cb_rules);
        /**
         * 提取
         */
        mBtExtract = view.findViewById(R.id.bt_extract);
        /**
         * 用户协议
         */
        mLlAgreement = view.findViewById(R.id.ll_agreement);
        /**
         * 用户银行卡信息
         */
        mTvCardInfo = view.findViewById(R.id.tv_card_info);
        /**
         * 完善收款信息
         */
        mLlRewardInfo = view.findViewById(R.id.ll_reward_info);
        /**
         * 查看收益记录
         */
        mLlRewardIncome = view.findViewById(R.id.ll_reward_income);
        /**
         * 兑换记录
         */
        mLlRewardExchange = view.findViewById(R.id.ll_reward_exchange);
        /**
         * 查看规则
         */
        mLlLookRules = view.findViewById(R.id.ll_look_rules);
        /**
         * 恶担提示
         */
        mTvEdanTip = view.findViewById(R.id.tv_edan_tip);


        // Child controls are looked up inside their own container rather than across the whole
        // layout.
        View viewLoading = view.findViewById(R.id.view_loading);
        View viewEmpty = view.findViewById(R.id.view_empty);
        View viewError = view.findViewById(R.id.view_error);

        /**
         * 加载View.
         */
        mImageViewLoading = viewLoading.findViewById(R.id.imageViewLoading);
        /**
         * loading描述.
         */
        mTextViewMessageLoading = viewLoading.findViewById(R.id.textViewMessage_loading);

        /**
         * 错误View.
         */
        mEmptyIcon = viewEmpty.findViewById(R.id.empty_icon);
        /**
         * 加载错误时的描述.
         */
        mTextViewMessage = viewEmpty.findViewById(R.id.textViewMessage);
        /**
         * 加载错误时的点击按钮.
         */
        mButtonEmpty = viewEmpty.findViewById(R.id.buttonEmpty);

        /**
         * 加载错误描述.
         */
        mTextViewMessageError = viewError.findViewById(R.id.textViewMessage_error);
        /**
         * 修复.
         */
        mButtonFix = viewError.findViewById(R.id.buttonFix);
        /**
         * 更多设置.
         */
        mButtonMore = viewError.findViewById(R.id.buttonMore);
        /**
         * 错误时的点击按钮.
         */
        mButtonError = viewError.findViewById(R.id.buttonError);

        mLoadViewHelper = new LoadViewHelper(mActivity, viewLoading, mImageViewLoading, mTextViewMessage, viewEmpty, mEmptyIcon, mButtonEmpty, viewError, mButtonError, mButtonMore, mButtonFix);
        // Routes the error view's retry to setOnErrorOnback.
        mLoadViewHelper.setOnErrorListener(this);
    }

    /**
     * 创建实例，传入奖励类型
     */
    public static RecorderRewardFragment newInstance(String rewardEpaternity) {

        // The type is stored under "reward_type", the key initView reads back.
        RecorderRewardFragment recorderRewardFragment = new RecorderRewardFragment();
        Bundle bundle = new Bundle();
        bundle.putString("reward_type", rewardEpaternity);
        recorderRewardFragment.setArguments(bundle);
        return recorderRewardFragment;
    }

    @Override
    public void setOnErrorOnback() {
        // Re-shows loading and registers the observer if that had not happened yet; the fetch is
        // only sent when online.
        loadData();
        if (SoraApplication.getInstance().isNetworkAvailable()) {
            getConvertInfo(mRewardType);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * 兑换礼物.
     */
    private void convertGold() {
        // Success toasts the server text and posts a refresh event, which refetches and unchecks
        // the box; failure only toasts the message.
        RecorderApiViewModel
                .Companion.get(this)
                .convertGoldProfit(new RecorderApiViewModel.RecorderApiCallback<String>() {
                    @Override
                    public void onFailure(int code, @NotNull String msg) {
                        mToastUtils.toast(msg);
                    }

                    @Override
                    public void onSuccess(String data) {
                        mToastUtils.toast(data);
                        mEventBus.post(new ConvertInfoRefreshEvent());
                    }
                });
    }

    /**
     * 兑换礼物.
     */
    private void convertSilver() {
        // Same flow as convertGold, but for the silver balance.
        RecorderApiViewModel.Companion.get(this)
                .convertSilver(new RecorderApiViewModel.RecorderApiCallback<String>() {
                    @Override
                    public void onFailure(int code, @NotNull String msg) {
                        mToastUtils.toast(msg);
                    }

                    @Override
                    public void onSuccess(String res) {
                        mToastUtils.toast(res);
                        mEventBus.post(new ConvertInfoRefreshEvent());
                    }
                });
    }

    /**
     * 获取信息.
     */
    private void getConvertInfo(String mRewardType) {
        // A null type sends no request, so the loading view stays as it is.
        if (mRewardType == null)
            return;
        RecorderApiViewModel
                .Companion.get(this)
                .getConverInfo(mRewardType, new RecorderApiViewModel.RecorderApiCallback<ConvertBean>() {

                    @Override
                    public void onFailure(int code, @NotNull String msg) {
                        // Posting null tells the observer to show the error view.
                        LiveEventBus.get(STOP_LOADING).post(null);
                    }

                    @Override
                    public void onSuccess(ConvertBean data) {
                        // The result goes through the channel, so updating the UI stays in the
                        // observer registered by loadData.
                        LiveEventBus.get(STOP_LOADING).post(data);
                    }
                });
    }

    /**
     * 兑换数据刷新..
     */
    public void onEventMainThread(ConvertInfoRefreshEvent event) {
        getConvertInfo(mRewardType);
        mCbRules.setChecked(false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registration in initView.
        mEventBus.unregister(this);
    }


    /**
     * 提现失败，是否去修改银行卡信息或返回上级.
     */
    public void withdrawalsDialog(ConvertBean bean) {
        // Skips the call while the dialog is showing, so repeated status-2 beans do not rebuild
        // it.
        if (dialog.isShowing()) {
            return;
        }
        // The fixed failure text is followed directly by the server's withdraw_msg.
        dialog.setMessage(getString(R.string.recorder_withdrawals_fail) + bean.withdraw_msg);
        dialog.setPositiveBtn(getString(R.string.modify));
        dialog.setNegativeBtn(getString(R.string.back));
        dialog.setEventCallBack(new MyAlertDialog.EventCallBack() {
            @Override
            public void negativeEvent() {
                MobclickAgent
                        .onEvent(getContext(), "cash_fail_selected", getString(R.string.recorder_return));
                // Going back only posts a RecorderRewardBean event on the default bus; whoever
                // receives it decides what happens.
                EventBus.getDefault().post(new RecorderRewardBean());
            }

            @Override
            public void positiveEvent() {
                MobclickAgent
                        .onEvent(getContext(), "cash_fail_selected", getString(R.string.recorder_go_modify));
                // Without a loaded bean the modify choice only closes the dialog.
                if (mConvertBean == null)
                    return;

                Intent intent = new Intent(mActivity, RecorderCollectionInfoActivity.class);
                startActivity(intent);
            }
        });
        // Not cancelable, so the dialog closes only through one of its two buttons.
        dialog.setCancelable(false);
        dialog.show();
    }
}
