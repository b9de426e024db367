/*
 * Runs the pay screen's requests and publishes each response in its own LiveData for the screen to
 * observe. getCoinPayType goes through QieNetClient with the user token. The exchange list, order
 * status, best-coupon and order-submit calls go through QieNetClient2. All requests but
 * getRebateInfo write both failure and success to the same LiveData, so observers must read the
 * result's fields to tell them apart. Every write uses setValue, which LiveData accepts only on
 * the main thread.
 */
package com.tencent.tv.qie.usercenter.wallet.viewmodel;

import androidx.lifecycle.MediatorLiveData;

import com.tencent.tv.qie.base.BaseViewModel;
import com.tencent.tv.qie.net.QieEasyListener;
import com.tencent.tv.qie.net.QieEasyListener2;
import com.tencent.tv.qie.net.QieNetClient;
import com.tencent.tv.qie.net.QieNetClient2;
import com.tencent.tv.qie.net.QieResult;
import com.tencent.tv.qie.usercenter.wallet.bean.EGanCountBean;
import com.tencent.tv.qie.usercenter.wallet.bean.GuessCoinPayTypeBean;
import com.tencent.tv.qie.usercenter.wallet.bean.SubmitOrderBean;

import kotlin.Lazy;
import kotlin.LazyKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import tv.douyu.model.bean.EGanListBean;
import tv.douyu.model.bean.RechargeRebateBean;

public final class PayViewModel extends BaseViewModel {
	 /**
	  * Each Lazy builds its LiveData on the first getter call. Kotlin's default lazy is
	  * synchronized, so all callers share one instance.
	  */
	 @NotNull
	 private final Lazy guessCoinPaytypeResp = LazyKt.lazy(() -> new MediatorLiveData<>());
	 @NotNull
	 private final Lazy userBalanceResp = LazyKt.lazy(() -> new MediatorLiveData<>());
	 @NotNull
	 private final Lazy eganListResp = LazyKt.lazy(() -> new MediatorLiveData<>());
	 @NotNull
	 private final Lazy orderStatusResp = LazyKt.lazy(() -> new MediatorLiveData<>());
	 @NotNull
	 private final Lazy submitOrderResp = LazyKt.lazy(() -> new MediatorLiveData<>());
	 @NotNull
	 private final Lazy rebateResp = LazyKt.lazy(() -> new MediatorLiveData<>());
	 
	 @NotNull
	 public final MediatorLiveData<QieResult<GuessCoinPayTypeBean>> getGuessCoinPaytypeResp() {
		  return (MediatorLiveData)this.guessCoinPaytypeResp.getValue();
	 }
	 
	 @NotNull
	 public final MediatorLiveData<QieResult<EGanCountBean>> getUserBalanceResp() {
		  return (MediatorLiveData)this.userBalanceResp.getValue();
	 }
	 
	 @NotNull
	 public final MediatorLiveData<QieResult<EGanListBean>> getEganListResp() {
		  return (MediatorLiveData)this.eganListResp.getValue();
	 }
	 
	 @NotNull
	 public final MediatorLiveData<QieResult<EGanCountBean>> getOrderStatusResp() {
		  return (MediatorLiveData)this.orderStatusResp.getValue();
	 }
	 
	 @NotNull
	 public final MediatorLiveData<QieResult<SubmitOrderBean>> getSubmitOrderResp() {
		  return (MediatorLiveData)this.submitOrderResp.getValue();
	 }
	 
	 @NotNull
	 public final MediatorLiveData<QieResult<RechargeRebateBean>> getRebateResp() {
		  return (MediatorLiveData)this.rebateResp.getValue();
	 }
	 
	 /**
	  * Sends only the token; the pay-status answer or the failure lands in
	  * getGuessCoinPaytypeResp.
	  */
	 public final void getCoinPayType() {
		  QieNetClient.getIns().putToken().POST("app_api/app_v5/get_pay_status", new QieEasyListener<GuessCoinPayTypeBean>(this) {
			   @Override
			   public void onFailure(QieResult<GuessCoinPayTypeBean> result) {
			        result.getClass();
					PayViewModel.this.getGuessCoinPaytypeResp().setValue(result);
			   }
			   
			   @Override
			   public void onQieSuccess(QieResult<GuessCoinPayTypeBean> result) {
			        result.getClass();
					PayViewModel.this.getGuessCoinPaytypeResp().setValue(result);
			   }
		  });
	 }
	 
	 /**
	  * Calls put() with no arguments, then GETs the exchange list into getEganListResp.
	  */
	 public final void getEganList() {
		  QieNetClient2.getIns().put().GET("v1/android/exchange", new QieEasyListener2<EGanListBean>(this) {
			   @Override
			   public void onFailure(QieResult<EGanListBean> result) {
			        result.getClass();
					PayViewModel.this.getEganListResp().setValue(result);
			   }
			   
			   @Override
			   public void onQieSuccess(QieResult<EGanListBean> result) {
			        result.getClass();
					PayViewModel.this.getEganListResp().setValue(result);
			   }
		  });
	 }
	 
	 /**
	  * orderId travels as the order parameter; a null id throws NullPointerException at getClass,
	  * before the request is built.
	  */
	 public final void getOrderStatus(@NotNull String orderId) {
		 orderId.getClass();
		  QieNetClient2.getIns().put("order", orderId).GET("v1/android/order/status", new QieEasyListener2<EGanCountBean>(this) {
			   @Override
			   public void onFailure(QieResult<EGanCountBean> result) {
			        result.getClass();
					PayViewModel.this.getOrderStatusResp().setValue(result);
			   }
			   
			   @Override
			   public void onQieSuccess(QieResult<EGanCountBean> result) {
			        result.getClass();
					PayViewModel.this.getOrderStatusResp().setValue(result);
			   }
		  });
	 }
	 
	 /**
	  * Only success is written to getRebateResp; on failure the listener's base handling runs and
	  * observers keep their previous value.
	  */
	 public final void getRebateInfo(@NotNull String amount) {
		 amount.getClass();
		  QieNetClient2.getIns().put("amount", amount).GET("v1/best_coupon/amount", new QieEasyListener2<RechargeRebateBean>(this) {
			   @Override
			   public void onQieSuccess(QieResult<RechargeRebateBean> result) {
			        result.getClass();
					PayViewModel.this.getRebateResp().setValue(result);
			   }
		  });
	 }
	 
	 /**
	  * getClass() null-checks the three required strings; propId and shares are nullable and
	  * passed on as they are.
	  */
	 public final void submitOrder(@NotNull String payType, @NotNull String amount, @Nullable String propId, @Nullable String shares, @NotNull String extend) {
		 payType.getClass();
		 amount.getClass();
		 extend.getClass();
		  // Parameter names differ from the wire keys: payType is sent as pt, propId as prop_id
		  // and shares as valid_time. For example submitOrder("wx", "6", "12", "30", "{}") sends
		  // pt=wx, amount=6, extend={}, prop_id=12 and valid_time=30.
		  QieNetClient2.getIns().put("pt", payType).put("amount", amount).put("extend", extend).put("prop_id", propId).put("valid_time", shares).POST("v1/pay", new QieEasyListener2<SubmitOrderBean>(this) {
			   @Override
			   public void onFailure(QieResult<SubmitOrderBean> result) {
			        result.getClass();
					PayViewModel.this.getSubmitOrderResp().setValue(result);
			   }
			   
			   @Override
			   public void onQieSuccess(QieResult<SubmitOrderBean> result) {
			        result.getClass();
					PayViewModel.this.getSubmitOrderResp().setValue(result);
			   }
		  });
	 }
	 
}
