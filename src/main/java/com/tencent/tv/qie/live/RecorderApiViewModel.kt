/*
 * Wraps a set of anchor-side HTTP requests so that screens get each result through a plain success
 * or failure callback. A caller first gets the instance through one of the get functions, which
 * records the lifecycle owner. Each request method then attaches an observer to its own lazily
 * created MutableLiveData, fires the network call, and stores both successful and failed results
 * in that LiveData. The observer passes every stored result to dispatchResult, which picks
 * onSuccess or onFailure by the error code. Because delivery goes through LiveData, callbacks run
 * only while the recorded owner is at least started, and they stop once it is destroyed.
 */
package com.tencent.tv.qie.live

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.evmeto.lib.xdanmuku.bean.CommonDataRankBean
import com.tencent.tv.qie.base.BaseViewModel
import com.tencent.tv.qie.net.QieEasyListener
import com.tencent.tv.qie.net.QieEasyListener2
import com.tencent.tv.qie.net.QieNetClient
import com.tencent.tv.qie.net.QieNetClient2
import com.tencent.tv.qie.net.QieResult
import com.tencent.tv.qie.util.ViewModelProviders
import tv.douyu.model.bean.AnchorEquipBean
import tv.douyu.model.bean.ConvertBean
import tv.douyu.model.bean.ExchangeListBean
import tv.douyu.model.bean.IncomeObjBean
import tv.douyu.model.bean.NewRecorderTypeBean

class RecorderApiViewModel : BaseViewModel() {

    /**
     * Receives the outcome of one request: onSuccess gets the data when the server error code is
     * 0, and onFailure gets the code and message otherwise (see dispatchResult).
     */
    interface RecorderApiCallback<T> {
        fun onFailure(code: Int, msg: String)

        fun onSuccess(data: T)
    }

    /**
     * Each holder below is created on first use and belongs to exactly one request method. It
     * keeps its latest result, so an observer attached to it later is handed that stored result at
     * once, before any fresh response arrives.
     */
    private val recorderType by lazy { MutableLiveData<QieResult<List<NewRecorderTypeBean>>>() }
    private val roomSubmitForShouBo by lazy { MutableLiveData<QieResult<String>>() }
    private val convertInfo by lazy { MutableLiveData<QieResult<ConvertBean>>() }
    private val convertGoldProfit by lazy { MutableLiveData<QieResult<String>>() }
    private val convertSilver by lazy { MutableLiveData<QieResult<String>>() }
    private val giftProfit by lazy { MutableLiveData<QieResult<IncomeObjBean>>() }
    private val anchorEquip by lazy { MutableLiveData<QieResult<AnchorEquipBean>>() }
    private val awardExchange by lazy { MutableLiveData<QieResult<ExchangeListBean>>() }
    private val goldExchange by lazy { MutableLiveData<QieResult<ExchangeListBean>>() }
    private val bankList by lazy { MutableLiveData<QieResult<String>>() }
    private val roomContribute by lazy { MutableLiveData<QieResult<CommonDataRankBean>>() }

    companion object {
        /**
         * Shared by every instance and overwritten by each get call, so observers registered
         * afterwards bind to whichever activity or fragment called get last. Calling a request
         * method before any get call throws UninitializedPropertyAccessException.
         */
        private lateinit var lifecycleOwner: LifecycleOwner

        /**
         * Must run before any request method, because it is what sets lifecycleOwner. The activity
         * serves both as the owner for observers and as the scope passed to ViewModelProviders.
         */
        fun get(activity: FragmentActivity): RecorderApiViewModel {
            lifecycleOwner = activity
            return ViewModelProviders.of(activity).get(RecorderApiViewModel::class.java)
        }

        /**
         * Same as the activity variant, but the fragment becomes the lifecycle owner and the
         * scope.
         */
        fun get(fragment: Fragment): RecorderApiViewModel {
            lifecycleOwner = fragment
            return ViewModelProviders.of(fragment).get(RecorderApiViewModel::class.java)
        }

        /**
         * Turns one stored result into exactly one callback call.
         */
        private fun <T> dispatchResult(callback: RecorderApiCallback<T>, result: QieResult<T>?) {
            // Only code 0 counts as success. For example, error 0 calls onSuccess(data), while
            // error 3 with msg "x" calls onFailure(3, "x").
            if (result != null && result.error == 0) {
                callback.onSuccess(result.data)
            } else {
                // A null result is reported as code -1 with an empty message.
                callback.onFailure(result?.error ?: -1, result?.msg ?: "")
            }
        }
    }

    /**
     * 获取主播所有分区
     */
    fun getRecorderType(callback: RecorderApiCallback<List<NewRecorderTypeBean>>) {
        // The observer is attached only when none is present. While an earlier observer is still
        // registered, the callback passed to this call is never attached, and results keep going
        // to the callback from the first call.
        if (!recorderType.hasObservers()) {
            recorderType.observe(lifecycleOwner, Observer {
                dispatchResult(callback, it)
            })
        }
        // An empty put() before GET sends the request with no extra parameters.
        QieNetClient.getIns().put()
                .GET("app_api/v10/getColumnList", object : QieEasyListener<List<NewRecorderTypeBean>>(this) {
                    override fun onQieSuccess(result: QieResult<List<NewRecorderTypeBean>>) {
                        // Success and failure both land in the same LiveData, so dispatchResult,
                        // not this listener, decides which callback fires.
                        recorderType.value = result
                    }

                    // super.onFailure runs first, and the failed result is then published so the
                    // caller still receives onFailure.
                    override fun onFailure(result: QieResult<List<NewRecorderTypeBean>>) {
                        super.onFailure(result)
                        recorderType.value = result
                    }

                })
    }

    /**
     * 提交申请房间信息
     * @param cate_id 分类id
     * @param tag_id
     * @param room_name 房间名称
     */
    fun applyRoom(room_name: String?, tag_id: String?, cate_id: String?, callback: RecorderApiCallback<String>) {
        // Only the first callback registered while this LiveData has observers receives room
        // application results.
        if (!roomSubmitForShouBo.hasObservers()) {
            roomSubmitForShouBo.observe(lifecycleOwner, Observer {
                dispatchResult(callback, it)
            })
        }
        // Sent through QieNetClient2 rather than QieNetClient, and the cate_id argument travels
        // under the key child_id.
        QieNetClient2.getIns()
                .put("room_name", room_name)
                .put("tag_id", tag_id)
                .put("child_id", cate_id)
                .put("spaceurl", "")
                .POST("room/apply", object : QieEasyListener<String>(this) {
                    override fun onQieSuccess(it: QieResult<String>) {
                        roomSubmitForShouBo.value = it
                    }

                    override fun onFailure(result: QieResult<String>) {
                        super.onFailure(result)
                        roomSubmitForShouBo.value = result
                    }
                })
    }

    /**
     * 主播端展示礼物收益入口
     */
    fun getConverInfo(type: String, callback: RecorderApiCallback<ConvertBean>) {
        // A second call with a different type string changes only the request parameter; the
        // result still goes to the callback attached first.
        if (!convertInfo.hasObservers()) {
            convertInfo.observe(lifecycleOwner, Observer {
                dispatchResult(callback, it)
            })
        }
        // The type argument is sent as a parameter of this GET.
        QieNetClient.getIns()
                .put("type", type)
                .GET("api/v1/show_convert_gold", object : QieEasyListener<ConvertBean>(this) {
                    override fun onQieSuccess(result: QieResult<ConvertBean>) {
                        convertInfo.value = result
                    }

                    override fun onFailure(result: QieResult<ConvertBean>) {
                        super.onFailure(result)
                        convertInfo.value = result
                    }

                })
    }

    /**
     * 礼物收益礼物转金币
     */
    fun convertGoldProfit(callback: RecorderApiCallback<String>) {
        // convertGoldProfit and convertSilver each publish to their own LiveData, so the result of
        // one conversion never reaches the other's callback.
        if (!convertGoldProfit.hasObservers()) {
            convertGoldProfit.observe(lifecycleOwner, Observer {
                dispatchResult(callback, it)
            })
        }
        // POST with an empty parameter set.
        QieNetClient.getIns().put()
                .POST("api/v1/convert_gold_profit", object : QieEasyListener<String>(this) {
                    override fun onQieSuccess(result: QieResult<String>) {
                        convertGoldProfit.value = result
                    }

                    override fun onFailure(result: QieResult<String>) {
                        super.onFailure(result)
                        convertGoldProfit.value = result
                    }

                })
    }

    /**
     * 礼物收益礼物转银币
     */
    fun convertSilver(callback: RecorderApiCallback<String>) {
        if (!convertSilver.hasObservers()) {
            convertSilver.observe(lifecycleOwner, Observer {
                dispatchResult(callback, it)
            })
        }
        QieNetClient.getIns().put()
                .POST("api/v1/convert_silver", object : QieEasyListener<String>(this) {
                    override fun onQieSuccess(result: QieResult<String>) {
                        convertSilver.value = result
                    }

                    override fun onFailure(result: QieResult<String>) {
                        super.onFailure(result)
                        convertSilver.value = result
                    }

                })
    }

    /**
     * 获取兑换用的银行及省份列表
     */
    fun getBankList(callback: RecorderApiCallback<String>) {
        // The result type is String, so any parsing of the bank and province data is left to the
        // callback.
        if (!bankList.hasObservers()) {
            bankList.observe(lifecycleOwner, Observer {
                dispatchResult(callback, it)
            })
        }

        QieNetClient.getIns().put()
                .POST("api/v1/get_convert_bank_and_province", object : QieEasyListener<String>(this) {
                    override fun onQieSuccess(result: QieResult<String>) {
                        bankList.value = result
                    }

                    override fun onFailure(result: QieResult<String>) {
                        super.onFailure(result)
                        bankList.value = result
                    }

                })
    }

    /**
     * 获取鹅蛋兑换记录
     */
    fun getEggExchangeList(callback: RecorderApiCallback<ExchangeListBean>) {
        // Uses awardExchange; getEganExchangeList publishes to its own goldExchange.
        if (!awardExchange.hasObservers()) {
            awardExchange.observe(lifecycleOwner, Observer {
                dispatchResult(callback, it)
            })
        }
        // Both listener branches write to awardExchange, matching the observer attached above.
        QieNetClient.getIns().put()
                .POST("api/anchor/convert_history", object : QieEasyListener<ExchangeListBean>(this) {
                    override fun onQieSuccess(result: QieResult<ExchangeListBean>) {
                        awardExchange.value = result
                    }

                    override fun onFailure(result: QieResult<ExchangeListBean>) {
                        super.onFailure(result)
                        awardExchange.value = result
                    }
                })
    }

    /**
     * 金币兑换列表
     */
    fun getEganExchangeList(callback: RecorderApiCallback<ExchangeListBean>) {
        // Publishes to goldExchange, separate from the awardExchange used by getEggExchangeList.
        if (!goldExchange.hasObservers()) {
            goldExchange.observe(lifecycleOwner, Observer {
                dispatchResult(callback, it)
            })
        }
        // Both branches write to goldExchange, so this history call and getEggExchangeList can be
        // in flight together without mixing results.
        QieNetClient.getIns().put()
                .POST("api/anchor/convert_gold_history", object : QieEasyListener<ExchangeListBean>(this) {
                    override fun onQieSuccess(result: QieResult<ExchangeListBean>) {
                        goldExchange.value = result
                    }

                    override fun onFailure(result: QieResult<ExchangeListBean>) {
                        super.onFailure(result)
                        goldExchange.value = result
                    }
                })
    }

    /**
     * 获取主播获得的装备收益
     */
    fun getAnchorEquip(year: String, month: String, pageSize: String, type: String, callback: RecorderApiCallback<AnchorEquipBean>) {
        // Repeated calls for other filter values reuse the first attached callback while it is
        // still observing.
        if (!anchorEquip.hasObservers()) {
            anchorEquip.observe(lifecycleOwner, Observer {
                dispatchResult(callback, it)
            })
        }
        // The value passed as pageSize is sent under the key page; for example, pageSize "2" goes
        // out as page=2.
        QieNetClient.getIns()
                .put("year", year)
                .put("month", month)
                .put("page", pageSize)
                .put("type", type)
                .POST("/api/anchor/prop_profit", object : QieEasyListener<AnchorEquipBean>(this) {
                    override fun onQieSuccess(result: QieResult<AnchorEquipBean>) {
                        anchorEquip.value = result
                    }

                    override fun onFailure(result: QieResult<AnchorEquipBean>) {
                        super.onFailure(result)
                        anchorEquip.value = result
                    }

                })
    }

    /**
     * 获取礼物收益
     * @param year 年
     * @param month 月
     * @param pageSize
     * @param sourceType 收益渠道
     */
    fun giftProfit(year: String, month: String, pageSize: String, sourceType: String, callback: RecorderApiCallback<IncomeObjBean>) {
        // Calls made again with a different month or source type still report through the callback
        // attached first, as long as that observer is alive.
        if (!giftProfit.hasObservers()) {
            giftProfit.observe(lifecycleOwner, Observer {
                dispatchResult(callback, it)
            })
        }
        // As in getAnchorEquip, pageSize goes under page, and sourceType is sent under
        // source_type.
        QieNetClient.getIns()
                .put("year", year)
                .put("month", month)
                .put("page", pageSize)
                .put("source_type", sourceType)
                .POST("api/anchor/gift_profit", object : QieEasyListener<IncomeObjBean>() {
                    override fun onQieSuccess(result: QieResult<IncomeObjBean>) {
                        giftProfit.value = result
                    }

                    override fun onFailure(result: QieResult<IncomeObjBean>) {
                        super.onFailure(result)
                        giftProfit.value = result
                    }

                })
    }

    /**
     * Loads the rank data for one room through QieNetClient2 with QieEasyListener2, and reports it
     * through roomContribute like the other requests.
     */
    fun getContribute(roomId: String, callback: RecorderApiCallback<CommonDataRankBean>) {
        if (!roomContribute.hasObservers()) {
            roomContribute.observe(lifecycleOwner, Observer {
                dispatchResult(callback, it)
            })
        }
        // The room id is concatenated into the path rather than sent as a parameter; for example,
        // roomId "88" requests v1/room/rank/88.
        QieNetClient2.getIns().put()
                .GET("v1/room/rank/" + roomId, object : QieEasyListener2<CommonDataRankBean>() {
                    override fun onQieSuccess(result: QieResult<CommonDataRankBean>) {
                        roomContribute.value = result
                    }

                    override fun onFailure(result: QieResult<CommonDataRankBean>) {
                        super.onFailure(result)
                        // A failed rank request still reaches the caller through dispatchResult,
                        // as onFailure with the server code, or -1 when the result is null.
                        roomContribute.value = result
                    }
                })
    }
}
