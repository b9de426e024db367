/*
 * Callback contract that is handed a SimpleEventView to act upon.
 */
package com.tencent.tv.qie.util.event;

public interface EventImplement {
    void implement(SimpleEventView simpleEventView);
}
