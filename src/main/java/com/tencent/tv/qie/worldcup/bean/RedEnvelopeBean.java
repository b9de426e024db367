/*
 * Serializable holder for one cash amount, kept as a double.
 */
package com.tencent.tv.qie.worldcup.bean;

import java.io.Serializable;

public class RedEnvelopeBean implements Serializable {
    public double money; // 现金
}
