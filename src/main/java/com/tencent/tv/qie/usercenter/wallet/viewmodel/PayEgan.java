/*
 * Plain bean with one string field and its getter and setter.
 */
package com.tencent.tv.qie.usercenter.wallet.viewmodel;

public class PayEgan {
    /**
     * egn资产
     */
    private String egan;

    public String getEgan() {
        return egan;
    }

    public void setEgan(String egan) {
        this.egan = egan;
    }
}
