/*
 * Keeps the current room's RoomBean in a LiveData owned by this ViewModel, written through
 * setRoomBean and read through roomBean.
 */
package tv.douyu.roompart

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import tv.douyu.model.bean.RoomBean

class LiveRoomModel : ViewModel() {
    private val roomBeanLiveData: MutableLiveData<RoomBean> = MutableLiveData()

    //更新房间直播数据
    fun setRoomBean(bean: RoomBean) {
        roomBeanLiveData.value = bean
    }

    /**
     * Null until setRoomBean has first been called.
     */
    val roomBean: RoomBean?
        get() = roomBeanLiveData.value
}
