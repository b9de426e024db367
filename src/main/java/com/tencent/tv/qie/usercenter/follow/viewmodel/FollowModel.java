/*
 * Exposes five lazily created LiveData channels for the follow screens and fills them from network
 * requests. getFollowData passes the raw followed-rooms result straight through, whether it
 * succeeds or fails. loadContributeData turns one page of a user's videos into a list of a user
 * header plus video items, and sends failures to the error channel. loadDynamicData maps the
 * followed-video feed through setFollowDynamicData into a typed item list. Each getter creates its
 * LiveData on first access and returns that same instance afterwards, so observers and loaders
 * share it however they are ordered.
 */
package com.tencent.tv.qie.usercenter.follow.viewmodel;

import androidx.lifecycle.MediatorLiveData;

import com.tencent.tv.qie.base.BaseViewModel;
import com.tencent.tv.qie.net.QieEasyListener2;
import com.tencent.tv.qie.net.QieHttpResultListener;
import com.tencent.tv.qie.net.QieNetClient;
import com.tencent.tv.qie.net.QieNetClient2;
import com.tencent.tv.qie.net.QieResult;
import com.tencent.tv.qie.net.retrofit.entity.ErrorStatus;
import com.tencent.tv.qie.usercenter.follow.bean.DynamicAnchorBean;
import com.tencent.tv.qie.usercenter.follow.bean.DynamicBean;
import com.tencent.tv.qie.usercenter.follow.bean.DynamicVideoBean;
import com.tencent.tv.qie.usercenter.follow.bean.NewFollowRecoBean;
import com.tencent.tv.qie.usercenter.follow.bean.VideoContributeBean;
import com.tencent.tv.qie.usercenter.follow.bean.VideoContributeUserBean;
import com.tencent.tv.qie.usercenter.follow.bean.VideoDontributeChildBean;

import java.util.ArrayList;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import tv.douyu.control.adapter.home.reco.BaseMultiItem;
import tv.douyu.user.manager.UserInfoManager;

public final class FollowModel extends BaseViewModel {

    /**
     * Each Lazy builds its MediatorLiveData on the first getValue through the matching static
     * factory below, so there is one instance per channel for the model's lifetime.
     */
    @NotNull
    private final Lazy contributeResult = LazyKt.lazy(FollowModel::createContributeResult);

    @NotNull
    private final Lazy liveResult = LazyKt.lazy(FollowModel::createLiveResult);

    @NotNull
    private final Lazy error = LazyKt.lazy(FollowModel::createError);

    @NotNull
    private final Lazy followRecoRoomResult = LazyKt.lazy(FollowModel::createFollowRecoRoomResult);

    @NotNull
    private final Lazy followDynamicResult = LazyKt.lazy(FollowModel::createFollowDynamicResult);

    public static MediatorLiveData createContributeResult() {
        return new MediatorLiveData<>();
    }

    public static MediatorLiveData createError() {
        return new MediatorLiveData<>();
    }

    public static MediatorLiveData createFollowRecoRoomResult() {
        return new MediatorLiveData<>();
    }

    public static MediatorLiveData createLiveResult() {
        return new MediatorLiveData<>();
    }

    public static MediatorLiveData createFollowDynamicResult() {
        return new MediatorLiveData<>();
    }

    /**
     * Copies error and msg, then flattens the bean into adapter items. It adds one type-0 item
     * holding the whole anchor list, then, when there are videos, a type-1 title followed by one
     * type-2 item per video. Example: 3 anchors and 2 videos give 4 items. Null data gives an
     * empty list carrying the error.
     */
    private final void setFollowDynamicData(QieResult<DynamicBean> data) {
        QieResult<List<BaseMultiItem<Object>>> result = new QieResult<>();
        result.setError(data.getError());
        result.setMsg(data.getMsg());
        List<BaseMultiItem<Object>> list = new ArrayList<>();
        if (data.getData() != null) {
            List<DynamicAnchorBean> anchorDatas = data.getData().anchorDatas;
            if (!anchorDatas.isEmpty()) {
                list.add(new BaseMultiItem(0, data.getData().anchorDatas));
            }
            List<DynamicVideoBean> videos = data.getData().videos;
            if (!videos.isEmpty()) {
                list.add(new BaseMultiItem(1, "投稿视频"));
                for (DynamicVideoBean item : data.getData().videos) {
                    list.add(new BaseMultiItem(2, item));
                }
            }
        }
        result.setData(list);
        // postValue is used here instead of setValue, so this mapping can deliver from any thread.
        getFollowDynamicResult().postValue(result);
    }

    @NotNull
    public final MediatorLiveData<VideoContributeBean> getContributeResult() {
        return (MediatorLiveData) contributeResult.getValue();
    }

    @NotNull
    public final MediatorLiveData<QieResult<List<NewFollowRecoBean>>> getFollowRecoRoomResult() {
        return (MediatorLiveData) followRecoRoomResult.getValue();
    }

    @NotNull
    public final MediatorLiveData<QieResult<List<BaseMultiItem<Object>>>> getFollowDynamicResult() {
        return (MediatorLiveData) followDynamicResult.getValue();
    }

    @NotNull
    public final MediatorLiveData<List<BaseMultiItem<Object>>> getLiveResult() {
        return (MediatorLiveData) liveResult.getValue();
    }

    @NotNull
    public final MediatorLiveData<ErrorStatus> getError() {
        return (MediatorLiveData) error.getValue();
    }

    /**
     * Success and failure both set the same LiveData, so observers must check the QieResult's
     * error to tell them apart.
     */
    public final void getFollowData() {
        QieNetClient2.getIns().put().GET("v2/my/follow_rooms", new QieEasyListener2<List<NewFollowRecoBean>>(this) {
            @Override
            public void onQieSuccess(@NotNull QieResult<List<NewFollowRecoBean>> qieResult) {
                getFollowRecoRoomResult().setValue(qieResult);
            }

            @Override
            public void onFailure(@NotNull QieResult<List<NewFollowRecoBean>> qieResult) {
                getFollowRecoRoomResult().setValue(qieResult);
            }
        });
    }

    /**
     * Requests 20 videos per page with type "time". Page 1 is special: only it updates
     * contributeResult and adds the user header, so later pages yield only video items for the
     * caller to append.
     */
    public final void loadContributeData(@NotNull String userId,final int page) {
        QieNetClient.getIns().put("token", UserInfoManager.Companion.getInstance().getToken())
          .put("user_id", userId)
          .put("pageSize", "20")
          .put("page", String.valueOf(page))
                .put("type", "time")
          .GET("api/video_app/get_user_video",new QieHttpResultListener<QieResult<VideoContributeBean>>(httpListenerList){

              @Override
              public void onQieSuccess(@NotNull QieResult<VideoContributeBean> result) {
                  if (page == 1) {
                      getContributeResult().setValue(result.getData());
                  }
                  List<BaseMultiItem<Object>> list = new ArrayList<>();
                  if (result.getData().mUserInfo != null && page == 1) {
                      VideoContributeUserBean mUserInfo = result.getData().mUserInfo;
                      // Copies the response's follow flag onto the user bean so the header item
                      // carries it into the list.
                      mUserInfo.isFollow = result.getData().isFollow;
                      list.add(new BaseMultiItem(0, mUserInfo));
                  }
                  if (result.getData().list != null) {
                      List<VideoDontributeChildBean> children = result.getData().list;
                      if (!children.isEmpty()) {
                          // Each child becomes a type-1 item after the optional type-0 header.
                          // Example: page 1 with 3 videos gives 4 items, and page 2 with 3 videos
                          // gives 3.
                          for (VideoDontributeChildBean child : result.getData().list) {
                              list.add(new BaseMultiItem(1, child));
                          }
                      }
                  }
                  // A list is set even when it is empty. For example, a page with no videos sets
                  // [].
                  getLiveResult().setValue(list);
              }

              @Override
              public void onFailure(int code, @Nullable String msg) {
                    // Failures go only to the shared error channel, as code and message, and
                    // liveResult keeps its last value.
                    getError().setValue(new ErrorStatus(code, msg));
              }
          });
    }

    /**
     * Sends a fixed limit of 20 with no page parameter, so each call fetches the same first batch
     * of the feed.
     */
    public final void loadDynamicData() {
        QieNetClient.getIns().put("token", UserInfoManager.Companion.getInstance().getToken())
          .put("limit", "20")
          .POST("app_api/v12/my_follow_video",new QieHttpResultListener<QieResult<DynamicBean>>(httpListenerList){

              @Override
              public void onQieSuccess(@NotNull QieResult<DynamicBean> result) {
                  setFollowDynamicData(result);
              }

              @Override
              public void onFailure(@Nullable QieResult<DynamicBean> result) {
                  super.onFailure(result);
                  // Failure goes through the same mapping, so the observer still gets the error,
                  // msg and an empty list (a null result is mapped as the client's own failure).
                  setFollowDynamicData(result != null ? result : new QieResult<DynamicBean>(-111111, null));
              }
          });
    }

}
