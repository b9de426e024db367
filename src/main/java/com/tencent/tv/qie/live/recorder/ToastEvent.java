/*
 * Pairs a message text with an activity name, both filled by its only constructor.
 */
package com.tencent.tv.qie.live.recorder;

public class ToastEvent {

    public String text;
    public String activityName;

    public ToastEvent(String text, String activityName) {
        this.text = text;
        this.activityName = activityName;
    }
}
