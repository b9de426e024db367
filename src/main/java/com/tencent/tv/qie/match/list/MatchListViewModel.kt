/*
 * Loads match schedules from three server endpoints and publishes them to the UI through one
 * LiveData of display rows, each tagged with a code that says which kind of load produced it. A
 * first load with a limit of 7 records the dates of the first and last matches. Later "after" and
 * "before" requests send those dates as cursors to page forward or backward. A refresh of the
 * current day throttles static refreshes to one per ten seconds, and the reminder list reuses the
 * same row conversion. Each successful response is turned, on a background thread, into date
 * header rows and match rows; failures post a result with an error code and no data.
 */
package com.tencent.tv.qie.match.list

import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.tencent.tv.qie.base.BaseViewModel
import com.tencent.tv.qie.match.MatchListMultiItemEntry
import com.tencent.tv.qie.match.bean.MatchListBean
import com.tencent.tv.qie.net.HttpResultListener
import com.tencent.tv.qie.net.QieEasyListener
import com.tencent.tv.qie.net.QieNetClient
import com.tencent.tv.qie.net.QieResult
import com.tencent.tv.qie.util.DateUtils
import org.jetbrains.anko.doAsync
import org.jetbrains.anko.uiThread
import tv.douyu.misc.util.QieLiveDataResult
import tv.douyu.user.manager.UserInfoManager

class MatchListViewModel : BaseViewModel() {

    /**
     * This is the single output for every load path. The result's code names the request that
     * produced it: a companion constant, or -1 from a reminder-list failure. Its data holds the
     * row list, or is left unset on failure.
     */
    val dataResult: MutableLiveData<QieLiveDataResult<List<MatchListMultiItemEntry>>> by lazy {
        MutableLiveData<QieLiveDataResult<List<MatchListMultiItemEntry>>>()
    }

    /**
     * The load methods pass FIRST_LOAD, BEFORE, AFTER, REFRESH_STATIC and REFRESH_DYNAMIC as
     * success codes. The negative values are set only by the failure handlers.
     */
    companion object {
        const val FIRST_LOAD = 0

        const val ERROR = -1

        const val BEFORE = 2

        const val AFTER = 3

        const val LOADEND_BEFORE = -2

        const val LOADEND_AFTER = -3

        const val REFRESH_ERROR = -4

        /**
         * 静态数据的刷新
         */
        const val REFRESH_STATIC = 11

        /**
         * 动态数据刷新标记
         */
        const val REFRESH_DYNAMIC = 12
    }

    /**
     * These are sent as the action parameter and compared again in onSuccess to choose which
     * cursor to advance; loadNewData sends an empty action instead.
     */
    private val ACTION_UP = "after"//上划,加载更晚的数据
    private val ACTION_DOWN = "before"//下划,加载以前的数据

    /**
     * Paging cursors: lastDate is the start date of the last item received, firstDate that of the
     * first. Both stay null until a non-empty load, and a null cursor is sent as an empty date.
     */
    private var lastDate: String? = null
    private var firstDate: String? = null
    /**
     * Set only after a non-empty FIRST_LOAD from request; refreshes, paging and the reminder list
     * leave these unchanged.
     */
    var isTodayHasData = false
    var todayDataCount = 0

    /**
     * Time of the last accepted static refresh. Starting at 0 lets the first refresh through.
     */
    private var lastRequestTime = 0L

    /**
     * 生成日期标题: 日期名称 日期 星期
     */
    private fun formatCompetitionDate(startDate: String, time: String): String {
        // With a non-null date name the title is name, formatted date and time joined by spaces;
        // otherwise it is formatted date and time. Callers pass the week text as time.
        val date = DateUtils.formatDate(startDate)
        val nextDate =
            if (DateUtils.getDateName(startDate) != null) DateUtils.getDateName(startDate) + " " + date else date
        return "$nextDate $time"
    }

    private fun getDataType(gameType: String, status: String): Int {
        // Status "3" gives the two-digit variant of the game type. For example, ("2","3") gives 22
        // and ("1","0") gives 1. Any other game type gives -1, and that bean is dropped from the
        // rows.
        return when {
            gameType == "1" && status != "3" -> 1
            gameType == "1" && status == "3"  -> 11
            gameType == "2" && status != "3"  -> 2
            gameType == "2" && status == "3"  -> 22
            gameType == "3" && status != "3"  -> 3
            gameType == "3" && status == "3"  -> 33
            //不支持
            else -> -1
        }
    }

    /**
     * 重新组装list数据, 源数据不适用于界面展示
     */
    private fun reInduceData(list: List<MatchListBean>, i: Int) {
        // The loop runs off the main thread. Posting happens in uiThread because LiveData.value
        // may only be set on the main thread.
        doAsync {
            val recycleViewData = ArrayList<MatchListMultiItemEntry>()
            var index = 0
            for (bean in list) {
                val nextIndex = index + 1
                val type = bean.gameType!!
                val status = bean.playStatus!!
                val dataType = getDataType(type, status)
                if (dataType == -1) {
                    index = nextIndex
                    continue
                }
                // Neighbours come from the raw list, so an unsupported bean that was skipped still
                // counts as a neighbour when dates are compared.
                val preMatchDate = if (index == 0) null else list[index - 1].startDate
                val currentMatchDate = bean.startDate
                val nextMatchDate = if (index < list.size - 1) list[nextIndex].startDate else null
                //赛事位置信息
                val matchPosition =
                    if (preMatchDate == currentMatchDate && nextMatchDate == currentMatchDate) //三个日期都相同, 居中
                        98
                    else if (preMatchDate != currentMatchDate && nextMatchDate == currentMatchDate) //当前日期与前日期不同, 在顶部
                        99
                    else if (preMatchDate == currentMatchDate && nextMatchDate != currentMatchDate) //当前日期与后日期不同, 在尾部
                        97
                    else //当前无赛程或数据只展示当前这条
                        96

                // A header row of item type 0 comes before the match row whenever the date differs
                // from the predecessor's date, so each date group starts with one header.
                if (preMatchDate != currentMatchDate) {
                    val nextDate =
                        formatCompetitionDate(bean.startDate!!, bean.week ?: "")
                    recycleViewData.add(
                        MatchListMultiItemEntry(
                            nextDate,
                            0
                        )
                    )
                }
                recycleViewData.add(
                    MatchListMultiItemEntry(
                        bean,
                        dataType,
                        matchPosition
                    )
                )
                index = nextIndex
            }
            uiThread {
                val result = QieLiveDataResult<List<MatchListMultiItemEntry>>()
                result.code = i
                result.data = recycleViewData
                dataResult.value = result
            }
        }
    }

    /**
     * 按cid请求赛事列表数据
     */
    private fun request(cid: String, action: String, limit: String, date: String, loadCode: Int) {
        val resultValue = QieLiveDataResult<List<MatchListMultiItemEntry>>()
        QieNetClient.getIns()
            .put("cid", cid)
            .put("token", UserInfoManager.getInstance().token)
            .put("action", action)
            .put("limit", limit)
            .put("date", date)
            .GET("app_api/v12/match_list", object :
                HttpResultListener<QieResult<List<MatchListBean>>>(httpListenerList) {
                override fun onSuccess(result: QieResult<List<MatchListBean>>?) {
                    super.onSuccess(result)
                    result.toString()
                    if (result == null) {
                        return
                    }
                    val data = result.data ?: return
                    // This runs before the empty check, so an empty response still posts an empty
                    // row list under loadCode while both cursors keep their old values.
                    reInduceData(data, loadCode)
                    if (data.isEmpty()) {
                        return
                    }
                    if (loadCode == MatchListViewModel.FIRST_LOAD) {
                        lastDate = data[data.size - 1].startDate
                        firstDate = data[0].startDate
                        // Only the first item is compared, so this is true only when the list
                        // starts with today's date.
                        isTodayHasData = data[0].startDate == DateUtils.getCurentDate()
                        var todayCount = 0
                        data.forEach {
                            if (it.startDate == DateUtils.getCurentDate()) {
                                todayCount++
                            }
                        }
                        todayDataCount = todayCount
                        // The extra 1 counts the header row that reInduceData puts before today's
                        // group; for example, 3 matches today give 4.
                        if (todayDataCount > 0) {
                            todayDataCount += 1
                        }
                    } else {
                        // Paging advances only the cursor in the direction just loaded, so the
                        // other end of the list stays where it was.
                        if (action == ACTION_UP) {
                            lastDate = data[data.size - 1].startDate
                        } else if (action == ACTION_DOWN) {
                            firstDate = data[0].startDate
                        }
                    }
                }

                override fun onFailure(code: Int, msg: String?) {
                    super.onFailure(code, msg)
                    Log.e("match_info", msg.toString())
                    // Each load kind maps to its own failure code: FIRST_LOAD gives -1, AFTER
                    // gives -3, BEFORE gives -2, and any other code gives -4.
                    resultValue.code =
                        when (loadCode) {
                            MatchListViewModel.FIRST_LOAD -> MatchListViewModel.ERROR
                            MatchListViewModel.AFTER -> MatchListViewModel.LOADEND_AFTER
                            MatchListViewModel.BEFORE -> MatchListViewModel.LOADEND_BEFORE
                            else -> REFRESH_ERROR
                        }
                    dataResult.value = resultValue
                }
            })
    }

    private fun getMatchPosition(list: List<MatchListMultiItemEntry>): Int {
        return if (list[list.size - 1].itemType == 0) {
            99
        } else {
            98
        }
    }

    fun cancle() {
        dispose()
    }

    /**
     * 获取最新数据中的数据
     */
    fun refreshData(cid: String, refreshCode: Int) {
        // Only static refreshes are throttled. A second static call 5 s after an accepted one
        // returns without a request. REFRESH_DYNAMIC always sends a request and does not touch
        // lastRequestTime.
        if (refreshCode == REFRESH_STATIC) {
            val currentTime = System.currentTimeMillis()
            if ((currentTime - lastRequestTime) < 10 * 1000L) {
                //10S内不重复刷新
                return
            }
            lastRequestTime = currentTime
        }
        val resultValue =
            QieLiveDataResult<List<MatchListMultiItemEntry>>()
        QieNetClient.getIns()
            .put("date[]", DateUtils.getCurentDate())
            .put("cid", cid)
            .put("token", UserInfoManager.getInstance().token)
            .GET("app_api/v12/get_hot_match_info_by_date", object :
                HttpResultListener<QieResult<List<MatchListBean>>>(httpListenerList) {
                override fun onSuccess(result: QieResult<List<MatchListBean>>?) {
                    super.onSuccess(result)
                    if (result == null || result.data == null) {
                        //请求成功, 无数据返回
                        return
                    }
                    // The rows are posted with refreshCode as their code. Paging cursors and today
                    // counters are not updated here.
                    reInduceData(result.data!!, refreshCode)
                }

                override fun onFailure(code: Int, msg: String?) {
                    super.onFailure(code, msg)
                    resultValue.code = REFRESH_ERROR
                    dataResult.value = resultValue
                }
            })
    }

    /**
     * 默认加载方法,查询当前cid的数据
     */
    fun loadNewData(cid: String) {
        // Call this before loadLaterData or loadEarlyData. Until it returns non-empty data, the
        // cursors are null and those calls send an empty date.
        request(cid, "", "7", "", FIRST_LOAD)
    }

    /**
     * 加载后续数据
     */
    fun loadLaterData(cid: String) {
        request(cid, ACTION_UP, "7", lastDate ?: "", AFTER)
    }

    /**
     * 加载更早数据
     */
    fun loadEarlyData(cid: String) {
        request(cid, ACTION_DOWN, "7", firstDate ?: "", BEFORE)
    }

    /**
     * 获取预约列表
     */
    fun getReservationList() {
        QieNetClient.getIns()
            .put("token", UserInfoManager.getInstance().token)
            .GET(
                "api/v1/get_remind_list/v2_add_hot_program",
                object : QieEasyListener<List<MatchListBean>>(httpListenerList) {
                    override fun onFailure(code: Int, msg: String?) {
                        super.onFailure(code, msg)
                        val result =
                            QieLiveDataResult<List<MatchListMultiItemEntry>>()
                        // This is the same value as ERROR, so observers cannot tell a reminder
                        // failure from a first-load failure.
                        result.code = -1
                        dataResult.value = result
                    }

                    override fun onQieSuccess(result: QieResult<List<MatchListBean>>) {
                        var data: List<MatchListBean>? = null
                        // A null body becomes an empty list, so an empty row list is still posted
                        // under FIRST_LOAD, with cursors and today fields left untouched.
                        if (result.data == null) {
                            data = ArrayList()
                        } else {
                            data = result.data
                        }
                        reInduceData(data!!, FIRST_LOAD)
                    }
                })
    }
}
