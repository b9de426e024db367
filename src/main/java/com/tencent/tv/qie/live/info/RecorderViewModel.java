/*
 * Sends the network requests behind a room's settings and publishes each reply into its own
 * MediatorLiveData for observers. Each public action method starts a request through QieNetClient2
 * or QieNetClient. Its listener writes the QieResult into the matching LiveData on success and on
 * failure alike, so observers must inspect the result to tell the outcomes apart. Getters create
 * each LiveData on first access through a Kotlin lazy, and the action methods reach the holders
 * only through those getters. getMyRoomInfo and paySwitch also show toasts, and paySwitch posts a
 * LiveEventBus event after success.
 */
package com.tencent.tv.qie.live.info;

import androidx.lifecycle.MediatorLiveData;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.tencent.tv.qie.base.BaseViewModel;
import com.tencent.tv.qie.live.info.bean.BlockWordBean;
import com.tencent.tv.qie.live.info.bean.RecorderFangYanBean;
import com.tencent.tv.qie.net.QieEasyListener;
import com.tencent.tv.qie.net.QieEasyListener2;
import com.tencent.tv.qie.net.QieNetClient;
import com.tencent.tv.qie.net.QieNetClient2;
import com.tencent.tv.qie.net.QieResult;
import com.tencent.tv.qie.room.model.bean.RoomBean;

import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import tv.douyu.base.util.ToastUtils;

/**
 * The only state is the set of LiveData holders. Calling an action twice sends two requests, and
 * both replies land in the same LiveData in whatever order they arrive.
 */
public final class RecorderViewModel extends BaseViewModel {

    /**
     * LazyKt.lazy with a single Function0 uses Kotlin's synchronized mode, so the first getter
     * call from any thread creates one instance and every later call returns that same one. This
     * holder receives the reply of getMyRoomInfo, written only through setMyRoomValue.
     */
    @NotNull
    private final Lazy myRoomInfoBean = LazyKt.lazy(new Function0<MediatorLiveData<QieResult<RoomBean>>>() {
        @Override
        public MediatorLiveData<QieResult<RoomBean>> invoke() {
            // Nothing in this class adds a source to the mediator, so it acts as a plain settable
            // holder. Its value stays unset until the first reply is written.
            return new MediatorLiveData();
        }
    });

    /**
     * The modify-result holders share one type, so calling the wrong getter would still compile
     * but would route a reply to the wrong observers.
     */
    @NotNull
    private final Lazy modifyRoomTitleResult = LazyKt.lazy(new Function0<MediatorLiveData<QieResult<String>>>() {
        @Override
        public MediatorLiveData<QieResult<String>> invoke() {
            return new MediatorLiveData();
        }
    });

    @NotNull
    private final Lazy modifyRoomCateResult = LazyKt.lazy(new Function0<MediatorLiveData<QieResult<String>>>() {
        @Override
        public MediatorLiveData<QieResult<String>> invoke() {
            return new MediatorLiveData();
        }
    });

    @NotNull
    private final Lazy modifyRoomAnnoResult = LazyKt.lazy(new Function0<MediatorLiveData<QieResult<String>>>() {
        @Override
        public MediatorLiveData<QieResult<String>> invoke() {
            return new MediatorLiveData();
        }
    });

    @NotNull
    private final Lazy modifyRoomFangyanResult = LazyKt.lazy(new Function0<MediatorLiveData<QieResult<String>>>() {
        @Override
        public MediatorLiveData<QieResult<String>> invoke() {
            return new MediatorLiveData();
        }
    });

    /**
     * Filled by getFangYanList, which is the one request here made through QieNetClient rather
     * than QieNetClient2.
     */
    @NotNull
    private final Lazy roomFangyanList = LazyKt.lazy(new Function0<MediatorLiveData<QieResult<List<RecorderFangYanBean>>>>() {
        @Override
        public MediatorLiveData<QieResult<List<RecorderFangYanBean>>> invoke() {
            return new MediatorLiveData();
        }
    });

    @NotNull
    private final Lazy modifyRoomShowStyleResult = LazyKt.lazy(new Function0<MediatorLiveData<QieResult<String>>>() {
        @Override
        public MediatorLiveData<QieResult<String>> invoke() {
            return new MediatorLiveData();
        }
    });

    /**
     * 付费直播回执
     */
    @NotNull
    private final Lazy paySwitchResp = LazyKt.lazy(new Function0<MediatorLiveData<QieResult<String>>>() {
        @Override
        public MediatorLiveData<QieResult<String>> invoke() {
            return new MediatorLiveData();
        }
    });

    /**
     * 屏蔽词列表
     */
    @NotNull
    private final Lazy blockWordListLiveData = LazyKt.lazy(new Function0<MediatorLiveData<QieResult<List<BlockWordBean>>>>() {
        @Override
        public MediatorLiveData<QieResult<List<BlockWordBean>>> invoke() {
            return new MediatorLiveData();
        }
    });

    /**
     * 添加屏蔽词回执
     */
    @NotNull
    private final Lazy blockWordAddResp = LazyKt.lazy(new Function0<MediatorLiveData<QieResult<String>>>() {
        @Override
        public MediatorLiveData<QieResult<String>> invoke() {
            return new MediatorLiveData();
        }
    });

    /**
     * 删除屏蔽词回执
     */
    @NotNull
    private final Lazy blockWordDeleteResp = LazyKt.lazy(new Function0<MediatorLiveData<QieResult<String>>>() {
        @Override
        public MediatorLiveData<QieResult<String>> invoke() {
            return new MediatorLiveData();
        }
    });

    /**
     * Funnels both the success and the failure of getMyRoomInfo into the room-info LiveData.
     * postValue lets the listener call it from any thread. If two values are posted before the
     * main thread runs, observers see only the later one.
     */
    private final void setMyRoomValue(QieResult<RoomBean> result) {
        getMyRoomInfoBean().postValue(result);
    }

    /**
     * Sends word as the word parameter by POST to the block-word path. The reply goes to
     * getBlockWordAddResp whether the request succeeds or fails.
     */
    public final void addBlockWord(@Nullable String word) {
        QieNetClient2.getIns().put("word", word)
                .POST("v1/room/block_word", new QieEasyListener2<String>(this) {
                    @Override
                    public void onFailure(QieResult<String> qieResult) {
                        // The superclass failure handling runs first, then the failed result is
                        // posted, so observers still receive a value for this request.
                        super.onFailure(qieResult);
                        getBlockWordAddResp().postValue(qieResult);
                    }

                    @Override
                    public void onQieSuccess(QieResult<String> qieResult) {
                        getBlockWordAddResp().postValue(qieResult);
                    }
                });
    }

    /**
     * The path is shared with addBlockWord and getBlockWordList. The PUT method is the only thing
     * that sets this request apart from those two.
     */
    public final void deleteBlockWord(@Nullable String word) {
        QieNetClient2.getIns().put("word", word)
                .PUT("v1/room/block_word", new QieEasyListener2<String>(this) {
                    @Override
                    public void onFailure(QieResult<String> qieResult) {
                        super.onFailure(qieResult);
                        getBlockWordDeleteResp().postValue(qieResult);
                    }

                    @Override
                    public void onQieSuccess(QieResult<String> qieResult) {
                        getBlockWordDeleteResp().postValue(qieResult);
                    }
                });
    }

    @NotNull
    public final MediatorLiveData<QieResult<String>> getBlockWordAddResp() {
        // Lazy is used raw here, so getValue returns Object and the cast restores the generic
        // type. The cast holds because the matching Function0 only ever builds a MediatorLiveData.
        return (MediatorLiveData) this.blockWordAddResp.getValue();
    }

    @NotNull
    public final MediatorLiveData<QieResult<String>> getBlockWordDeleteResp() {
        return (MediatorLiveData) this.blockWordDeleteResp.getValue();
    }

    /**
     * put() with no arguments starts a request that carries no parameters. The list reply, or the
     * failure, is posted to getBlockWordListLiveData.
     */
    public final void getBlockWordList() {
        QieNetClient2.getIns().put()
                .GET("v1/room/block_word", new QieEasyListener2<List<BlockWordBean>>(this) {
                    @Override
                    public void onFailure(QieResult qieResult) {
                        super.onFailure(qieResult);
                        getBlockWordListLiveData().postValue(qieResult);
                    }

                    @Override
                    public void onQieSuccess(QieResult qieResult) {
                        getBlockWordListLiveData().postValue(qieResult);
                    }
                });
    }

    public final void getFangYanList() {
        // Unlike the other requests, this one uses QieNetClient with QieEasyListener and an
        // app_api path instead of a v1 path.
        QieNetClient.getIns().put()
                .GET("app_api/v4/fangYanList", new QieEasyListener<List<RecorderFangYanBean>>(this) {
                    @Override
                    public void onFailure(QieResult qieResult) {
                        super.onFailure(qieResult);
                        getRoomFangyanList().postValue(qieResult);
                    }

                    @Override
                    public void onQieSuccess(QieResult qieResult) {
                        getRoomFangyanList().postValue(qieResult);
                    }
                });
    }

    @NotNull
    public final MediatorLiveData<QieResult<String>> getModifyRoomAnnoResult() {
        return (MediatorLiveData) this.modifyRoomAnnoResult.getValue();
    }

    @NotNull
    public final MediatorLiveData<QieResult<String>> getModifyRoomCateResult() {
        return (MediatorLiveData) this.modifyRoomCateResult.getValue();
    }

    @NotNull
    public final MediatorLiveData<QieResult<String>> getModifyRoomFangyanResult() {
        return (MediatorLiveData) this.modifyRoomFangyanResult.getValue();
    }

    @NotNull
    public final MediatorLiveData<QieResult<String>> getModifyRoomShowStyleResult() {
        return (MediatorLiveData) this.modifyRoomShowStyleResult.getValue();
    }

    @NotNull
    public final MediatorLiveData<QieResult<String>> getModifyRoomTitleResult() {
        return (MediatorLiveData) this.modifyRoomTitleResult.getValue();
    }

    /**
     * Sent by POST with no parameters. The result is published through setMyRoomValue rather than
     * by calling postValue here.
     */
    public final void getMyRoomInfo() {
        QieNetClient2.getIns().put()
                .POST("v1/my_room", new QieEasyListener2<RoomBean>(this.httpListenerList) {
                    @Override
                    public void onFailure(QieResult<RoomBean> qieResult) {
                        super.onFailure(qieResult);
                        setMyRoomValue(qieResult);
                        // The result is posted before the toast is shown. The toast text appends
                        // getError and getMsg to the fixed prefix with two spaces between them, so
                        // an error 500 with msg "busy" reads as the prefix, then 500, two spaces,
                        // then busy.
                        ToastUtils.getInstance().toast("房间信息获取失败" + qieResult.getError() + "  " + qieResult.getMsg());
                    }

                    @Override
                    public void onQieSuccess(QieResult<RoomBean> qieResult) {
                        setMyRoomValue(qieResult);
                    }
                });
    }

    @NotNull
    public final MediatorLiveData<QieResult<RoomBean>> getMyRoomInfoBean() {
        return (MediatorLiveData) this.myRoomInfoBean.getValue();
    }

    @NotNull
    public final MediatorLiveData<QieResult<String>> getPaySwitchResp() {
        return (MediatorLiveData) this.paySwitchResp.getValue();
    }

    @NotNull
    public final MediatorLiveData<QieResult<List<RecorderFangYanBean>>> getRoomFangyanList() {
        return (MediatorLiveData) this.roomFangyanList.getValue();
    }

    /**
     * Sends the value as the fangyan parameter. The reply goes to getModifyRoomFangyanResult,
     * separate from the list that getFangYanList fills.
     */
    public final void modifyFangyan(@NotNull String fangyan) {
        QieNetClient2.getIns().put("fangyan", fangyan)
                .POST("v1/room/modify_fangyan", new QieEasyListener2<String>(this) {
                    @Override
                    public void onFailure(QieResult<String> qieResult) {
                        super.onFailure(qieResult);
                        getModifyRoomFangyanResult().postValue(qieResult);
                    }

                    @Override
                    public void onQieSuccess(QieResult<String> qieResult) {
                        getModifyRoomFangyanResult().postValue(qieResult);
                    }
                });
    }

    public final void modifyRoomAnno(@NotNull String anno) {
        QieNetClient2.getIns().put("anno", anno)
                .POST("v1/room/modify_anno", new QieEasyListener2<String>(this.httpListenerList) {
                    @Override
                    public void onFailure(QieResult<String> qieResult) {
                        super.onFailure(qieResult);
                        getModifyRoomAnnoResult().postValue(qieResult);
                    }

                    @Override
                    public void onQieSuccess(QieResult<String> qieResult) {
                        getModifyRoomAnnoResult().postValue(qieResult);
                    }
                });
    }

    /**
     * Both ids travel in one POST. For example, cateId "3" and childId "12" send cate_id=3 and
     * child_id=12, and the reply goes to getModifyRoomCateResult.
     */
    public final void modifyRoomCate(@NotNull String cateId, @NotNull String childId) {
        QieNetClient2.getIns().put("cate_id", cateId)
                .put("child_id", childId)
                .POST("v1/room/modify_cate", new QieEasyListener2<String>(this.httpListenerList) {
                    @Override
                    public void onFailure(QieResult<String> qieResult) {
                        super.onFailure(qieResult);
                        getModifyRoomCateResult().postValue(qieResult);
                    }

                    @Override
                    public void onQieSuccess(QieResult<String> qieResult) {
                        getModifyRoomCateResult().postValue(qieResult);
                    }
                });
    }

    /**
     * cid and show_style are sent together in one POST. The reply reaches
     * getModifyRoomShowStyleResult on success and on failure alike.
     */
    public final void modifyRoomShowStyle(@NotNull String cid, @NotNull String showStyle) {
        QieNetClient2.getIns().put("cid", cid)
                .put("show_style", showStyle)
                .POST("v1/room/show_style", new QieEasyListener2<String>(this) {
                    @Override
                    public void onFailure(QieResult<String> qieResult) {
                        super.onFailure(qieResult);
                        getModifyRoomShowStyleResult().postValue(qieResult);
                    }

                    @Override
                    public void onQieSuccess(QieResult<String> qieResult) {
                        getModifyRoomShowStyleResult().postValue(qieResult);
                    }
                });
    }

    /**
     * The new title is sent as the title parameter. The listener is built from httpListenerList,
     * and the reply goes to getModifyRoomTitleResult.
     */
    public final void modifyRoomTitle(@NotNull String title) {
        QieNetClient2.getIns().put("title", title)
                .POST("v1/room/modify_room_title", new QieEasyListener2<String>(this.httpListenerList) {
                    @Override
                    public void onFailure(QieResult<String> qieResult) {
                        super.onFailure(qieResult);
                        getModifyRoomTitleResult().postValue(qieResult);
                    }

                    @Override
                    public void onQieSuccess(QieResult<String> qieResult) {
                        getModifyRoomTitleResult().postValue(qieResult);
                    }
                });
    }

    /**
     * 付费直播开关
     */
    public final void paySwitch(@Nullable String roomId, int status) {
        // status is sent as its decimal text and roomId is appended to the path. For example,
        // roomId "88" with status 1 produces a PUT to v1/pay_live/anchor/pay_switch/88 with switch
        // set to "1".
        QieNetClient2.getIns().put("switch", String.valueOf(status))
                .PUT("v1/pay_live/anchor/pay_switch/" + roomId, new QieEasyListener2<String>(this) {
                    @Override
                    public void onFailure(QieResult<String> qieResult) {
                        // setValue, unlike the postValue used elsewhere, delivers the result
                        // synchronously to active observers, and LiveData requires it to run on
                        // the main thread. Unlike the other listeners, this failure branch does
                        // not call super.onFailure. Instead it shows the server message as a
                        // toast.
                        getPaySwitchResp().setValue(qieResult);
                        ToastUtils.getInstance().toast(qieResult.getMsg());
                    }

                    @Override
                    public void onQieSuccess(QieResult<String> qieResult) {
                        getPaySwitchResp().setValue(qieResult);
                        // 通知主播信息刷新
                        LiveEventBus.get("event_refresh_recorder_info").post(null);
                        ToastUtils.getInstance().toast("修改成功");
                    }
                });
    }

    @NotNull
    public final MediatorLiveData<QieResult<List<BlockWordBean>>> getBlockWordListLiveData() {
        // Uses the same unchecked cast as the other getters. The holder is written by
        // getBlockWordList on success and on failure.
        return (MediatorLiveData) this.blockWordListLiveData.getValue();
    }
}
