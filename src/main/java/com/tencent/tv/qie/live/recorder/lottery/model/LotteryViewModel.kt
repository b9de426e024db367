/*
 * Backs an anchor's lottery (raffle) screens by exposing one observable result stream per
 * operation. Most public methods send one request through QieNetClient2; loadLotteryGiftList
 * instead filters the locally held gift map. Each outcome, success or failure, is wrapped by a
 * private helper into an HttpResult or QieResult carrying error, msg and data, and then pushed
 * into the matching MediatorLiveData. Success always reports error 0 with a null msg. Failure
 * copies the server's error and msg and clears data, so observers tell the two apart by the error
 * field.
 */
package com.tencent.tv.qie.live.recorder.lottery.model

import androidx.lifecycle.MediatorLiveData
import com.tencent.tv.qie.base.BaseViewModel
import com.tencent.tv.qie.live.recorder.lottery.bean.LotteryDetailsBean
import com.tencent.tv.qie.live.recorder.lottery.bean.LotteryListResult
import com.tencent.tv.qie.live.recorder.lottery.bean.LotteryLuckyBean
import com.tencent.tv.qie.live.recorder.lottery.bean.LotteryLuckyResult
import com.tencent.tv.qie.live.recorder.lottery.bean.LotteryPermitBean
import com.tencent.tv.qie.net.QieEasyListener2
import com.tencent.tv.qie.net.QieNetClient2
import com.tencent.tv.qie.net.QieResult
import com.tencent.tv.qie.net.retrofit.entity.HttpResult
import com.tencent.tv.qie.qiedanmu.core.QieDanmuManager
import com.tencent.tv.qie.qiedanmu.data.gift.GiftBean
import com.tencent.tv.qie.util.MmkvManager

class LotteryViewModel : BaseViewModel() {

    /**
     * Each stream is created lazily on first access, so a result helper writing to a stream nobody
     * has observed yet simply creates it first.
     */
    val lotteryCommitData: MediatorLiveData<HttpResult<String>> by lazy { createLotteryCommitData() }
    val lotteryDetailsData: MediatorLiveData<HttpResult<LotteryDetailsBean>> by lazy { createLotteryDetailsData() }
    val lotteryGiftData: MediatorLiveData<HttpResult<List<GiftBean>>> by lazy { createLotteryGiftData() }
    val startLotteryData: MediatorLiveData<HttpResult<String>> by lazy { createStartLotteryData() }
    val raffleAnchorData: MediatorLiveData<HttpResult<LotteryPermitBean>> by lazy { createRaffleAnchorData() }
    /**
     * These three streams carry QieResult while the others carry HttpResult, so observers must use
     * the matching type.
     */
    val raffleWinners: MediatorLiveData<QieResult<List<LotteryLuckyBean>>> by lazy { createRaffleWinners() }
    val cancelLottery: MediatorLiveData<QieResult<String>> by lazy { createCancelLottery() }
    val myLotteryList: MediatorLiveData<QieResult<LotteryListResult>> by lazy {
        createMyLotteryList()
    }

    /**
     * Each factory returns a fresh MediatorLiveData with no sources added, so the streams behave
     * as plain mutable LiveData filled only by this class.
     */
    companion object {

        private fun createCancelLottery(): MediatorLiveData<QieResult<String>> {
            return MediatorLiveData()
        }

        private fun createMyLotteryList(): MediatorLiveData<QieResult<LotteryListResult>> {
            return MediatorLiveData()
        }
        private fun createRaffleWinners(): MediatorLiveData<QieResult<List<LotteryLuckyBean>>> {
            return MediatorLiveData()
        }

        private fun createLotteryCommitData(): MediatorLiveData<HttpResult<String>> {
            return MediatorLiveData()
        }

        private fun createStartLotteryData(): MediatorLiveData<HttpResult<String>> {
            return MediatorLiveData()
        }

        private fun createRaffleAnchorData(): MediatorLiveData<HttpResult<LotteryPermitBean>> {
            return MediatorLiveData()
        }

        /**
         * @功能描述 抽奖详情结果
         */
        private fun createLotteryDetailsData(): MediatorLiveData<HttpResult<LotteryDetailsBean>> {
            return MediatorLiveData()
        }

        /**
         * @功能描述 抽奖礼物列表
         */
        private fun createLotteryGiftData(): MediatorLiveData<HttpResult<List<GiftBean>>> {
            return MediatorLiveData()
        }
    }

    /**
     * Assigning value rather than posting means this and the other result helpers below must run
     * on the main thread, as LiveData requires for setValue.
     */
    private fun lotteryCommitResult(error: Int, msg: String?, data: String?) {
        val httpResult = HttpResult<String>()
        httpResult.error = error
        httpResult.msg = msg
        httpResult.data = data
        lotteryCommitData.value = httpResult
    }

    private fun lotteryDetailsResult(
        error: Int,
        msg: String?,
        lotteryDetailsBean: LotteryDetailsBean?
    ) {
        val httpResult = HttpResult<LotteryDetailsBean>()
        httpResult.error = error
        httpResult.msg = msg
        httpResult.data = lotteryDetailsBean
        lotteryDetailsData.value = httpResult
    }

    private fun lotteryGiftResult(error: Int, msg: String?, list: List<GiftBean>?) {
        val httpResult = HttpResult<List<GiftBean>>()
        httpResult.error = error
        httpResult.msg = msg
        httpResult.data = list
        lotteryGiftData.value = httpResult
    }

    /**
     * Unlike the HttpResult helpers above, this one builds a QieResult and feeds the winners
     * stream.
     */
    private fun lotteryLuckResult(error: Int, msg: String?, list: List<LotteryLuckyBean>?) {
        val httpResult = QieResult<List<LotteryLuckyBean>>()
        httpResult.error = error
        httpResult.msg = msg
        httpResult.data = list
        raffleWinners.value = httpResult
    }

    /**
     * Wraps a page of the anchor's own raffles for myLotteryList, again as a QieResult.
     */
    private fun myLotteryResult(error: Int, msg: String?, result: LotteryListResult?) {
        val httpResult = QieResult<LotteryListResult>()
        httpResult.error = error
        httpResult.msg = msg
        httpResult.data = result
        myLotteryList.value = httpResult
    }

    private fun raffleAnchorResult(
        error: Int,
        msg: String?,
        lotteryPermitBean: LotteryPermitBean?
    ) {
        val httpResult = HttpResult<LotteryPermitBean>()
        httpResult.error = error
        httpResult.msg = msg
        httpResult.data = lotteryPermitBean
        raffleAnchorData.value = httpResult
    }

    private fun startLotteryResult(error: Int, msg: String?, data: String?) {
        val httpResult = HttpResult<String>()
        httpResult.error = error
        httpResult.msg = msg
        httpResult.data = data
        startLotteryData.value = httpResult
    }


    /**
     * Fetches the winners of one raffle, with the raffle id embedded in the path; a null id is
     * interpolated as the text "null".
     */
    fun getRaffleResult(raffleId: String?) {
        QieNetClient2.getIns().put().GET(
            "v2/anchor/raffles/${raffleId}/winners",
            object : QieEasyListener2<LotteryLuckyResult>(httpListenerList) {
                override fun onFailure(bean: QieResult<LotteryLuckyResult>) {
                    super.onFailure(bean)
                    lotteryLuckResult(bean.error, bean.msg, null)
                }

                override fun onQieSuccess(resultBean: QieResult<LotteryLuckyResult>) {
                    // When success arrives with null data nothing is emitted, so observers of
                    // raffleWinners receive no update for that call.
                    if (resultBean.data != null) {
                        lotteryLuckResult(0, null, resultBean.data.list)
                    }
                }
            })
    }

    /**
     * @功能描述 加载抽奖详情
     */
    fun loadLotteryDetails(raffleId: String?) {
        val listener = object : QieEasyListener2<LotteryDetailsBean>(httpListenerList) {
            override fun onFailure(bean: QieResult<LotteryDetailsBean>) {
                super.onFailure(bean)
                lotteryDetailsResult(bean.error, bean.msg, null)
            }

            // Success is forwarded even when data is null, so observers may see error 0 with null
            // details.
            override fun onQieSuccess(resultBean: QieResult<LotteryDetailsBean>) {
                lotteryDetailsResult(0, null, resultBean.data)
            }
        }
        QieNetClient2.getIns().put().GET("v2/anchor/raffles/${raffleId}", listener)
    }

    /**
     * @功能描述 加载抽奖礼物列表
     */
    fun loadLotteryGiftList(keyword: String) {
        // Keeps gifts whose type is "2" and whose isProp is exactly false, so a null isProp is
        // excluded. The order follows the map's values, and an empty map yields an empty list with
        // error 0.
        val list = QieDanmuManager.giftMap.values.filter {
            it.type == "2" && it.isProp == false
        }
        lotteryGiftResult(0, null, list)
    }

    fun loadMyLottery(type: Int, page: Int, pageSize: Int = 30) {
        // Type 0 maps to "not_finish", and any other value, such as 1 or -1, maps to "finished".
        val realType = if (type == 0) "not_finish" else "finished"
        val listener = object : QieEasyListener2<LotteryListResult>(httpListenerList) {
            override fun onFailure(bean: QieResult<LotteryListResult>) {
                super.onFailure(bean)
                myLotteryResult(bean.error, bean.msg, null)
            }

            override fun onQieSuccess(resultBean: QieResult<LotteryListResult>) {
                myLotteryResult(0, null, resultBean.data)
            }
        }
        // Paging values travel as strings; with the default, page 2 sends page "2" and pageSize
        // "30".
        QieNetClient2.getIns().put("type", realType)
            .put("page", page.toString())
            .put("pageSize", pageSize.toString())
            .GET("v2/anchor/raffles", listener)
    }

    /**
     * @功能描述 抽奖确认
     */
    fun lotteryCommit(
        prize: String,
        prizeAmount: String,
        type: Int,
        matchWords: String,
        matchGift: String,
        matchGiftName: String,
        giftAmount: Int,
        interval: Int,
        raffleId: String?,
        prize_type: String?,
        ruleType: String?,
        targetUser: String?,
        targetUserLevel: String,
        eganAmount: String
    ) {
        // Creates or updates a raffle in a single POST. Int arguments are stringified, while
        // nullable arguments such as raffleId are passed to put unchanged. This listener is built
        // without httpListenerList, unlike the GET listeners above.
        QieNetClient2.getIns().put("prize", prize).put("egan_amount", eganAmount)
            .put("prize_amount", prizeAmount)
            .put("type", type.toString())
            .put("match_words", matchWords).put("match_gift", matchGift)
            .put("match_gift_name", matchGiftName)
            .put("gift_amount", giftAmount.toString()).put("interval", interval.toString())
            .put("raffle_id", raffleId)
            .put("prize_type", prize_type)
            .put("rule_type", ruleType)
            .put("target_user", targetUser)
            .put("target_user_level", targetUserLevel)
            .POST("v2/anchor/raffles", object : QieEasyListener2<String>() {
                // A failure copies the server's error and msg and clears data in
                // lotteryCommitData.
                override fun onFailure(bean: QieResult<String>) {
                    super.onFailure(bean)
                    lotteryCommitResult(bean.error, bean.msg, null)
                }

                override fun onQieSuccess(resultBean: QieResult<String>) {
                    lotteryCommitResult(0, null, resultBean.data)
                }
            })
    }

    /**
     * @功能描述 获取主播抽奖配置
     */
    fun raffleAnchor() {
        // Loads the anchor's raffle configuration and also caches its targetUserRestrict flag in
        // MMKV for later reads.
        QieNetClient2.getIns().put().GET("v2/anchor/raffles/config",
            object : QieEasyListener2<LotteryPermitBean>() {
                override fun onFailure(bean: QieResult<LotteryPermitBean>) {
                    super.onFailure(bean)
                    // Failure still writes a cached flag, so readers of targetUserRestrict find
                    // true rather than a stale or absent value.
                    raffleAnchorResult(bean.error, bean.msg, null)
                    //赋予默认值 true
                    MmkvManager.getInstance().MMKV.putBoolean("targetUserRestrict", true)
                }

                override fun onQieSuccess(resultBean: QieResult<LotteryPermitBean>) {
                    // The stream is updated before the flag is cached, so an observer reacting
                    // synchronously may still read the previous MMKV value.
                    raffleAnchorResult(0, null, resultBean.data)
                    if (resultBean.data != null) {
                        // Only a non-null config overwrites the flag with the server's value; a
                        // null config falls back to true, the same as failure.
                        MmkvManager.getInstance().MMKV.putBoolean(
                            "targetUserRestrict",
                            resultBean.data.isTargetUserRestrict
                        )
                    } else {
                        MmkvManager.getInstance().MMKV.putBoolean("targetUserRestrict", true)
                    }
                }
            })
    }

    /**
     * Starts an existing raffle by posting its id as raffle_id to the v1 raffle start endpoint,
     * which sits outside the v2 anchor paths used elsewhere.
     */
    fun startLottery(raffleId: String?) {
        QieNetClient2.getIns()
            .put("raffle_id", raffleId)
            .POST("v1/raffle/start", object : QieEasyListener2<String>() {
                override fun onFailure(bean: QieResult<String>) {
                    super.onFailure(bean)
                    // Failure clears data in startLotteryData and keeps the server's error and
                    // msg.
                    startLotteryResult(bean.error, bean.msg, null)
                }

                override fun onQieSuccess(resultBean: QieResult<String>) {
                    startLotteryResult(0, null, resultBean.data)
                }
            })
    }

    /**
     * Cancels a raffle by id via a POST to its cancel path, with no extra parameters.
     */
    fun cancelLottery(raffleId: String) {
        QieNetClient2.getIns()
            .put()
            .POST("v2/anchor/raffles/${raffleId}/cancel", object : QieEasyListener2<String>(httpListenerList) {
                override fun onQieSuccess(resultBean: QieResult<String>) {
                    // The raw QieResult is posted without rewrapping, so success keeps the
                    // server's own error and msg instead of forced 0 and null.
                    cancelLottery.postValue(resultBean)
                }

                override fun onFailure(bean: QieResult<String>) {
                    super.onFailure(bean)
                    // postValue can be called from any thread, but two posts before the main
                    // thread runs deliver only the later value.
                    cancelLottery.postValue(bean)

                }
            })
    }
}
