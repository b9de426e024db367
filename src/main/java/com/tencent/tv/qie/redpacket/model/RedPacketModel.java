/*
 * Fetches red packet data over HTTP and hands each result to a lazily created MediatorLiveData.
 * Views observe getRedPacketBean or getRedPacketPrizeBean, then call queryRedPacketStatus or
 * queryRedPacketPrize to fill them. Success and failure results go into the same LiveData, so
 * observers tell them apart by the QieResult they receive. makeTestData builds a prize result
 * locally and sends no request.
 */
package com.tencent.tv.qie.redpacket.model;

import androidx.collection.ArrayMap;
import androidx.lifecycle.MediatorLiveData;

import com.tencent.tv.qie.base.BaseViewModel;
import com.tencent.tv.qie.net.QieEasyListener2;
import com.tencent.tv.qie.net.QieNetClient2;
import com.tencent.tv.qie.net.QieResult;
import com.tencent.tv.qie.qiedanmu.data.rec.RedPacketSocketBean;
import com.tencent.tv.qie.redpacket.bean.RedPacketPrizeBean;

import java.util.ArrayList;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import tianyu.TianyuHttpResultListener;

import tv.douyu.misc.util.ConfigUtils;
import tv.douyu.user.manager.UserInfoManager;

public final class RedPacketModel extends BaseViewModel {
  /**
   * Each Lazy creates its MediatorLiveData on the first getValue and returns that same instance
   * afterwards, so every observer and every query share one object per field.
   */
  @NotNull private final Lazy redPacketBean;
  @NotNull private final Lazy redPacketPrizeBean;

  @NotNull
  public final MediatorLiveData<QieResult<RedPacketSocketBean>> getRedPacketBean() {
    return (MediatorLiveData)this.redPacketBean.getValue();
  }

  @NotNull
  public final MediatorLiveData<QieResult<List<RedPacketPrizeBean>>> getRedPacketPrizeBean() {
    return (MediatorLiveData)this.redPacketPrizeBean.getValue();
  }

  @NotNull
  public final QieResult<List<RedPacketPrizeBean>> makeTestData() {
    // Builds seven beans whose type string comes from the switch on the loop index (i = 0 gives
    // "5", i = 6 gives "13"). All other fields are identical. The list is wrapped in a result with
    // error 0.
    List<RedPacketPrizeBean> list = new ArrayList<>();

    for(int i = 0; i < 7; ++i) {
      RedPacketPrizeBean bean = new RedPacketPrizeBean();
      switch(i) {
      case 0:
         bean.setType("5");
         break;
      case 1:
         bean.setType("2");
         break;
      case 2:
         bean.setType("3");
         break;
      case 3:
         bean.setType("12");
         break;
      case 4:
         bean.setType("1");
         break;
      case 5:
         bean.setType("7");
         break;
      case 6:
         bean.setType("13");
      }

      bean.setName("一辆保时捷");
      bean.setPic("https://i2.hdslb.com/bfs/archive/c55af40a5e9752deb2ef78531faae56398982290.jpg@336w_190h.jpg");
      bean.setAward_desc("永久试用期");
      bean.setUse_desc("请使用");
      bean.setLink("www.baidu.com");
      bean.setNum("100");
      list.add(bean);
    }

    QieResult<List<RedPacketPrizeBean>> result = new QieResult<>();
    result.setError(0);
    result.setData(list);
    result.setMsg("???");
    return result;
  }

  /**
   * Puts the user's token, the room and the batch, round and count (converted to strings) on a GET
   * to v1/redenvelope/open. Passing httpListenerList registers the listener in this model's list.
   */
  public final void queryRedPacketPrize(@Nullable String roomId, int batchId, int roundId, int num) {
    String token = UserInfoManager.Companion.getInstance().getToken();
    QieNetClient2.getIns().put("token", token).put("room_id", roomId).put("batch_id", String.valueOf(batchId)).put("round_id", String.valueOf(roundId)).put("num", String.valueOf(num)).GET("v1/redenvelope/open", new TianyuHttpResultListener<List<RedPacketPrizeBean>>(this.httpListenerList) {
      @Override
      public void onBeforeRequest(String url, ArrayMap params) {
         super.onBeforeRequest(url, params);
         // Runs after the base hook and before the request goes out, so the verification display
         // and the app id from ConfigUtils apply to this call.
         this.setVerifyShouldShow(true);
         this.setAppId(ConfigUtils.TIANYUREDPACKET());
      }

      @Override
      public void onFailure(@NotNull QieResult result) {
         super.onFailure(result);
         // setValue delivers synchronously and, per LiveData, must run on the main thread. The
         // status query below uses postValue instead, which may be called from any thread and
         // keeps only the last value if several arrive before dispatch.
         RedPacketModel.this.getRedPacketPrizeBean().setValue(result);
      }

      @Override
      public void onQieSuccess(@NotNull QieResult result) {
         RedPacketModel.this.getRedPacketPrizeBean().setValue(result);
      }
   });
  }

  public final void queryRedPacketStatus(@NotNull String roomId) {
    QieNetClient2.getIns().put("room_id", roomId).GET("v1/redenvelope/info", new QieEasyListener2<RedPacketSocketBean>() {
      @Override
      public void onFailure(@NotNull QieResult<RedPacketSocketBean> result) {
         super.onFailure(result);
         RedPacketModel.this.getRedPacketBean().postValue(result);
      }

      @Override
      public void onQieSuccess(@NotNull QieResult<RedPacketSocketBean> result) {
         RedPacketModel.this.getRedPacketBean().postValue(result);
      }
   });
  }

  public RedPacketModel() {
    Lazy lazy = LazyKt.lazy(() -> new MediatorLiveData<>());
    this.redPacketBean = lazy;
    lazy = LazyKt.lazy(() -> new MediatorLiveData<>());
    this.redPacketPrizeBean = lazy;
  }
}
