/*
 * Runs a WeChat payment flow for a view layer. It fetches payment data for a ticket, requests a
 * WeChat payment ticket from the server, launches the WeChat client with it, and later asks the
 * server for the order's payment status. Each server call goes through PayApiHelper with the
 * current user token and posts its outcome into one of the LiveData fields, so observers react to
 * results rather than reading return values. init must run before startPay succeeds, because
 * startWxPay dereferences the WeChat handle that init creates.
 */
package com.tencent.tv.qie.pay.features

import androidx.lifecycle.MutableLiveData
import android.content.Context

import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.tencent.tv.qie.base.BaseViewModel
import com.tencent.tv.qie.net.QieResult
import com.tencent.tv.qie.pay.model.PayEgan
import com.tencent.tv.qie.usercenter.wallet.viewmodel.WxTicket

import timber.log.Timber

import tv.douyu.control.api.DefaultCallback
import tv.douyu.misc.util.UserInfoManager

class PayChoseViewModel : BaseViewModel() {
    private var mContext: Context? = null
    private var mIWXAPI: IWXAPI? = null

    /**
     * Receives user-facing error text, both from a failed pay request and when WeChat cannot take
     * the payment.
     */
    val mWxResult: MutableLiveData<String> by lazy {
        MutableLiveData<String>()
    }

    /**
     * On success the QieResult carries code 0 and the data; on failure it carries the parsed error
     * code and message. orderResult follows the same scheme.
     */
    val payEgan : MutableLiveData<QieResult<PayEgan>> by lazy {
        MutableLiveData<QieResult<PayEgan>>()
    }

    val orderResult: MutableLiveData<QieResult<String>> by lazy {
        MutableLiveData<QieResult<String>>()
    }

    /**
     * Posted before WeChat is launched, so an observer can later pass it to wxPayStatus.
     */
    val orderId: MutableLiveData<String?> by lazy {
        MutableLiveData<String?>()
    }

    fun init(context: Context?) {
        mContext = context
        // Keeps the handle that startWxPay and the support check both use.
        mIWXAPI = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID")
    }

    fun payEgan(ticket_id:String?) {
        PayApiHelper.payEgan(this, UserInfoManager.getInstance().token, ticket_id,
            object : DefaultCallback<PayEgan>() {

                override fun onSuccess(data: PayEgan?) {
                    payEgan.postValue(QieResult(0, null, data))
                }

                override fun onFailure(errorCode: String?, msg: String?) {
                    payEgan.postValue(
                        QieResult(
                            errorCode!!.toInt(),
                            msg,
                            null
                        )
                    )
                }
            })
    }

    fun startPay(id: String?) {
        PayApiHelper.pay(this, UserInfoManager.getInstance().token, id,
            object : DefaultCallback<WxTicket>() {

                override fun onSuccess(data: WxTicket?) {
                    // The order id is posted before the payment launch. A null ticket posts null
                    // here.
                    orderId.postValue(data?.order_id)
                    startWxPay(data!!)
                }

                override fun onFailure(errorCode: String?, msg: String?) {
                    mWxResult.postValue(msg)
                }
            })
    }

    fun wxPayStatus(order: String?) {
        Timber.d("wxPayStatus---->  %s", order)
        PayApiHelper.wxPayStatus(this, UserInfoManager.getInstance().token, order,
            object : DefaultCallback<String>() {
                override fun onSuccess(data: String?) {
                    Timber.d("wxPayStatus----> %s", data)
                    super.onSuccess(data)
                    orderResult.postValue(QieResult(0, null, data))
                }

                override fun onFailure(errorCode: String?, msg: String?) {
                    Timber.d("wxPayStatus----> $errorCode$msg")
                    super.onFailure(errorCode, msg)
                    orderResult.postValue(
                        QieResult(
                            errorCode!!.toInt(),
                            msg,
                            null
                        )
                    )
                }
            })
    }

    /**
     * 拉起微信支付
     */
    fun startWxPay(wxTicket: WxTicket) {
        // Payment is attempted only when WeChat is installed and its supported API level meets the
        // threshold below. Otherwise only the not-installed message is posted and no request is
        // sent.
        val isPaySupported: Boolean =
            mIWXAPI!!.isWXAppInstalled && isWXAppInstalledAndSupported
        if (isPaySupported) {
            val req = PayReq()
            req.appId = wxTicket.html.appid
            req.partnerId = wxTicket.html.partnerid
            req.prepayId = wxTicket.html.prepayid
            req.nonceStr = wxTicket.html.noncestr
            // The ticket holds the timestamp as a non-string value, while PayReq takes text.
            req.timeStamp = wxTicket.html.timestamp.toString()
            req.packageValue = wxTicket.html.packageX
            req.sign = wxTicket.html.sign
            mIWXAPI?.sendReq(req)
        } else {
            mWxResult.postValue("微信未安装")
        }
    }

    private val isWXAppInstalledAndSupported: Boolean
        private get() {
            // minimum WeChat API level required for payment
            val sIsWXAppInstalledAndSupported =
                mIWXAPI!!.getWXAppSupportAPI() >= 570425345
            return sIsWXAppInstalledAndSupported
        }

}
