/*
 * A view model that starts room payments against the pay_live audience endpoint and reports each
 * outcome through lazily created LiveData holders. startPay posts an order with pay_source "1",
 * publishes the returned WeChat order id, then passes the ticket to startWxPay, which launches the
 * WeChat app payment or posts an error text. payEgan posts to the same endpoint with pay_source
 * "0" and forwards the raw result. wxPayStatus queries an order's status by its WeChat order id.
 * Every callback uses postValue, which can be called from any thread and delivers to observers on
 * the main thread.
 */
package com.tencent.tv.qie.usercenter.wallet.features;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;

import com.welvebex.weixin.WxManager;
import com.tencent.tv.qie.base.BaseViewModel;
import com.tencent.tv.qie.net.NetClientHelper;
import com.tencent.tv.qie.net.QieEasyListener2;
import com.tencent.tv.qie.net.QieNetClient2;
import com.tencent.tv.qie.net.QieResult;
import com.tencent.tv.qie.usercenter.wallet.viewmodel.WxTicket;

import kotlin.Lazy;
import kotlin.LazyKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import timber.log.Timber;

public final class PayChoseViewModel extends BaseViewModel {

    /**
     * Each holder is built on first access through its getter. mWxResult carries error text from
     * startPay failures and from startWxPay.
     */
    private final Lazy mWxResult = LazyKt.lazy(PayChoseViewModel::createWxResultLiveData);
    /**
     * Receives every payEgan QieResult, whether success or failure.
     */
    private final Lazy payEgan;
    /**
     * Receives every wxPayStatus QieResult, whether success or failure.
     */
    private final Lazy orderResult;
    /**
     * Receives the WeChat order id taken from a startPay success. The id is null when the ticket
     * or its wechat_app part is missing.
     */
    private final Lazy orderId;
    private Context mContext;

    /**
     * These static factories let the lazy delegates use method references; each call returns a
     * new, empty holder.
     */
    public static MutableLiveData createWxResultLiveData() {
        return new MutableLiveData();
    }

    public static MutableLiveData createPayEganLiveData() {
        return new MutableLiveData();
    }
    public static MutableLiveData createOrderIdLiveData() {
        return new MutableLiveData();
    }
    public static MutableLiveData createOrderResultLiveData() {
        return new MutableLiveData();
    }

    /**
     * The remaining three delegates are set up here, but their holders are still only created on
     * the first getter call.
     */
    public PayChoseViewModel() {

        payEgan = LazyKt.lazy(PayChoseViewModel::createPayEganLiveData);
        orderResult = LazyKt.lazy(PayChoseViewModel::createOrderResultLiveData);
        orderId = LazyKt.lazy(PayChoseViewModel::createOrderIdLiveData);
    }

    /**
     * The untyped value from the lazy delegate is cast to the typed holder each getter exposes.
     */
    public final MutableLiveData<String> getMWxResult() {
        return (MutableLiveData) this.mWxResult.getValue();
    }

    public final MutableLiveData<QieResult<String>> getPayEgan() {
        return (MutableLiveData) this.payEgan.getValue();
    }

    public final MutableLiveData<String> getOrderId() {
        return (MutableLiveData) this.orderId.getValue();
    }

    public final MutableLiveData<QieResult<String>> getOrderResult() {
        return (MutableLiveData) this.orderResult.getValue();
    }

    public final void init(@Nullable Context context) {
        this.mContext = context;
    }

    /**
     * Posts a payment for roomId with pay_source "1", client_type "0" and amount as price. The
     * path is the fixed prefix plus roomId, so roomId 1234 gives v1/pay_live/audience/pay/1234.
     */
    public final void startPay(@Nullable String roomId, @Nullable String amount, @Nullable String payType) {
        NetClientHelper netClientHelper = QieNetClient2.getIns()
                .put("pay_source", "1")
                .put("client_type", "0")
                .put("price", amount);
        // game_id is sent only when payType is non-null; otherwise the request leaves it out.
        if (payType != null && netClientHelper != null) {
            netClientHelper.put("game_id", payType);
        }
        StringBuilder sb = new StringBuilder();
        sb.append("v1/pay_live/audience/pay/");
        sb.append(roomId);
        String sb2 = sb.toString();
        netClientHelper.POST(sb2, new QieEasyListener2<WxTicket>(this.httpListenerList) {
            @Override
            public void onFailure(@NotNull QieResult<WxTicket> qieResult) {
                // Failure text goes to mWxResult, the same holder that startWxPay uses for its
                // not-installed message, so one observer sees both kinds of error.
                PayChoseViewModel.this.getMWxResult().postValue(qieResult.getMsg());
            }

            @Override
            public void onQieSuccess(@NotNull QieResult<WxTicket> qieResult) {
                WxTicket ticket = qieResult.getData();
                WxTicket.HtmlBean wechatApp = ticket != null ? ticket.getWechatApp() : null;
                // The null-checked chain turns a missing ticket or wechat_app part into a null
                // order id rather than an exception.
                String orderId = wechatApp != null ? wechatApp.getOrderId() : null;
                Timber.d("onQieSuccess---> " + orderId, new Object[0]);
                // The order id is published before the WeChat app opens, so an observer already
                // holds the value that wxPayStatus expects.
                PayChoseViewModel.this.getOrderId().postValue(orderId);
                PayChoseViewModel vm = PayChoseViewModel.this;
                WxTicket data = qieResult.getData();

                vm.startWxPay(data);
            }
        });
    }

    /**
     * Requires getWechatApp() to be non-null, since every field passed to payWX is read from it
     * without a check.
     */
    public final void startWxPay(@NotNull WxTicket wxTicket) {
        WxManager wxManager = WxManager.Companion.getInstance();
        if (wxManager.isWXAppInstalledAndSupported()) {
            WxManager instance = WxManager.Companion.getInstance();
            String partnerid = wxTicket.getWechatApp().getPartnerid();
            String prepayid = wxTicket.getWechatApp().getPrepayid();
            String packageX = wxTicket.getWechatApp().getPackageX();
            String noncestr = wxTicket.getWechatApp().getNoncestr();
            // payWX receives the timestamp as text, so appending it to a StringBuilder converts
            // whatever type getTimestamp returns.
            StringBuilder sb = new StringBuilder();
            sb.append(wxTicket.getWechatApp().getTimestamp());
            sb.append("");
            instance.payWX(partnerid, prepayid, packageX, noncestr, sb.toString(), wxTicket.getWechatApp().getSign());
            // The early return keeps the not-installed message from being posted after a payment
            // has launched.
            return;
        }
        getMWxResult().postValue("微信未安装");
    }

    /**
     * Uses the same endpoint and parameters as startPay, but with pay_source "0" and coin as the
     * price. There is no WeChat step, so observers must tell success from failure using the
     * QieResult itself.
     */
    public final void payEgan(@Nullable String coin, @Nullable String roomId, @Nullable String payType) {
        NetClientHelper netClientHelper = QieNetClient2.getIns().put("pay_source", "0")
                .put("client_type", "0")
                .put("price", coin);
        if (payType != null && netClientHelper != null) {
            netClientHelper.put("game_id", payType);
        }
        StringBuilder sb = new StringBuilder();
        sb.append("v1/pay_live/audience/pay/");
        sb.append(roomId);
        String sb2 = sb.toString();
        netClientHelper.POST(sb2, new QieEasyListener2<String>(this.httpListenerList) {
            @Override
            public void onFailure(@NotNull QieResult<String> qieResult) {
                PayChoseViewModel.this.getPayEgan().postValue(qieResult);
            }

            @Override
            public void onQieSuccess(@NotNull QieResult<String> qieResult) {
                PayChoseViewModel.this.getPayEgan().postValue(qieResult);
            }
        });
    }

    public final void wxPayStatus(@Nullable String orderId) {
        // Sends the order id as wechat_order_id in a GET request, and both outcomes post the
        // QieResult unchanged to orderResult.
        QieNetClient2.getIns().put("wechat_order_id", orderId).GET("v1/pay_live/audience/order/status", new QieEasyListener2<String>(this.httpListenerList) {

            @Override
            public void onFailure(@NotNull QieResult<String> qieResult) {
                PayChoseViewModel.this.getOrderResult().postValue(qieResult);
            }

            @Override
            public void onQieSuccess(@NotNull QieResult<String> qieResult) {
                PayChoseViewModel.this.getOrderResult().postValue(qieResult);
            }
        });
    }


}
