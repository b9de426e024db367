/*
 * Event carrying one AdminBean, which the no-argument constructor leaves null.
 */
package com.tencent.tv.qie.danmuku.event;

import com.evmeto.lib.xdanmuku.bean.AdminBean;

public class AdminBeanEvent {

    public AdminBean adminBean;

    public AdminBeanEvent() {
    }

    public AdminBeanEvent(AdminBean adminBean) {
        this.adminBean = adminBean;
    }
}
