/*
 * Event carrying one MemberInfoBean; with the no-argument constructor the field stays null until
 * it is assigned.
 */
package com.tencent.tv.qie.danmuku.event;

import com.evmeto.lib.xdanmuku.bean.MemberInfoBean;

public class MemberInfoEvent {

    public MemberInfoBean memberInfoBean;

    public MemberInfoEvent() {
    }

    public MemberInfoEvent(MemberInfoBean memberInfoBean) {
        this.memberInfoBean = memberInfoBean;
    }
}
