/*
 * Immutable value object bundling a TasksChestBean, a room ID string and an integer type.
 */
package tv.douyu.view.eventbus

import tv.douyu.model.bean.TasksChestBean

data class AnchorTasksEvent(val content: TasksChestBean, val roomID: String, val type: Int) {
}
