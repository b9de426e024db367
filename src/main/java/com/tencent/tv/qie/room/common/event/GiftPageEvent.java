/*
 * Event carrying a page number fixed at construction. The initial 0 is always overwritten.
 */
package com.tencent.tv.qie.room.common.event;

public class GiftPageEvent {

    private int mPage = 0;
    public GiftPageEvent(int page)
    {
        mPage = page;
    }

    public int getPage()
    {
        return mPage;
    }
}
