/*
 * Mutable holder for three lists of HongbaoItemBean with plain accessors. HongBaoFragmentAdapter
 * reads room for page 0, channel for page 1 and all for the remaining page.
 */
package com.tencent.tv.qie.redpacket.bean;

import java.util.List;

public class HongbaoConfigBean {

    /**
     * Each list stays null until set, and the fragment adapter rejects a null list for the page
     * that reads it.
     */
    private List<HongbaoItemBean> channel;
    private List<HongbaoItemBean> all;
    private List<HongbaoItemBean> room;

    public List<HongbaoItemBean> getChannel() {
        return this.channel;
    }

    public List<HongbaoItemBean> getAll() {
        return this.all;
    }

    public List<HongbaoItemBean> getRoom() {
        return this.room;
    }

    public void setChannel(List<HongbaoItemBean> channel) {
        this.channel = channel;
    }

    public void setAll(List<HongbaoItemBean> all) {
        this.all = all;
    }

    public void setRoom(List<HongbaoItemBean> room) {
        this.room = room;
    }
}
