/*
 * Holds card-collection state for a room view. collectionWithId posts a raffle id with the current
 * user's token and pushes the outcome into the raffle-start LiveData. Failures arrive there too,
 * as a result object carrying the error code and message, so no separate error stream is needed.
 * Collection data is published separately through setCollectionData, and two layout holders plus a
 * pending send text are kept for callers to set and read.
 */
package tv.douyu.roompart.card_collection;

import androidx.lifecycle.MutableLiveData;
import android.widget.FrameLayout;

import com.evmeto.lib.xdanmuku.bean.CollectionCardStartBean;
import com.tencent.tv.qie.base.BaseViewModel;
import com.tencent.tv.qie.net.QieHttpResultListener;
import com.tencent.tv.qie.net.QieNetClient;
import com.tencent.tv.qie.net.QieResult;

import org.jetbrains.annotations.NotNull;

import tv.douyu.user.manager.UserInfoManger;

public class CollectionViewModel extends BaseViewModel {

    private MutableLiveData<Collection> collectionLiveData;
    private MutableLiveData<QieResult<CollectionCardStartBean>> rafStartLiveData;
    private FrameLayout verHolder;
    private FrameLayout horHolder;
    private String sendContent;


    public String getSendContent() {
        return sendContent;
    }

    public void setSendContent(String content) {
        this.sendContent = content;
    }

    public CollectionViewModel() {
        collectionLiveData = new MutableLiveData<>();
        rafStartLiveData = new MutableLiveData<>();
    }

    public MutableLiveData<Collection> collectionData() {
        return collectionLiveData;
    }

    public MutableLiveData<QieResult<CollectionCardStartBean>> rafStartBeanData() {
        return rafStartLiveData;
    }


    /**
     * The argument is sent as raffle_id, and the token is read at call time, so the request
     * carries whoever is logged in when it is made.
     */
    public void collectionWithId(String idCard) {
        QieNetClient.getIns()
                .put("raffle_id", idCard)
                .put("token", UserInfoManger.getInstance().getToken())
                .POST("app_api/v9/get_temp_qiecard_detail", new QieHttpResultListener<QieResult<CollectionCardStartBean>>(getHttpListenerList()) {
                    @Override
                    protected void onQieSuccess(@NotNull QieResult<CollectionCardStartBean> collectionResultQieResult) {
                        rafStartLiveData.setValue(collectionResultQieResult);
                    }

                    @Override
                    public void onFailure(int code, String message) {
                        // Wraps the failure in a fresh result so observers of rafStartLiveData
                        // handle success and error through one value type.
                        QieResult<CollectionCardStartBean> result = new QieResult<>();
                        result.setError(code);
                        result.setMsg(message);
                        rafStartLiveData.setValue(result);
                    }
                });
    }


    public void setCollectionData(Collection collection) {
        // postValue lets this be called from any thread; if several posts land before the main
        // thread runs, observers see only the last.
        collectionLiveData.postValue(collection);
    }

    public FrameLayout getVerHolder() {
        return verHolder;
    }

    public void setVerHolder(FrameLayout verHolder) {
        this.verHolder = verHolder;
    }

    public FrameLayout getHorHolder() {
        return horHolder;
    }

    public void setHorHolder(FrameLayout horHolder) {
        this.horHolder = horHolder;
    }

    @Override
    protected void onCleared() {
        super.onCleared();
    }
}
