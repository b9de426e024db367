/*
 * Empty class declaring no fields or methods, so instances carry no data.
 */
package com.tencent.tv.qie.usercenter.wallet.viewmodel;

public class WxPayResult {

}
