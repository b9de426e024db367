/*
 * Holds an activity's toString form alongside an arbitrary payload; the empty constructor leaves
 * both fields null.
 */
package com.tencent.tv.qie.util.event;

import android.app.Activity;

class ActivityEvent {
    String activity;
    Object obj;

    public ActivityEvent(Activity activity, Object object) {
        this.activity = activity.toString();
        this.obj = object;
    }

    public ActivityEvent() {
    }
}
