package com.tencent.tv.qie.home.reco.viewmodel;

import androidx.lifecycle.MediatorLiveData;

import com.tencent.tv.qie.base.BaseViewModel;
import com.tencent.tv.qie.home.live.bean.GameTypeBean;
import com.tencent.tv.qie.net.QieHttpResultListener;
import com.tencent.tv.qie.net.QieNetClient;
import com.tencent.tv.qie.net.QieResult;
import com.tencent.tv.qie.util.RxUtil;

import io.reactivex.disposables.Disposable;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.jetbrains.annotations.NotNull;

import timber.log.Timber;
import tv.douyu.user.manager.UserInfoManager;

/**
 * Home page state. Each LiveData carries the whole QieResult, so observers check the error code as
 * well as the data.
 */
public class HomePageViewModel extends BaseViewModel {
    private MediatorLiveData<QieResult<List<GameTypeBean>>> mNewRecorderTypeBeanLiveData = new MediatorLiveData<>();
    private MediatorLiveData<QieResult<List<String>>> mKeyWordMediatorLiveData = new MediatorLiveData<>();
    private MediatorLiveData mRefreshLiveData = new MediatorLiveData();
    private MediatorLiveData<QieResult<Integer>> mUnReadMessage = new MediatorLiveData<>();
    private MediatorLiveData<String> mAvatorLiveData = new MediatorLiveData<>();
    private MediatorLiveData<QieResult<String>> mUploadCidLiveData = new MediatorLiveData<>();

    private Disposable mCountDownDisposable;

    public MediatorLiveData<QieResult<List<GameTypeBean>>> newRecorderTypeBeanLiveData() {
        return mNewRecorderTypeBeanLiveData;
    }

    public MediatorLiveData<QieResult<List<String>>> keyWordMediatorLiveData() {
        return mKeyWordMediatorLiveData;
    }

    public MediatorLiveData refreshLiveData() {
        return mRefreshLiveData;
    }

    public MediatorLiveData<QieResult<Integer>> unReadMessageLiveData() {
        return mUnReadMessage;
    }

    public MediatorLiveData<QieResult<String>> uploadCidLiveData() {
        return mUploadCidLiveData;
    }

    public MediatorLiveData<String> avatorLiveData() {
        return mAvatorLiveData;
    }

    /**
     * Restartable 600 s (10 min) timer. Cancelling any pending run first means repeated calls push
     * the refresh back instead of stacking several.
     */
    public void countDown() {
        if (mCountDownDisposable != null && !mCountDownDisposable.isDisposed()) {
            mCountDownDisposable.dispose();
            mCountDownDisposable = null;
        }
        mCountDownDisposable = RxUtil.delay(600L, TimeUnit.SECONDS)
                .subscribe(aLong -> {
                    Timber.d("countDownHome---->  run");
                    if (mRefreshLiveData != null)
                    mRefreshLiveData.postValue(null);
                }, RxUtil.OnErrorLogger);
    }

    /**
     * Success and failure both reach the same LiveData. setValue here needs the callbacks to run
     * on the main thread.
     */
    public void getColumnList() {
        QieNetClient.getIns().put()
                .POST("app_api/v10/getColumnList", new QieHttpResultListener<QieResult<List<GameTypeBean>>>(getHttpListener()) {
                    @Override
                    public void onQieSuccess(@NotNull QieResult<List<GameTypeBean>> result) {
                        mNewRecorderTypeBeanLiveData.setValue(result);
                    }

                    @Override
                    public void onFailure(@NotNull QieResult<List<GameTypeBean>> result) {
                        mNewRecorderTypeBeanLiveData.setValue(result);
                    }
                });
    }

    public void uploadCid(String cid, String token) {
    }


    public void searchKeyword() {
        QieNetClient.getIns().put()
                .GET("app_api/v12/get_search_keyword", new QieHttpResultListener<QieResult<List<String>>>(getHttpListener()) {
                    @Override
                    public void onQieSuccess(@NotNull QieResult<List<String>> result) {
                        // postValue lets this callback run on any thread. If several posts come
                        // before the main thread runs, only the last is delivered.
                        mKeyWordMediatorLiveData.postValue(result);
                    }

                    @Override
                    public void onFailure(@NotNull QieResult<List<String>> result) {
                        Timber.d("onFailure--->  %s", result.getMsg());
                        mKeyWordMediatorLiveData.postValue(result);
                    }
                });
    }

    /**
     * 获取未读消息数
     */
    public void unReadMessage() {
        QieNetClient.getIns().put("token", UserInfoManager.Companion.getInstance().getToken())
                .GET("app_api/v12/get_unread_num", new QieHttpResultListener<QieResult<Integer>>(getHttpListener()) {
                    @Override
                    public void onQieSuccess(@NotNull QieResult<Integer> result) {
                        mUnReadMessage.postValue(result);
                    }

                    @Override
                    public void onFailure(@NotNull QieResult<Integer> result) {
                        mUnReadMessage.postValue(result);
                    }
                });
    }
}
