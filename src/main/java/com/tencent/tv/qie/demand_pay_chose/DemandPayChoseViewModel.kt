/*
 * Runs the purchase flow for paid video content: exchanging a card, buying through WeChat or a
 * registered listener, and querying an order's status. payWx asks the server for a ticket and
 * stores its order id, then type 0 goes to startWxPay and type 1 goes to the static
 * demandPayListener as a DemandPayBean. init must run first, because it creates the WeChat API
 * used by startWxPay and subscribes to the "event_hms_pay_success" bus event, which calls
 * wxPayStatus with the stored order id. The companion builds Honor and HMS request objects from
 * the same WxTicket and holds app-wide listeners, where the last registration replaces the earlier
 * one. Results go out through LiveData: payCardResult, mWxResult and orderResult.
 */
package com.tencent.tv.qie.demand_pay_chose

import android.content.Context
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.hihonor.iap.sdk.bean.ProductOrderIntentWithPriceReq
import com.jeremyliao.liveeventbus.LiveEventBus
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.tencent.tv.qie.base.BaseViewModel
import com.tencent.tv.qie.net.QieEasyListener
import com.tencent.tv.qie.net.QieHttpResultListener
import com.tencent.tv.qie.net.QieNetClient
import com.tencent.tv.qie.net.QieResult
import com.tencent.tv.qie.usercenter.wallet.viewmodel.DemandPayBean
import com.tencent.tv.qie.usercenter.wallet.viewmodel.WxTicket
import com.tencent.tv.qie.util.QieActivityManager
import java.net.URLDecoder
import kotlin.math.roundToLong
import timber.log.Timber
import tv.douyu.misc.util.ConfigUtils
import tv.douyu.user.manager.UserInfoManager
import com.huawei.hms.support.api.entity.pay.PayReq as HMSPayReq

class DemandPayChoseViewModel : BaseViewModel() {

    /**
     * Receives both outcomes of payCard and also the failures of payWx, so one observer sees both
     * kinds of error.
     */
    val payCardResult: MediatorLiveData<QieResult<String>> by lazy {
        MediatorLiveData<QieResult<String>>()
    }

    /**
     * Posted only when WeChat is missing or too old; the WeChat payment outcome itself is never
     * posted here.
     */
    val mWxResult: MutableLiveData<String> by lazy {
        MutableLiveData<String>()
    }

    /**
     * Carries both the success and the failure result of the status query in wxPayStatus.
     */
    val orderResult: MutableLiveData<QieResult<String>> by lazy {
        MutableLiveData<QieResult<String>>()
    }

    /**
     * Set from the ticket on each payWx success and read by hmsPaySuccessObserver; postValue
     * applies the value later on the main thread, not at once.
     */
    val orderId: MutableLiveData<String> by lazy {
        MutableLiveData<String>()
    }

    /**
     * Null until init runs; startWxPay and isWXAppInstalledAndSupported dereference it with !!, so
     * calling them earlier throws NullPointerException.
     */
    private var mIWXAPI: IWXAPI? = null

    /**
     * Kept as one instance so that init can remove it before adding it again and onCleared can
     * remove it; a fresh lambda would not match the registered observer.
     */
    private val hmsPaySuccessObserver = Observer<Intent> { wxPayStatus(orderId.value) }

    companion object {
        /**
         * Shared by every caller of createPayReq; getPaySignInfo overwrites each key on every call
         * and createPayReq reads them straight after.
         */
        private val params = HashMap<String, Any>()
        private val cpId = "YOUR_HMS_MERCHANT_ID"
        private val appId = "YOUR_HMS_APP_ID"
        private val PRODUCT_PRICE = 0.01

        private var demandPayListener: DemandPayListener? = null

        private var demandPlayCallBack: DemandPlayCallBack? = null

        /**
         * Copies the ticket's wechatApp fields into an Honor IAP request, with productType and
         * needSandboxTest fixed at 0 and the currency fixed as CNY.
         */
        fun createHonorReq(data: WxTicket): ProductOrderIntentWithPriceReq {
            val intentPayReq = ProductOrderIntentWithPriceReq()
            val prepayReq = data.wechatApp
            intentPayReq.productType = 0
            intentPayReq.productId = prepayReq.partnerid
            intentPayReq.bizOrderNo = prepayReq.orderId
            intentPayReq.currency = "CNY"
            // Scales the amount by 100 and rounds to the nearest unit, so 9.9 becomes 990.
            intentPayReq.price = (prepayReq.amount * 100F).roundToLong()
            intentPayReq.productName = prepayReq.productName
            intentPayReq.needSandboxTest = 0
            return intentPayReq
        }

        /**
         * Calls getPaySignInfo first so params hold this ticket's values. The sdkChannel cast
         * succeeds because that method stores the Int 1. The sign is URL-decoded, while the
         * merchant name and catalog are copied unchanged.
         */
        fun createPayReq(data: WxTicket): HMSPayReq {
            getPaySignInfo(data)
            val payInfo = HMSPayReq()
            payInfo.productName = (params["productName"]).toString()
            payInfo.productDesc = (params["productDesc"]).toString()
            payInfo.merchantId = (params["merchantId"]).toString()
            payInfo.applicationID = (params["applicationID"]).toString()
            payInfo.amount = (params["amount"]).toString()
            payInfo.requestId = (params["requestId"]).toString()
            payInfo.country = (params["country"]).toString()
            payInfo.currency = (params["currency"]).toString()
            payInfo.sdkChannel = params["sdkChannel"] as Int
            payInfo.url = (params["url"]).toString()
            payInfo.sign = URLDecoder.decode(data.wechatApp.sign)
            payInfo.merchantName = data.wechatApp.merchantName
            payInfo.serviceCatalog = data.wechatApp.serviceCatalog
            return payInfo
        }

        private fun getPaySignInfo(data: WxTicket) {
            params["merchantId"] = cpId
            params["applicationID"] = appId
            params["productName"] = data.wechatApp.productName
            params["productDesc"] = data.wechatApp.productDesc
            params["requestId"] = data.wechatApp.requestId
            // Formats to two decimals, so for an amount of 9.9 the value is 0.01 × 9.9 × 100 =
            // 9.9, giving "9.90".
            params["amount"] = String.format("%.2f", PRODUCT_PRICE * data.wechatApp.amount * 100.0)
            params["url"] = data.wechatApp.url
            params["currency"] = "CNY"
            params["country"] = "CN"
            params["sdkChannel"] = 1
        }

        /**
         * Does nothing when no listener has been set.
         */
        fun onPayActivityResult(requestCode: Int, data: Intent) {
            if (demandPayListener != null) {
                demandPayListener?.onActivityResult(requestCode, data)
            }
        }

        /**
         * Only one listener is held app-wide, so each call replaces the previous one.
         */
        fun setDemandPayListener(listener: DemandPayListener) {
            demandPayListener = listener
        }

        fun getDemandPayListener(): DemandPayListener? {
            return demandPayListener
        }

        /**
         * Registers the player's pay-layer callbacks (VIP/noble tab, subscription and event
         * dialogs); like the pay listener, the last caller wins.
         */
        fun setDemandPayListener(callBack: DemandPlayCallBack) {
            demandPlayCallBack = callBack
        }

        fun getDemandPlayCallBack(): DemandPlayCallBack? {
            return demandPlayCallBack
        }

        /**
         * An implementer handles both forwarded activity results and the type 1 hand-off from
         * payWx.
         */
        abstract class DemandPayListener {
            abstract fun onActivityResult(requestCode: Int, data: Intent)
            abstract fun demandPay(bean: DemandPayBean)
        }
    }

    /**
     * Removing before observing keeps repeated init calls from registering twice. The observer is
     * bound to the current activity's lifecycle, and the !! and cast throw if there is no current
     * activity or it is not an AppCompatActivity.
     */
    fun init(context: Context?) {
        mIWXAPI = WXAPIFactory.createWXAPI(context, ConfigUtils.WXAPPID())
        LiveEventBus.get("event_hms_pay_success", Intent::class.java)
            .removeObserver(hmsPaySuccessObserver)
        LiveEventBus.get("event_hms_pay_success", Intent::class.java)
            .observe(QieActivityManager.getInstance().currentActivity()!! as AppCompatActivity,
                hmsPaySuccessObserver)
    }

    /**
     * Unsubscribes so a later bus event no longer triggers a status query from a cleared model.
     */
    override fun onCleared() {
        LiveEventBus.get("event_hms_pay_success", Intent::class.java)
            .removeObserver(hmsPaySuccessObserver)
        super.onCleared()
    }

    private fun isWXAppInstalledAndSupported(): Boolean {
        // minimum WeChat SDK API level that supports payment
        val isPaySupported: Boolean = mIWXAPI?.wxAppSupportAPI!! >= 570425345
        return isPaySupported
    }

    /**
     * Sends the token and video id; success posts the server result, and failure wraps the code
     * and message in a new QieResult.
     */
    fun payCard(roomId: String) {
        QieNetClient.getIns()
                .put("token", UserInfoManager.getInstance().token)
                .put("video_id", roomId)
                .POST("api/video_app/video_card_exchange",
                        object : QieHttpResultListener<QieResult<String>>(httpListenerList) {
                            override fun onQieSuccess(result: QieResult<String>) {
                                payCardResult.postValue(result)
                            }

                            override fun onFailure(code: Int, msg: String?) {
                                payCardResult.postValue(QieResult(code, msg))
                            }
                        })
    }

    /**
     * type 0 starts WeChat pay and type 1 delegates to demandPayListener; any other value only
     * stores the order id.
     */
    fun payWx(roomId: String, type: Int) {
        Timber.d("payWx---->  %s", roomId)
        QieNetClient.getIns()
            .put("token", UserInfoManager.getInstance().token)
            .put("pay_type", type.toString())
            .put("video_id", roomId)
            .POST("api/video_app/video_buy",
                object : QieHttpResultListener<QieResult<WxTicket>>(httpListenerList) {
                    override fun onQieSuccess(result: QieResult<WxTicket>) {
                        Timber.d("payWx---->  %s", result.toString())
                        orderId.postValue(result.data?.wechatApp?.orderId)
                        if (type == 0) {
                            // Throws if the server reports success without data.
                            startWxPay(result.data!!)
                        } else if (type == 1) {
                            // When no listener is registered, a type 1 purchase stops after
                            // storing the order id.
                            if (demandPayListener != null) {
                                demandPayListener?.demandPay(
                                    DemandPayBean(
                                        QieActivityManager.getInstance().currentActivity(),
                                        result.data
                                    )
                                )
                            }
                        }
                    }

                    override fun onFailure(code: Int, msg: String?) {
                        Timber.d("payWx---->  %s", msg)
                        payCardResult.postValue(QieResult(code, msg))
                    }
                })
    }

    /**
     * Checks that WeChat is present and supported, then fills a WeChat PayReq from the ticket and
     * sends it.
     */
    fun startWxPay(data: WxTicket) {

        val isWXAppInstalled = mIWXAPI?.isWXAppInstalled!!
        if (!isWXAppInstalled || !isWXAppInstalledAndSupported()) {
            // The same message is posted when WeChat is installed but below the supported API
            // level.
            mWxResult.postValue("微信未安装")
            return
        }
        val req = PayReq()
        req.appId = data.wechatApp.appid
        req.partnerId = data.wechatApp.partnerid
        req.prepayId = data.wechatApp.prepayid
        req.nonceStr = data.wechatApp.noncestr
        req.timeStamp = data.wechatApp.timestamp.toString()
        req.packageValue = data.wechatApp.packageX
        req.sign = data.wechatApp.sign
        // The payment result is not delivered back to this method.
        mIWXAPI?.sendReq(req)
    }

    /**
     * Triggered by the HMS success event as well as by direct calls; uses the token helper and
     * posts each outcome to orderResult.
     */
    fun wxPayStatus(orderId: String?) {
        Timber.d("wxPayStatus---->  %s", orderId)
        QieNetClient.getIns()
            .putToken()
            .put("order_id", orderId)
            .POST("api/video_app/get_order_status", object : QieEasyListener<String>(this) {
                override fun onQieSuccess(result: QieResult<String>) {
                    orderResult.postValue(result)
                }

                override fun onFailure(result: QieResult<String>) {
                    super.onFailure(result)
                    orderResult.postValue(result)
                }
            })
    }
}
