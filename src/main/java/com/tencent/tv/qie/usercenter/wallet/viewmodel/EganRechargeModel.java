/*
 * Loads one page of the user's recharge orders for a given year and month and publishes it through
 * a single LiveData. getList posts the page, token, year and month. Both callbacks go through
 * setValue, which wraps the outcome in a new QieResult: error 0 with the data on success, error -1
 * with the message on failure.
 */
package com.tencent.tv.qie.usercenter.wallet.viewmodel;

import androidx.lifecycle.MediatorLiveData;

import com.tencent.tv.qie.base.BaseViewModel;
import com.tencent.tv.qie.net.QieHttpResultListener;
import com.tencent.tv.qie.net.QieNetClient;
import com.tencent.tv.qie.net.QieResult;
import com.tencent.tv.qie.usercenter.wallet.bean.EganRechargeBean;

import java.util.ArrayList;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;

import org.jetbrains.annotations.NotNull;

import tv.douyu.user.manager.UserInfoManager;

public final class EganRechargeModel extends BaseViewModel {
	 @NotNull
	 private final Lazy listData = LazyKt.lazy(() -> new MediatorLiveData<>());
	 
	 @NotNull
	 public final MediatorLiveData<QieResult<List<EganRechargeBean>>> getListData() {
		  return (MediatorLiveData)this.listData.getValue();
	 }
	 
	 /**
	  * postValue lets this run on any thread; if several posts land before the main thread runs,
	  * observers see only the last.
	  */
	 private final void setValue(int error, String msg, List<EganRechargeBean> data) {
		  QieResult result = new QieResult();
		  result.setError(error);
		  result.setMsg(msg);
		  result.setData(data);
		  this.getListData().postValue(result);
	 }
	 
	 public final void getList(int page, @NotNull String year, @NotNull String month) {
		 // getClass() on a null year or month throws NullPointerException before any request is
		 // built.
		 year.getClass();
		 month.getClass();
		  QieNetClient.getIns().put("page", String.valueOf(page)).put("token", UserInfoManager.Companion.getInstance().getToken()).put("year", year).put("month", month).POST("app_api/prop_app/user_recharge_order", new QieHttpResultListener<QieResult<ArrayList<EganRechargeBean>>>(this.httpListenerList) {
			   @Override
			   public void onFailure(int code, String msg) {
					super.onFailure(code, msg);
					EganRechargeModel.this.setValue(-1, msg, null);
			   }
			   
			   @Override
			   public void onQieSuccess(QieResult<ArrayList<EganRechargeBean>> result) {
			        result.getClass();
					ArrayList<EganRechargeBean> data = result.getData();
					EganRechargeModel.this.setValue(0, null, data);
			   }
		  });
	 }
	 
}
