/*
 * Sends an online-reward POST for a room and level and publishes the outcome to one lazily created
 * LiveData. Success and failure both deliver the QieResult, while both cancel callbacks deliver
 * null, so observers must null-check before reading. Each call starts a separate request, and
 * whichever callback arrives last overwrites the value.
 */
package com.tencent.tv.qie.room.common.viewmodel;

import androidx.collection.ArrayMap;
import androidx.lifecycle.MediatorLiveData;

import com.tencent.tv.qie.base.BaseViewModel;
import com.tencent.tv.qie.net.QieNetClient2;
import com.tencent.tv.qie.net.QieResult;
import com.tencent.tv.qie.room.common.bean.EganRewardBean;

import kotlin.Lazy;
import kotlin.LazyKt;

import org.jetbrains.annotations.NotNull;

import tianyu.TianyuHttpResultListener;

import tv.douyu.misc.util.ConfigUtils;

public final class EggViewModel extends BaseViewModel {
   @NotNull
   private final Lazy getRewardResp = LazyKt.lazy(EggViewModel::createRewardRespLiveData);

   @NotNull
   public final MediatorLiveData<QieResult<EganRewardBean>> getGetRewardResp() {
      return (MediatorLiveData)this.getRewardResp.getValue();
   }

   /**
    * The level goes out as a decimal string form field, so level 3 is sent as "3" alongside
    * room_id.
    */
   public final void getOnlineReward(@NotNull final String roomId, final int level) {
      QieNetClient2.getIns().put("room_id", roomId).put("level", String.valueOf(level)).POST("v1/online/get_online_reward", (TianyuHttpResultListener)(new TianyuHttpResultListener<EganRewardBean>((BaseViewModel)this) {
         public void onBeforeRequest(String url, ArrayMap<String, String> headers) {
            super.onBeforeRequest(url, headers);
            // The app id is read from ConfigUtils on every request rather than stored, after the
            // base pre-request step has run.
            this.setAppId(ConfigUtils.TIANYUGETEDAN());
         }

         public void onTianyuCancle() {
            super.onTianyuCancle();
            // Both cancel paths post null rather than leaving the previous result, so an observer
            // sees that the attempt ended without data.
            EggViewModel.this.getGetRewardResp().setValue(null);
         }

         public void onCancel() {
            super.onCancel();
            EggViewModel.this.getGetRewardResp().setValue(null);
         }

         public void onQieSuccess(@NotNull QieResult<EganRewardBean> r) {
            EggViewModel.this.getGetRewardResp().setValue(r);
         }

         // A failure still posts the full QieResult, so observers tell success from failure by its
         // contents, not by null.
         public void onFailure(@NotNull QieResult<EganRewardBean> r) {
            EggViewModel.this.getGetRewardResp().setValue(r);
         }
      }));
   }

   public static MediatorLiveData createRewardRespLiveData() {
      return new MediatorLiveData();
   }
}
