/*
 * Data-free marker event; only its type matters to receivers.
 */
package com.tencent.tv.qie.danmuku.event;

public class EnvelopeEvent {

    public EnvelopeEvent() {
    }
}
