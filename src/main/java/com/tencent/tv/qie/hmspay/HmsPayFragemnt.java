/*
 * Runs a top-up screen: it shows purchasable amounts and recharge tasks, submits an order to the
 * server, then pays it through the Huawei HMS pay API. The main path goes from a tile or task
 * click through onPayClick or onTaskRechargeClick, then submitOrder, then onSubmitOrderResult,
 * then hmsPay and the PayResultCallback. The outcome comes back through an HmsPaySuccessEvent, and
 * on success getOrderStatus refreshes the balances. The view model's LiveData results, the
 * HuaweiApiClient connection callbacks and EventBus events all meet in shared fields. The key ones
 * are mPayRmb, mSubmitOrderBean, mOrderId and mPayPending, so the order of these callbacks decides
 * which amount and order are paid.
 */
package com.tencent.tv.qie.hmspay;

import android.Manifest;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.alibaba.sdk.android.feedback.impl.FeedbackAPI;
import com.facebook.drawee.view.SimpleDraweeView;
import com.huawei.hms.api.ConnectionResult;
import com.huawei.hms.api.HuaweiApiAvailability;
import com.huawei.hms.api.HuaweiApiClient;
import com.huawei.hms.support.api.client.ResultCallback;
import com.huawei.hms.support.api.client.Status;
import com.huawei.hms.support.api.entity.pay.PayReq;
import com.huawei.hms.support.api.pay.HuaweiPay;
import com.huawei.hms.support.api.pay.PayResult;
import com.huawei.hms.support.api.pay.PayResultInfo;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.torvevia.task.TaskCenterAdapter;
import com.torvevia.task.TaskCenterBean;
import com.torvevia.task.TaskChildBean;
import com.torvevia.task.TaskGetRewardEvent;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tencent.tv.qie.analysys.SensorsManager;
import com.tencent.tv.qie.base.SoraApplication;
import com.tencent.tv.qie.base.SoraFragment;
import com.tencent.tv.qie.net.QieResult;
import com.tencent.tv.qie.room.model.bean.RoomBean;
import com.tencent.tv.qie.room.model.bean.RoomInfo;
import com.tencent.tv.qie.usercenter.wallet.bean.EGanCountBean;
import com.tencent.tv.qie.usercenter.wallet.bean.RechargeActivityBean;
import com.tencent.tv.qie.usercenter.wallet.bean.SubmitOrderBean;
import com.tencent.tv.qie.util.ARouterNavigationManager;
import tv.douyu.misc.util.DeviceUtils;
import com.tencent.tv.qie.util.ViewModelProviders;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import net.qiujuer.genius.ui.widget.Button;

import org.jetbrains.annotations.NotNull;

import tv.douyu.base.event.GuessCoinExchangeEvent;
import tv.douyu.base.event.H5PayEvent;
import tv.douyu.base.util.ToastUtils;
import tv.douyu.misc.util.CommonUtils;
import tv.douyu.misc.util.ConfigUtils;
import tv.douyu.misc.util.PushUtil;
import tv.douyu.model.bean.EGanListBean;
import tv.douyu.user.manager.UserInfoManager;

@Route(path = "/hmspay/huaweipay")
public class HmsPayFragemnt extends SoraFragment implements HuaweiApiClient.ConnectionCallbacks, HuaweiApiClient.OnConnectionFailedListener {

    @BindView(R.id.tx_price)
    public TextView mTxPrice;
    @BindView(R.id.ll_container)
    public LinearLayout mLlContainer;
    @BindView(R.id.tx_pay)
    public Button mTxPay;
    @BindView(R.id.et_egan_input)
    public EditText mEtEganInput;
    @BindView(R.id.rv_foie_gras)
    public RecyclerView mRvFoieGras;
    @BindView(R.id.ll_alipay)
    public LinearLayout mLlAlipay;
    @BindView(R.id.tv_reward_title)
    public TextView mTvRewardTitle;
    @BindView(R.id.rv_task)
    public RecyclerView mRvTask;
    @BindView(R.id.tv_exp)
    public TextView mTvExp;
    @BindView(R.id.tv_reward_tip)
    public TextView tvRewardTip;
    @BindView(R.id.tv_pay_agreement)
    public TextView mTvPayAgreement;
    @BindView(R.id.tv_first_recharge_hint)
    public TextView mFirstRechargeHint;
    @BindView(R.id.img_firstRecharge)
    public SimpleDraweeView imgFRecharge;
    @BindView(R.id.tv_pay_help)
    public TextView mTvPayHelp;
    /**
     * Progress dialog that stays up while an order is submitted or its status is checked; it is
     * not cancelable, so each result handler must dismiss it.
     */
    private SweetAlertDialog mPDialog;
    private static final String TAG = "HmsPayFragemnt";
    private EventBus mEventBus;
    private HmsPayFoieGrasAdapter mAdapter;
    private TaskCenterAdapter mTaskAdapter;
    private EGanListBean mEGanListBean;
    /**
     * One HMS connection per view, built and connected in init and disconnected in onDestroyView;
     * hmsPay and onConnectionSuspended reconnect it.
     */
    private HuaweiApiClient client;

    /**
     * Latest order returned by the server; createPayReq and getPaySignInfo read it, so it must be
     * set before hmsPay runs.
     */
    private SubmitOrderBean mSubmitOrderBean;
    /**
     * Factor used in getPaySignInfo: multiplying by the order amount and by 100 gives roughly the
     * order amount itself, for example 0.01 * 6 * 100 is about 6.
     */
    private static final double PRODUCT_PRICE = 0.01;
    private static final String cpId = "YOUR_HUAWEI_MERCHANT_ID";

    /**
     * Request code passed to resolveError when a connection failure can be resolved by the user.
     */
    private static final int REQUEST_HMS_RESOLVE_ERROR = 1000;
    private static final int REQUEST_PERMISSON_CAPTURE = 3;

    /**
     * Amount of the pending payment as text; tile clicks, typed input and task clicks all
     * overwrite it, and the last writer wins.
     */
    private String mPayRmb;
    private String mEntranceSource = "";
    /**
     * Error code that onFinishEggResult treats as the bind-mobile case.
     */
    private int num2 = 2;
    /**
     * Minimum number of amount options needed before setEganList preselects the fourth one.
     */
    private int num4 = 4;
    /**
     * Reused map that getPaySignInfo clears and refills for each pay request; createPayReq reads
     * it right after.
     */
    private Map<String, Object> params;
    private HmsPayViewModel mPayViewModel;
    /**
     * Server request id of the current order; getOrderStatus queries with it and the analytics
     * report includes it.
     */
    private String mOrderId;
    private RoomBean mRoomBean;
    /**
     * First-recharge flag read from the hosting activity's intent, with 0 as the default when it
     * is absent.
     */
    private int firstRecharge;
    /**
     * Set when a payment is asked for while the client is disconnected, so that onConnected
     * resumes it; cleared before the retry so it runs only once per connection.
     */
    private boolean mPayPending;

    @Override
    public void initViewModel() {
        mPayViewModel.getEganListResp().observe(this, this::onEganListResult);
        mPayViewModel.getOrderStatusResp().observe(this, this::onOrderStatusResult);
        mPayViewModel.getSubmitOrderResp().observe(this, this::onSubmitOrderResult);//提交订单结果
        mPayViewModel.getFinishEggResp().observe(this, this::onFinishEggResult);
        mPayViewModel.getPayTaskResp().observe(this, this::onPayTaskResult);
        LiveEventBus.get("event_pay_success").observe(this, this::onPayEventReceived);
    }

    private void onPayEventReceived(Object o) {//支付成功刷新充值数据
        getEGanList();
    }

    @Nullable
    @Override
    public View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view model is fetched before the two loads that use it, and ButterKnife binds the
        // views before init, because init touches the bound views.
        View view = super.onCreateView(inflater, container, null, R.layout.activity_hms_pay);
        mPayViewModel = ViewModelProviders.of(this).get(HmsPayViewModel.class);
        getEGanList();//获取鹅肝充值数据
        getPayTask();//获取任务列表
        ButterKnife.bind(this, view);
        init();
        return view;
    }

    /**
     * Reads the room and entrance source from the arguments, starts the HMS connection, and sets
     * up both lists, the input watcher and the click handlers. When arguments exist, the
     * entranceSource key must be present or requireNonNull throws.
     */
    private void init() {
        if (getArguments() != null) {
            mRoomBean = (RoomBean) Objects.requireNonNull(getArguments()).getSerializable("room_info");
            mEntranceSource = Objects.requireNonNull(getArguments().getString("entranceSource"));
        }
        client = new HuaweiApiClient.Builder(mActivity)
                .addApi(HuaweiPay.PAY_API)
                .addOnConnectionFailedListener(this)
                .addConnectionCallbacks(this)
                .build();

        // Connecting early means a pay click usually finds the client ready; if not, hmsPay
        // connects again and defers the request.
        client.connect(mActivity);
        mPDialog = new SweetAlertDialog(mActivity, SweetAlertDialog.PROGRESS_TYPE);
        mPDialog.setTitleText(getString(R.string.submit_order));
        mPDialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        mPDialog.setCancelable(false);
        mEventBus = EventBus.getDefault();
        mEventBus.register(this);
        mAdapter = new HmsPayFoieGrasAdapter(mActivity);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mActivity, 3);
        mRvFoieGras.setAdapter(mAdapter);
        mRvFoieGras.setLayoutManager(gridLayoutManager);
        mAdapter.setOnItemClickListener((view, position) -> onGanItemSelected(view, position));
        // Applies amount data that was already stored before the adapter existed.
        if (mEGanListBean != null) {
            setEganList(mEGanListBean);
        }
        mTxPay.setOnClickListener(view -> onPayClick(view));
        //是否首充
        firstRecharge = mActivity.getIntent().getIntExtra("frist_recharge", 0);
        //任务中心
        mTaskAdapter = new TaskCenterAdapter(mActivity,false);
        LinearLayoutManager linearManager = new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false);
        mRvTask.setLayoutManager(linearManager);
        mRvTask.setAdapter(mTaskAdapter);
        mRvTask.setHasFixedSize(true);
        /**
         * 我要充值界面
         */
        mTaskAdapter.isInTaskCenter(false);
        mTaskAdapter.setOnExecuteButtonClickListener(bean -> onTaskRechargeClick(bean));

        mEtEganInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                String inputStr = editable.toString();
                // Any typed change clears the tile selection, so the typed value becomes the
                // amount.
                mAdapter.setSelectPosition(-1);
                int len = editable.toString().length();
                // Input that starts with the num_zero string resets the amount to that value and
                // then removes the first character. The edit calls this watcher again, so the rest
                // of the text becomes the amount on that second pass.
                if (len >= 1 && inputStr.startsWith(getResources().getString(R.string.num_zero))) {
                    setPayInfo("0");
                    editable.replace(0, 1, "");
                } else if (len == 0) {
                    setPayInfo("0");
                } else {
                    setPayInfo(editable.toString());
                }
            }
        });

        mTvPayAgreement.setOnClickListener(view -> {
            if (!CommonUtils.isFastDoubleClick()) {
                ARouterNavigationManager.Companion.getInstance().gotoWebActivity("https://agreement.example/recharge.html?pure=1", false);
            }
        });

        mTvPayHelp.setOnClickListener(view -> onRechargeHelpClick(view));
    }

    /**
     * Shows the reward tip first, then highlights the tile and writes its amount into the price,
     * the pay button and the experience labels.
     */
    private void onGanItemSelected(View view, int position) {
        showRewardTip(position);
        mAdapter.setSelectPosition(position);
        mPayRmb = mEGanListBean.rmb.get(position).rmb;
        mTxPrice.setText(mPayRmb);
        mTxPay.setText(String.format(getString(R.string.immediately_pay), mPayRmb));
        mTvExp.setText(String.format(getString(R.string.get_exp), mPayRmb));
    }

    /**
     * Keeps the response in mEGanListBean because showRewardTip and onGanItemSelected index into
     * it later. On an error result, the server message is shown as a snackbar.
     */
    private void onEganListResult(QieResult result) {
        if (result != null && result.getError() == 0) {
            mEGanListBean = (EGanListBean) result.getData();
            setEganList((EGanListBean) result.getData());
        } else {
            ToastUtils.getInstance().toastBySnackbar(mLlContainer, result.getMsg());
        }
    }


    /**
     * Fills the amount grid and shows the first-recharge hint only when hint text exists and the
     * user's first-recharge status is 1. With four or more options, index 3 is preselected, so a
     * list of six starts on its fourth entry. Otherwise the labels are zeroed without changing
     * mPayRmb.
     */
    private void setEganList(EGanListBean bean) {
        mAdapter.setData(bean.rmb);
        if (!TextUtils.isEmpty(bean.fpText) && UserInfoManager.Companion.getInstance().getFirstRechargeStatus() == 1) {//展示首次充值引导文案
            mFirstRechargeHint.setText(bean.fpText);
            mFirstRechargeHint.setVisibility(View.VISIBLE);
        } else {
            mFirstRechargeHint.setVisibility(View.GONE);
        }
        if (bean.rmb.size() >= num4) {
            mAdapter.setSelectPosition(3);
            setPayInfo(bean.rmb.get(3).rmb);
            showRewardTip(3);
        } else {
            mTvExp.setText("获得0经验值");
            mTxPrice.setText("0");
        }
    }

    /**
     * 活动奖励气泡
     */
    private void showRewardTip(int mPositon) {
        // The tip appears only when the list has an active campaign and the chosen option has a
        // text. Text and description are joined with three spaces, then two colour spans split at
        // the length of text. For a text of length 4, characters 0 to 3 get the first colour and
        // everything after gets the second.
        if (mEGanListBean.hasAct == 1 && !TextUtils.isEmpty(mEGanListBean.rmb.get(mPositon).text)) {
            tvRewardTip.setVisibility(View.VISIBLE);
            String text = mEGanListBean.rmb.get(mPositon).text;
            String descText = mEGanListBean.rmb.get(mPositon).descText;
            tvRewardTip.setText(text + "   " + descText);
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(tvRewardTip.getText().toString());
            spannableStringBuilder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.color_red_731500)), 0, mEGanListBean.rmb.get(mPositon).text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.color_brown_B9762E)), mEGanListBean.rmb.get(mPositon).text.length(), tvRewardTip.getText().toString().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvRewardTip.setText(spannableStringBuilder);
        } else {
            tvRewardTip.setVisibility(View.GONE);
        }
    }

    /**
     * Single place that keeps mPayRmb and its three labels in step for typed input and the
     * preselected option.
     */
    private void setPayInfo(String s) {
        mPayRmb = s;
        mTxPrice.setText(mPayRmb);
        mTxPay.setText(String.format(getString(R.string.immediately_pay), mPayRmb));
        mTvExp.setText(String.format(getString(R.string.get_exp), mPayRmb));
    }

    private void onPayClick(View v) {
        // Rejects an empty amount or one equal to the num_zero string, and asks the user to
        // choose.
        if (!TextUtils.isEmpty(mPayRmb) && !getResources().getString(R.string.num_zero).equals(mPayRmb)) {
            startPay();
        } else {
            ToastUtils.getInstance().toastBySnackbar(mLlContainer, getString(R.string.no_selected));
        }
    }

    private void startPay() {
        submitOrder();
    }

    /**
     * Logs the click with the amount, shows the progress dialog unless the activity is finishing,
     * and sends the amount with a JSON string of room and device details. The room keys are added
     * only when room info exists.
     */
    private void submitOrder() {
        MobclickAgent.onEvent(mActivity, "6_wallet_pay_click", "03-" + mPayRmb);
        if (!mActivity.isFinishing()) {
            mPDialog.show();
        }
        Map<String, String> map = new HashMap<>();

        RoomInfo roomInfo = mRoomBean == null ? null : mRoomBean.getRoomInfo();
        if (roomInfo != null) {
            String roomId = roomInfo.getId();
            String anchorId = roomInfo.getId();
            String anchorType = roomInfo.getGameName();
            map.put("roomID", roomId);
            map.put("anchorID", anchorId);
            map.put("anchorType", anchorType);
        }

        map.put("device_id", PushUtil.getToken());
        map.put("device_sys", DeviceUtils.getDeviceBrand());
        map.put("device_os_ver", DeviceUtils.getSystemVersion());
        map.put("entranceSource", mEntranceSource);
        map.put("version", SoraApplication.versionName);

        String extraJson = JSON.toJSONString(map);
        // The result arrives asynchronously in onSubmitOrderResult through the submit-order
        // LiveData.
        mPayViewModel.submitOrder("7", mPayRmb, extraJson);
    }

    /**
     * On success, stores the order and its request id before hmsPay, since the pay request is
     * built from them. On failure, it only toasts and dismisses; no payment starts.
     */
    private void onSubmitOrderResult(QieResult result) {
        if (result.getError() == 0) {
            mPDialog.dismiss();
            mSubmitOrderBean = (SubmitOrderBean) result.getData();
            mOrderId = mSubmitOrderBean.requestId;
            try {
                hmsPay();
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        } else {
            ToastUtils.getInstance().toastBySnackbar(mLlContainer, getString(R.string.submit_order_fail));
            mPDialog.dismiss();
        }
    }

    private void hmsPay() throws UnsupportedEncodingException {
        // When the client is not connected, this reconnects and marks the payment as pending.
        // onConnected then sends the pay request.
        if (!client.isConnected()) {
            // 如果当前连接不成功，则调用connect方法进行连接，连接结果会进入到回调接口
            mPayPending = true;
            // connect is asynchronous; onConnected sees mPayPending and calls hmsPay again, which
            // then finds the client connected.
            client.connect(mActivity);
        } else {
            // Request code 4001 is handed to the callback, which uses it when it launches the
            // payment screen.
            HuaweiPay.HuaweiPayApi.pay(client, createPayReq()).setResultCallback(new PayResultCallback(4001));
        }
    }

    /**
     * Calls getPaySignInfo first, because every field except the sign, merchant name and catalog
     * is read from params. The sign arrives URL-encoded from the server and is decoded as UTF-8;
     * that decoding is why this method declares UnsupportedEncodingException.
     */
    private PayReq createPayReq() throws UnsupportedEncodingException {
        getPaySignInfo(mSubmitOrderBean);
        PayReq payReq = new PayReq();
        payReq.productName = (String) params.get("productName");
        payReq.productDesc = (String) params.get("productDesc");
        payReq.merchantId = (String) params.get("merchantId");
        payReq.applicationID = (String) params.get("applicationID");
        // The amount goes through String.valueOf, so a value that is not a String would still
        // produce text.
        payReq.amount = String.valueOf(params.get("amount"));
        payReq.requestId = (String) params.get("requestId");
        payReq.country = (String) params.get("country");
        payReq.currency = (String) params.get("currency");
        // sdkChannel is copied only when present; getPaySignInfo always stores 1.
        if (params != null && params.get("sdkChannel") != null) {
            payReq.sdkChannel = (Integer) params.get("sdkChannel");
        }
        payReq.url = (String) params.get("url");
        // 签名由服务端下发，需先做URL解码
        payReq.sign = URLDecoder.decode(mSubmitOrderBean.sign, "UTF-8");
        payReq.merchantName = mSubmitOrderBean.merchantName;
        payReq.serviceCatalog = mSubmitOrderBean.serviceCatalog;
        return payReq;
    }

    /**
     * Rebuilds params from the order: fixed merchant id, app id from config, the order's product
     * fields and request id, and CNY with country CN. The amount is formatted with the
     * amount_of_goods pattern from PRODUCT_PRICE times the order amount times 100.
     */
    private void getPaySignInfo(SubmitOrderBean bean) {
        if (params != null) {
            params.clear();
        } else {
            params = new HashMap<>();
        }
        params.put("merchantId", cpId);
        params.put("applicationID", ConfigUtils.HUAWEIAPPID());
        params.put("productName", bean.productName);
        params.put("productDesc", bean.productDesc);
        params.put("requestId", bean.requestId);
        params.put("amount", String.format(getString(R.string.amount_of_goods), PRODUCT_PRICE * mSubmitOrderBean.amount * 100));
        params.put("url", mSubmitOrderBean.url);
        params.put("currency", "CNY");
        params.put("country", "CN");
        params.put("sdkChannel", 1);
    }


    /**
     * Receives the first-stage pay result from HMS and either opens the payment screen or reports
     * the failure; the payment outcome itself arrives later as an HmsPaySuccessEvent.
     */
    public class PayResultCallback implements ResultCallback<PayResult> {

        public PayResultCallback(int requestCode) {
            this.requestCode = requestCode;
        }

        @Override
        public void onResult(PayResult result) {
            Status status = result.getStatus();
            // Status code 0 means the payment screen can be launched through the resolution
            // intent. Any other code shows and reports a failure message.
            if (status.getStatusCode() == 0) {
                try {
                    // Launches the payment screen on the hosting activity with the stored request
                    // code, so the activity result goes to the activity, not to this fragment.
                    status.startResolutionForResult(HmsPayFragemnt.this.getActivity(), requestCode);
                } catch (IntentSender.SendIntentException exp) {
                    Log.e(TAG, "启动支付失败" + exp.getMessage());
                }
            } else {
                // Any non-zero status is sent to analytics as a failure and shown with its numeric
                // code.
                String errMsg = "支付失败，原因 :" + status.getStatusCode();
                reportSensorsAnalyData("支付失败");
                ToastUtils.getInstance().toast(errMsg);
            }
        }

        private final int requestCode;
    }

    @Override
    public void onConnected() {
        if (mPayPending) {
            mPayPending = false;
            try {
                hmsPay();
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onConnectionFailed(ConnectionResult result) {
        String errorMsg = "HuaweiApiClient连接失败，错误码：" + result.getErrorCode();
        if (HuaweiApiAvailability.getInstance().isUserResolvableError(result.getErrorCode())) {
            final int errorCode = result.getErrorCode();
            // Posts the resolution to the main looper so the resolution screen is started from the
            // UI thread.
            new Handler(mActivity.getMainLooper()).post((new Runnable() {
                public void run() {
                    HmsPayFragemnt.this.resolveHmsError(errorCode);
                }
            }));
        }
    }

    private void resolveHmsError(int errorCode) {
        HuaweiApiAvailability.getInstance().resolveError(mActivity, errorCode, REQUEST_HMS_RESOLVE_ERROR);
    }

    @Override
    public void onConnectionSuspended(int i) {
        String errorMsg = "HuaweiApiClient 连接断开" + i;
        if (!mActivity.isDestroyed() && !mActivity.isFinishing()) {
            client.connect(mActivity);
        }
    }

    //支付完成回调
    public void onEventMainThread(HmsPaySuccessEvent event) {
        // Return code 0 triggers a server-side order check instead of trusting the client result,
        // and 30000 is reported as a cancel. Any other non-zero code does nothing, while a null
        // result is reported as a failure.
        PayResultInfo payResultInfo = HuaweiPay.HuaweiPayApi.getPayResultInfoFromIntent(event.data);
        if (payResultInfo != null) {
            if (payResultInfo.getReturnCode() == 0) { // 支付成功
                // 查询订单状态
                getOrderStatus();
            } else if (30000 == payResultInfo.getReturnCode()) { // 用户取消支付
                reportSensorsAnalyData("取消支付");
                ToastUtils.getInstance().toast("取消支付");
            }
        } else {
            // 支付失败
            reportSensorsAnalyData("支付失败");
            ToastUtils.getInstance().toast("支付失败");
        }
    }

    /**
     * Sends one recharge event with the room fields when room info exists, plus the amount,
     * first-recharge flag, order id and status text.
     */
    private void reportSensorsAnalyData(String msg) {
        String roomId = "";
        String anchorId = "";
        String anchorType = "";
        String liveType = "";
        if (mRoomBean != null && mRoomBean.getRoomInfo() != null) {
            roomId = mRoomBean.getRoomInfo().getId();
            anchorId = mRoomBean.getRoomInfo().getId();
            anchorType = mRoomBean.getRoomInfo().getGameName();
            liveType = mRoomBean.getRoomInfo().getChildName();
        }
        int amount = 0;
        try {
            // parseInt accepts whole numbers only, so an amount like 6.5 or an empty one leaves
            // the reported amount at 0.
            amount = Integer.parseInt(mPayRmb);
        } catch (Exception e) {
            e.printStackTrace();
        }
        new SensorsManager.SensorsHelper().put("Recharge_Amount", amount)
                .put("rechargeCampaign", "")
                .put("Liver_Number", amount)
                .put("isFirstTime", firstRecharge)
                .put("rechargeStatus", msg)
                .put("rechargeType", "华为支付")
                .put("entranceSource", mEntranceSource)
                .put("roomID", roomId)
                .put("anchorID", anchorId)
                .put("anchorType", anchorType)
                .put("order_id",mOrderId)
                .put("recharge_source","华为支付")
                .put("Content_SubType", liveType)
                .track("recharge");
    }

    /**
     * Shows the dialog unless the activity is finishing, then asks the server for the status of
     * mOrderId; onOrderStatusResult handles the reply.
     */
    private void getOrderStatus() {
        if (!mActivity.isFinishing()) {
            mPDialog.show();
        }
        mPayViewModel.getOrderStatus(mOrderId);
    }

    /**
     * On success, copies the three balances into the user manager, then refreshes the tasks and
     * the amount list. It also posts the exchange, refresh-user and payment events, and logs a
     * first-recharge event when the flag is 1. On error, it only dismisses the dialog.
     */
    private void onOrderStatusResult(QieResult result) {
        if (result != null && result.getError() == 0) {
            UserInfoManager.Companion.getInstance().setUserInfoElemS("egan", "" + ((EGanCountBean) result.getData()).egan);
            UserInfoManager.Companion.getInstance().setUserInfoElemS("edan", "" + ((EGanCountBean) result.getData()).edan);
            UserInfoManager.Companion.getInstance().setUserInfoElemS("countcoin", "" + ((EGanCountBean) result.getData()).countcoin);

            mPDialog.dismiss();
            getPayTask();//获取任务列表
            mEventBus.post(new GuessCoinExchangeEvent());
            ToastUtils.getInstance().toastBySnackbar(mLlContainer, getString(R.string.pay_success));
            LiveEventBus.get("event_refresh_user").post(null);
            // The event carries mPayRmb, so it holds whatever amount was last chosen, not a value
            // read back from the server.
            mEventBus.post(H5PayEvent.create(mPayRmb));
            mPayViewModel.getEganList();//刷新充值信息
            if (firstRecharge == 1) {
                MobclickAgent.onEvent(mActivity, "first_recharge_success", mPayRmb);
            }
        } else {
            mPDialog.dismiss();
        }
    }

    /**
     * 任务
     */
    private void getPayTask() {
        mPayViewModel.getPayTask();
    }

    /**
     * Errors are ignored silently; on success, the recharge tasks feed the task list and the same
     * bean decides the activity banner.
     */
    private void onPayTaskResult(QieResult result) {
        if (result.getError() == 0) {
            mTaskAdapter.setDatas(((TaskCenterBean) result.getData()).rechargeTask.task);
            //充值活动运营位
            showRechargeActivity((TaskCenterBean) result.getData());
        }
    }

    /**
     * Hides the banner when the activity entry is missing or marked isNull; otherwise it loads the
     * icon and links clicks to the entry's page.
     */
    private void showRechargeActivity(TaskCenterBean bean) {
        RechargeActivityBean rechargeActivityBean = bean.rechargeActivity;
        if (rechargeActivityBean == null || rechargeActivityBean.isNull) {
            imgFRecharge.setVisibility(View.GONE);
        } else {
            imgFRecharge.setImageURI(rechargeActivityBean.icon);
            imgFRecharge.setVisibility(View.VISIBLE);
            imgFRecharge.setOnClickListener(view -> onRechargeBannerClick(bean, view));
        }
    }

    /**
     * Reads the link from the same bean that was captured when the banner was shown.
     */
    private void onRechargeBannerClick(TaskCenterBean bean, View view) {
        MobclickAgent.onEvent(mActivity, "6_wallet_banner_click");
        ARouterNavigationManager.Companion.getInstance().gotoWebActivity(bean.rechargeActivity.link, false);
    }

    /**
     * Error 0 toasts success and refreshes both user data and tasks. Error num2 (2) asks the user
     * to bind a mobile number, and any other error shows a failure toast.
     */
    private void onFinishEggResult(QieResult result) {
        if (result != null && result.getError() == 0) {
            ToastUtils.getInstance().toast(getString(R.string.task_award_success));
            LiveEventBus.get("event_refresh_user").post(null);
            getPayTask();//更新任务列表
        } else if (result.getError() == num2) {
            ToastUtils.getInstance().toast(getString(R.string.dialog_bind_mobile_tip));
        } else {
            ToastUtils.getInstance().toast(getString(R.string.award_edan_fail));
        }
    }

    /**
     * Task reward claims arrive over EventBus, and their parameter is passed straight to the view
     * model; the reply lands in onFinishEggResult.
     */
    public void onEventMainThread(TaskGetRewardEvent event) {//领取任务奖励
        mPayViewModel.getEgg(event.param);
    }

    /**
     * Pays the task's recharge amount directly. Unlike onPayClick, it checks only for an empty
     * value, and it overwrites the amount chosen in the grid.
     */
    private void onTaskRechargeClick(TaskChildBean data) {
        mPayRmb = data.taskRecharge;
        if (TextUtils.isEmpty(mPayRmb)) {
            ToastUtils.getInstance().toastBySnackbar(mLlContainer, getString(R.string.no_selected));
        } else {
            startPay();
        }
    }

    private void getEGanList() {
        mPayViewModel.getEganList();
    }

    @SensorsDataInstrumented
    private void onRechargeHelpClick(View v) {
        if (CommonUtils.isFastDoubleClick()) {
            return;
        }
        MobclickAgent.onEvent(mActivity, "6_wallet_text_click", "充值帮助");
        if (ContextCompat.checkSelfPermission(mActivity, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            FeedbackAPI.openFeedbackActivity();
        } else {
            ActivityCompat.requestPermissions(mActivity, new String[]{Manifest.permission.CAMERA}, REQUEST_PERMISSON_CAPTURE);
            boolean isOpenCamera = !ActivityCompat.shouldShowRequestPermissionRationale(mActivity, Manifest.permission.CAMERA);
            if (isOpenCamera) {
                ToastUtils.getInstance().toast(getString(R.string.tip_permission));
            }
        }

    }

    @Override
    public String getTitle() {
        return "鹅肝充值";
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        client.disconnect();
        mEventBus.unregister(this);
    }


}
