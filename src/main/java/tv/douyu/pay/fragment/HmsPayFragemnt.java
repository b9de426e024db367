/*
 * Recharge screen that pays through the Huawei HMS pay API. It loads price tiers and recharge
 * tasks from the app's server, then lets the user pick a tier, type an amount or run a task. A
 * payment runs in steps: submitOrder3 creates an order on the server, and its callback stores the
 * returned order and requestId. launchHuaweiPay then builds a PayReq from that order and opens the
 * HMS payment screen. The outcome arrives as an HmsPaySuccessEvent on EventBus, after which
 * queryOrderStatus asks the server and updates the cached balances. selectedAmount, requestId and
 * submitOrderBean are shared across these steps, and the HMS client is connected in initView and
 * disconnected in onDestroyView.
 */
package tv.douyu.pay.fragment;

import android.Manifest;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.pedant.SweetAlert.SweetAlertDialog;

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
import com.tencent.tv.qie.R;
import com.tencent.tv.qie.analysys.SensorsManager;
import com.tencent.tv.qie.base.SoraApplication;
import com.tencent.tv.qie.base.SoraFragment;
import tv.douyu.misc.util.DeviceUtils;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

import net.qiujuer.genius.ui.widget.Button;

import org.aspectj.lang.JoinPoint;

import tv.douyu.base.event.GuessCoinExchangeEvent;
import tv.douyu.base.event.H5PayEvent;
import tv.douyu.base.util.ToastUtils;
import tv.douyu.control.api.APIHelper;
import tv.douyu.control.api.DefaultCallback;
import tv.douyu.control.api.InfoCallback;
import tv.douyu.misc.util.CommonUtils;
import tv.douyu.misc.util.Dlog;
import tv.douyu.misc.util.PushUtil;
import tv.douyu.misc.util.SwitchUtil;
import tv.douyu.model.bean.EGanListBean;
import tv.douyu.model.bean.RoomBean;
import tv.douyu.pay.adapter.HmsPayFoieGrasAdapter;
import tv.douyu.pay.bean.EGanCountBean;
import tv.douyu.pay.bean.SubmitOrderBean;
import tv.douyu.pay.event.HmsPaySuccessEvent;
import tv.douyu.pay.utils.OnFragmentResultListener;
import tv.douyu.user.manager.UserInfoManger;
import tv.douyu.view.activity.RecoWebActivity;
import tv.douyu.view.dialog.NewStyleDialog;
import tv.douyu.view.eventbus.FirstRechargeEvent;

/**
 * HMS支付界面
 */
public class HmsPayFragemnt extends SoraFragment implements View.OnClickListener, HuaweiApiClient.ConnectionCallbacks,
                                                            HuaweiApiClient.OnConnectionFailedListener, OnFragmentResultListener {
    public  static final String TAG = "HmsPayFragemnt";


    /**
     * 调用resolveError处理连接错误时使用的请求码
     */
    private static final int RESOLVE_REQUEST_CODE = 1000;

    /**
     * 华为商户ID
     */
    private static final String MERCHANT_ID = "YOUR_HUAWEI_MERCHANT_ID";

    /**
     * 华为应用ID
     */
    private static final String APP_ID = "YOUR_HUAWEI_APP_ID";

    /**
     * 金额换算系数
     */
    private static final double RMB_TO_AMOUNT_RATE = 0.01;
    /**
     * Channel code sent unchanged with every order request in submitOrder3.
     */
    private              String payChannel           = "7";
    private              EventBus eventBus;

    private Map<String, Object> payParams;                      //下单参数的支付参数
    /**
     * 华为HMS客户端，用于发起支付
     */
    private HuaweiApiClient     apiClient;
    @BindView(R.id.rv_foie_gras)
    public  RecyclerView        mRvFoieGras;

    /**
     * 鹅肝价格
     */
    @BindView(R.id.tx_price)
    public        TextView          mTxPrice;
    /**
     * 获得的经验值
     */
    @BindView(R.id.tv_exp)
    TextView          mTvExp;
    /**
     * 立即支付按钮
     */
    @BindView(R.id.tx_pay)
    public        Button            mTxPay;
    @BindView(R.id.ll_alipay)
    LinearLayout      mLlAlipay;
    @BindView(R.id.et_egan_input)
    EditText          mEtEganInput;
    @BindView(R.id.tv_reward_title)
    TextView          mTvRewardTitle;
    @BindView(R.id.tv_reward_tip)
    TextView          tvRewardTip;
    @BindView(R.id.ll_container)
    LinearLayout      mLlContainer;
    @BindView(R.id.tv_pay_agreement)
    TextView          mTvPayAgreement;
    @BindView(R.id.tv_pay_help)
    public TextView          mTvPayHelp;
    private RoomBean                  room;
    private SweetAlertDialog          loadingDialog;
    /**
     * Amount in yuan as typed or picked, kept as a string; the pay button rejects it when empty or
     * "0", and it also feeds the order request and the analytics report.
     */
    private String                    selectedAmount;
    /**
     * Order id from the last successful order submission; queryOrderStatus and
     * reportSensorsAnalyData read it, so it stays null until an order succeeds.
     */
    private String                    requestId;
    private EGanListBean              eganListBean;
    /**
     * 提交订单后返回实体
     */
    private SubmitOrderBean           submitOrderBean;
    private HmsPayFoieGrasAdapter     adapter;
    @BindView(R.id.rv_task)
    RecyclerView mRvTask;
    private TaskCenterAdapter         taskAdapter;
    @BindView(R.id.imgFRecharge)
    SimpleDraweeView imgFRecharge;
    /**
     * 1-首充
     */
    private int                       firstRechargeFlag;
    @BindView(R.id.first_recharge_hint)
    public TextView mFirstRechargeHint;
    /**
     * The room is optional and is left out of the arguments when null; initView reads both keys
     * back.
     */
    public static HmsPayFragemnt newInstance(String enterSource, RoomBean room) {
        HmsPayFragemnt f = new HmsPayFragemnt();
        Bundle         b = new Bundle();
        if (room != null) {
            b.putSerializable("room_info", room);
        }
        b.putString("entranceSource", enterSource);
        f.setArguments(b);
        return f;
    }

    /**
     * Return code 0 triggers a server check of the order, 30000 is reported and shown as a
     * cancellation, other codes are ignored, and a null parse result is reported as a failure.
     */
    public void onEventMainThread(HmsPaySuccessEvent event) {
        PayResultInfo payResultInfo = HuaweiPay.HuaweiPayApi.getPayResultInfoFromIntent(event.data);
        if (payResultInfo != null) {
            Map<String, String> sensersParam = new HashMap<>();
            if (payResultInfo.getReturnCode() == 0) {
                queryOrderStatus();
            } else {
                if (30000 == payResultInfo.getReturnCode()) {
                    reportSensorsAnalyData("取消支付", "华为支付");
                    ToastUtils.getInstance().toast("取消支付");
                }
            }
        } else {
            reportSensorsAnalyData("支付失败", "华为支付");
            ToastUtils.getInstance().toast("支付失败");
        }
    }

    /**
     * Request code given to PayResultCallback for the HMS payment screen and matched again in
     * OnFragmentResult.
     */
    private final int requestCode   = 4001;     //拉起华为支付时传入的请求码
    private       String entranceSource="";



    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflation goes through the static createFragmentView so the AspectJ closure can run the
        // same body; the join point is null on this direct path.
        return createFragmentView(this, inflater, container, savedInstanceState, null);
    }

    static final View createFragmentView(HmsPayFragemnt fragment, LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState, JoinPoint joinPoint) {
        // Inflates through SoraFragment's overload; the two loads start before binding, and their
        // callbacks use the views and adapters that ButterKnife and initView set up.
        View view = fragment.onCreateView(inflater, container, null, R.layout.activity_hms_pay);
        fragment.loadEganPayList();
        fragment.loadPayTask();
        ButterKnife.bind(fragment, view);
        fragment.initView();
        return view;
    }

    private void initView() {
        room = (RoomBean) getArguments().getSerializable("room_info");
        entranceSource = getArguments().getString("entranceSource");
        //创建HuaweiApiClient
        apiClient = new HuaweiApiClient.Builder(mActivity).addApi(HuaweiPay.PAY_API)
                .addOnConnectionFailedListener(this).addConnectionCallbacks(this).build();
        //建立连接
        apiClient.connect(mActivity);
        // One modal progress dialog serves both order submission and order status queries; it is
        // not cancelable, so it stays until a callback dismisses it.
        loadingDialog = new SweetAlertDialog(mActivity, SweetAlertDialog.PROGRESS_TYPE);
        loadingDialog.setTitleText(getString(R.string.submit_order));
        loadingDialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        loadingDialog.setCancelable(false);

        // Registration lets both onEventMainThread handlers receive pay results and task reward
        // events; onDestroyView unregisters.
        eventBus = EventBus.getDefault();
        eventBus.register(this);
        adapter = new HmsPayFoieGrasAdapter(mActivity);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mActivity, 3);
        mRvFoieGras.setAdapter(adapter);
        mRvFoieGras.setLayoutManager(gridLayoutManager);
        adapter.setOnItemClickListener(new HmsPayFoieGrasAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                showRewardTip(position);
                adapter.setSelectPosition(position);
                // Tapping a tier copies its rmb string into selectedAmount and the three labels,
                // the same updates setPayAmount makes.
                selectedAmount = eganListBean.rmb.get(position).rmb;
                mTxPrice.setText(selectedAmount);
                mTxPay.setText("立即支付" + selectedAmount + "元");
                mTvExp.setText("获得" + selectedAmount + "经验值");
            }
        });
        // The list is bound here only if a previous load already stored it; otherwise bindEganList
        // runs from the load callback.
        if (eganListBean != null) {
            bindEganList(eganListBean);
        }
        mTxPay.setOnClickListener(this);
        // 1 marks an entry from a first-recharge prompt; after a successful payment it controls
        // the reward dialog and the first_recharge_success analytics event.
        firstRechargeFlag = mActivity.getIntent().getIntExtra("frist_recharge", 0);

        taskAdapter = new TaskCenterAdapter(mActivity, false);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false);
        mRvTask.setLayoutManager(linearLayoutManager);
        mRvTask.setAdapter(taskAdapter);
        mRvTask.setHasFixedSize(true);
        taskAdapter.isInTaskCenter(false);
        taskAdapter.setOnExecuteButtonClickListener(new TaskCenterAdapter.OnExecuteButtonClickListener() {

            @Override
            public void onClick(TaskChildBean bean) {
                // A task pays its own taskRecharge amount and overwrites selectedAmount; unlike
                // the pay button, only an empty amount is rejected here.
                selectedAmount = bean.taskRecharge;
                if (TextUtils.isEmpty(selectedAmount)) {
                    ToastUtils.getInstance().toastBySnackbar(mLlContainer, getString(R.string.no_selected));
                } else {
                    onPayClick();
                }
            }
        });

        mEtEganInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String num = s.toString();
                // Typing clears the grid selection, so the typed amount is the one that counts.
                adapter.setSelectPosition(-1);
                int length = s.toString().length();
                // A leading zero is stripped; replace changes the Editable, which calls
                // afterTextChanged again with the shorter text. For "05" the nested call sets "5";
                // for a lone "0" the text becomes empty and the amount is set to "0".
                if (length >= 1 && num.startsWith("0")) {
                    s.replace(0, 1, "");
                    setPayAmount(s.length() == 0 ? "0" : s.toString());
                } else if (length == 0) {
                    // An empty field sets the amount to "0", which the pay button rejects.
                    setPayAmount("0");
                } else {
                    setPayAmount(s.toString());
                }

            }
        });
        mTvPayAgreement.setOnClickListener(v -> {
            if (!CommonUtils.isFastDoubleClick()) {
                // 充值界面 充值协议
                Bundle bundle = new Bundle();
                bundle.putString("url", "https://pay-agreement.example/news/app/share/agreement.html?pure=1");
                bundle.putBoolean("share", false);
                SwitchUtil.startActivity(mActivity, RecoWebActivity.class, bundle);
            }

        });
        mTvPayHelp.setOnClickListener(view -> {
            if (!CommonUtils.isFastDoubleClick()) {
                // 充值界面 充值帮助
                MobclickAgent.onEvent(mActivity, "6_wallet_text_click", "充值帮助");

                // The feedback screen opens only when camera permission is already granted;
                // otherwise permission is requested with request code 3, and a tip toast is shown
                // when shouldShowRequestPermissionRationale returns false.
                if (ContextCompat.checkSelfPermission(mActivity, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                    FeedbackAPI.openFeedbackActivity();
                } else {
                    ActivityCompat.requestPermissions(mActivity, new String[]{Manifest.permission.CAMERA}, 3);
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(mActivity,
                            Manifest.permission.CAMERA)) {
                        ToastUtils.getInstance().toast(getString(com.torvevia.task.R.string.tip_permission));
                    }
                }
            }
        });
    }

    /**
     * 连接失败回调
     */
    @Override
    public void onConnectionFailed(ConnectionResult result) {
        Log.i("HmsPayFragemnt", "HuaweiApiClient连接失败，错误码：" + result.getErrorCode());
        // Only errors that HMS reports as user-resolvable are handled, by posting resolveError to
        // the main looper with RESOLVE_REQUEST_CODE; all other errors are only logged.
        if (HuaweiApiAvailability.getInstance().isUserResolvableError(result.getErrorCode())) {
            final int errorCode = result.getErrorCode();
            new Handler(mActivity.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    HuaweiApiAvailability.getInstance().resolveError(mActivity, errorCode, RESOLVE_REQUEST_CODE);
                }
            });
        }
    }

    /**
     * 连接成功回调
     */
    @Override
    public void onConnected() {
        Log.i("HmsPayFragemnt", "HuaweiApiClient 连接成功");
    }

    /**
     * 连接断开回调
     */
    @Override
    public void onConnectionSuspended(int cause) {
        Log.i("HmsPayFragemnt", "HuaweiApiClient 连接断开" + cause);
        // Reconnects automatically unless the activity is finishing or destroyed.
        if (!mActivity.isDestroyed() && !mActivity.isFinishing()) {
            apiClient.connect(mActivity);
        }

    }

    /**
     * 点击立即支付后调用
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tx_pay:
                // Both an empty amount and "0" are rejected, and "0" is what setPayAmount stores
                // for an empty input.
                if (TextUtils.isEmpty(selectedAmount) || "0".equals(selectedAmount)) {
                    ToastUtils.getInstance().toastBySnackbar(mLlContainer, getString(R.string.no_selected));
                    return;
                }
                onPayClick();
                break;
        }
    }

    /**
     * 华为支付界面返回的结果
     */
    @Override
    public void OnFragmentResult(int requestCode, int resultCode, Intent data) {
        // 4001 matches the request code used by PayResultCallback; -1 is Activity.RESULT_OK, for
        // which nothing is done here, and any other result code is only logged.
        if (requestCode == 4001) {
            if (resultCode == -1) {
            } else {
                Log.i("HmsPayFragemnt", "resultCode为0, 用户未登录 CP可以处理用户不登录事件");
            }
        }
    }


    //=======================================华为支付========================================


    /**
     * 请求提交订单
     */
    private void onPayClick() {
        // Each call creates a new order on the server; the non-cancelable loading dialog covers
        // the screen while the request runs.
        submitOrder3();

    }

    /**
     * 请求生成订单
     */
    private void submitOrder3() {
        // Records the tap in analytics with the amount, prefixed "03-".
        MobclickAgent.onEvent(mActivity,"6_wallet_pay_click","03-"+selectedAmount);

        if (!mActivity.isFinishing()) {
            loadingDialog.show();
        }
        // Extra order context is serialized to JSON; room fields are added only when the fragment
        // received a room.
        Map<String,String> map = new HashMap<>();
        if (null!=room) {
            map.put("roomID",room.getId());
            map.put("anchorID",room.getId());
            map.put("anchorType",room.getGameName());
        }
        map.put("device_id", PushUtil.getToken());
        map.put("device_sys", DeviceUtils.getDeviceBrand());
        map.put("device_os_ver", DeviceUtils.getSystemVersion());
        map.put("entranceSource",entranceSource);
        map.put("version", SoraApplication.versionName);
        String content = JSON.toJSONString(map);
        // Sends the channel, amount and user token along with the JSON context; on success the
        // callback from createSubmitCallback continues to launchHuaweiPay.
        APIHelper.getSingleton().submitOrder(this, content, payChannel, selectedAmount,
                UserInfoManger.getInstance().getUserInfoElemS("token"), createSubmitCallback());
    }


    /**
     * 提交订单的回调，成功后拉起华为支付
     */
    private DefaultCallback<SubmitOrderBean> createSubmitCallback() {
        return new DefaultCallback<SubmitOrderBean>() {
            @Override
            public void onComplete() {
                super.onComplete();
                // The dialog is dismissed in onComplete, onSuccess and onFailure alike.
                loadingDialog.dismiss();
            }

            @Override
            public void onSuccess(SubmitOrderBean orderBean) {
                super.onSuccess(orderBean);
                loadingDialog.dismiss();
                submitOrderBean = orderBean;
                // requestId is kept separately because queryOrderStatus and the analytics report
                // need it after the payment screen returns.
                requestId = submitOrderBean.requestId;
                launchHuaweiPay();

            }

            @Override
            public void onFailure(String code, String msg) {
                super.onFailure(code, msg);
                ToastUtils.getInstance().toastBySnackbar(mLlContainer, getString(R.string.submit_order_fail));
                loadingDialog.dismiss();
            }
        };
    }

    /**
     * 生成订单后，拉起华为支付
     */
    private void launchHuaweiPay() {
        // If the HMS client is not connected, the attempt ends after starting a reconnect; the
        // order just created on the server is not paid, and the next tap submits a new one.
        if (!apiClient.isConnected()) {
            Log.i("HmsPayFragemnt", "支付失败，原因：HuaweiApiClient未连接");
            apiClient.connect(mActivity);
            return;
        }
        // pay sends the request to HMS, and PayResultCallback then opens the payment UI if HMS
        // accepted it.
        HuaweiPay.HuaweiPayApi.pay(apiClient, buildPayReq()).
                setResultCallback(new PayResultCallback(requestCode));

    }

    /**
     * 构建支付请求参数
     */
    private PayReq buildPayReq() {
        // fillPayParams must run first because it rebuilds payParams from the current
        // submitOrderBean.
        fillPayParams(submitOrderBean);
        PayReq payReq = new PayReq();
        payReq.productName = (String) payParams.get("productName");
        payReq.productDesc = (String) payParams.get("productDesc");
        payReq.merchantId = (String) payParams.get("merchantId");
        payReq.applicationID = (String) payParams.get("applicationID");
        // The amount is already a formatted string in the map, so valueOf returns it as is.
        payReq.amount = String.valueOf(payParams.get("amount"));
        payReq.requestId = (String) payParams.get("requestId");

        payReq.country = (String) payParams.get("country");
        payReq.currency = (String) payParams.get("currency");
        // The map holds an Integer here, so the cast unboxes it.
        payReq.sdkChannel = ((int) payParams.get("sdkChannel"));
        payReq.url = (String) payParams.get("url");

        // The signature is URL-decoded before use, while merchant name and service catalog are
        // copied from the order unchanged.
        payReq.sign = URLDecoder.decode(submitOrderBean.sign);
        payReq.merchantName = submitOrderBean.merchantName;
        payReq.serviceCatalog = submitOrderBean.serviceCatalog;
        Dlog.i(payReq.toString());
        return payReq;
    }

    /**
     * 构建调起华为支付的参数
     */
    private void fillPayParams(SubmitOrderBean orderBean) {
        // The map is reused across payments and cleared first, so no value from an earlier order
        // survives.
        if (payParams != null) {
            payParams.clear();
        } else {
            payParams = new HashMap<>();
        }
        payParams.put("merchantId", MERCHANT_ID);
        payParams.put("applicationID", APP_ID);
        payParams.put("productName", orderBean.productName);
        payParams.put("productDesc", orderBean.productDesc);
        payParams.put("requestId", orderBean.requestId);
        // Formatted to two decimals; the factor 0.01 and the *100 cancel out, so an order amount
        // of 6 gives "6.00".
        payParams.put("amount", String.format("%.2f", (RMB_TO_AMOUNT_RATE * submitOrderBean.amount) * 100));
        payParams.put("url", submitOrderBean.url);

        payParams.put("currency", "CNY");
        payParams.put("country", "CN");
        // Stored as an Integer and read back with an int cast in buildPayReq.
        payParams.put("sdkChannel", 1);

    }

    /**
     * 华为支付下单结果回调，成功时拉起支付界面
     */
    private class PayResultCallback implements ResultCallback<PayResult> {

        /**
         * Request code passed to startResolutionForResult; it receives 4001 from the outer field.
         */
        private int requestCode;

        PayResultCallback(int requestCode) {
            this.requestCode = requestCode;
        }

        @Override
        public void onResult(PayResult payResult) {
            final Status status = payResult.getStatus();
            // Status code 0 means HMS accepted the request; the resolution then opens the payment
            // screen from the hosting activity, so its result returns through that activity. Other
            // codes are only logged.
            if (status.getStatusCode() == 0) {
                try {
                    status.startResolutionForResult(getActivity(), this.requestCode);
                } catch (IntentSender.SendIntentException exp) {
                    Log.e("HmsPayFragemnt", "启动支付失败" + exp.getMessage());
                }
            } else {
                Log.i("HmsPayFragemnt", "支付失败，原因 :" + status.getStatusCode());
            }
        }
    }


    /**
     * 调用自己服务器查看订单状态
     */
    private void queryOrderStatus() {
        // Checks the order by the requestId saved at submission, together with the user token.
        APIHelper.getSingleton().getOrderStatus(this, UserInfoManger.getInstance()
                .getUserInfoElemS("token"), requestId, createOrderStatusCallback());
    }

    private DefaultCallback<EGanCountBean> createOrderStatusCallback() {
        return new DefaultCallback<EGanCountBean>() {
            @Override
            public void onStart() {
                // The loading dialog is shown again while the server is asked for the order
                // status.
                super.onStart();
                if (!mActivity.isFinishing()) {
                    loadingDialog.show();
                }
            }

            @Override
            public void onComplete() {
                super.onComplete();
                loadingDialog.dismiss();
            }

            @Override
            public void onSuccess(EGanCountBean eganCountBean) {
                super.onSuccess(eganCountBean);
                // Stores the new balances as strings in the user cache, then reloads the recharge
                // tasks.
                UserInfoManger.getInstance().setUserInfoElemS("egan", "" + eganCountBean.egan);
                UserInfoManger.getInstance().setUserInfoElemS("edan", "" + eganCountBean.edan);
                UserInfoManger.getInstance().setUserInfoElemS("countcoin", "" + eganCountBean.countcoin);
                loadingDialog.dismiss();
                loadPayTask();

                eventBus.post(new GuessCoinExchangeEvent());
                ToastUtils.getInstance().toastBySnackbar(mLlContainer,
                        getString(R.string.pay_success));
                // First-recharge handling runs only while the cached status is 1, and setting it
                // to 2 makes it run once. The reward dialog appears only when the screen was
                // opened with the first-recharge extra, and its button finishes the activity.
                if (UserInfoManger.getInstance().getFirstRechargeStatus() == 1) {
                    UserInfoManger.getInstance().setFirstRechargeStatus(2);
                    if (firstRechargeFlag == 1) {
                        NewStyleDialog newDialog = new NewStyleDialog(mActivity);
                        newDialog.setTitleText(getString(R.string.recharge_success));
                        newDialog.setMessage(getString(R.string.recharge_award_hint));
                        newDialog.setbtnMessage(getString(R.string.projecttion_report_ok),null);
                        newDialog.setPositiveListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mActivity.finish();
                            }
                        });
                        newDialog.show();
                    }
                    eventBus.post(new FirstRechargeEvent());
                }
                // Notifies other screens: LiveEventBus asks for a user refresh, and H5PayEvent is
                // posted on EventBus.
                LiveEventBus.get("event_refresh_user").post(null);
                eventBus.post(H5PayEvent.create());

                if (firstRechargeFlag == 1) {
                    MobclickAgent.onEvent(mActivity, "first_recharge_success", selectedAmount);
                }
            }

            @Override
            public void onFailure(String code, String msg) {
                super.onFailure(code, msg);
                loadingDialog.dismiss();
            }
        };
    }


    /**
     * 获取鹅肝支付的列表数据
     */
    private void loadEganPayList() {
        APIHelper.getSingleton().getEGanPayList(mActivity, UserInfoManger.getInstance()
                .getUserInfoElemS("token"), createEganListCallback());
    }

    private DefaultCallback<EGanListBean> createEganListCallback() {
        return new DefaultCallback<EGanListBean>() {
            @Override
            public void onComplete() {
                super.onComplete();

            }

            @Override
            public void onSuccess(EGanListBean eganListBean) {
                super.onSuccess(eganListBean);
                if (eganListBean != null) {
                    // The parameter shadows the field, so the outer instance is named explicitly;
                    // the stored list is what later tier taps and reward tips read.
                    HmsPayFragemnt.this.eganListBean = eganListBean;
                    bindEganList(eganListBean);
                }
            }

            @Override
            public void onFailure(String code, String msg) {
                super.onFailure(code, msg);
                // Shows the server message unless the activity is finishing.
                if (!mActivity.isFinishing()) {
                    ToastUtils.getInstance().toastBySnackbar(mLlContainer, msg);
                }
            }
        };
    }

    private void bindEganList(EGanListBean eganListBean) {
        adapter.setData(eganListBean.rmb);
        // The first-recharge hint shows only when the server sent text and the cached
        // first-recharge status is still 1.
        if (!TextUtils.isEmpty(eganListBean.fpText) && UserInfoManger.getInstance().getFirstRechargeStatus() == 1) {
            mFirstRechargeHint.setText(eganListBean.fpText);
            mFirstRechargeHint.setVisibility(View.VISIBLE);
        } else {
            mFirstRechargeHint.setVisibility(View.GONE);
        }

        // With at least four tiers, the fourth (index 3) is preselected and becomes the amount;
        // with fewer, only the labels show 0, and selectedAmount keeps its previous value.
        if (eganListBean.rmb.size() >= 4) {
            adapter.setSelectPosition(3);
            setPayAmount(eganListBean.rmb.get(3).rmb);
            showRewardTip(3);
        } else {
            mTvExp.setText("获得0经验值");
            mTxPrice.setText("0");
        }
    }

    private void showRewardTip(int position) {
        // The tip appears only when hasAct is 1 and this tier has non-empty text.
        if (eganListBean.hasAct == 1
                && !TextUtils.isEmpty(eganListBean.rmb.get(position).text)) {
            tvRewardTip.setVisibility(View.VISIBLE);
            // text and descText are joined with three spaces and then recolored, red over the text
            // part and brown over the rest. For text "+10" and descText "bonus", the string "+10
            // bonus" gets red on 0-3 and brown on 3-11.
            tvRewardTip.setText(eganListBean.rmb.get(position).text + "   " + eganListBean.rmb.get(position).descText);
            SpannableStringBuilder ssb = new SpannableStringBuilder(tvRewardTip.getText().toString());
            ForegroundColorSpan fcsRed = new ForegroundColorSpan(getResources().getColor(com.torvevia.task.R.color.color_red_731500));
            ssb.setSpan(fcsRed, 0, eganListBean.rmb.get(position).text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ForegroundColorSpan fcsBrown = new ForegroundColorSpan(getResources().getColor(com.torvevia.task.R.color.color_brown_B9762E));
            ssb.setSpan(fcsBrown, eganListBean.rmb.get(position).text.length(), tvRewardTip.getText().toString().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvRewardTip.setText(ssb);
        } else {
            tvRewardTip.setVisibility(View.GONE);
        }
    }

    private void setPayAmount(String rmbAmount) {
        // Keeps selectedAmount and the price, button and experience labels in step; the experience
        // label shows the same number as the amount.
        selectedAmount = rmbAmount;
        mTxPrice.setText(selectedAmount);
        mTxPay.setText("立即支付" + selectedAmount + "元");
        mTvExp.setText("获得" + selectedAmount + "经验值");
    }

    /**
     * Claims a task reward with the event's parameter; on success it asks for a user refresh and
     * reloads the task list.
     */
    public void onEventMainThread(TaskGetRewardEvent event) {
        APIHelper.getSingleton().getEgg(this, event.param, new InfoCallback() {
            @Override
            public void onSuccess(String s) {
                super.onSuccess(s);
                ToastUtils.getInstance().toast(getString(R.string.task_award_success));
                LiveEventBus.get("event_refresh_user").post(null);
                loadPayTask();
            }

            @Override
            public void onFailure(String code, String msg) {
                super.onFailure(code, msg);
                // Failure code "2" gets a bind-mobile prompt, and every other code gets a generic
                // failure toast.
                if (code.equals("2")) {
                    ToastUtils.getInstance().toast(getString(R.string.dialog_bind_mobile_tip));
                } else
                    ToastUtils.getInstance().toast(getString(R.string.award_edan_fail));
            }
        });
    }

    private void loadPayTask() {
        APIHelper.getSingleton().getPayTask(this, new DefaultCallback<TaskCenterBean>() {
            @Override
            public void onSuccess(TaskCenterBean taskCenterBean) {
                super.onSuccess(taskCenterBean);
                // Fills the task list from rechargeTask.task, then updates the banner from the
                // same response.
                taskAdapter.setDatas(taskCenterBean.rechargeTask.task);
                showRechargeBanner(taskCenterBean);
            }

            @Override
            public void onFailure(String code, String msg) {
                super.onFailure(code, msg);
            }
        });
    }

    private void showRechargeBanner(final TaskCenterBean bean) {
        // The banner shows when rechargeActivity exists and its isNull flag is false; tapping it
        // opens its link in RecoWebActivity with sharing off.
        if (bean.rechargeActivity != null && !bean.rechargeActivity.isNull) {
            imgFRecharge.setImageURI(bean.rechargeActivity.icon);
            imgFRecharge.setVisibility(View.VISIBLE);
            imgFRecharge.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // 充值界面 充值幅位点击
                    MobclickAgent.onEvent(mActivity, "6_wallet_banner_click");

                    Intent intent = new Intent(mActivity, RecoWebActivity.class);
                    intent.putExtra("url", bean.rechargeActivity.link);
                    intent.putExtra("title", "充值活动");
                    intent.putExtra("share", false);
                    startActivity(intent);
                }
            });
        } else {
            imgFRecharge.setVisibility(View.GONE);
        }
    }

    /**
     * 上报神策统计
     */
    public void reportSensorsAnalyData(String status, String type) {
        // Room fields stay empty strings when no room was passed.
        String roomId = "";
        String anchorId = "";
        String anchorType = "";
        String childName="";
        if (room != null) {
            roomId = room.getId();
            anchorId = room.getId();
            anchorType = room.getGameName();
            childName = room.childName;
        }
        int liveNumber = 0;
        try {
            // The amount is parsed as a whole number; a decimal such as "6.5", an empty value or
            // null throws and leaves 0.
            liveNumber = Integer.parseInt(selectedAmount);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The same parsed amount fills both Recharge_Amount and Liver_Number, and type fills both
        // rechargeType and recharge_source.
        new SensorsManager.SensorsHelper()
                .put("Recharge_Amount", liveNumber)
                .put("rechargeCampaign", "")
                .put("Liver_Number", liveNumber)
                .put("isFirstTime", firstRechargeFlag)
                .put("rechargeStatus", status)
                .put("rechargeType", type)
                .put("entranceSource", entranceSource)
                .put("roomID", roomId)
                .put("anchorID", anchorId)
                .put("anchorType", anchorType)
                .put("order_id", requestId)
                .put("recharge_source", type)
                .put("Content_SubType",childName)
                .track("recharge");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Disconnects the HMS client and unregisters from EventBus, undoing the setup done in
        // initView.
        apiClient.disconnect();
        eventBus.unregister(this);
    }

    @Override
    public String getTitle() {
        return "鹅肝充值";
    }

}
