/*
 * Empty marker class whose instances carry no data, only their type.
 */
package com.tencent.tv.qie.news.event;

public class BackPressedEvent {
}
