/*
 * View model that fetches one ranking endpoint and exposes the outcome through a LiveData. Calling
 * data() starts a GET request, and success and failure both post a QieResult to the same LiveData,
 * so observers must tell them apart from the result itself.
 */
package tv.douyu.roompart.campaign;

import androidx.lifecycle.MutableLiveData;

import com.tencent.tv.qie.base.BaseViewModel;
import com.tencent.tv.qie.net.QieHttpResultListener;
import com.tencent.tv.qie.net.QieNetClient;
import com.tencent.tv.qie.net.QieResult;

import org.jetbrains.annotations.NotNull;

import tv.douyu.model.bean.Campaign;

public class CampaignViewModel extends BaseViewModel {
    private MutableLiveData<QieResult<Campaign>> campaignLiveData = new MutableLiveData<>();
    public MutableLiveData<QieResult<Campaign>> campaignData() {
        return campaignLiveData;
    }

    public void data() {
        QieNetClient.getIns().put().GET("app_api/app_anniver_raffle/anniver_rank", new QieHttpResultListener<QieResult<Campaign>>(getHttpListenerList()) {
            @Override
            protected void onQieSuccess(@NotNull QieResult<Campaign> s) {
                // If several values are posted before the main thread dispatches, observers see
                // only the last one.
                campaignLiveData.postValue(s);

            }

            @Override
            protected void onFailure(@NotNull QieResult<Campaign> error) {
                campaignLiveData.postValue(error);
            }
        });
    }
}
