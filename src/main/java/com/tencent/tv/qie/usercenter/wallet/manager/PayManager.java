/*
 * Runs an in-app recharge from order submission to balance refresh. startPay records the chosen
 * pay type and amount, and PayViewModel submits the order; the submit-response observer then hands
 * the returned order bean to the launcher for that type: Alipay, WeChat, QQ wallet, Huawei HMS,
 * Honor IAP or ChinaPay. Results come back by different routes: Alipay through MyHandler, and the
 * others through EventBus onEventMainThread methods or the WeChat listener. In most channels
 * success leads to getOrderStatus, whose observer updates the balance and broadcasts success
 * events. Fields such as mPayType, mPayRmb and mOrderId are shared by all these steps, so they
 * always describe the most recently started payment. The context is cast to Activity or
 * FragmentActivity in many places, and release must be called to undo the EventBus registration.
 */
package com.tencent.tv.qie.usercenter.wallet.manager;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.alibaba.fastjson.JSON;
import com.alipay.sdk.app.PayTask;
import com.chinapay.mobilepayment.activity.MainActivity;
import com.chinapay.mobilepayment.global.ResultInfo;
import com.chinapay.mobilepayment.utils.Utils;
import com.hihonor.iap.framework.data.ApiException;
import com.hihonor.iap.framework.utils.JsonUtil;
import com.hihonor.iap.sdk.Iap;
import com.hihonor.iap.sdk.IapClient;
import com.hihonor.iap.sdk.bean.IsEnvReadyResult;
import com.hihonor.iap.sdk.bean.ProductOrderIntentWithPriceReq;
import com.hihonor.iap.sdk.bean.PurchaseProductInfo;
import com.hihonor.iap.sdk.bean.PurchaseResultInfo;
import com.hihonor.iap.sdk.tasks.OnFailureListener;
import com.hihonor.iap.sdk.tasks.OnSuccessListener;
import com.hihonor.iap.sdk.utils.IapUtil;
import com.huawei.hms.api.ConnectionResult;
import com.huawei.hms.api.HuaweiApiAvailability;
import com.huawei.hms.api.HuaweiApiClient;
import com.huawei.hms.support.api.client.ResultCallback;
import com.huawei.hms.support.api.client.Status;
import com.huawei.hms.support.api.entity.pay.PayReq;
import com.huawei.hms.support.api.pay.HuaweiPay;
import com.huawei.hms.support.api.pay.PayResultInfo;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.welvebex.base.SHARE_MEDIA;
import com.welvebex.base.inter.AbstractThirdBaseInterface;
import com.welvebex.weixin.WxManager;
import com.tencent.mobileqq.openpay.api.IOpenApi;
import com.tencent.mobileqq.openpay.api.OpenApiFactory;
import com.tencent.mobileqq.openpay.data.pay.PayApiV2;
import com.tencent.tv.qie.R;
import com.tencent.tv.qie.analysys.SensorsManager;
import com.tencent.tv.qie.base.SoraApplication;
import com.tencent.tv.qie.hmspay.HuaweiPaySuccessEvent;
import com.tencent.tv.qie.room.common.bean.ChinaPayEvent;
import com.tencent.tv.qie.usercenter.wallet.bean.PayResult;
import com.tencent.tv.qie.usercenter.wallet.bean.SubmitOrderBean;
import com.tencent.tv.qie.usercenter.wallet.event.QQPayEvent;
import com.tencent.tv.qie.usercenter.wallet.utils.PayResultCodeUtilKt;
import com.tencent.tv.qie.usercenter.wallet.viewmodel.PayViewModel;
import com.tencent.tv.qie.util.ARouterNavigationManager;
import com.tencent.tv.qie.util.ApplicationUtil;
import tv.douyu.misc.util.DeviceUtils;
import com.tencent.tv.qie.util.QieActivityManager;
import com.tencent.tv.qie.util.StringUtils;
import tv.douyu.view.eventbus.WechetPayEvent;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

import timber.log.Timber;

import tv.douyu.base.event.GuessCoinExchangeEvent;
import tv.douyu.base.event.H5PayEvent;
import tv.douyu.base.util.ChannelUtil;
import tv.douyu.base.util.PhoneRomUtils;
import com.tencent.tv.qie.util.StringUtil;
import tv.douyu.base.util.ToastUtils;
import tv.douyu.misc.util.ConfigUtils;
import tv.douyu.misc.util.Constants;
import tv.douyu.misc.util.HmsUtils;
import tv.douyu.misc.util.PushUtil;
import tv.douyu.user.manager.UserInfoManager;
import tv.douyu.view.dialog.MyAlertDialog;

/**
 * Implements the HMS connection callbacks so that the HuaweiApiClient built in init reports
 * connect, suspend and failure events to this same object.
 */
public class PayManager implements HuaweiApiClient.ConnectionCallbacks, HuaweiApiClient.OnConnectionFailedListener {
    private static final int REQUEST_HMS_RESOLVE_ERROR = 1000;
    /**
     * Factor applied to the order amount, together with a further ×100, when getPaySignInfo builds
     * the Huawei amount string.
     */
    private static final double PRODUCT_PRICE = 0.01;
    /**
     * The what code that the Alipay worker thread puts on its Message; MyHandler switches on it to
     * find the Alipay result.
     */
    private static final int SDK_PAY_FLAG = 1;
    /**
     * Merchant id written into the Huawei request params by getPaySignInfo.
     */
    private static final String CP_ID = "YOUR_MERCHANT_ID";
    private Context mContext;
    /**
     * Pay channel code read by the submit observer: "3" Alipay, "4" WeChat, "8" QQ wallet, "7"
     * Huawei, "20" Honor, "16" ChinaPay. It starts at "4" and is overwritten by each startPay
     * call.
     */
    private String mPayType = "4";
    // qq的openApi
    private IOpenApi mQqOpenApi;
    private LifecycleOwner mLifecycleOwner;
    private PayViewModel mPayViewModel;
    private SweetAlertDialog mDialog;
    private String mPayRmb; // 提交后台时的实际支付
    /**
     * Order id of the current payment, set by each launcher from a different bean field
     * (outTradeNo, orderId or requestId); getOrderStatus needs it, and analytics reports it.
     */
    private String mOrderId;
    private String mRoomId;
    private String mAnchorId;
    private String mAnchorType;
    private String mPropId;
    private String mValidTime;
    private String mRechargeCampaign; // 充值活动ID
    private String mEntranceSource; // 充值入口来源
    /**
     * Last failure code as text, reported as ErrorCode; it starts empty and keeps the last value
     * set.
     */
    private String mPayErrorCode = "";
    private int mIsFirstTime;
    /**
     * Set through setFirstRechargeStatus; the value 1 adds an extra analytics event when a
     * recharge succeeds.
     */
    private int mFirstRecharge;
    private String mContentSubType;
    /**
     * Built in init only on Huawei/HMS devices that are not Honor MagicOS, so it stays null
     * everywhere else.
     */
    private HuaweiApiClient client;
    public static int REQUEST_PAY_HUAWEI_CODE = 10352;
    /**
     * Built in init only on Honor MagicOS devices; checkHonorReady dereferences it.
     */
    private IapClient iapClient;
    public static int REQUEST_PAY_HONOR_CODE = 10354;
    /**
     * Reused map of Huawei request fields; getPaySignInfo clears and refills it, and createPayReq
     * reads it right afterwards.
     */
    private Map<String, Object> params;
    /**
     * A no-argument Handler binds to the Looper of the thread that constructs PayManager, so
     * construction must happen on a Looper thread for Alipay results to be delivered there.
     */
    private Handler mHandler = new MyHandler(this);

    public static int REQUEST_PAY_CHINA_CODE = 10353;

    /**
     * Convenience constructor that delegates with sourceIsPayCenter set to false.
     */
    public PayManager(Context context, PayViewModel viewModel, LifecycleOwner lifecycleOwner) {
        this(context, viewModel, lifecycleOwner, false);
    }

    /**
     * init must run before initViewModel because the observers it registers use mDialog, which
     * init creates.
     */
    public PayManager(Context context, PayViewModel viewModel, LifecycleOwner lifecycleOwner,
                      boolean sourceIsPayCenter) {
        mContext = context;
        mPayViewModel = viewModel;
        mLifecycleOwner = lifecycleOwner;
        init();
        initViewModel();

    }

    /**
     * Accessor used by paySourceResult and by the static MyHandler to reach the progress dialog.
     */
    private SweetAlertDialog getDialog() {
        return mDialog;
    }

    /**
     * One-time setup: registers for EventBus results, hooks the WeChat listener, creates the QQ
     * API and the progress dialog, and creates the Huawei or Honor client on matching devices.
     */
    private void init() {
        // The onEventMainThread methods receive nothing until this registration runs; release
        // undoes it.
        EventBus.getDefault().register(this);
        setWxListener();
        // 初始化qq sdk
        mQqOpenApi = OpenApiFactory.getInstance(mContext, ConfigUtils.QQAPPID());
        mDialog = new SweetAlertDialog(mContext, SweetAlertDialog.PROGRESS_TYPE);
        mDialog.setTitleText(mContext.getString(R.string.submit_order));
        mDialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        // The dialog cannot be dismissed by the user; it closes only when the code calls dismiss
        // on a result or error path.
        mDialog.setCancelable(false);

        // On an Honor MagicOS device the IAP client is built instead of the HMS client, so at most
        // one of iapClient and client is created.
        if(PhoneRomUtils.isHuawei() || HmsUtils.showHmsPay() || PhoneRomUtils.isHarmonyOs()){
            if(PhoneRomUtils.isHonorAndMagicOs()){
                iapClient = Iap.getIapClient(mContext, "YOUR_HONOR_APP_ID", "YOUR_HONOR_CP_ID");
            }else{
                client = new HuaweiApiClient.Builder(mContext)
                        .addApi(HuaweiPay.PAY_API)
                        .addOnConnectionFailedListener(PayManager.this)
                        .addConnectionCallbacks(PayManager.this)
                        .build();
                // Connecting needs a FragmentActivity, so on these devices the context passed in
                // must be one, or the cast throws.
                client.connect((FragmentActivity)mContext);
            }
        }
    }

    /**
     * Registers a WeChat pay callback with WxManager; completion is converted into a
     * WechetPayEvent so that onEventMainThread(WechetPayEvent) handles it along one path.
     */
    private void setWxListener() {
        WxManager.Companion.getInstance().registerWXInterface(SHARE_MEDIA.PAY, new AbstractThirdBaseInterface() {
            @Override
            public void onComplete(@NonNull SHARE_MEDIA share_media, @NonNull Map<String, String> map) {
                if (share_media == SHARE_MEDIA.PAY) {
                    // Integer.parseInt throws NumberFormatException when errCode is missing or not
                    // numeric, and then no event is posted.
                    int errorCode = Integer.parseInt(map.get("errCode"));
                    ToastUtils.getInstance().toast(mContext.getString(R.string.pay_success));
                    EventBus.getDefault().post(new WechetPayEvent(errorCode));
                }
            }

            @Override
            public void onCancel(@NonNull SHARE_MEDIA share_media) {
                ToastUtils.getInstance().toast(mContext.getString(R.string.pay_cacel));
            }

            @Override
            public void onError(@NonNull SHARE_MEDIA share_media) {
                ToastUtils.getInstance().toast(mContext.getString(R.string.pay_fail));
            }

            @Override
            public void otherError(@NonNull SHARE_MEDIA share_media) {
                ToastUtils.getInstance().toast(mContext.getString(R.string.pay_yichang));
            }

            @Override
            public void denied(@NonNull SHARE_MEDIA share_media) {
            }
        });
    }

    /**
     * Both observers are bound to mLifecycleOwner, so they stop delivering once that owner is
     * destroyed.
     */
    private void initViewModel() {
        // 提交订单结果
        mPayViewModel.getSubmitOrderResp().observe(mLifecycleOwner, result -> {
            // Error 0 means the order was created; the dialog is dismissed first, and then the
            // order bean goes to the launcher for the mPayType held when the response arrives.
            if (result.getError() == 0) {
                mDialog.dismiss();
                if ("3".equals(mPayType)) {
                    startAliPay(result.getData());
                } else if ("4".equals(mPayType)) {
                    // Setting this flag to 0 makes onEventMainThread(WechetPayEvent) process the
                    // coming WeChat result; any other value makes that handler ignore it.
                    Constants.WECHAT_PAY_TYPE = 0;
                    startWechatPay(result.getData());
                } else if ("8".equals(mPayType)) {
                    startQqPay(result.getData());
                } else if ("7".equals(mPayType)) {
                    // Exceptions from building or launching the Huawei request are printed and
                    // swallowed, and the progress dialog is already closed.
                    try{
                        startHmsPay(createPayReq(result.getData()));
                    }catch (Exception e){
                        e.printStackTrace();
                    }

                } else if ("20".equals(mPayType)) {
                    try{
                        startHonorPay(createHonorReq(result.getData()));
                    }catch (Exception e){
                        ToastUtils.getInstance().toast("荣耀渠道充值失败");
                        e.printStackTrace();
                    }

                } else if("16".equals(mPayType)){
                    starChinaPay(result.getData());
                }
            } else {
                ToastUtils.getInstance().toast(mContext.getString(R.string.submit_order_fail));
                mDialog.dismiss();
            }
        });

        // A null result is skipped and leaves the dialog as it is; error 0 means the order was
        // confirmed paid.
        mPayViewModel.getOrderStatusResp().observe(mLifecycleOwner, result -> {
            if (result != null) {
                if (result.getError() == 0) {
                    mDialog.dismiss();
                    // Stores the returned egan value in the cached user info so that balance
                    // displays can read it.
                    UserInfoManager.Companion.getInstance().setUserInfoElemS("egan", result.getData().egan);
                    MobclickAgent.onEvent(mContext, "gift_recharge_success_channel_report", mPayRmb + "_" + ChannelUtil.getChannel(SoraApplication.getInstance()));
                    MobclickAgent.onEvent(mContext, "gift_recharge_success", mPayRmb);
                    // 充值成功后通知页面更新余额显示
                    EventBus.getDefault().post(new GuessCoinExchangeEvent());
                    // 充值成功后发一个广播通知观播页充值成功
                    LiveEventBus.get("event_pay_success").post(mOrderId);
                    ToastUtils.getInstance().toast(mContext.getString(R.string.pay_success));
                    LiveEventBus.get("event_refresh_user").post(null);
                    // Lets listening H5 pages know the paid amount, mPayRmb.
                    EventBus.getDefault().post(H5PayEvent.create(mPayRmb));
                    //如果是首充，上报充值金额档
                    if (mFirstRecharge == 1) {
                        MobclickAgent.onEvent(mContext, "event_pay_success", mPayRmb);
                    }
                } else {
                    // Uses the server message when there is one, otherwise a fixed failure text.
                    boolean hasMsg = StringUtil.hasData(result.getMsg());
                    ToastUtils.getInstance().toast(hasMsg ? result.getMsg() : "充值失败");
                    mDialog.dismiss();
                }
            }
        });
    }

    /**
     * The positive button opens the bind-phone page but leaves the dialog open; only the negative
     * button dismisses it.
     */
    private void showBindPhoneDialog() {
        final MyAlertDialog dialog = new MyAlertDialog(mContext);
        dialog.setTitleText("绑定手机号");
        dialog.setMessage("为了充值账户安全，充值前先绑定手机号");
        dialog.setPositiveBtn("绑定");
        dialog.setNegativeBtn("取消");
        dialog.setEventCallBack(new MyAlertDialog.EventCallBack() {
            @Override
            public void positiveEvent() {
                ARouterNavigationManager.Companion.getInstance().gotoBindPhone(0);
            }

            @Override
            public void negativeEvent() {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Entry point for a recharge; without a bound phone it shows the bind dialog and submits
     * nothing. The stored values are used later by the submit call, the observers and analytics.
     */
    public void startPay(String payType, String payRmb, String propId, String vailTime) {
        if (!UserInfoManager.Companion.getInstance().hasBindPhone()) {
            showBindPhoneDialog();
            return;
        }
        mPayType = payType;
        mPayRmb = payRmb;
        mPropId = propId;
        mValidTime = vailTime;
        submitOrder();
    }

    /**
     * Shows the progress dialog unless the activity is finishing, then sends the order with a JSON
     * blob of source and device details.
     */
    private void submitOrder() {
        if (!((Activity) mContext).isFinishing()) {
            mDialog.show();
        }

        Map<String, Object> params = new HashMap<>(10);
        params.put("entranceSource", mEntranceSource);
        params.put("roomID", mRoomId);
        params.put("anchorID", mRoomId);
        params.put("anchorType", mAnchorType);
        params.put("device_id", PushUtil.getToken());
        params.put("device_sys", DeviceUtils.getDeviceBrand());
        params.put("device_os_ver", DeviceUtils.getSystemVersion());
        params.put("version", ApplicationUtil.versionName);
        // With fastjson's default settings, entries whose value is null, such as the room fields
        // before setSensorsAnalyData is called, are left out of the JSON.
        String dataInfo = JSON.toJSONString(params);
        mPayViewModel.submitOrder(mPayType, mPayRmb, mPropId, mValidTime, dataInfo);
    }

    /**
     * Without an order id it shows a toast and returns before showing the dialog; otherwise the
     * dialog stays up until the status observer dismisses it.
     */
    private void getOrderStatus() {
        if (TextUtils.isEmpty(mOrderId)) {
            ToastUtils.getInstance().toast("订单获取失败");
            return;
        }
        mDialog.show();
        mPayViewModel.getOrderStatus(mOrderId);
    }

    //华为支付
    public void startHmsPay(final PayReq request) throws UnsupportedEncodingException {
        if(!client.isConnected()){
            Timber.d("支付失败，原因：HuaweiApiClient未连接");
            client.connect((FragmentActivity) mContext);
            return;
        }
        // The callback receives REQUEST_PAY_HUAWEI_CODE, and the same code is matched later in
        // onEventMainThread(HuaweiPaySuccessEvent).
        HuaweiPay.HuaweiPayApi.pay(client, request).setResultCallback(new PayResultCallback(REQUEST_PAY_HUAWEI_CODE));
    }

    //荣耀支付
    public void startHonorPay(final ProductOrderIntentWithPriceReq req) throws UnsupportedEncodingException {
        checkHonorReady(req);
    }

    /**
     * Turns a Huawei pay result into the SDK's payment screen; status code 0 means a resolution is
     * available, and it is started from the current FragmentActivity with the stored request code.
     */
    public class PayResultCallback implements ResultCallback<com.huawei.hms.support.api.pay.PayResult> {

       private final int requestCode;

        public PayResultCallback(final int requestCode) {
            this.requestCode = requestCode;
        }

        @Override
            public void onResult(com.huawei.hms.support.api.pay.PayResult payResult) {
                Status status = payResult.getStatus();
                if (status.getStatusCode() == 0) {
                    try {
                        // The outcome arrives in that activity's onActivityResult under
                        // requestCode, not in this class.
                        status.startResolutionForResult(QieActivityManager.getInstance().fragmentActivity(), requestCode);
                    } catch (IntentSender.SendIntentException exp) {
                        Timber.d("启动支付失败" + exp.getMessage());
                    }
                } else {
                    Timber.d("支付失败，原因 :" + status.getStatusCode());
                }
            }
        }

    /**
     * qq支付
     *
     * @param orderBean
     */
    private void startQqPay(SubmitOrderBean orderBean) {
        if (!mQqOpenApi.isMobileQQInstalled()) {
            ToastUtils.getInstance().toast("您尚未安装QQ客户端，暂无法使用QQ钱包支付");
            return;
        } else if (!mQqOpenApi.isMobileQQSupportApi("pay_v2")) {
            ToastUtils.getInstance().toast("您设备上的QQ客户端版本过低或不支持钱包支付功能");
            return;
        }
        //订单号
        mOrderId = orderBean.outTradeNo;
        PayApiV2 req = new PayApiV2();
        req.appId = ConfigUtils.QQAPPID();
        req.partnerId = orderBean.partnerID;
        req.prepayId = orderBean.prepayID;
        req.packageValue = orderBean.packageValue;
        req.nonceStr = orderBean.noncestr;
        req.timeStamp = orderBean.timestamp;
        req.sign = orderBean.sign;
        req.signType = orderBean.signType;
        req.qqSign = orderBean.qqsign;
        req.qqSignType = orderBean.qqsigntype;
        // outTradeNo also serves as transaction and extData, so the callback can carry the same
        // order number that mOrderId holds.
        req.transaction = orderBean.outTradeNo;
        req.packageName = SoraApplication.getInstance().getPackageName();
        req.extData = orderBean.outTradeNo;
        req.callbackScheme = "qwalletYOUR_QQ_APP_ID";
        // When checkParams rejects the request, nothing is executed and a generic error toast is
        // shown.
        if (req.checkParams()) {
            mQqOpenApi.execApi(req);
        } else {
            ToastUtils.getInstance().toast(mContext.getString(R.string.pay_yichang));
        }
    }

    /**
     * 云闪付支付
     * @param orderBean
     */
    private void starChinaPay(SubmitOrderBean orderBean) {
        if (!Utils.checkInstalled(mContext)) {
            ToastUtils.getInstance().toast("安装云闪付后才能使用");
            return;
        } else {
            Utils.setPackageName(mContext.getPackageName());
            String orderInfo = orderBean.tn;
            Intent intent = new Intent(mContext, MainActivity.class);
            intent.putExtra("orderInfo", orderInfo);
            intent.putExtra("mode", "00");
            ((FragmentActivity) mContext).startActivityForResult(intent, REQUEST_PAY_CHINA_CODE);
        }
    }

    /**
     * 阿里支付
     *
     * @param orderBean
     */
    private void startAliPay(SubmitOrderBean orderBean) {
        // mOrderId is set before the thread starts, so getOrderStatus can query it once MyHandler
        // sees success.
        mOrderId = orderBean.outTradeNo;
        String orderInfo = getAlipayOrderInfo(orderBean);
        // 如果服务端传了orderInfo这个字段，优先使用，否则使用本地拼接的订单信息
        final String finalOrderInfo = StringUtils.isNotEmpty(orderBean.orderInfo) ? orderBean.orderInfo : orderInfo;
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                // 构造PayTask 对象
                PayTask alipay = new PayTask((Activity) mContext);
                // 调用支付接口，获取支付结果
                Map<String, String> result = alipay.payV2(finalOrderInfo, true);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        // 在子线程中发起支付
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * 微信支付
     *
     * @param orderBean
     */
    private void startWechatPay(final SubmitOrderBean orderBean) {
        mOrderId = orderBean.orderId;
        WxManager.Companion.getInstance().payWX(orderBean.partnerID, orderBean.prepayID, orderBean.packageValue, orderBean.noncestr,
                orderBean.timestamp, orderBean.sign);
    }


    /**
     * Joins the bean fields into a key=value string joined by & in a fixed order, with no URL
     * encoding. Java string concatenation writes a null field as the text null, so a missing
     * subject gives "&subject=null".
     */
    private String getAlipayOrderInfo(SubmitOrderBean orderBean) {
        String message = "partner=" + orderBean.partner;
        // 签约卖家支付宝账号
        message += "&seller_id=" + orderBean.sellerId;
        // 商户网站唯一订单号
        message += "&out_trade_no=" + orderBean.outTradeNo;
        // 商品名称
        message += "&subject=" + orderBean.subject;
        // 商品详情
        message += "&body=" + orderBean.body;
        // 商品金额
        message += "&total_fee=" + orderBean.totalFee;
        // 服务器异步通知页面路径
        message += "&notify_url=" + orderBean.notifyUrl;
        // 服务接口名称， 固定值
        message += "&service=mobile.securitypay.pay";
        // 支付类型， 固定值
        message += "&payment_type=1";
        // 参数编码， 固定值
        message += "&_input_charset=utf-8";
        // 设置未付款交易的超时时间
        message += "&it_b_pay=" + orderBean.itBPay;

        message += "&sign=" + orderBean.sign;

        // 签名类型
        message += "&sign_type=RSA";
        return message;
    }

    /**
     * 华为/荣耀支付返回结果
     *
     * @param event
     */

    public void onEventMainThread(HuaweiPaySuccessEvent event) {
        if(event.requestCode == REQUEST_PAY_HUAWEI_CODE){
            PayResultInfo payResultObject = HuaweiPay.HuaweiPayApi.getPayResultInfoFromIntent(event.data);
            // A null parse result is reported to analytics as a failure before returning.
            if (payResultObject == null) {
                reportSensorsAnalyData("支付失败", "华为支付");
                ToastUtils.getInstance().toast("支付失败");
                return;
            } else if (payResultObject.getReturnCode() == 0) { //支付成功
                paySourceResult(event);
            } else if (30000 == payResultObject.getReturnCode()) {
                reportSensorsAnalyData("取消支付", "华为支付");
                ToastUtils.getInstance().toast("取消支付");
            }
        }else if(event.requestCode == REQUEST_PAY_HONOR_CODE){
            paySourceResult(event);
        }

    }

    /**
     * 按支付来源处理支付结果
     */
    private void paySourceResult(HuaweiPaySuccessEvent event) {
        if (getDialog().isShowing())
            getDialog().dismiss();
        if (event.type != null && event.type == HuaweiPaySuccessEvent.SOURCE_TYPE.VIDEO) {
            LiveEventBus.get("event_hms_pay_success").post(event.data);
        } else {
            if (event.requestCode == REQUEST_PAY_HUAWEI_CODE) {
                getOrderStatus();
            }else if (event.requestCode == REQUEST_PAY_HONOR_CODE) {
                honorPayResult(event.data);
            }
        }
    }

    /**
     * A null parse is treated as a cancel; a purchase state equal to RESULT_OK moves on to
     * getOrderStatus. A null PurchaseProductInfo does nothing, and any exception from parsing
     * shows a failure toast.
     */
    public void honorPayResult(Intent data){
        // Local constant compared with getPurchaseState; it is not Activity.RESULT_OK.
        int RESULT_OK = 0;

        PurchaseResultInfo result = IapUtil.parsePurchaseResultInfoFromIntent(data);
        if (result == null) {
            ToastUtils.getInstance().toast("取消支付");
            return;
        }
        String purchaseProductInfo = result.getPurchaseProductInfo();
        try {
            PurchaseProductInfo parse = JsonUtil.parse(purchaseProductInfo, PurchaseProductInfo.class);
            if (parse != null) {
                if (parse.getPurchaseState() == RESULT_OK) {
                    //支付成功
                    getOrderStatus();
                } else {
                    //支付失败！
                    ToastUtils.getInstance().toast("支付失败");
                }
            }
        } catch (Throwable e) {
            //支付失败！
            ToastUtils.getInstance().toast("支付失败");

        }


    }

    @Override
    public void onConnected() {
        Timber.d("HuaweiApiClient 连接成功");
    }

    @Override
    public void onConnectionSuspended(int i) {
        Timber.d("HuaweiApiClient 连接断开" + i);
        if(((Activity)mContext).isDestroyed() || ((Activity)mContext).isFinishing())
            return;
        client.connect((FragmentActivity)mContext);
    }

    @Override
    public void onConnectionFailed(final ConnectionResult result) {
        Timber.i("HuaweiApiClient连接失败，错误码：" + result.getErrorCode());
        if (HuaweiApiAvailability.getInstance().isUserResolvableError(result.getErrorCode())) {
            final int errorCode = result.getErrorCode();
            // Posting to the main looper runs resolveError on the UI thread, whichever thread the
            // callback came from.
            Handler handler = new Handler(((FragmentActivity)mContext).getMainLooper());
            // The 1000 passed here is the same value as REQUEST_HMS_RESOLVE_ERROR.
            handler.post(() -> HuaweiApiAvailability.getInstance().resolveError((FragmentActivity)mContext,errorCode,1000));
        }
    }

    /**
     * Ignores events with no data or with a different request code; then it reads the SDK's
     * ResultInfo extra.
     */
    public void onEventMainThread(ChinaPayEvent chinaPayEvent){
        Intent data = chinaPayEvent.getData();
        int requestCode = chinaPayEvent.getRequestCode();
        if(data == null || REQUEST_PAY_CHINA_CODE != requestCode)
            return;

        ResultInfo resultInfo = (ResultInfo) data.getSerializableExtra("resultInfo");
        if(resultInfo != null){
            String respCode = resultInfo.getRespCode();

            String respMsg = resultInfo.getRespMsg();

            String orderInfo = resultInfo.getOrderInfo();

            // Maps respCode to user-facing text, which is shown after the success check whatever
            // the code is.
            String chinaPayByCode = PayResultCodeUtilKt.getChinaPayByCode(respCode);

            // Only this code refreshes the balance and user info; there is no getOrderStatus round
            // trip on this path.
            if("0000".equals(respCode)){
                EventBus.getDefault().post(new GuessCoinExchangeEvent());
                LiveEventBus.get("event_refresh_user").post(null);
            }

            ToastUtils.getInstance().toast(chinaPayByCode);

        }

    }

    /**
     * 检查荣耀支付环境是否可用，可用时创建订单并拉起支付
     */
    private void checkHonorReady(ProductOrderIntentWithPriceReq req) {
        iapClient.checkEnvReady()
                .addOnSuccessListener(new OnSuccessListener<IsEnvReadyResult>() {
                    @Override
                    public void onSuccess(IsEnvReadyResult envReadyResult) {
                        getIapClient()
                                .createProductOrderIntentWithPrice(req)
                                .addOnSuccessListener(result -> {
                                    // 成功返回结果
                                    Intent intent = result.getIntent();
                                    if (intent != null) {
                                        // 开始支付
                                        ((FragmentActivity) mContext).startActivityForResult(intent, REQUEST_PAY_HONOR_CODE);
                                    }
                                })
                                .addOnFailureListener(e -> {
                                    String logInfo = String.format(
                                            "createProductOrderIntentWithPrice %d %s", e.errorCode, e.message
                                    );
                                });
                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @SuppressLint("DefaultLocale")
                    @Override
                    public void onFailure(ApiException e) {
                        ToastUtils.getInstance().toast("支付失败，原因：" + String.format(
                                "checkEnvReady %d %s", e.errorCode, e.message
                        ));
                    }
                });
    }

    private IapClient getIapClient() {
        return iapClient;
    }

    /**
     * requestId serves as the product id, the business order number and mOrderId.
     */
    private ProductOrderIntentWithPriceReq createHonorReq(SubmitOrderBean orderBean) {
        //订单号
        mOrderId = orderBean.requestId;
        ProductOrderIntentWithPriceReq req = new ProductOrderIntentWithPriceReq();
        req.setProductType(0);
        req.setProductId(orderBean.requestId);
        req.setBizOrderNo(orderBean.requestId);
        req.setCurrency("CNY");
        // Price is in hundredths of the currency unit, rounded to the nearest one. For example, an
        // amount of 6.0 becomes 600.
        req.setPrice(Math.round(orderBean.amount * 100));
        req.setProductName(orderBean.productName);
        req.setNeedSandboxTest(0);
        return req;
    }

    /**
     * getPaySignInfo must run first because every field below except the sign and merchant details
     * is read back from params.
     */
    private PayReq createPayReq(SubmitOrderBean orderBean) throws UnsupportedEncodingException {
        getPaySignInfo(orderBean);
        PayReq request = new PayReq();
        request.productName = (String) params.get("productName");
        request.productDesc = (String) params.get("productDesc");
        request.merchantId = (String) params.get("merchantId");
        request.applicationID = (String) params.get("applicationID");
        request.amount = String.valueOf(params.get("amount"));
        request.requestId = (String) params.get("requestId");
        request.country = (String) params.get("country");
        request.currency = (String) params.get("currency");
        if (params != null && params.get("sdkChannel") != null) {
            request.sdkChannel = (Integer) params.get("sdkChannel");
        }
        request.url = (String) params.get("url");
        // The server sends the sign URL-encoded; URLDecoder turns "a%2Bb" into "a+b", and it would
        // turn a bare + into a space.
        request.sign = URLDecoder.decode(orderBean.sign, "UTF-8");
        request.merchantName = orderBean.merchantName;
        request.serviceCatalog = orderBean.serviceCatalog;
        return request;
    }

    /**
     * Clears and reuses the shared params map, so each call replaces what the previous Huawei
     * order left there.
     */
    private void getPaySignInfo(SubmitOrderBean data) {
        mOrderId = data.requestId;
        if (params != null) {
            params.clear();
        } else {
            params = new HashMap<>();
        }
        params.put("merchantId", CP_ID);
        params.put("applicationID", ConfigUtils.HUAWEIAPPID());
        params.put("productName", data.productName);
        params.put("productDesc", data.productDesc);
        params.put("requestId", data.requestId);
        // For amount 6 the value is 0.01 × 6 × 100, about 6.0, which the resource's format pattern
        // turns into the amount string.
        params.put("amount", String.format((mContext.getString(com.tencent.tv.qie.hmspay.R.string.amount_of_goods)), PRODUCT_PRICE * data.amount * 100));
        params.put("url", data.url);
        params.put("currency", "CNY");
        params.put("country", "CN");
        params.put("sdkChannel", 1);
    }

    /**
     * Code 0 goes on to getOrderStatus; any other code is stored and reported to analytics under
     * its mapped text before the user sees a cancel or error toast.
     */
    public void onEventMainThread(QQPayEvent qqPayEvent) {
        if (qqPayEvent.getErrorCode() == 0) {
            mDialog.dismiss();
            getOrderStatus();
        } else {
            mPayErrorCode = String.valueOf(qqPayEvent.getErrorCode());
            reportSensorsAnalyData(PayResultCodeUtilKt.getQQPayErrorByCode(qqPayEvent.getErrorCode()), "QQ钱包支付");

            if (qqPayEvent.getErrorCode() == -11001) { // 用户取消
                mDialog.dismiss();
                ToastUtils.getInstance().toast(mContext.getString(R.string.pay_cacel));
            } else {
                mDialog.dismiss();
                ToastUtils.getInstance().toast(mContext.getString(R.string.pay_yichang));
            }
        }
    }

    /**
     * Handles the result only while WECHAT_PAY_TYPE is 0. Error 0 goes on to getOrderStatus, -1
     * and -2 get toasts, and any other non-zero code is reported but leaves the dialog showing.
     */
    public void onEventMainThread(WechetPayEvent wechatPayEvent) {
        if (Constants.WECHAT_PAY_TYPE == 0) {
            if (wechatPayEvent.errorCode == 0) {
                mDialog.dismiss();
                getOrderStatus();
            } else {
                mPayErrorCode = String.valueOf(wechatPayEvent.errorCode);

                // The analytics label depends on mPayType: "4" reports WeChat and anything else
                // reports Alipay.
                reportSensorsAnalyData(PayResultCodeUtilKt.getWechatPayErrorByCode(wechatPayEvent.errorCode), "4".equals(mPayType) ? "微信支付" : "支付宝支付");
                if (wechatPayEvent.errorCode == -1) { // 失败
                    mDialog.dismiss();
                    ToastUtils.getInstance().toast(mContext.getString(R.string.pay_yichang));
                } else if (wechatPayEvent.errorCode == -2) { // 取消
                    mDialog.dismiss();
                    ToastUtils.getInstance().toast(mContext.getString(R.string.pay_cacel));
                }
            }
        }
    }


    /**
     * Must be called when the owning screen goes away: it stops EventBus delivery, drops any
     * queued Alipay result message, and closes a visible dialog.
     */
    public void release() {
        EventBus.getDefault().unregister(this);
        mHandler.removeCallbacksAndMessages(null);
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    /**
     * Stores analytics context; entranceSource, roomId and anchorType also go into the submitOrder
     * JSON, so call this before startPay for them to reach the order.
     */
    public void setSensorsAnalyData(String rechargeCampaign,
                                    String entranceSource,
                                    int isFirstTime,
                                    String roomId, String anchorId, String anchorType,
                                    String contentSubType) {
        mRechargeCampaign = rechargeCampaign;
        mEntranceSource = entranceSource;
        mRoomId = roomId;
        mAnchorId = anchorId;
        mAnchorType = anchorType;
        mIsFirstTime = isFirstTime;
        mContentSubType = contentSubType;
    }

    /**
     * 发送神策数据
     *
     * @param rechargeStatus
     * @param rechargeType
     */
    public void reportSensorsAnalyData(String rechargeStatus, String rechargeType) {
        int rechargeAmount = 0;
        try {
            rechargeAmount = Integer.parseInt(mPayRmb);
        } catch (Exception e) {
            e.printStackTrace();
        }
        SensorsManager.SensorsHelper sensorsHelper = new SensorsManager.SensorsHelper();
        // The same amount fills both Recharge_Amount and Liver_Number, and rechargeType fills both
        // rechargeType and recharge_source.
        sensorsHelper
                .put("Recharge_Amount", rechargeAmount)
                .put("rechargeCampaign", mRechargeCampaign)
                .put("Liver_Number", rechargeAmount)
                .put("isFirstTime", mIsFirstTime)
                .put("rechargeStatus", rechargeStatus)
                .put("rechargeType", rechargeType)
                .put("entranceSource", mEntranceSource)
                .put("roomID", mRoomId)
                .put("anchorID", mAnchorId)
                .put("anchorType", mAnchorType)
                .put("order_id", mOrderId)
                .put("recharge_source", rechargeType)
                .put("ErrorCode", mPayErrorCode)
                .put("Content_SubType", mContentSubType)
                .track("recharge");
    }

    /**
     * Pass 1 to get the extra success event in the order-status observer; other values skip it.
     */
    public void setFirstRechargeStatus(int status) {
        this.mFirstRecharge = status;
    }

    /**
     * Static with a weak reference so a pending Alipay message does not keep PayManager alive; if
     * it has been collected, the message is dropped.
     */
    public static class MyHandler extends Handler {

        private WeakReference<PayManager> weakReference;

        public MyHandler(PayManager payManager) {
            weakReference = new WeakReference<PayManager>(payManager);
        }

        @Override
        public void handleMessage(Message msg) {
            PayManager payManager = weakReference.get();
            if (payManager != null) {
                switch (msg.what) {
                    // Wraps the SDK map in PayResult. Any non-success status is recorded in
                    // mPayErrorCode and reported before the toast choice, and statuses not listed
                    // below get no toast.
                    case SDK_PAY_FLAG: {
                        @SuppressWarnings("unchecked")
                        PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                        /**
                         * 同步通知结果仅作为支付结束的通知，最终结果以订单状态查询为准。
                         */
                        String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                        String resultStatus = payResult.getResultStatus();
                        // 判断resultStatus 为9000则代表支付成功
                        if (TextUtils.equals(resultStatus, "9000")) {
                            payManager.getDialog().dismiss();
                            payManager.getOrderStatus();
                        } else {
                            payManager.mPayErrorCode = resultStatus;
                            // The label is chosen by mPayType as in the WeChat handler: "4"
                            // reports WeChat, anything else reports Alipay.
                            payManager.reportSensorsAnalyData(PayResultCodeUtilKt.getAlipayPayErrorByCode(payManager.mPayErrorCode), "4".equals(payManager.mPayType) ? "微信" : "支付宝");

                            // 判断resultStatus 为非“9000”则代表可能支付失败
                            // “8000”代表支付结果还在等待确认
                            if (TextUtils.equals(resultStatus, "8000")) {
                                ToastUtils.getInstance().toast(payManager.mContext.getString(R.string.pay_confirm));
                            } else {
                                if (TextUtils.equals(resultStatus, "4000")) {
                                    // 报错
                                    MobclickAgent.onEvent(payManager.mContext, "gift_recharge_fail", payManager.mPayRmb);
                                    ToastUtils.getInstance().toast(payManager.mContext.getString(R.string.pay_fail));
                                } else if (TextUtils.equals(resultStatus, "6001")) {
                                    // 取消
                                    ToastUtils.getInstance().toast(payManager.mContext.getString(R.string.pay_cacel));
                                } else if (TextUtils.equals(resultStatus, "6002")) {
                                    // 网络异常
                                    ToastUtils.getInstance().toast(payManager.mContext.getString(R.string.pay_network_error));
                                }
                            }
                        }
                        break;
                    }
                    default:
                        break;
                }
            }
        }
    }
}
