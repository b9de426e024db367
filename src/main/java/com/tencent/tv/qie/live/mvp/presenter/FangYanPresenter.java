/*
 * Fetches a list of FangYanBean items and submits a single FangYan string change, then reports
 * each outcome to the IFangYanView passed in. Both requests go through the shared HttpMethods
 * instance. Each call builds a new response listener and wraps it in a RequestSubscriber that
 * receives the lifecycle provider from the constructor. The four listener and subscriber fields
 * only hold the objects from the most recent call of each method.
 */
package com.tencent.tv.qie.live.mvp.presenter;

import com.tencent.tv.qie.live.mvp.model.FangYanBean;
import com.tencent.tv.qie.live.mvp.view.IFangYanView;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.List;

import tv.douyu.guess.mvp.presenter.base.BaseActivityPresenter;
import com.tencent.tv.qie.net.retrofit.entity.HttpResult;
import tv.douyu.retrofit.http.HttpMethods;
import tv.douyu.retrofit.subscribers.HttpResponseListener;
import tv.douyu.retrofit.subscribers.RequestSubscriber;

public class FangYanPresenter extends BaseActivityPresenter {
    private HttpMethods mHttpMethods;
    private HttpResponseListener<List<FangYanBean>> mGetFangYanResponseListener;
    private RequestSubscriber<HttpResult<List<FangYanBean>>> mGetFangYanSubscriber;
    private IFangYanView mFangYanView;
    private HttpResponseListener<Boolean> mModifyResponseListener;
    private RequestSubscriber<HttpResult<Boolean>> mModifySubscriber;

    public FangYanPresenter(IFangYanView view, LifecycleProvider<ActivityEvent> provider) {
        super(provider);
        mFangYanView = view;
        mHttpMethods = HttpMethods.getInstance();
    }

    public void getFangYanList() {
        mGetFangYanResponseListener = new HttpResponseListener<List<FangYanBean>>() {
            @Override
            public void onSuccess(List<FangYanBean> fangYanBeans) {
                mFangYanView.showContent(fangYanBeans);
            }

            @Override
            public void onError(String msg) {
                mFangYanView.showError(msg);
            }
        };
        // The subscriber is rebuilt on every call, so a second call replaces the field's reference
        // while the earlier request keeps its own subscriber.
        mGetFangYanSubscriber = new RequestSubscriber<>(mGetFangYanResponseListener);
        // Hands the subscriber the lifecycle provider stored by the base class from the
        // constructor argument, before the request is started on the next line.
        mGetFangYanSubscriber.setActivityProvider(getProvider());
        mHttpMethods.getFangYanList(mGetFangYanSubscriber);
    }

    public void modifyFangyan(String fangyan) {
        mModifyResponseListener = new HttpResponseListener<Boolean>() {
            @Override
            public void onSuccess(Boolean bean) {
                // The server's Boolean decides the outcome: true shows success, false shows
                // failure.
                if (bean) {
                    mFangYanView.modifyFangyanSuccess();
                } else {
                    mFangYanView.modifyFangyanFail();
                }
            }

            @Override
            public void onError(String msg) {
                // A transport or server error ends in the same modifyFangyanFail call as a false
                // result, so the view cannot tell the two cases apart.
                mFangYanView.modifyFangyanFail();
            }
        };
        mModifySubscriber = new RequestSubscriber<>(mModifyResponseListener);
        mModifySubscriber.setActivityProvider(getProvider());
        mHttpMethods.modifyFangyan(mModifySubscriber, fangyan);
    }
}
