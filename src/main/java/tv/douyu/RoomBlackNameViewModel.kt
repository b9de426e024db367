/*
 * Loads one page of a room's blacklist and removes a user from it through network calls, posting
 * each call's result into its own LiveData. A page is requested with GET and a removal with POST.
 * Both success and failure post to the same LiveData, so observers tell the outcome apart from the
 * QieResult itself.
 */
package tv.douyu

import android.arch.lifecycle.MutableLiveData
import com.tencent.tv.qie.base.BaseViewModel
import com.tencent.tv.qie.net.QieEasyListener2
import com.tencent.tv.qie.net.QieNetClient2
import com.tencent.tv.qie.net.QieResult
import tv.douyu.model.bean.RoomBlackNameListBean

class RoomBlackNameViewModel : BaseViewModel() {

    /**
     * Created lazily on first access. It holds the latest list result, whether it succeeded or
     * failed.
     */
    val roomBlackNameDataList: MutableLiveData<QieResult<RoomBlackNameListBean>> by lazy { MutableLiveData<QieResult<RoomBlackNameListBean>>() }

    val deleteBlackNameResult: MutableLiveData<QieResult<String>> by lazy { MutableLiveData<QieResult<String>>() }

    // 获取房间黑名单列表
    fun getRoomBlackNameList(room_id: String, page: Int) {

        // The empty put() adds no parameters, because the room id and page are sent as path
        // segments.
        QieNetClient2.getIns()
            .put()
            .GET(
                "room/ban_list/$room_id/$page",
                object : QieEasyListener2<RoomBlackNameListBean>(this) {
                    override fun onQieSuccess(result: QieResult<RoomBlackNameListBean>) {
                        roomBlackNameDataList.postValue(result)
                    }

                    override fun onFailure(result: QieResult<RoomBlackNameListBean>) {
                        // The base listener's failure handling runs first, and then the failed
                        // result is forwarded.
                        super.onFailure(result)
                        roomBlackNameDataList.postValue(result)
                    }
                })

    }

    // 删除房间黑名单
    fun deleteBlackName(room_id: String, uid: String) {

        // The room id and uid are sent as POST parameters, not path segments.
        QieNetClient2.getIns()
            .put("room_id", room_id)
            .put("uid", uid)
            .POST(
                "room/unban_words",
                object : QieEasyListener2<String>(this) {
                    override fun onQieSuccess(result: QieResult<String>) {
                        deleteBlackNameResult.postValue(result)
                    }

                    override fun onFailure(result: QieResult<String>) {
                        super.onFailure(result)
                        deleteBlackNameResult.postValue(result)
                    }
                })
    }


}
