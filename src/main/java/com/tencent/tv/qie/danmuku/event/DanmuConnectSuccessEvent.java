/*
 * Marker event with no fields; posting it is itself the signal.
 */
package com.tencent.tv.qie.danmuku.event;

public class DanmuConnectSuccessEvent {
}
