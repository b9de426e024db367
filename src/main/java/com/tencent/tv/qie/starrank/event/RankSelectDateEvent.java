/*
 * Event object holding one integer date type, set when it is constructed.
 */
package com.tencent.tv.qie.starrank.event;

public class RankSelectDateEvent {
    public int dateType;

    public RankSelectDateEvent(int dateType) {
        this.dateType = dateType;
    }
}
