/*
 * Carries one public int, stored by the constructor without checks.
 */
package tv.douyu.view.eventbus;

/**
 * 任务中心 页面跳转事件
 */

public class TaskJumpEvent {
    public int type;

    public TaskJumpEvent(int type) {
        this.type = type;
    }
}
