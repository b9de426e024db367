/*
 * Serializable holder that carries a WxTicket; the constructor sets only wxTicket.
 */
package com.tencent.tv.qie.usercenter.wallet.viewmodel;

import android.app.Activity;
import android.content.Context;

import java.io.Serializable;

public class DemandPayBean implements Serializable {

	public Activity context;
	public WxTicket wxTicket;

	 public DemandPayBean(Context context, WxTicket bean){
		  this.wxTicket = bean;
	 }
}
