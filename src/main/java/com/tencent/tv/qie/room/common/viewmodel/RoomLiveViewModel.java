/*
 * Loads recommended live lists through two endpoints and exposes the results through three lazily
 * created LiveData. loadRecoLive queries the category live list with the user's token and posts
 * the list to liveResult. loadPortraitRecoLive queries close recommendations by room and category
 * and posts to recoLiveResult. Both requests post failures to the same error LiveData, so the
 * value alone does not show which call failed, and both listeners are given the base ViewModel's
 * httpListenerList.
 */
package com.tencent.tv.qie.room.common.viewmodel;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import com.tencent.tv.qie.base.BaseViewModel;
import com.tencent.tv.qie.net.QieEasyListener2;
import com.tencent.tv.qie.net.QieHttpResultListener;
import com.tencent.tv.qie.net.QieNetClient;
import com.tencent.tv.qie.net.QieNetClient2;
import com.tencent.tv.qie.net.QieResult;
import com.tencent.tv.qie.net.retrofit.entity.ErrorStatus;
import com.tencent.tv.qie.room.common.bean.PortraitRoomRecoLiveBean;

import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;

import org.jetbrains.annotations.NotNull;

import tv.douyu.model.bean.LiveBean;
import tv.douyu.user.manager.UserInfoManager;

public final class RoomLiveViewModel extends BaseViewModel {
   @NotNull
   private final Lazy liveResult = LazyKt.lazy(RoomLiveViewModel::createLiveResultLiveData);
   @NotNull
   private final Lazy recoLiveResult = LazyKt.lazy(RoomLiveViewModel::createRecoLiveResultLiveData);
   @NotNull
   private final Lazy error = LazyKt.lazy(RoomLiveViewModel::createErrorLiveData);

   public static MediatorLiveData createLiveResultLiveData() {
      return new MediatorLiveData();
   }

   @NotNull
   public final MediatorLiveData<PortraitRoomRecoLiveBean> getRecoLiveResult() {
      return (MediatorLiveData)this.recoLiveResult.getValue();
   }

   public final void loadRecoLive(@NotNull String cate_id) {
      // The token is read at call time, so a login change between calls changes the query; the raw
      // QieResult's data is cast to a List and posted as is, with no null check.
      QieNetClient.getIns().put("cate_id", cate_id).put("token", UserInfoManager.Companion.getInstance().getToken()).GET("app_api/v13/live", (QieHttpResultListener)(new QieHttpResultListener<QieResult<List<LiveBean>>>(this.httpListenerList) {
         public void onQieSuccess(@NotNull QieResult r) {
            ((MutableLiveData)RoomLiveViewModel.this.getLiveResult()).setValue((List)r.getData());
         }

         public void onFailure(int errorCode, String msg) {
            // The base failure handling runs before observers receive the ErrorStatus built from
            // the same code and message.
            super.onFailure(errorCode, msg);
            RoomLiveViewModel.this.getError().setValue(new ErrorStatus(errorCode, msg));
         }
      }));
   }

   public static MediatorLiveData createRecoLiveResultLiveData() {
      return new MediatorLiveData();
   }

   @NotNull
   public final MediatorLiveData<ErrorStatus> getError() {
      return (MediatorLiveData)this.error.getValue();
   }

   public final void loadPortraitRecoLive(@NotNull String roomid, @NotNull String cate_id) {
      // Uses QieNetClient2 with the easy listener, unlike loadRecoLive, so the response data
      // arrives already typed as PortraitRoomRecoLiveBean.
      QieNetClient2.getIns().put("cate_id", cate_id).put("room_id", roomid).GET("v1/close_recommends", (QieEasyListener2)(new QieEasyListener2<PortraitRoomRecoLiveBean>(this.httpListenerList) {
         public void onQieSuccess(@NotNull QieResult<PortraitRoomRecoLiveBean> r) {
            RoomLiveViewModel.this.getRecoLiveResult().setValue(r.getData());
         }

         public void onFailure(int errorCode, String msg) {
            // Shares the error LiveData with loadRecoLive, so a failure here replaces any earlier
            // error from that call.
            super.onFailure(errorCode, msg);
            RoomLiveViewModel.this.getError().setValue(new ErrorStatus(errorCode, msg));
         }
      }));
   }

   @NotNull
   public final MediatorLiveData<List<LiveBean>> getLiveResult() {
      // Typed as a LiveBean list and filled only by loadRecoLive's success callback.
      return (MediatorLiveData)this.liveResult.getValue();
   }

   public static MediatorLiveData createErrorLiveData() {
      return new MediatorLiveData();
   }
}
