/*
 * Sends the user's token, name, mobile and address in a POST to app_api/v12/fill_address and posts
 * the outcome into one lazily created MediatorLiveData. Success passes the server's
 * QieResult<String> through. Failure is turned into a new QieResult carrying the error code and
 * message, so observers read both cases from the same stream.
 */
package com.tencent.tv.qie.redpacket.model;

import androidx.lifecycle.MediatorLiveData;

import com.tencent.tv.qie.base.BaseViewModel;
import com.tencent.tv.qie.net.HttpResultListener;
import com.tencent.tv.qie.net.QieNetClient;
import com.tencent.tv.qie.net.QieResult;

import kotlin.Lazy;
import kotlin.LazyKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import tv.douyu.user.manager.UserInfoManager;

public final class RedPacketPersonInfoModel extends BaseViewModel {
  @NotNull private final Lazy redPacketPersonInfoBean;

  @NotNull
  public final MediatorLiveData<QieResult<String>> getRedPacketPersonInfoBean() {
    return (MediatorLiveData)this.redPacketPersonInfoBean.getValue();
  }

  public final void requestPersonInfo(@NotNull String name, @NotNull String mobile, @NotNull String address) {
    String token = UserInfoManager.Companion.getInstance().getToken();
    QieNetClient.getIns().put("token", token).put("name", name).put("mobile", mobile).put("address", address).POST("app_api/v12/fill_address", new HttpResultListener<QieResult<String>>(this.httpListenerList) {
      @Override
      public void onFailure(int errorCode, @Nullable String message) {
         super.onFailure(errorCode, message);
         // The failure callback supplies only a code and a message, so a QieResult is built here
         // to match the LiveData's element type.
         QieResult result = new QieResult();
         result.setError(errorCode);
         result.setMsg(message);
         result.setData(result.getData());
         RedPacketPersonInfoModel.this.getRedPacketPersonInfoBean().postValue(result);
      }

      @Override
      public void onSuccess(QieResult<String> result) {
         RedPacketPersonInfoModel.this.getRedPacketPersonInfoBean().postValue(result);
      }
   });
  }

  public RedPacketPersonInfoModel() {
    Lazy lazy = LazyKt.lazy(() -> new MediatorLiveData<>());
    this.redPacketPersonInfoBean = lazy;
  }
}
