/*
 * Drives a recharge through WeChat, Alipay or QQ Wallet. startPay stores the pay type and amount
 * and submits an order through PayViewModel; the submit-order observer then sends the returned
 * order data to the SDK chosen by payType ("3" Alipay, "4" WeChat, "8" QQ). Alipay reports back
 * from a worker thread through the handler, while WeChat and QQ report through EventBus events. On
 * success, queryOrderStatus asks the view model for the order's status, and that observer updates
 * cached balances and posts success events. orderId and errorCode are shared between the pay
 * methods, the status query and the analytics report.
 */
package tv.douyu.control.manager;

import android.annotation.SuppressLint;
import android.app.Activity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import androidx.fragment.app.FragmentActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.alibaba.fastjson.JSON;
import com.alipay.sdk.app.PayTask;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.mobileqq.openpay.api.IOpenApi;
import com.tencent.mobileqq.openpay.api.OpenApiFactory;
import com.tencent.mobileqq.openpay.data.pay.PayApi;
import com.tencent.tv.qie.R;
import com.tencent.tv.qie.analysys.SensorsManager;
import com.tencent.tv.qie.base.SoraApplication;
import com.tencent.tv.qie.net.QieResult;
import tv.douyu.misc.util.DeviceUtils;
import tv.douyu.view.eventbus.WechetPayEvent;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Map;

import tv.douyu.base.event.GuessCoinExchangeEvent;
import tv.douyu.base.event.H5PayEvent;
import tv.douyu.base.util.ChannelUtil;
import tv.douyu.base.util.ToastUtils;
import tv.douyu.misc.util.Constants;
import tv.douyu.misc.util.PayResult;
import tv.douyu.misc.util.PushUtil;
import tv.douyu.pay.bean.SubmitOrderBean;
import tv.douyu.pay.event.QQPayEvent;
import tv.douyu.pay.model.PayViewModel;
import com.tencent.tv.qie.util.PayResultCodeUtilKt;
import tv.douyu.user.manager.UserInfoManger;
import tv.douyu.view.dialog.NewStyleDialog;
import tv.douyu.view.eventbus.FirstRechargeEvent;

public class PayManager{
    private IWXAPI wxApi;
    private IOpenApi qqOpenApi;
    /**
     * A single non-cancelable progress dialog serves both order submission and the status query;
     * it is shown in submitOrder and queryOrderStatus and dismissed on each result.
     */
    private SweetAlertDialog progressDialog;
    private PayViewModel viewModel;
    /**
     * Set by whichever pay method runs, from orderId for WeChat and outTradeNo for Alipay and QQ;
     * it stays null until then and is read by queryOrderStatus and the analytics report.
     */
    private String orderId;
    /**
     * Defaults to the WeChat code until startPay overwrites it; the submit observer only acts on
     * "3", "4" and "8".
     */
    private String payType = "4";
    private String rechargeAmount;//充值金额
    private String rechargeCampaign;//充值活动
    private String entranceSource;//房间来源
    private String roomId;//房间ID
    private String anchorId;//主播ID
    private String anchorType;//主播类型
    private int isFirstTime;//是否首充
    /**
     * Only the value 1 matters here: it enables the award dialog and the extra Umeng success
     * event.
     */
    private int firstRechargeStatus;//首冲状态
    /**
     * Holds the last failure code as text; nothing resets it on success, so a later report still
     * carries the previous failure.
     */
    private String errorCode = "";
    private String contentSubType;
    private Context context;
    private boolean showAwardDialog;
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // PayResult splits the raw string returned by PayTask.pay into its status and
                    // result parts.
                    PayResult payResult = new PayResult((String) msg.obj);
                    String result = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();

                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // The dialog is dismissed here only for queryOrderStatus to show it again
                        // while the status request runs.
                        progressDialog.dismiss();
                        queryOrderStatus();

                    } else {
                        // Stored before reporting so that the analytics event includes this code.
                        errorCode = resultStatus;
                        //汇报错误代码给神策
                        String error = PayResultCodeUtilKt.getAlipayPayErrorByCode(errorCode);
                        // This handler only runs after payAlipay, where payType is "3", so the
                        // label reported here is the Alipay one.
                        reportSensorsAnalyData(error, "4".equals(payType) ? "微信" : "支付宝");
                        // 判断resultStatus 为非“9000”则代表可能支付失败
                        // “8000”代表支付结果还在等待确认
                        if (TextUtils.equals(resultStatus, "8000")) {
                            ToastUtils.getInstance().toast(context.getString(R.string.pay_confirm));
                        } else if (TextUtils.equals(resultStatus, "4000")) {
                            // Only the 4000 status also logs a Umeng failure event; any status not
                            // listed below is reported but shows no toast.
                            MobclickAgent.onEvent(context, "gift_recharge_fail", rechargeAmount);
                            ToastUtils.getInstance().toast(context.getString(R.string.pay_fail));
                        } else if (TextUtils.equals(resultStatus, "6001")) {
                            ToastUtils.getInstance().toast(context.getString(R.string.pay_cacel));
                        } else if (TextUtils.equals(resultStatus, "6002")) {
                            ToastUtils.getInstance().toast(context.getString(R.string.pay_network_error));
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    };

    public PayManager(Context context) {
        // Builds a manager that never shows the first-recharge award dialog.
        this(context, false);
    }

    public PayManager(Context context, boolean show) {
        this.context = context;
        showAwardDialog = show;
        // initSdks must run first because observeResults reads the viewModel it creates.
        initSdks();
        observeResults();

    }

    private void initSdks() {
        // Registration makes the onEventMainThread methods receive WeChat and QQ results; release
        // must be called to undo it.
        EventBus.getDefault().register(this);
        // The context must be a FragmentActivity, or this cast throws. The ViewModel is scoped to
        // that activity, so managers on the same activity share one PayViewModel and see each
        // other's results.
        viewModel = ViewModelProviders.of((FragmentActivity) context).get(PayViewModel.class);
        wxApi = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID");
        qqOpenApi = OpenApiFactory.getInstance(context, "YOUR_QQ_APP_ID");
        progressDialog = new SweetAlertDialog(context, SweetAlertDialog.PROGRESS_TYPE);
        progressDialog.setTitleText(context.getString(R.string.submit_order));
        progressDialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        progressDialog.setCancelable(false);
    }

    /**
     * 订单监听
     */
    private void observeResults() {
        // Handles the answer to queryOrderStatus; an error of 0 means the recharge is confirmed.
        viewModel.getOrderStatusResp().observe((FragmentActivity) context, integralOrderStatusQieResult -> {
            if (integralOrderStatusQieResult.getError() == 0) {
                progressDialog.dismiss();
                // The new balances are cached as strings in the user info store.
                UserInfoManger.getInstance().setUserInfoElemS("egan", integralOrderStatusQieResult.getData().egan + "");
                UserInfoManger.getInstance().setUserInfoElemS("edan", integralOrderStatusQieResult.getData().edan + "");
                UserInfoManger.getInstance().setUserInfoElemS("countcoin", integralOrderStatusQieResult.getData().countcoin + "");
                MobclickAgent.onEvent(context, "gift_recharge_success_channel_report", rechargeAmount + "_" + ChannelUtil.getChannel(SoraApplication.getInstance()));
                MobclickAgent.onEvent(context, "gift_recharge_success", rechargeAmount);
                EventBus.getDefault().post(new GuessCoinExchangeEvent());
                LiveEventBus.get("event_pay_success").post(null);
                ToastUtils.getInstance().toast(context.getString(R.string.pay_success));
                // A global status of 1 is moved to 2 once, and FirstRechargeEvent is posted
                // whether or not the dialog appears.
                if (UserInfoManger.getInstance().getFirstRechargeStatus() == 1) {
                    UserInfoManger.getInstance().setFirstRechargeStatus(2);

                    // The dialog appears only if the manager was built with show set to true and
                    // the caller set firstRechargeStatus to 1.
                    if (showAwardDialog && firstRechargeStatus == 1) {
                        NewStyleDialog alertDialog = new NewStyleDialog(context);
                        alertDialog.setTitleText(context.getString(R.string.recharge_success));
                        alertDialog.setMessage(context.getString(R.string.recharge_award_hint));
                        alertDialog.setbtnMessage(context.getString(R.string.projecttion_report_ok), null);
                        alertDialog.setPositiveListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Confirming the award dialog closes the host activity.
                                if (context instanceof Activity) {
                                    ((Activity) context).finish();
                                }
                            }
                        });
                        if(context instanceof Activity && !((Activity)context).isFinishing()) {
                            alertDialog.show();
                        }
                    }
                    EventBus.getDefault().post(new FirstRechargeEvent());
                }
                LiveEventBus.get("event_refresh_user").post(null);
                EventBus.getDefault().post(H5PayEvent.create());
                // This checks the caller-supplied status, not the global one, so the event can
                // fire even after the global status has moved to 2.
                if (firstRechargeStatus == 1) {
                    MobclickAgent.onEvent(context, "event_pay_success", rechargeAmount);
                }
            } else {
                // A failed status query shows a toast but reports nothing to analytics.
                ToastUtils.getInstance().toast("充值异常");
                progressDialog.dismiss();
            }
        });

        //订单提交
        viewModel.getSubmitOrderResp().observe((FragmentActivity) context, new Observer<QieResult<SubmitOrderBean>>() {
            @Override
            public void onChanged(QieResult<SubmitOrderBean> submitOrderBeanQieResult) {
                // An error of 0 means the server created the order, and the data carries the
                // parameters for the chosen SDK; any other payType only dismisses the dialog.
                if (submitOrderBeanQieResult.getError() == 0) {
                    progressDialog.dismiss();
                    if ("3".equals(payType)) {//支付宝
                        payAlipay(submitOrderBeanQieResult.getData());
                    } else if ("4".equals(payType)) {//微信
                        // Marks the pending WeChat callback as belonging to this flow;
                        // onEventMainThread(WechetPayEvent) ignores events unless this value is 0.
                        Constants.WECHAT_PAY_TYPE = 0;
                        payWechat(submitOrderBeanQieResult.getData());
                    } else if ("8".equals(payType)) {
                        payQQ(submitOrderBeanQieResult.getData());
                    }
                } else {
                    ToastUtils.getInstance().toast(context.getString(R.string.submit_order_fail));
                    progressDialog.dismiss();
                }
            }
        });
    }

    public void setFirstRechargeStatus(int status) {
        this.firstRechargeStatus = status;
    }

    /**
     * Entry point for a payment. Call setSensorsAnalyData first, so that the room and anchor
     * fields sent with the order are filled in.
     */
    public void startPay(String payType, String rechargeAmount) {
        this.payType = payType;
        this.rechargeAmount = rechargeAmount;
        submitOrder();
    }

    private void submitOrder() {
        // The context is also cast to Activity here; the dialog is skipped on a finishing
        // activity, but the order is still submitted.
        if (!((Activity) context).isFinishing()) {
            progressDialog.show();
        }
        Map<String, String> params = new HashMap<>();
        params.put("entranceSource", entranceSource);
        params.put("roomID", roomId);
        params.put("anchorID", roomId);
        params.put("anchorType", anchorType);
        params.put("device_id", PushUtil.getToken());
        params.put("device_sys", DeviceUtils.getDeviceBrand());
        params.put("device_os_ver", DeviceUtils.getSystemVersion());
        params.put("version", SoraApplication.versionName);

        // fastjson leaves out null map values by default, so fields that were never set are absent
        // from the JSON text passed to submitOrder.
        String paramsSign = JSON.toJSONString(params);
        viewModel.submitOrder(payType, rechargeAmount, paramsSign);
    }

    private void payWechat(SubmitOrderBean submitOrderBean) {
        // WeChat takes its id from orderId, while the other two methods use outTradeNo.
        orderId = submitOrderBean.orderId;
        PayReq req = new PayReq();
        req.appId = submitOrderBean.appID;
        req.partnerId = submitOrderBean.partnerID;
        req.prepayId = submitOrderBean.prepayID;
        req.nonceStr = submitOrderBean.noncestr;
        req.timeStamp = submitOrderBean.timestamp;
        req.packageValue = submitOrderBean.wechatPackage;
        req.sign = submitOrderBean.sign;
        // Hands the request to the WeChat app; the result arrives later as a WechetPayEvent.
        wxApi.sendReq(req);
    }

    private void payAlipay(SubmitOrderBean submitOrderBean) {
        orderId = submitOrderBean.outTradeNo;
        // The order string is built on the calling thread before the worker starts.
        final String orderInfo = buildAlipayOrderInfo(submitOrderBean);
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                // 构造PayTask 对象
                PayTask alipay = new PayTask((Activity) context);
                // 调用支付接口，获取支付结果
                String result = alipay.pay(orderInfo, false);
                // what = 1 matches the only case the handler processes.
                Message msg = new Message();
                msg.what = 1;
                msg.obj = result;
                handler.sendMessage(msg);
            }
        };
        // 在子线程中调用支付接口
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * 拼接支付宝订单信息
     */
    private String buildAlipayOrderInfo(SubmitOrderBean submitOrderBean) {
        // Builds key=value pairs joined by "&" in a fixed order, with the values appended as they
        // are; a null field appears as the text null.
        StringBuilder sb = new StringBuilder();
        // partner
        String partner = submitOrderBean.partner;
        sb.append("partner=").append(partner);

        // seller_id
        String sellerId = submitOrderBean.sellerId;
        sb.append("&seller_id=").append(sellerId);

        // out_trade_no
        String outTradeNo = submitOrderBean.outTradeNo;
        sb.append("&out_trade_no=").append(outTradeNo);

        // subject
        String subject = submitOrderBean.subject;
        sb.append("&subject=").append(subject);

        // body
        String body = submitOrderBean.body;
        sb.append("&body=").append(body);

        // total_fee
        String totalFee = submitOrderBean.totalFee;
        sb.append("&total_fee=").append(totalFee);

        // notify_url
        String notifyUrl = submitOrderBean.notifyUrl;
        sb.append("&notify_url=").append(notifyUrl);

        // service
        String service = "mobile.securitypay.pay";
        sb.append("&service=").append(service);
        // payment_type
        String payType = "1";
        sb.append("&payment_type=").append(payType);

        // input_charset
        String inputCharset = "utf-8";
        sb.append("&_input_charset=" + inputCharset);

        // it_b_pay
        String itBPay = submitOrderBean.itBPay;
        sb.append("&it_b_pay=" + itBPay);

        // sign
        String sign = submitOrderBean.sign;
        sb.append("&sign=").append(sign);

        // sign_type
        String signType = "RSA";
        sb.append("&sign_type=").append(signType);
        return sb.toString();
    }

    private void payQQ(SubmitOrderBean submitOrderBean) {
        // Checks that QQ is installed and then that it supports pay; if either check fails, only a
        // toast appears, and orderId and analytics are left untouched.
        if (!qqOpenApi.isMobileQQInstalled()) {
            ToastUtils.getInstance().toast("您尚未安装QQ客户端，暂无法使用QQ钱包支付");
        } else if (!qqOpenApi.isMobileQQSupportApi("pay")) {
            ToastUtils.getInstance().toast("您设备上的QQ客户端版本过低或不支持钱包支付功能");
        } else {
            orderId = submitOrderBean.outTradeNo;
            PayApi payApi = new PayApi();
            payApi.appId = "YOUR_QQ_APP_ID";
            payApi.serialNumber = "1";
            payApi.callbackScheme = "qwalletYOUR_QQ_APP_ID";
            payApi.tokenId = submitOrderBean.tokenId;
            payApi.pubAcc = "";
            payApi.pubAccHint = "";
            payApi.nonce = submitOrderBean.nonce;
            try {
                // If the server timestamp is not numeric, the current epoch time in seconds is
                // used instead. For example, 1700000000123 ms gives 1700000000.
                payApi.timeStamp = Long.parseLong(submitOrderBean.timestamp);
            } catch (NumberFormatException e) {
                payApi.timeStamp = System.currentTimeMillis() / 1000;
            }
            payApi.bargainorId = submitOrderBean.bargainorId;
            payApi.sig = submitOrderBean.sign;
            payApi.sigType = "HMAC-SHA1";
            Log.i("pay_info", "appId:" + payApi.appId + ", tokenId:" + payApi.tokenId
                    + ", nonce:" + payApi.nonce + ", timeStamp:" + payApi.timeStamp
                    + ", sigType:" + payApi.sigType);
            // If checkParams fails, nothing is launched and no message is shown.
            if (payApi.checkParams()) {
                qqOpenApi.execApi(payApi);
            }
        }
    }

    private void queryOrderStatus() {
        // Shows the dialog again while the status request for the stored orderId runs; the reply
        // goes to the first observer in observeResults.
        progressDialog.show();
        viewModel.getOrderStatus(orderId);
    }

    public void release() {
        EventBus.getDefault().unregister(this);
    }

    public void onEventMainThread(WechetPayEvent event) {
        // Events are ignored unless submission set WECHAT_PAY_TYPE to 0.
        if (Constants.WECHAT_PAY_TYPE == 0) {
            if (event.errorCode == 0) {
                progressDialog.dismiss();
                queryOrderStatus();
            } else {
                errorCode = event.errorCode + "";
                //汇报错误代码给神策
                String error = PayResultCodeUtilKt.getWechatPayErrorByCode(event.errorCode);
                reportSensorsAnalyData(error, "4".equals(payType) ? "微信支付" : "支付宝支付");
                // Codes other than 0, -1 and -2 are reported to analytics but show no toast.
                if (event.errorCode == -1) {//支付异常
                    progressDialog.dismiss();
                    ToastUtils.getInstance().toast(context.getString(R.string.pay_yichang));
                } else if (event.errorCode == -2) {
                    progressDialog.dismiss();
                    ToastUtils.getInstance().toast(context.getString(R.string.pay_cacel));
                }

            }
        }
    }

    public void onEventMainThread(QQPayEvent event) {
        // 0 leads to the status query, -1 shows the cancel toast, and any other code shows the
        // error toast.
        if (event.getErrorCode() == 0) {
            progressDialog.dismiss();
            queryOrderStatus();
        } else {
            errorCode = event.getErrorCode() + "";
            //汇报错误代码给神策
            String error = PayResultCodeUtilKt.getQQPayErrorByCode(event.getErrorCode());
            reportSensorsAnalyData(error, "QQ钱包支付");
            if (event.getErrorCode() == -1) {
                progressDialog.dismiss();
                ToastUtils.getInstance().toast(context.getString(R.string.pay_cacel));
            } else {
                progressDialog.dismiss();
                ToastUtils.getInstance().toast(context.getString(R.string.pay_yichang));
            }
        }
    }

    /**
     * 设置神策相关参数
     */
    public void setSensorsAnalyData(String rechargeCampaign, String entranceSource, int isFirstTime, String roomId, String anchorId, String anchorType, String contentSubType) {
        this.rechargeCampaign = rechargeCampaign;
        this.entranceSource = entranceSource;
        this.roomId = roomId;
        this.anchorId = anchorId;
        this.anchorType = anchorType;
        this.isFirstTime = isFirstTime;
        this.contentSubType = contentSubType;
    }


    /**
     * 上报神策充值数据
     */
    public void reportSensorsAnalyData(String rechargeStatus, String rechargeType) {
        // The amount is parsed as a whole number: "30" gives 30, while null or "6.5" throws, is
        // caught, and leaves 0. That one value fills both Recharge_Amount and Liver_Number, and
        // rechargeType fills both rechargeType and recharge_source.
        int egan = 0;
        try {
            egan = Integer.parseInt(rechargeAmount);
        } catch (Exception e) {
            e.printStackTrace();
        }
        new SensorsManager.SensorsHelper()
                .put("Recharge_Amount", egan)
                .put("rechargeCampaign", rechargeCampaign)
                .put("Liver_Number", egan)
                .put("isFirstTime", isFirstTime)
                .put("rechargeStatus", rechargeStatus)
                .put("rechargeType", rechargeType)
                .put("entranceSource", entranceSource)
                .put("roomID", roomId)
                .put("anchorID", anchorId)
                .put("anchorType", anchorType)
                .put("order_id", orderId)
                .put("recharge_source", rechargeType)
                .put("ErrorCode", errorCode)
                .put("Content_SubType", contentSubType)
                .track("recharge");
    }
}
