package tv.douyu.view.eventbus

import tv.douyu.model.bean.RoomBean

/**
 * 加载成功事件
 */
class RoomInfoLoadSuccessEvent(val roomInfo: RoomBean?) {
}
