/*
 * Has no fields, so an instance carries only its type.
 */
package tv.douyu.view.eventbus;

/**
 * 关闭 任务中心页面
 */

public class TaskCenterFinishEvent {
    public TaskCenterFinishEvent() {
    }
}
