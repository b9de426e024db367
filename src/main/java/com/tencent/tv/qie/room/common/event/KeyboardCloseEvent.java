/*
 * Event with no fields, whose type alone serves as the signal.
 */
package com.tencent.tv.qie.room.common.event;

public class KeyboardCloseEvent {
}
