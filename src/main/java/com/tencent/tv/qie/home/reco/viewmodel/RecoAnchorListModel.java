/*
 * Fetches the recommended-anchor tags, and the anchor list for a chosen tag id, then publishes
 * each outcome to its own lazily created MutableLiveData. Both requests register their listeners
 * with httpListenerList from BaseViewModel. Success and failure both end in setTagValue or
 * setValue, which wrap the error code, message and data in a new QieResult and post it. Observers
 * therefore also get a result on failure, with null data, and must check the error code rather
 * than only the data.
 */
package com.tencent.tv.qie.home.reco.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.tencent.tv.qie.base.BaseViewModel;
import com.tencent.tv.qie.home.reco.bean.RecoAnchorListBean;
import tv.douyu.recoanchor.bean.RecoAnchorTagBean;
import com.tencent.tv.qie.net.HttpResultListener;
import com.tencent.tv.qie.net.NetClientHelper;
import com.tencent.tv.qie.net.QieNetClient;
import com.tencent.tv.qie.net.QieResult;

import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import tv.douyu.user.manager.UserInfoManager;

public final class RecoAnchorListModel extends BaseViewModel {
    @NotNull
    private final Lazy recoAnchorTagDataLazy = LazyKt.lazy(RecoAnchorListModel::createRecoAnchorTagData);

    @NotNull
    public final MutableLiveData<QieResult<List<RecoAnchorTagBean>>> getRecoAnchorTagData() {
        // Unchecked cast: the Lazy is untyped, and its factory returns a raw MutableLiveData.
        return (MutableLiveData<QieResult<List<RecoAnchorTagBean>>>) recoAnchorTagDataLazy.getValue();
    }

    @NotNull
    private final Lazy recoAnchorListDataLazy = LazyKt.lazy(RecoAnchorListModel::createRecoAnchorListData);

    @NotNull
    public final MutableLiveData<QieResult<List<RecoAnchorListBean>>> getRecoAnchorListData() {
        return (MutableLiveData<QieResult<List<RecoAnchorListBean>>>) recoAnchorListDataLazy.getValue();
    }

    public final void getRecoAnchorTag() {
        NetClientHelper helper1 = QieNetClient.getIns().put();
        // No query parameters are added before this GET, unlike the list request below.
        helper1.GET("app_api/v13/recommend_anchor_tag", new HttpResultListener<QieResult<List<RecoAnchorTagBean>>>(httpListenerList) {
            @Override
            public void onFailure(int err, @Nullable String msg) {
                super.onFailure(err, msg);
                setTagValue(err, msg, null);
            }

            @Override
            public void onSuccess(QieResult<List<RecoAnchorTagBean>> o) {
                // An error code carried inside a successful response is passed through unchanged,
                // together with whatever data came with it.
                setTagValue(o.getError(), o.getMsg(), o.getData());
            }
        });
    }

    public final void setTagValue(int err, @Nullable String msg, @Nullable List<? extends RecoAnchorTagBean> data) {
        QieResult qieResult = new QieResult();
        qieResult.setError(err);
        qieResult.setMsg(msg);
        qieResult.setData((List<RecoAnchorTagBean>)data);
        // postValue may be called from any thread; if several results are posted before the main
        // thread handles them, observers see only the last.
        getRecoAnchorTagData().postValue(qieResult);
    }

    public final void getRecoAnchorList(@NotNull String tagId) {
        // The token is read when the request is made, so a login change applies from the next call
        // onward.
        String token = UserInfoManager.Companion.getInstance().getToken();
        NetClientHelper helper1 = QieNetClient.getIns().put("token", token).put("anchor_tag_id", tagId);
        helper1.GET("app_api/v13/recommend_anchor_list", new HttpResultListener<QieResult<List<RecoAnchorListBean>>>(httpListenerList) {
            @Override
            public void onFailure(int err, @Nullable String msg) {
                super.onFailure(err, msg);
                setValue(err, msg, null);
            }

            @Override
            public void onSuccess(QieResult<List<RecoAnchorListBean>> o) {
                setValue(o.getError(), o.getMsg(), o.getData());
            }
        });

    }

    public final void setValue(int err, @Nullable String msg, @Nullable List<? extends RecoAnchorListBean> data) {
        QieResult qieResult = new QieResult();
        qieResult.setError(err);
        qieResult.setMsg(msg);
        qieResult.setData((List<RecoAnchorListBean>)data);
        // Uses the same postValue rule as setTagValue, but posts to the list LiveData, so tag and
        // list results never overwrite each other.
        getRecoAnchorListData().postValue(qieResult);
    }

    /**
     * Factory for the lazy delegates; each call returns a new, empty instance.
     */
    public static MutableLiveData createRecoAnchorTagData() {
        return new MutableLiveData<>();
    }

    public static MutableLiveData createRecoAnchorListData() {
        return new MutableLiveData<>();
    }
}
