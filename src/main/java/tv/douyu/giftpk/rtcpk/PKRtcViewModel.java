/*
 * Loads the PK tab list for a link type and exposes it through one LiveData that is created
 * lazily. `getTabData` sends a GET request to "v1/mic_pk/get_pk_tab". The listener then writes
 * into the LiveData returned by `getMTabData`. Observers see null on failure and a list only when
 * it is non-empty.
 */
package tv.douyu.giftpk.rtcpk;

import androidx.lifecycle.MutableLiveData;

import com.tencent.tv.qie.base.BaseViewModel;
import com.tencent.tv.qie.net.QieEasyListener2;
import com.tencent.tv.qie.net.QieNetClient2;
import com.tencent.tv.qie.net.QieResult;

import java.util.Collection;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;

import org.jetbrains.annotations.NotNull;

import tv.douyu.giftpk.rtcpk.bean.PKRtcTabBean;

public final class PKRtcViewModel extends BaseViewModel {

    /**
     * Built on the first getMTabData call, so every caller shares the same LiveData instance.
     */
    @NotNull
    public final Lazy tabDataLazy = LazyKt.lazy(PKRtcViewModel::createTabData);

    public static MutableLiveData createTabData() {
        return new MutableLiveData<List<PKRtcTabBean>>();
    }


    @NotNull
    public final MutableLiveData<List<PKRtcTabBean>> getMTabData() {
        return (MutableLiveData)this.tabDataLazy.getValue();
    }


    /**
     * The listener is bound to this view model. A failure posts null, while an empty or null
     * success result posts nothing, so observers keep the previous value.
     */
    public final void getTabData(@NotNull String linkType) {
        QieNetClient2.getIns().put().put("link_type", linkType).GET("v1/mic_pk/get_pk_tab", (new QieEasyListener2<List<PKRtcTabBean>>(this) {
            @Override
            public void onFailure(QieResult qieResult) {
                super.onFailure(qieResult);
                ((MutableLiveData) PKRtcViewModel.this.getMTabData()).setValue(null);
            }

            @Override
            public void onQieSuccess(QieResult qieResult) {
                Collection<?> datas = (Collection<?>) qieResult.getData();
                if (datas != null && !datas.isEmpty()) {
                    ((MutableLiveData) PKRtcViewModel.this.getMTabData()).setValue(qieResult.getData());
                }
            }
        }));
    }
}
