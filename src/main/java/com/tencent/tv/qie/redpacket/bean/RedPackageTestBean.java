/*
 * Final holder of a single int count, zero until set.
 */
package com.tencent.tv.qie.redpacket.bean;

public final class RedPackageTestBean {
    private int num;

    public final int getNum() {
        return num;
    }

    public final void setNum(int num) {
        this.num = num;
    }

}
