/*
 * Loads the option configuration and sends a chosen option through the network client, publishing
 * each outcome into its own LiveData. getHongbaoConfig issues a GET, and sendHongbao issues a POST
 * with room, config, type and countdown parameters. Both calls post failures as well as successes,
 * so observers must inspect the QieResult rather than assume success. Each LiveData is created
 * lazily on first access and reused afterwards.
 */
package com.tencent.tv.qie.redpacket.hongbao;

import androidx.lifecycle.MutableLiveData;

import com.tencent.tv.qie.base.BaseViewModel;
import com.tencent.tv.qie.net.QieEasyListener2;
import com.tencent.tv.qie.net.QieNetClient2;
import com.tencent.tv.qie.net.QieResult;
import com.tencent.tv.qie.redpacket.bean.HongbaoConfigBean;
import com.tencent.tv.qie.redpacket.bean.SendHongbaoBean;

import kotlin.Lazy;
import kotlin.LazyKt;

import org.jetbrains.annotations.NotNull;

public final class HongbaoConfigViewModel extends BaseViewModel {

   @NotNull
   private final Lazy hongbaoConfigLiveData = LazyKt.lazy(() -> new MutableLiveData());
   @NotNull
   private final Lazy sendHongbaoResult = LazyKt.lazy(() -> new MutableLiveData());

   @NotNull
   public final MutableLiveData<QieResult<HongbaoConfigBean>> getHongbaoConfigLiveData() {
      return (MutableLiveData) this.hongbaoConfigLiveData.getValue();
   }

   public final void getHongbaoConfig() {
      // Passing this ties the listener to the view model through the base listener type.
      QieNetClient2.getIns().put().GET("v1/user_packs/config", new QieEasyListener2<HongbaoConfigBean>(this) {
         @Override
         public void onFailure(@NotNull QieResult<HongbaoConfigBean> result) {
            // The base listener's failure handling runs first, then the failed result is still
            // posted so observers can react.
            super.onFailure(result);
            HongbaoConfigViewModel.this.getHongbaoConfigLiveData().setValue(result);
         }

         @Override
         public void onQieSuccess(@NotNull QieResult<HongbaoConfigBean> result) {
            // LiveData.setValue must run on the main thread, so this callback has to be delivered
            // there.
            HongbaoConfigViewModel.this.getHongbaoConfigLiveData().setValue(result);
         }
      });
   }

   @NotNull
   public final MutableLiveData<QieResult<SendHongbaoBean>> getSendHongbaoResult() {
      return (MutableLiveData) this.sendHongbaoResult.getValue();
   }

   /**
    * The countdown travels as request text, so a value of 30 is sent as the string 30.
    */
   public final void sendHongbao(@NotNull String roomId, @NotNull String configId, @NotNull String type, int countdown) {
      QieNetClient2
              .getIns()
              .put("room_id", roomId)
              .put("config_id", configId)
              .put("type", type)
              .put("countdown", String.valueOf(countdown))
              .POST("v1/user_packs/send", new QieEasyListener2<SendHongbaoBean>(this) {
         @Override
         public void onFailure(@NotNull QieResult<SendHongbaoBean> result) {
            // Same order as the config request: base handling first, then the failure is
            // published.
            super.onFailure(result);
            HongbaoConfigViewModel.this.getSendHongbaoResult().setValue(result);
         }

         @Override
         public void onQieSuccess(@NotNull QieResult<SendHongbaoBean> result) {
            // Successes and failures share this LiveData, so one observer handles both.
            HongbaoConfigViewModel.this.getSendHongbaoResult().setValue(result);
         }
      });
   }

}
