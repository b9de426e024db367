/*
 * Fetches one page of the user's profit detail records and exposes them through a LiveData created
 * on first access. loadExtractCashDetail sends the token and the page. Both callbacks post the
 * listener's QieResult unchanged, so observers tell failure from success only by the result's own
 * fields.
 */
package com.tencent.tv.qie.usercenter.wallet.viewmodel;

import androidx.lifecycle.MediatorLiveData;

import com.tencent.tv.qie.base.BaseViewModel;
import com.tencent.tv.qie.net.QieEasyListener;
import com.tencent.tv.qie.net.QieNetClient;
import com.tencent.tv.qie.net.QieResult;
import com.tencent.tv.qie.usercenter.wallet.bean.ExtractCashDetailBean;

import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;

import org.jetbrains.annotations.NotNull;

public final class ExtractCashModel extends BaseViewModel {
	 @NotNull
	 private final Lazy extractCashDetail = LazyKt.lazy(() -> new MediatorLiveData<>());
	 
	 @NotNull
	 public final MediatorLiveData<QieResult<List<ExtractCashDetailBean>>> getExtractCashDetail() {
		  return (MediatorLiveData)this.extractCashDetail.getValue();
	 }
	 
	 public final void loadExtractCashDetail(int page) {
		  QieNetClient.getIns().putToken().put("page", String.valueOf(page)).POST("app_api/app_user_bind/get_profits_detail", new QieEasyListener<List<ExtractCashDetailBean>>(this) {
			   @Override
			   public void onFailure(QieResult<List<ExtractCashDetailBean>> result) {
			        // getClass() rejects a null result with NullPointerException; postValue lets
			        // the callback run off the main thread.
			        result.getClass();
					ExtractCashModel.this.getExtractCashDetail().postValue(result);
			   }
			   
			   @Override
			   public void onQieSuccess(QieResult<List<ExtractCashDetailBean>> result) {
			        result.getClass();
					ExtractCashModel.this.getExtractCashDetail().postValue(result);
			   }
		  });
	 }
}
