/*
 * Mutable holder for a single egan string, read and written through a plain getter and setter.
 */
package com.tencent.tv.qie.pay.model;

public class PayEgan {
    private String egan;

    public String getEgan() {
        return egan;
    }

    public void setEgan(String egan) {
        this.egan = egan;
    }
}
