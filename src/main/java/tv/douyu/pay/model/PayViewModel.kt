/*
 * Holds one MediatorLiveData per payment request and fills it from the matching network call. Each
 * public method starts a POST on the instance from QieNetClient.getIns() after putToken, adds its
 * request fields, and writes the QieResult into its LiveData in both the success and failure
 * callbacks. Observers therefore get every outcome on one stream and must inspect the result to
 * tell success from failure. No method depends on another having run, and a repeated call replaces
 * the previous value.
 */
package tv.douyu.pay.model

import androidx.lifecycle.MediatorLiveData

import com.tencent.tv.qie.base.BaseViewModel
import com.tencent.tv.qie.net.QieEasyListener
import com.tencent.tv.qie.net.QieNetClient
import com.tencent.tv.qie.net.QieResult

import tv.douyu.model.bean.EGanListBean
import tv.douyu.model.bean.GuessCoinPayTypeBean
import tv.douyu.pay.bean.EGanCountBean
import tv.douyu.pay.bean.SubmitOrderBean

class PayViewModel : BaseViewModel() {

    /**
     * Created lazily, so each LiveData only exists once something reads it or a response for it
     * arrives.
     */
    val guessCoinPaytypeResp: MediatorLiveData<QieResult<GuessCoinPayTypeBean>> by lazy {
        MediatorLiveData<QieResult<GuessCoinPayTypeBean>>()
    }
    val userBalanceResp: MediatorLiveData<QieResult<EGanCountBean>> by lazy {
        MediatorLiveData<QieResult<EGanCountBean>>()
    }
    val eganListResp: MediatorLiveData<QieResult<EGanListBean>> by lazy {
        MediatorLiveData<QieResult<EGanListBean>>()
    }

    /**
     * Filled only by getOrderStatus and kept apart from userBalanceResp even though both hold
     * EGanCountBean, so balance observers and order-status observers never receive each other's
     * results.
     */
    val orderStatusResp: MediatorLiveData<QieResult<EGanCountBean>> by lazy {
        MediatorLiveData<QieResult<EGanCountBean>>()
    }

    val submitOrderResp: MediatorLiveData<QieResult<SubmitOrderBean>> by lazy {
        MediatorLiveData<QieResult<SubmitOrderBean>>()
    }

    fun getCoinPayType() {
        QieNetClient.getIns().putToken()
            .POST(
                "app_api/app_v5/get_pay_status",
                object : QieEasyListener<GuessCoinPayTypeBean>(this@PayViewModel) {

                    override fun onQieSuccess(result: QieResult<GuessCoinPayTypeBean>) {
                        // Assigning value directly is only allowed on the main thread, so this
                        // relies on the listener delivering its callbacks there.
                        guessCoinPaytypeResp.value = result
                    }

                    override fun onFailure(result: QieResult<GuessCoinPayTypeBean>) {
                        guessCoinPaytypeResp.value = result
                    }

                })
    }

    /**
     * Sends no fields beyond putToken and publishes the balance reply to userBalanceResp.
     */
    fun getWalletBalance() {
        QieNetClient.getIns().putToken()
            .POST(
                "api/pay/get_egan",
                object : QieEasyListener<EGanCountBean>(this@PayViewModel) {

                    override fun onQieSuccess(result: QieResult<EGanCountBean>) {
                        userBalanceResp.value = result
                    }

                    override fun onFailure(result: QieResult<EGanCountBean>) {
                        userBalanceResp.value = result
                    }

                })
    }

    /**
     * Sends no fields beyond putToken and publishes the list reply to eganListResp.
     */
    fun getEganList() {
        QieNetClient.getIns().putToken()
            .POST(
                "api/v1/exchangeRmb",
                object : QieEasyListener<EGanListBean>(this@PayViewModel) {

                    override fun onQieSuccess(result: QieResult<EGanListBean>) {
                        eganListResp.value = result
                    }

                    override fun onFailure(result: QieResult<EGanListBean>) {
                        eganListResp.value = result
                    }

                })
    }

    fun getOrderStatus(orderId:String) {
        // The order id goes in the "order" field; the reply is read as EGanCountBean and lands in
        // orderStatusResp.
        QieNetClient.getIns().putToken().put("order", orderId)
            .POST(
                "api/pay/get_order_status",
                object : QieEasyListener<EGanCountBean>(this@PayViewModel) {

                    override fun onQieSuccess(result: QieResult<EGanCountBean>) {
                        orderStatusResp.value = result
                    }

                    override fun onFailure(result: QieResult<EGanCountBean>) {
                        orderStatusResp.value = result
                    }

                })
    }

    fun submitOrder(type:String,amount:String,extend:String) {
        // type, amount and extend are sent as the "pt", "amount" and "extend" fields exactly as
        // given, with no checks here; the reply, success or failure, goes to submitOrderResp.
        QieNetClient.getIns().putToken().put("pt",type).put("amount",amount).put("extend",extend)
            .POST(
                "api/pay/get_pay_str",
                object : QieEasyListener<SubmitOrderBean>(this@PayViewModel) {

                    override fun onQieSuccess(result: QieResult<SubmitOrderBean>) {
                        submitOrderResp.value = result
                    }

                    override fun onFailure(result: QieResult<SubmitOrderBean>) {
                        submitOrderResp.value = result
                    }

                })
    }

}
