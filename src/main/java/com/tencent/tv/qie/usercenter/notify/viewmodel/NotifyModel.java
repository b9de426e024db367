/*
 * Loads paged comment and like notifications and publishes each result through one lazily created
 * MediatorLiveData. Both loaders send the page number and the current user token, then wrap the
 * response in a QieResult: error 0 with the data on success, or error -1 with the failure reason
 * and null data on failure. Both loaders write to the same LiveData, so observers see whichever
 * response is posted last.
 */
package com.tencent.tv.qie.usercenter.notify.viewmodel;

import androidx.lifecycle.MediatorLiveData;

import com.tencent.tv.qie.base.BaseViewModel;
import com.tencent.tv.qie.net.QieHttpResultListener;
import com.tencent.tv.qie.net.QieNetClient;
import com.tencent.tv.qie.net.QieResult;
import com.tencent.tv.qie.usercenter.notify.bean.NotifyMsgBean;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.NotNull;

import tv.douyu.user.manager.UserInfoManager;

public final class NotifyModel extends BaseViewModel {
    /**
     * The LiveData is built on the first call to getListData rather than when the model is
     * constructed.
     */
    @NotNull
    private final Lazy listDataLazy = LazyKt.lazy(new Function0<MediatorLiveData<QieResult<NotifyMsgBean>>>() {


        @Override
        public MediatorLiveData<QieResult<NotifyMsgBean>> invoke() {
            return new MediatorLiveData();
        }
    });

    @NotNull
    public final MediatorLiveData<QieResult<NotifyMsgBean>> getListData() {
        return (MediatorLiveData) this.listDataLazy.getValue();
    }

    /**
     * postValue makes this callable from the network callback's thread. Several posts made before
     * the main thread runs are merged, so only the last one reaches observers.
     */
    private final void setValue(int error, String msg, NotifyMsgBean value) {
        QieResult<NotifyMsgBean> qieResult = new QieResult<>();
        qieResult.setError(error);
        qieResult.setMsg(msg);
        qieResult.setData(value);
        getListData().postValue(qieResult);
    }

    public final void loadCommentNotifyData(int page) {
        // Posts the page number as a string and the token taken from UserInfoManager at call time
        // to the comment-message endpoint.
        QieNetClient.getIns().put("page", String.valueOf(page)).put("token", UserInfoManager.Companion.getInstance().getToken()).POST("app_api/v7/getCommentMessage", new QieHttpResultListener<QieResult<NotifyMsgBean>>(this.httpListenerList) {
            @Override
            public void onFailure(int code, String reason) {
                // The base failure handling runs first, and then the error result is posted.
                super.onFailure(code, reason);
                NotifyModel.this.setValue(-1, reason, null);
            }

            @Override
            public void onQieSuccess(QieResult<NotifyMsgBean> result) {
                NotifyMsgBean value = result.getData();
                NotifyModel.this.setValue(0, null, value);
            }
        });
    }


    public final void loadLikeNotifyData(int page) {
        // Same request as loadCommentNotifyData, but sent to the like-message endpoint.
        QieNetClient.getIns().put("page", String.valueOf(page)).put("token", UserInfoManager.Companion.getInstance().getToken()).POST("app_api/v7/getLikeMessage", new QieHttpResultListener<QieResult<NotifyMsgBean>>(this.httpListenerList) {
            @Override
            public void onFailure(int code, String reason) {
                super.onFailure(code, reason);
                NotifyModel.this.setValue(-1, reason, null);
            }

            @Override
            public void onQieSuccess(QieResult<NotifyMsgBean> result) {
                NotifyMsgBean value = result.getData();
                NotifyModel.this.setValue(0, null, value);
            }
        });
    }
}
