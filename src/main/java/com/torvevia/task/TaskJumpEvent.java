/*
 * Event holding a single integer type for its subscribers.
 */
package com.torvevia.task;

public class TaskJumpEvent {
    public int type;

    public TaskJumpEvent(int type) {
        this.type = type;
    }
}
