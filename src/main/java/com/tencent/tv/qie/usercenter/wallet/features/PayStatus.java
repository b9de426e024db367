/*
 * An empty class with no fields or methods, holding no state.
 */
package com.tencent.tv.qie.usercenter.wallet.features;

public class PayStatus {
}
