/*
 * Loads match-schedule data from the server and publishes it to observers through LiveData. Every
 * request sends the user's token through QieNetClient and registers its listener with the
 * inherited httpListenerList. A success and a failure go to the same LiveData, with a failure
 * wrapped as QieResult(code, message), so observers handle both outcomes from one stream. The two
 * list calls set their values directly, while the two detail calls post a DataWithDate that also
 * records the requested stage and date.
 */
package com.tencent.tv.qie.nbpk.start

import androidx.lifecycle.MediatorLiveData
import com.tencent.tv.qie.base.BaseViewModel
import com.tencent.tv.qie.nbpk.bean.AnchorMoreBean
import com.tencent.tv.qie.nbpk.bean.MatchItem
import com.tencent.tv.qie.nbpk.bean.MatchMoreBean
import com.tencent.tv.qie.net.QieHttpResultListener
import com.tencent.tv.qie.net.QieNetClient
import com.tencent.tv.qie.net.QieResult
import tv.douyu.user.manager.UserInfoManager

class StartViewModel : BaseViewModel() {
    /**
     * Each LiveData is created on its first access through lazy, so observing it before any
     * request is made is fine.
     */
    val matchList: MediatorLiveData<QieResult<List<MatchItem<MatchMoreBean>>>> by lazy { MediatorLiveData<QieResult<List<MatchItem<MatchMoreBean>>>>() }
    val anchorList: MediatorLiveData<QieResult<List<MatchItem<AnchorMoreBean>>>> by lazy {
        MediatorLiveData<QieResult<List<MatchItem<AnchorMoreBean>>>>()
    }
    val anchorDetail: MediatorLiveData<DataWithDate<AnchorMoreBean>> by lazy {
        MediatorLiveData<DataWithDate<AnchorMoreBean>>()
    }
    val matchDetail: MediatorLiveData<DataWithDate<MatchMoreBean>> by lazy {
        MediatorLiveData<DataWithDate<MatchMoreBean>>()
    }

    /**
     * desc   : 赛程列表
     */
    fun matches() {
        // Requests the full schedule and parses the response as a list of match items.
        QieNetClient.getIns()
            .put("token", UserInfoManager.getInstance().token)
            .GET(
                "online_game/online_game/getMatchList",
                object : QieHttpResultListener<QieResult<List<MatchItem<MatchMoreBean>>>>(
                    httpListenerList
                ) {
                    override fun onQieSuccess(result: QieResult<List<MatchItem<MatchMoreBean>>>) {
                        // setValue dispatches to observers at once, and LiveData only allows it on
                        // the main thread.
                        matchList?.setValue(result)
                    }

                    override fun onFailure(code: Int, message: String?) {
                        // The error code and message reach observers as a QieResult in place of
                        // data.
                        matchList?.setValue(QieResult(code, message))
                    }
                })
    }

    /**
     * desc   : 主播的赛程表
     */
    fun anchors() {

        // Uses the same endpoint as matches but parses the response as AnchorMoreBean items, so
        // each LiveData carries its own type.
        QieNetClient.getIns()
            .put("token", UserInfoManager.getInstance().token)
            .GET(
                "online_game/online_game/getMatchList",
                object : QieHttpResultListener<QieResult<List<MatchItem<AnchorMoreBean>>>>(
                    httpListenerList
                ) {
                    override fun onQieSuccess(result: QieResult<List<MatchItem<AnchorMoreBean>>>) {
                        anchorList?.setValue(result)
                    }

                    override fun onFailure(code: Int, message: String?) {
                        anchorList?.setValue(QieResult(code, message))
                    }
                })
    }

    /**
     * desc   : 主播的赛程表
     */
    fun anchorDetail(stageId: String, date: String) {
        // stage_id and date narrow the request to one stage on one day.
        QieNetClient.getIns()
            .put("token", UserInfoManager.getInstance().token)
            .put("stage_id", stageId)
            .put("date", date)
            .GET(
                "online_game/online_game/getMatchList_more",
                object : QieHttpResultListener<QieResult<AnchorMoreBean>>(
                    httpListenerList
                ) {
                    override fun onQieSuccess(result: QieResult<AnchorMoreBean>) {
                        // The wrapper carries the date and stageId that were asked for, so an
                        // observer can tell which request a response belongs to even when several
                        // are in flight.
                        val dataWithDate = DataWithDate<AnchorMoreBean>()
                        dataWithDate.data = result
                        dataWithDate.date = date
                        dataWithDate.stageId = stageId
                        // postValue may be called from any thread. If several values are posted
                        // before the main thread runs, observers see only the last of them.
                        anchorDetail?.postValue(dataWithDate)
                    }

                    override fun onFailure(code: Int, message: String?) {
                        val dataWithDate = DataWithDate<AnchorMoreBean>()
                        dataWithDate.data = QieResult(code, message)
                        dataWithDate.date = date
                        dataWithDate.stageId = stageId
                        anchorDetail?.postValue(dataWithDate)
                    }
                })
    }

    /**
     * desc   : 赛程详情
     */
    fun matchDetail(stageId: String, date: String) {
        // Mirrors anchorDetail but parses the same endpoint as MatchMoreBean and publishes to
        // matchDetail.
        QieNetClient.getIns()
            .put("token", UserInfoManager.getInstance().token)
            .put("stage_id", stageId)
            .put("date", date)
            .GET(
                "online_game/online_game/getMatchList_more",
                object : QieHttpResultListener<QieResult<MatchMoreBean>>(
                    httpListenerList
                ) {
                    override fun onQieSuccess(result: QieResult<MatchMoreBean>) {
                        val dataWithDate = DataWithDate<MatchMoreBean>()
                        dataWithDate.data = result
                        dataWithDate.date = date
                        dataWithDate.stageId = stageId
                        matchDetail?.postValue(dataWithDate)
                    }

                    override fun onFailure(code: Int, message: String?) {

                        // A failed request still records its date and stageId, so the observer
                        // knows which day failed.
                        val dataWithDate = DataWithDate<MatchMoreBean>()
                        dataWithDate.data = QieResult(code, message)
                        dataWithDate.date = date
                        dataWithDate.stageId = stageId

                        matchDetail?.postValue(dataWithDate)
                    }

                })
    }
}
