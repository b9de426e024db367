/*
 * Fetches live-room data for the home live tab and publishes the results through three LiveData
 * fields that observers watch. The default tab request builds a mixed item list for liveResult.
 * The newest, hot and per-tag requests each put a raw room list into the shared liveList, so an
 * observer cannot tell which of those three calls produced a value. Failures from any request land
 * in error as a code and message. Every request sends a limit of 20, and the paged requests also
 * send the caller's offset.
 */
package tv.douyu.home.index.live

import androidx.lifecycle.MediatorLiveData
import com.tencent.tv.qie.base.BaseViewModel
import com.tencent.tv.qie.net.QieHttpResultListener
import com.tencent.tv.qie.net.QieNetClient
import com.tencent.tv.qie.net.QieResult
import tv.douyu.control.adapter.home.reco.BaseMultiItem
import com.tencent.tv.qie.home.reco.bean.LiveItem
import tv.douyu.home.index.live.bean.IndexLiveBean
import tv.douyu.model.bean.LiveBean
import tv.douyu.retrofit.entity.ErrorStatus

/**
 * Description: 首页直播页数据控制
 */
class IndexLiveViewModel : BaseViewModel() {
    /**
     * 直播卡片数据
     */
    val liveResult: MediatorLiveData<MutableList<BaseMultiItem<Any>>> by lazy { MediatorLiveData<MutableList<BaseMultiItem<Any>>>() }

    /**
     * 全部直播房间
     */
    val liveList: MediatorLiveData<List<LiveBean>> by lazy { MediatorLiveData<List<LiveBean>>() }

    /**
     * 错误回调
     */
    val error: MediatorLiveData<ErrorStatus> by lazy { MediatorLiveData<ErrorStatus>() }

    /**
     * 默认首页直播数据
     */
    fun loadLiveData() {
        // Only a limit is sent here, with no offset, so this request always asks for the first
        // batch.
        QieNetClient.getIns().put("limit", "20")
            .GET("app_api/v11/live_tab", object :
                    QieHttpResultListener<QieResult<IndexLiveBean>>(getHttpListenerList()) {
                override fun onQieSuccess(result: QieResult<IndexLiveBean>) {
                    // Item types used here: 0 carries the title text, 2 wraps each room, and 4
                    // closes the list with an empty string.
                    val list: MutableList<BaseMultiItem<Any>> = ArrayList()
                    //全部直播数据
                    list.add(BaseMultiItem(0, "全部直播"))
                    // roomList is force-unwrapped, so a null roomList throws here and liveResult
                    // is not updated.
                    for (i in 0 until result.data.roomList!!.size){
                        // The third LiveItem argument is i % 2, which alternates by position:
                        // rooms 0, 1 and 2 get 0, 1 and 0.
                        list.add(BaseMultiItem(2,LiveItem(result.data.roomList!![i], "今日热门", i % 2)))
                    }
                    list.add(BaseMultiItem(4, ""))
                    liveResult.value = list
                }

                override fun onFailure(code: Int, message: String?) {
                    // Only this request calls the superclass onFailure before posting the error;
                    // the three paged requests skip that call.
                    super.onFailure(code, message)
                    error.value = ErrorStatus(code, message)
                }
            })
    }

    /**
     * 最新列表数据
     */
    fun loadNewestLiveData(offset: Int) {
        // The offset is sent as a string next to the fixed limit of 20, so pages of 20 would be
        // fetched with offsets 0, 20 and 40.
        QieNetClient.getIns().put("offset", offset.toString()).put("limit", "20")
            .GET("app_api/v11/newest_room", object :
                QieHttpResultListener<QieResult<MutableList<LiveBean>>>(getHttpListenerList()) {
                override fun onQieSuccess(result: QieResult<MutableList<LiveBean>>) {
                    // Replaces the whole list rather than appending, so observers receive only
                    // this page.
                    liveList.value = result.data
                }

                override fun onFailure(code: Int, message: String?) {
                    error.value = ErrorStatus(code, message)
                }
            })
    }

    /**
     * 热门直播列表数据
     */
    fun loadHotLiveData(offset: Int) {
        QieNetClient.getIns().put("offset", offset.toString()).put("limit", "20")
            .GET("app_api/v11/hot_room", object :
                QieHttpResultListener<QieResult<MutableList<LiveBean>>>(getHttpListenerList()) {
                override fun onQieSuccess(result: QieResult<MutableList<LiveBean>>) {
                    liveList.value = result.data
                }

                override fun onFailure(code: Int, message: String?) {
                    error.value = ErrorStatus(code, message)
                }
            })
    }

    /**
     * 根据信息获取直播间
     * @param tagId 直播的类型id
     * @param childId 直播的二级分类id
     */
    fun loadLiveListByTagId(tagId: String = "", childId: String, offset: Int) {
        // tagId is joined into the URL path, while childId, offset and limit are sent as
        // parameters.
        QieNetClient.getIns().put("child_id", childId).put("offset", offset.toString()).put("limit", "20")
            .GET("api/v1/live/" + tagId, object :
                QieHttpResultListener<QieResult<MutableList<LiveBean>>>(getHttpListenerList()) {
                override fun onQieSuccess(result: QieResult<MutableList<LiveBean>>) {
                    // This writes to the same liveList as the newest and hot requests, so the
                    // latest response to arrive wins.
                    liveList.value = result.data
                }

                override fun onFailure(code: Int, message: String?) {
                    error.value = ErrorStatus(code, message)
                }
            })
    }
}
